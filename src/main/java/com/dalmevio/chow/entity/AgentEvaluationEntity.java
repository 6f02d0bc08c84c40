package com.dalmevio.chow.entity;

/**
 * An evaluation of an agent (api.getAgentEvaluationDetail).
 * The first commit reads no member of it.
 */
public class AgentEvaluationEntity implements ParserEntity {
    public AgentEvaluationEntity() {
    }
}

package com.dalmevio.chow.entity;

/**
 * An evaluation of an agent (api.getAgentEvaluationDetail).
 * The app reads none of its fields.
 */
public class AgentEvaluationEntity implements ParserEntity {
    public AgentEvaluationEntity() {
    }
}

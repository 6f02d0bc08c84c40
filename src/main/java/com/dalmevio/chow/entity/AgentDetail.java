package com.dalmevio.chow.entity;

/**
 * Agent detail page data (api.agentDetail).
 * The first commit reads no member of it.
 */
public class AgentDetail implements ParserEntity {
    public AgentDetail() {
    }
}

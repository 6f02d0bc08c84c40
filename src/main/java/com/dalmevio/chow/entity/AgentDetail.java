package com.dalmevio.chow.entity;

/**
 * Agent detail page data (api.agentDetail).
 * The agent screen shows its AgentBase fields.
 */
public class AgentDetail extends AgentBase {
    public AgentDetail() {
    }
}

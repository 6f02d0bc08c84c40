package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A manual valuation: the agent who made it.
 */
public class HouseEvaluateMan implements ParserEntity, Serializable {
    private AgentBase agent;

    public HouseEvaluateMan() {
    }

    public AgentBase getAgent() {
        return agent;
    }

    public void setAgent(AgentBase agent) {
        this.agent = agent;
    }
}

package com.dalmevio.chow.entity;

/**
 * Contract info of a house (api.getHouseContractInfo).
 * The first commit reads no member of it.
 */
public class HouseContractInfo implements ParserEntity {
    public HouseContractInfo() {
    }
}

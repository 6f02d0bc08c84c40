package com.dalmevio.chow.entity;

/**
 * Contract info of a house (api.getHouseContractInfo).
 * contract 1 = a contract is signed.
 */
public class HouseContractInfo implements ParserEntity {
    private int contract;

    public HouseContractInfo() {
    }

    public int getContract() {
        return contract;
    }

    public void setContract(int contract) {
        this.contract = contract;
    }
}

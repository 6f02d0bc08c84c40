package com.dalmevio.chow.entity;

/**
 * Contract info of a house (api.getHouseContractInfo).
 * contract 1 = a contract is signed.
 */
public class HouseContractInfo implements ParserEntity {
    private String house_uid;
    private int contract;

    public HouseContractInfo() {
    }

    public String getHouse_uid() {
        return house_uid;
    }

    public void setHouse_uid(String house_uid) {
        this.house_uid = house_uid;
    }

    public int getContract() {
        return contract;
    }

    public void setContract(int contract) {
        this.contract = contract;
    }
}

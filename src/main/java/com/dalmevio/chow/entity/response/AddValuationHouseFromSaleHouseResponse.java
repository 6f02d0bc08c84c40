package com.dalmevio.chow.entity.response;

import com.dalmevio.chow.entity.ParserEntity;

/**
 * Reply of api.addValuationHouseFromSaleHouse.
 * The first commit reads no member of it.
 */
public class AddValuationHouseFromSaleHouseResponse implements ParserEntity {
    public AddValuationHouseFromSaleHouseResponse() {
    }
}

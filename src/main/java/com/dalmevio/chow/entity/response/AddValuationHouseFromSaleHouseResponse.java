package com.dalmevio.chow.entity.response;

import com.dalmevio.chow.entity.ParserEntity;

/**
 * Reply of api.addValuationHouseFromSaleHouse.
 * The app reads none of its fields.
 */
public class AddValuationHouseFromSaleHouseResponse implements ParserEntity {
    public AddValuationHouseFromSaleHouseResponse() {
    }
}

package com.dalmevio.chow.views;

import android.content.Context;

/** A valuation price as ValuationHouseShareImpl shares it. */
public interface IDetailValuatePriceAutoEntity {
    String getId(Context context);

    String getSharePrice(Context context);
}

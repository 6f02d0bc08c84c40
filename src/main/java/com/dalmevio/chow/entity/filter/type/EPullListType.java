package com.dalmevio.chow.entity.filter.type;

/**
 * Kind of drop-down list a filter tab opens: a plain list, the area (district) list, the "more"
 * conditions or a price range list.
 */
public enum EPullListType {
    TYPE_LIST,
    TYPE_AREA,
    TYPE_MORE,
    TYPE_PRICE
}

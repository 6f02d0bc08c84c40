/*
 * Supplies ordered lists of drawable resource ids for filter options. Each call builds a fresh
 * list, and EFilterList.setIcons pairs its entries by index with the selection lists from the
 * filter config. The order and count of ids here must therefore follow the order and count of the
 * configured selections.
 */
package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.filter.type.EFilterList;

import java.util.ArrayList;
import java.util.List;

public class ConditionDrawableFactory {
    /**
     * Nine ids: a no-limit entry, then eight area selectors. The building-area selection list may
     * hold at most nine entries, or setIcons runs past the end of this list.
     */
    public static List<Integer> getListAreaIcons() {
        List<Integer> areaIcons = new ArrayList<Integer>();
        areaIcons.add(R.drawable.selector_condition_no_limit);
        areaIcons.add(R.drawable.selector_condition_area_mi1);
        areaIcons.add(R.drawable.selector_condition_area_mi2);
        areaIcons.add(R.drawable.selector_condition_area_mi3);
        areaIcons.add(R.drawable.selector_condition_area_mi4);
        areaIcons.add(R.drawable.selector_condition_area_mi5);
        areaIcons.add(R.drawable.selector_condition_area_mi6);
        areaIcons.add(R.drawable.selector_condition_area_mi7);
        areaIcons.add(R.drawable.selector_condition_area_mi8);
        return areaIcons;
    }

    /**
     * Five ids with no-limit first. They are stamped on the decoration selections for new homes.
     */
    public static List<Integer> getListDecoration() {
        List<Integer> decoration = new ArrayList<Integer>();
        decoration.add(R.drawable.selector_condition_no_limit);
        decoration.add(R.drawable.selector_condition_haozhuang);
        decoration.add(R.drawable.selector_condition_jingzhuang);
        decoration.add(R.drawable.selector_condition_jianzhuang);
        decoration.add(R.drawable.selector_condition_maopi);
        return decoration;
    }

    /**
     * Four ids with no-limit first. They are stamped on the property-type selections for new
     * homes.
     */
    public static List<Integer> getListPropertyType() {
        List<Integer> propertyType = new ArrayList<Integer>();
        propertyType.add(R.drawable.selector_condition_no_limit);
        propertyType.add(R.drawable.selector_condition_zhuzhai);
        propertyType.add(R.drawable.selector_condition_gongyu);
        propertyType.add(R.drawable.selector_condition_bieshu);
        return propertyType;
    }

    /**
     * The sort lists have no no-limit entry. TYPE_HOUSE_NEW gets four ids: time descending, time
     * ascending, price ascending, price descending. TYPE_HOUSE_ERP and TYPE_HOUSE_RENT add area
     * ascending and area descending, for six ids. Any other constant matches no case and gets an
     * empty list. A null argument throws NullPointerException at the switch.
     */
    public static List<Integer> getListSortV3(EFilterList filterList) {
        List<Integer> sortV3 = new ArrayList<Integer>();
        switch (filterList) {
            case TYPE_HOUSE_NEW:
                sortV3.add(R.drawable.selector_condition_time_desc);
                sortV3.add(R.drawable.selector_condition_time_asc);
                sortV3.add(R.drawable.selector_condition_price_asc);
                sortV3.add(R.drawable.selector_condition_price_desc);
                break;
            case TYPE_HOUSE_ERP:
                sortV3.add(R.drawable.selector_condition_time_desc);
                sortV3.add(R.drawable.selector_condition_time_asc);
                sortV3.add(R.drawable.selector_condition_price_asc);
                sortV3.add(R.drawable.selector_condition_price_desc);
                sortV3.add(R.drawable.selector_condition_area_asc);
                sortV3.add(R.drawable.selector_condition_area_desc);
                break;
            case TYPE_HOUSE_RENT:
                sortV3.add(R.drawable.selector_condition_time_desc);
                sortV3.add(R.drawable.selector_condition_time_asc);
                sortV3.add(R.drawable.selector_condition_price_asc);
                sortV3.add(R.drawable.selector_condition_price_desc);
                sortV3.add(R.drawable.selector_condition_area_asc);
                sortV3.add(R.drawable.selector_condition_area_desc);
                break;
        }
        return sortV3;
    }

    /**
     * Seven ids: no-limit, then the four compass directions and the two paired directions. They
     * are stamped on the resale orientation selections.
     */
    public static List<Integer> getListTowards() {
        List<Integer> towards = new ArrayList<Integer>();
        towards.add(R.drawable.selector_condition_no_limit);
        towards.add(R.drawable.selector_condition_e);
        towards.add(R.drawable.selector_condition_s);
        towards.add(R.drawable.selector_condition_w);
        towards.add(R.drawable.selector_condition_n);
        towards.add(R.drawable.selector_condition_ns);
        towards.add(R.drawable.selector_condition_we);
        return towards;
    }
}

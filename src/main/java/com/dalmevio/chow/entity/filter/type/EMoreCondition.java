/*
 * Groups the filter types shown in each "more" panel and builds their item views in the list's
 * order.
 */
package com.dalmevio.chow.entity.filter.type;

import android.content.Context;

import com.dalmevio.chow.views.filter.MoreConditionItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each list holds EFilterType constants. EFilterType names its condition rather than holding this
 * enum's constant, so loading either enum first gives both complete.
 */
public enum EMoreCondition {
    MORE_NEW(Arrays.asList(new EFilterType[]{
            EFilterType.PROPERTY_TYPE, EFilterType.PROPERTY_LIMIT, EFilterType.DECORATION, EFilterType.SORT
    })),

    MORE_RENT(Arrays.asList(new EFilterType[]{
            EFilterType.ROOM_COUNT, EFilterType.SORT
    })),

    MORE_ERP(Arrays.asList(new EFilterType[]{
            EFilterType.ROOM_COUNT, EFilterType.BUILDING_AREA, EFilterType.TOWARDS, EFilterType.SORT
    })),

    /**
     * These reuse the list of an earlier constant, so the base constants must stay declared above
     * them; the shared list still yields separate views because each condition is its own cache
     * key.
     */
    MORE_SEARCH_ERP(MORE_ERP.getFilters()),

    MORE_SEARCH_RENT(MORE_RENT.getFilters()),

    MORE_SEARCH_NEW(MORE_NEW.getFilters()),

    MORE_COMMUNITY_ERP(MORE_ERP.getFilters()),

    MORE_COMMUNITY_RENT(MORE_RENT.getFilters());


    List<EFilterType> filters;

    EMoreCondition(List<EFilterType> list){
        filters = list;
    }

    private List<EFilterType> getFilters() {
        return filters;
    }

    /**
     * Passes this condition as the cache key, so MORE_ERP and MORE_SEARCH_ERP get different
     * ROOM_COUNT views; a view is reused for the same context and rebuilt for another.
     */
    public List<MoreConditionItemView> getListMoreViews(Context context, MoreConditionItemView.OnCustomClickListener onCustomClickListener) {
        List<MoreConditionItemView> views = new ArrayList<MoreConditionItemView>();
        for (EFilterType e: this.filters) {
            views.add(e.getMoreConditionItemView(context, this, onCustomClickListener));
        }
        return views;
    }
}

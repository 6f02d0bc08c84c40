package com.dalmevio.chow.entity.filter.type;

import android.content.Context;

import com.dalmevio.chow.views.filter.MoreConditionItemView;
import com.dalmevio.chow.views.filter.TabFilterView;
import com.dalmevio.chow.views.filter.list.AbsDropFilter;
import com.dalmevio.chow.views.filter.list.AreaDropFilterView;
import com.dalmevio.chow.views.filter.list.MoreDropFilterView;
import com.dalmevio.chow.views.filter.list.PriceDropFilterView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Each constant's query is the request key for its filter. All MORE_* variants share "more" and
 * differ only by moreCondition. Enum serialization writes only the constant's name, so the view
 * caches below are never serialized.
 */
public enum EFilterType implements Serializable {
    DISTRICT("区域", "district_id", EPullListType.TYPE_AREA, "", "选择区域"),

    BIZ_AREA("区域", "biz_area_id"),

    ROOM_COUNT("户型 - 居室", "room_count"),

    BUILDING_AREA("面积 - 平米", "building_area", EPullListType.TYPE_MORE, "自定义面积范围", "", "平米", 10),

    TOWARDS("朝向", "towards"),

    HALL_COUNT("室数", "hall_count"),

    WASHROOM_COUNT("卫生间数", "washroom_count"),

    RENTAL_PRICE("租金", "rental_price", EPullListType.TYPE_PRICE, "自定义租金范围", "选择租金范围", "元/月", 100),

    AVERAGE_PRICE("均价", "average_price", EPullListType.TYPE_PRICE, "自定义价格范围", "选择价格范围", "元/㎡", 1000),

    SALE_PRICE("总价", "sale_price", EPullListType.TYPE_PRICE, "自定义价格范围", "选择价格范围", "万", 10),

    EXPECT_PRICE("期望价格", "expect_price", "自定义价格范围"),

    PROPERTY_TYPE("房屋类型", "property_type"),

    DECORATION("装修", "decoration"),

    PROPERTY_LIMIT("产权", "property_limit"),

    SORT("显示顺序", ""),

    ORDER("排序", "order"),

    SORTER("排序", "sorter"),

    MORE("更多", "more", EPullListType.TYPE_MORE, "", "更多查找条件"),

    MORE_NEW("更多", "more", EPullListType.TYPE_MORE, "", "更多查找条件", "MORE_NEW"),

    MORE_RENT("更多", "more", EPullListType.TYPE_MORE, "", "更多查找条件", "MORE_RENT"),

    MORE_ERP("更多", "more", EPullListType.TYPE_MORE, "", "更多查找条件", "MORE_ERP"),

    MORE_SEARCH_NEW("更多", "more", EPullListType.TYPE_MORE, "", "更多查找条件", "MORE_SEARCH_NEW"),

    MORE_SEARCH_RENT("更多", "more", EPullListType.TYPE_MORE, "", "更多查找条件", "MORE_SEARCH_RENT"),

    MORE_SEARCH_ERP("更多", "more", EPullListType.TYPE_MORE, "", "更多查找条件", "MORE_SEARCH_ERP"),

    MORE_COMMUNITY_RENT("更多", "more", EPullListType.TYPE_MORE, "", "更多查找条件", "MORE_COMMUNITY_RENT"),

    MORE_COMMUNITY_ERP("更多", "more", EPullListType.TYPE_MORE, "", "更多查找条件", "MORE_COMMUNITY_ERP");



    private String title;

    private String query;

    private String customTitle;

    private String filteTilte;

    private String unit;

    /**
     * -1 means no range was given. Only the seven-argument constructor sets it, e.g. SALE_PRICE
     * with unit "万" and range 10.
     */
    private int range = -1;

    /**
     * The EMoreCondition's name, looked up on use: EMoreCondition's lists name constants of this
     * enum, so holding the constant itself would leave it null whenever EMoreCondition loads first.
     */
    private String moreCondition;

    /**
     * Field initialisers run before each constructor body, so constants built with two or three
     * arguments keep TYPE_LIST.
     */
    private EPullListType pullListType = EPullListType.TYPE_LIST;

    /**
     * These caches live on enum singletons: a view is reused only for the context it was built on,
     * and releaseViews drops a destroyed screen's views.
     */
    private Map<EFilterList, TabFilterView> tabFilterViews = new HashMap<EFilterList, TabFilterView>();

    private Map<EFilterList, AbsDropFilter> dropFilters = new HashMap<EFilterList, AbsDropFilter>();

    private Map<EMoreCondition, MoreConditionItemView> moreConditionViews = new HashMap<EMoreCondition, MoreConditionItemView>();

    private EFilterType(final String title, final String query) {
        this.title = title;
        this.query = query;
    }

    private EFilterType(final String title, final String query, EPullListType pullListType, final String customTitle, final String filteTilte) {
        this.title = title;
        this.query = query;
        this.pullListType = pullListType;
        this.customTitle = customTitle;
        this.filteTilte = filteTilte;
    }

    private EFilterType(final String title, final String query, EPullListType pullListType, final String customTitle, final String filteTilte, final String moreCondition) {
        this.title = title;
        this.query = query;
        this.pullListType = pullListType;
        this.customTitle = customTitle;
        this.filteTilte = filteTilte;
        this.moreCondition = moreCondition;
    }

    private EFilterType(final String title, final String query, EPullListType pullListType, final String customTitle, final String filteTilte, final String unit, final int range) {
        this.title = title;
        this.query = query;
        this.pullListType = pullListType;
        this.customTitle = customTitle;
        this.filteTilte = filteTilte;
        this.unit = unit;
        this.range = range;
    }

    private EFilterType(final String title, final String query, final String customTitle) {
        this.title = title;
        this.query = query;
        this.customTitle = customTitle;
    }

    public String getCustomTitle() {
        return customTitle;
    }

    public EMoreCondition getEMoreCondition() {
        return null == moreCondition ? null : EMoreCondition.valueOf(moreCondition);
    }

    public String getFilteTilte() {
        return filteTilte;
    }

    /**
     * Returns one drop-down per EFilterList key and context, created on first request. The view class depends
     * on the constant itself, not on pullListType. BUILDING_AREA has a unit and range but still
     * gets MoreDropFilterView.
     */
    public AbsDropFilter getFilterListView(Context context, EFilterList key) {
        AbsDropFilter dropFilter = dropFilters.get(key);
        if (null == dropFilter || dropFilter.getContext() != context) {
            switch (this) {
                case DISTRICT:
                    dropFilter = new AreaDropFilterView(context, this);
                    break;
                case RENTAL_PRICE:
                case AVERAGE_PRICE:
                case SALE_PRICE:
                    dropFilter = new PriceDropFilterView(context, this);
                    break;
                default:
                    dropFilter = new MoreDropFilterView(context, this);
                    break;
            }
            dropFilters.put(key, dropFilter);
        }
        return dropFilter;
    }

        /**
         * Keyed by condition because one type, such as SORT, appears in several conditions and
         * each needs its own view. Title, type and listener are set only on creation, so another
         * context (a reopened screen, with its own listener) gets a new view.
         */
        public MoreConditionItemView getMoreConditionItemView(Context context, EMoreCondition key, MoreConditionItemView.OnCustomClickListener onCustomClickListener) {
        MoreConditionItemView moreConditionItemView = moreConditionViews.get(key);
        if (null == moreConditionItemView || moreConditionItemView.getContext() != context) {
            moreConditionItemView = new  MoreConditionItemView(context);
            moreConditionItemView.setTitle(this.getTitle());
            moreConditionItemView.setType(this);
            moreConditionItemView.setCustomActionListener(onCustomClickListener);
            moreConditionViews.put(key, moreConditionItemView);
        }
        return moreConditionItemView;
    }

    public EPullListType getPullListType() {
        return pullListType;
    }

    public String getQuery() {
        return query;
    }

    public int getRange() {
        return range;
    }

    /**
     * The title is fixed when the view is created, one view per key and context. The view carries this constant as its tag, so
     * the type can be recovered from the view alone.
     */
    public TabFilterView getTabFilterView(Context context, EFilterList key) {
        TabFilterView tabFilterView = tabFilterViews.get(key);
        if (null == tabFilterView || tabFilterView.getContext() != context) {
            tabFilterView = new TabFilterView(context, title);
            tabFilterView.setTag(this);
            tabFilterViews.put(key, tabFilterView);
        }
        return tabFilterView;
    }

    /** Drops every constant's views built on this context, so a destroyed screen is not kept. */
    public static void releaseViews(Context context) {
        for (EFilterType type : values()) {
            type.tabFilterViews.values().removeIf(view -> view.getContext() == context);
            type.dropFilters.values().removeIf(view -> view.getContext() == context);
            type.moreConditionViews.values().removeIf(view -> view.getContext() == context);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }
}

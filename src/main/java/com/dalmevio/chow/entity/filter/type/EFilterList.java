/*
 * Each constant names a listing screen and fixes, in order, the filter tabs it shows.
 * getTabWithListMap turns that tab list into pairs of a tab view and its drop-down list view.
 * getListFilterList builds the data behind those tabs from a FilterConfigEntity. It pulls each
 * condition's selection list and the matching sorter list, stamps drawable ids from
 * ConditionDrawableFactory onto them, and nests them in the order the tabs expect. Search and
 * community constants reuse the builder of their related listing type through a recursive call
 * with the two type arguments swapped.
 */
package com.dalmevio.chow.entity.filter.type;

import android.content.Context;

import com.dalmevio.chow.entity.filter.ConditionDrawableFactory;
import com.dalmevio.chow.entity.filter.FilterConfigEntity;
import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.views.filter.TabFilterView;
import com.dalmevio.chow.views.filter.list.AbsDropFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选条件类型匹配列表
 */
public enum EFilterList implements Serializable {
    // 查询类型 新房列表
    TYPE_HOUSE_NEW(Arrays.asList(EFilterType.DISTRICT, EFilterType.AVERAGE_PRICE, EFilterType.MORE_NEW)),
    // 查询类型 租房列表
    TYPE_HOUSE_RENT(Arrays.asList(EFilterType.DISTRICT, EFilterType.RENTAL_PRICE, EFilterType.MORE_RENT)),

    // 查询类型 二手房列表
    TYPE_HOUSE_ERP(Arrays.asList(EFilterType.DISTRICT, EFilterType.SALE_PRICE, EFilterType.MORE_ERP)),
    // 查询类型 地图找房
    TYPE_HOUSE_MAP(Arrays.asList(EFilterType.DISTRICT, EFilterType.AVERAGE_PRICE, EFilterType.MORE_NEW)),

    // 查询类型 房源搜索新房
    TYPE_HOUSE_SEARCH_NEW(Arrays.asList(EFilterType.AVERAGE_PRICE, EFilterType.MORE_SEARCH_NEW)),
    // 查询类型 房源搜索租房
    TYPE_HOUSE_SEARCH_RENT(Arrays.asList(EFilterType.RENTAL_PRICE, EFilterType.MORE_SEARCH_RENT)),
    // 查询类型 房源搜索二手房
    TYPE_HOUSE_SEARCH_ERP(Arrays.asList(EFilterType.SALE_PRICE, EFilterType.MORE_SEARCH_ERP)),
    // 查询类型 小区详情租房
    TYPE_HOUSE_COMMUNITY_RENT(Arrays.asList(EFilterType.RENTAL_PRICE, EFilterType.MORE_COMMUNITY_RENT)),
    // 查询类型 小区二手房
    TYPE_HOUSE_COMMUNITY_ERP(Arrays.asList(EFilterType.SALE_PRICE, EFilterType.MORE_COMMUNITY_ERP));

    /**
     * Ordered tab types for this screen. getTabWithListMap walks the list front to back, so its
     * order is the tab order.
     */
    private List<EFilterType> filterTypes;

    private EFilterList(List<EFilterType> filterTypes) {
        this.filterTypes = filterTypes;
    }

    /**
     * Pairs selections and icon ids by index and writes each icon into its selection object in
     * place, so the config entities keep the icon after the call. iconIds needs at least as many
     * entries as selections, or get throws IndexOutOfBoundsException; surplus ids are ignored.
     * Example: four property-type selections take the four ids from getListPropertyType, with
     * no-limit on the first.
     */
    private <P extends IFilterEntitySelections> void setIcons(List<P> selections, List<Integer> iconIds) {
        for (int i = 0; i < selections.size(); i++) {
            selections.get(i).setIcon(iconIds.get(i));
        }
    }

    /**
     * 根据筛选条件和排序类型返回每个tab中的子列表数据
     *
     * @param filterConfigEntity 筛选配置
     * @param curType            当前查询类型
     * @param previousType       关联的查询类型，为空时首位补一个空列表
     */
    public List<List> getListFilterList(FilterConfigEntity filterConfigEntity, EFilterList curType,
                                        EFilterList previousType) {
        // Stays empty when curType is null, and for TYPE_HOUSE_MAP, which no case handles. The
        // switch reads curType, not this constant, so the result depends only on the arguments.
        List<List> objects = new ArrayList<List>();
        if (curType != null) {
            List<SelectionEntity> listPrice;
            List<SelectionEntity> listPropertyLimit;
            List<SelectionEntity> listRoomCount;
            List listBuildingArea;
            List listDecoration;
            List listProperty;
            List listTowards;

            List<Integer> iconsBuildingArea;
            List<Integer> iconsPropertyType;
            List<Integer> iconsDecoration;
            List<Integer> iconsTowards;
            List<Integer> iconsSortV3;

            List listSortV3;

            switch (curType) {
                case TYPE_HOUSE_NEW:
                    // Each getter chain here must yield non-null conditions and sorters; a missing
                    // one throws NullPointerException before anything is added.
                    listPrice = filterConfigEntity.getConditions().getAverage_price().getSelections();
                    listProperty = filterConfigEntity.getConditions().getProperty_type().getSelections();
                    listPropertyLimit = filterConfigEntity.getConditions().getProperty_limit().getSelections();
                    listDecoration = filterConfigEntity.getConditions().getDecoration().getSelections();

                    listSortV3 = filterConfigEntity.getSorters_all().getNew_house();
                    iconsPropertyType = ConditionDrawableFactory.getListPropertyType();
                    iconsDecoration = ConditionDrawableFactory.getListDecoration();
                    iconsSortV3 = ConditionDrawableFactory.getListSortV3(curType);
                    setIcons(listProperty, iconsPropertyType);
                    setIcons(listDecoration, iconsDecoration);
                    setIcons(listSortV3, iconsSortV3);
                    // With no related type, the first slot gets an empty placeholder list. For
                    // three tabs such as DISTRICT, AVERAGE_PRICE and MORE_NEW, the price list then
                    // lands second and the combined list third.
                    if (previousType == null) {
                        objects.add(new ArrayList());
                    }
                    objects.add(listPrice);
                    // The last entry nests the sub-lists of the more tab in this fixed order.
                    // Arrays.asList returns a fixed-size list, so entries cannot be added to it
                    // later.
                    objects.add(Arrays.asList(listProperty, listPropertyLimit, listDecoration, listSortV3));
                    break;

                case TYPE_HOUSE_ERP:
                    listPrice = filterConfigEntity.getConditions().getSale_price().getSelections();
                    listRoomCount = filterConfigEntity.getConditions().getRoom_count().getSelections();
                    listBuildingArea = filterConfigEntity.getConditions().getBuilding_area().getSelections();
                    listTowards = filterConfigEntity.getConditions().getTowards().getSelections();

                    listSortV3 = filterConfigEntity.getSorters_all().getHouse_erp();
                    iconsBuildingArea = ConditionDrawableFactory.getListAreaIcons();
                    iconsTowards = ConditionDrawableFactory.getListTowards();
                    iconsSortV3 = ConditionDrawableFactory.getListSortV3(curType);
                    setIcons(listBuildingArea, iconsBuildingArea);
                    setIcons(listTowards, iconsTowards);
                    setIcons(listSortV3, iconsSortV3);
                    if (previousType == null) {
                        objects.add(new ArrayList());
                    }
                    objects.add(listPrice);
                    // Same shape as the new-home case, nesting room count, building area,
                    // orientation and sorting. Icons go on all of these except room count.
                    objects.add(Arrays.asList(listRoomCount, listBuildingArea, listTowards, listSortV3));
                    break;

                case TYPE_HOUSE_RENT:
                    listPrice = filterConfigEntity.getConditions().getRental_price().getSelections();
                    listRoomCount = filterConfigEntity.getConditions().getRoom_count().getSelections();
                    // Rentals stamp icons only on the six sorters; the price and room-count
                    // selections keep whatever icon they already had.
                    listSortV3 = filterConfigEntity.getSorters_all().getRent();
                    iconsSortV3 = ConditionDrawableFactory.getListSortV3(curType);
                    setIcons(listSortV3, iconsSortV3);
                    if (previousType == null) {
                        objects.add(new ArrayList());
                    }
                    objects.add(listPrice);
                    objects.add(Arrays.asList(listRoomCount, listSortV3));
                    break;
                // The swap makes previousType the type actually built and passes the search type
                // as the related one. Because that argument is non-null, no placeholder is added,
                // and the result has two entries, matching the two tabs of these constants.
                // Example: curType TYPE_HOUSE_SEARCH_ERP with previousType TYPE_HOUSE_ERP returns
                // the sale-price list and the more-tab list. A null previousType makes the inner
                // call return an empty list.
                case TYPE_HOUSE_SEARCH_NEW:
                    objects = getListFilterList(filterConfigEntity, previousType, curType);
                    break;
                case TYPE_HOUSE_SEARCH_RENT:
                    objects = getListFilterList(filterConfigEntity, previousType, curType);
                    break;
                case TYPE_HOUSE_SEARCH_ERP:
                    objects = getListFilterList(filterConfigEntity, previousType, curType);
                    break;
                case TYPE_HOUSE_COMMUNITY_ERP:
                    objects = getListFilterList(filterConfigEntity, previousType, curType);
                    break;
                case TYPE_HOUSE_COMMUNITY_RENT:
                    objects = getListFilterList(filterConfigEntity, previousType, curType);
                    break;
            }
        }
        return objects;
    }

    /**
     * 获取每个tab对应的TabFilterView与筛选列表
     */
    public Map<TabFilterView, AbsDropFilter> getTabWithListMap(Context context) {
        // LinkedHashMap keeps insertion order, so anyone iterating the map sees tabs in
        // filterTypes order.
        Map<TabFilterView, AbsDropFilter> maps = new LinkedHashMap<TabFilterView, AbsDropFilter>();
        for (EFilterType filterType : filterTypes) {
            // Both views receive this constant along with the context, and each tab's list view is
            // stored against its own tab view.
            maps.put(filterType.getTabFilterView(context, this), filterType.getFilterListView(context, this));
        }
        return maps;
    }
}

/*
 * Drives a tab bar of filter tabs, each paired with a drop-down filter view. fillFilterViewV3 must
 * run first. It moves each tab into tabBar and its filter into filterHolder, stores the pairing
 * map, and builds the filters list that the index-based methods rely on. Clicking a tab selects
 * it, shows its filter, sets the action bar title and plays a slide-and-fade animation. hideFilter
 * reverses this. When the context is a FilterContainerActivity, both also toggle that activity's
 * reset items.
 */
package com.dalmevio.chow.module;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.entity.filter.type.EPullListType;
import com.dalmevio.chow.ui.FilterContainerActivity;
import com.dalmevio.chow.ui.callback.OnFilterViewClickCallBack;
import com.dalmevio.chow.views.filter.TabFilterView;
import com.dalmevio.chow.views.filter.list.AbsDropFilter;
import com.dalmevio.chow.views.filter.list.AreaDropFilterView;
import com.dalmevio.chow.views.filter.list.MoreDropFilterView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RadioButtonManager implements OnClickListener {


    /**
     * The order matches the key-set iteration of the map given to fillFilterViewV3. Index 0 is
     * checked as the area filter, and the last index is treated as the "more" filter.
     */
    private List<AbsDropFilter> filters;                //放全部过滤器的链表
    /**
     * Null while no drop-down is open. It is set only by onClick on a tab bound in
     * fillFilterViewV3.
     */
    private TabFilterView selectedTab;
    /**
     * Null until fillFilterViewV3 stores it.
     */
    private Map<TabFilterView, AbsDropFilter> filterMap;
    private ActionBar actionBar;
    private FrameLayout filterHolder;
    private FrameLayout dropLayout;
    /**
     * Measured after layout in onClick, then reused by both animations.
     */
    private int tabBarHeight;
    private int dropLayoutHeight;
    private LinearLayout tabBar;
    private Context context;

    public RadioButtonManager(LinearLayout tabBar, FrameLayout filterHolder, FrameLayout dropLayout, ActionBar actionBar, Context context) {
        filters = new ArrayList<>();
        this.actionBar = actionBar;
        this.tabBar = tabBar;
        this.filterHolder = filterHolder;
        this.dropLayout = dropLayout;
        this.context = context;
    }

    private void showDropAnimation() {

        // The tab bar slides up by its own height while the drop layout slides down by its own
        // height and the filter holder fades in, all over 1000 ms. For example, a height of 120
        // moves the tab bar from 0 to -120.
        ObjectAnimator animatorTabBar = ObjectAnimator.ofFloat(tabBar, "translationY", new float[]{0, -tabBarHeight});
        ObjectAnimator animatorDrop = ObjectAnimator.ofFloat(dropLayout, "translationY", new float[]{0, dropLayoutHeight});
        ObjectAnimator animatorFade = ObjectAnimator.ofFloat(filterHolder, "alpha", new float[]{0, 1f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.playTogether(animatorTabBar, animatorDrop, animatorFade);
        animatorSet.start();

    }

    /**
     * 将对象从其父类中分离
     */
    private void detachFromParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    private void addTab(ViewGroup parent, TabFilterView tab) {
        parent.addView(tab);
    }

    private void addFilter(ViewGroup parent, AbsDropFilter filter) {
        parent.addView(filter);
    }

    private void bindClickListener(TabFilterView tab) {
        tab.setOnClickListener(this);
    }

    private void hideDropAnimation() {

        // Runs the opening animation in reverse, using the heights measured at the last open.
        ObjectAnimator animatorTabBar = ObjectAnimator.ofFloat(tabBar, "translationY", new float[]{-tabBarHeight, 0});
        ObjectAnimator animatorDrop = ObjectAnimator.ofFloat(dropLayout, "translationY", new float[]{dropLayoutHeight, 0});
        ObjectAnimator animatorFade = ObjectAnimator.ofFloat(filterHolder, "alpha", new float[]{1f, 0});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.playTogether(animatorTabBar, animatorDrop, animatorFade);
        animatorSet.start();
    }

    public <P extends IFilterEntitySelections> void fillDistrictData(List<P> list, boolean isHasNear) {

        // Data goes only to the first filter, and only when the list is non-empty, its first item
        // is of DISTRICT type and filter 0 is an area view. A non-empty list needs at least one
        // filter added.
        if (!list.isEmpty() && list.get(0).getFilterType().equals(EFilterType.DISTRICT) && filters.get(0) instanceof AreaDropFilterView) {
            ((AreaDropFilterView) filters.get(0)).setIsShowNear(isHasNear);
            ((AreaDropFilterView) filters.get(0)).fillData(list);
        }

    }

    /**
     * 向过滤器中填充数据
     *
     * @param list 数据集合
     */
    public void fillFilterData(List<List> list) {

        // Each inner list i feeds the filter at index i. Empty inner lists leave their filter
        // unchanged, and the outer list must not be longer than filters.
        for (int i = 0; i < list.size(); i++) {
            List tempList = list.get(i);
            if (!tempList.isEmpty()) {
                filters.get(i).fillData(tempList);
            }
        }

    }

    /**
     * 填充过滤器视图
     *
     * @param filterMap 过滤器集合
     */
    public void fillFilterViewV3(Map<TabFilterView, AbsDropFilter> filterMap, OnFilterViewClickCallBack filterExecuteListener) {
        this.filterMap = filterMap;
        Set<TabFilterView> set = filterMap.keySet();
        // Tab order in the bar follows the map's key-set order, so a LinkedHashMap keeps insertion
        // order.
        for (final TabFilterView tab : set) {
            AbsDropFilter filter = filterMap.get(tab);
            // Detaching first lets views that already have a parent be added again, because
            // addView throws for a child with a parent.
            detachFromParent(filter);
            detachFromParent(tab);
            bindClickListener(tab);
            addTab(tabBar, tab);
            addFilter(filterHolder, filter);
            // Every filter starts hidden until its tab is clicked.
            filter.setVisibility(View.INVISIBLE);
            filters.add(filter);
        }

    }

    public void hideFilter() {
        // Does nothing when no drop-down is open. The selection is cleared before the closing
        // animation starts.
        if (selectedTab != null) {
            selectedTab.setChecked(false);
            AbsDropFilter selectedFilter = filterMap.get(selectedTab);
            selectedFilter.setVisibility(View.GONE);
            selectedTab = null;
            hideDropAnimation();

            if (context instanceof FilterContainerActivity) {
                ((FilterContainerActivity) context).setExceptResetItemVisible(true);
                ((FilterContainerActivity) context).setResetItemVisible(false);
            }

        }
    }

    public void hideTableFilter() {
        tabBar.setVisibility(View.GONE);
    }


    /**
     * Hides every filter view without changing the selection.
     */
    public void initFilterListViewStatus() {
        for (AbsDropFilter filter : filters) {
            filter.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        if (v instanceof TabFilterView) {
            TabFilterView tabFilterView = (TabFilterView) v;
            // Each tab's tag must be an EFilterType, or this cast fails.
            EFilterType type = (EFilterType) tabFilterView.getTag();
            selectedTab = tabFilterView;
            showCurrentFilterList();
            // The heights are read in a posted runnable so they come from a finished layout pass,
            // not a not-yet-measured 0.
            tabBar.post(new Runnable() {
                @Override
                public void run() {
                    tabBarHeight = tabBar.getHeight();
                    dropLayoutHeight = dropLayout.getHeight();
                    showDropAnimation();
                }
            });

            if (context instanceof FilterContainerActivity) {
                ((FilterContainerActivity) context).setExceptResetItemVisible(false);

                // The reset item is shown only for the "more" type of tab.
                if (type.getPullListType() == EPullListType.TYPE_MORE) {
                    ((FilterContainerActivity) context).setResetItemVisible(true);
                } else {
                    ((FilterContainerActivity) context).setResetItemVisible(false);
                }
            }

        }
    }

    /**
     * 重置
     */
    public void resetAllCondition() {

        for (AbsDropFilter filter : filters) {
            filter.reset();
        }
    }

    /**
     * Picks filters by type, not by position, so every MoreDropFilterView is reset.
     */
    public void resetMore() {
        for (AbsDropFilter filter : filters) {
            if (filter instanceof MoreDropFilterView) {
                filter.reset();
            }
        }
    }


    public void resetMoreCondition() {
        // Resets the last filter. An empty list does nothing.
        if (!filters.isEmpty()) {
            int size = filters.size();
            AbsDropFilter filter = filters.get(size - 1);
            if (filter != null) {
                filter.reset();
            }
        }
    }

    public void setAreaListNearEnable(boolean isEnable) {
        // Needs at least one filter added, otherwise get(0) throws.
        if (filters.get(0) instanceof AreaDropFilterView) {
            ((AreaDropFilterView) filters.get(0)).setAreaListNearEnable(isEnable);
        }
    }


    /**
     * Only filters already added by fillFilterViewV3 receive the listener.
     */
    public void setFilterExecuteListener(OnFilterViewClickCallBack filterExecuteListener) {
        for (AbsDropFilter filter : filters) {
            filter.setListener(filterExecuteListener);
        }
    }


    public void showCurrentFilterList() {
        if (selectedTab != null) {
            // The action bar title comes from the tab's filter type.
            EFilterType type = (EFilterType) selectedTab.getTag();
            actionBar.setTitle(type.getFilteTilte());
            AbsDropFilter selectedFilter = filterMap.get(selectedTab);
            selectedFilter.setVisibility(View.VISIBLE);

        }
    }

    public void showTableFilter() {
        tabBar.setVisibility(View.VISIBLE);
    }

}

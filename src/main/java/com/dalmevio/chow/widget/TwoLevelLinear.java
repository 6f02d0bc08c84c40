/*
 * Two side-by-side lists pick an area filter. A click on the left list, an optional near row and
 * then the districts, fills the right list with that choice's options. A click on a right row
 * reports the current district and that biz area to the callback. The host feeds location progress
 * to the status line above through onPrepare, onSucceed and onFailed. Whenever the near flags or
 * the districts change, the left list is rebuilt and keeps its selection if that index still
 * exists.
 */
package com.dalmevio.chow.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.ui.callback.OnFilterViewClickCallBack;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.views.filter.list.FilterTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Area lists: districts (after an optional "near" entry) on the left, the chosen district's
 * business areas (or the near distances) on the right, under a line with the location status.
 */
public class TwoLevelLinear extends LinearLayout {

    /** Told of each location fix, so the host can compare its city with the selected one. */
    public interface OnLocationError {
        /**
         * Called on every successful fix that has a city, with that city's name; comparing it with
         * the selected city is left to the host.
         */
        void locationNotIdentical(String cityName);
    }

    private final TextView statusText;
    private final FilterTextAdapter leftAdapter;
    private final FilterTextAdapter rightAdapter;
    /**
     * Districts from fillData, in order; left row i maps to districts.get(i - nearCount()).
     */
    private final List<District> districts = new ArrayList<District>();
    /**
     * Backing data of the right list, index-aligned with its rows, so a right click at position p
     * reports rightItems.get(p).
     */
    private final List<BizArea> rightItems = new ArrayList<BizArea>();
    /**
     * District of the last left click; null before any click, after reset, and while the near row
     * is chosen.
     */
    private District currentDistrict;
    /**
     * showNear and nearRemoved decide together whether the near row exists; nearEnable only
     * decides whether that row is enabled.
     */
    private boolean showNear;
    private boolean nearEnable;
    private boolean nearRemoved;
    private OnLocationError errorListener;
    private OnFilterViewClickCallBack callBack;

    public TwoLevelLinear(Context context) {
        this(context, null);
    }

    public TwoLevelLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        statusText = new TextView(context);
        statusText.setTextColor(Color.GRAY);
        statusText.setVisibility(GONE);
        addView(statusText);
        LinearLayout lists = new LinearLayout(context);
        leftAdapter = new FilterTextAdapter(context);
        rightAdapter = new FilterTextAdapter(context);
        // Zero width with equal weights splits the row in half between the two lists.
        lists.addView(newList(context, leftAdapter, true), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        lists.addView(newList(context, rightAdapter, false), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        // The lists get a fixed height of 320 dp, converted to pixels.
        addView(lists, new LayoutParams(LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(context, 320)));
    }

    private ListView newList(Context context, FilterTextAdapter adapter, final boolean left) {
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (left) {
                    onLeftClick(position);
                } else {
                    // The row is marked as selected before the callback hears of it.
                    rightAdapter.setSelected(position);
                    if (callBack != null) {
                        // While the near row is chosen, currentDistrict is null, so the callback
                        // gets a null district with the distance item.
                        callBack.onDistrictBizItemClicked(currentDistrict, rightItems.get(position));
                    }
                }
            }
        });
        return list;
    }

    public void setErrorListener(OnLocationError errorListener) {
        this.errorListener = errorListener;
    }

    public void setOnFilterViewClickCallBack(OnFilterViewClickCallBack callBack) {
        this.callBack = callBack;
    }

    private void showStatus(String text) {
        statusText.setText(text);
        statusText.setVisibility(VISIBLE);
    }

    public void onPrepare() {
        showStatus(getContext().getString(R.string.filter_locating));
    }

    public void onSucceed(BDLocation location) {
        // The address string is preferred and the city is the fallback; when both are null, null
        // goes into the format.
        String place = location.getAddrStr() != null ? location.getAddrStr() : location.getCity();
        showStatus(getContext().getString(R.string.filter_location_current, place));
        if (errorListener != null && location.getCity() != null) {
            errorListener.locationNotIdentical(location.getCity());
        }
    }

    public void onFailed() {
        showStatus(getContext().getString(R.string.filter_locate_failed));
        // A failed fix only disables the near row; the row stays in the list.
        setNearEnable(false);
    }

    public void removeStatus() {
        statusText.setVisibility(GONE);
    }

    public void setIsShowNear(boolean showNear) {
        this.showNear = showNear;
        refreshLeft();
    }

    public void setNearEnable(boolean enable) {
        nearEnable = enable;
        refreshLeft();
    }

    public void makeNearEnable() {
        // nearRemoved is cleared first, so a row dropped by removeNear comes back enabled,
        // provided showNear is set.
        nearRemoved = false;
        setNearEnable(true);
    }

    public void removeNear() {
        nearRemoved = true;
        refreshLeft();
    }

    /** Districts (entity.District); other elements are skipped. */
    public void fillData(List list) {
        districts.clear();
        // The list must not be null, because the for-each loop would throw; elements that are not
        // districts are dropped.
        for (Object o : list) {
            if (o instanceof District) {
                districts.add((District) o);
            }
        }
        // reset runs before refreshLeft, so the selection -1 carries through the rebuild and no
        // district stays marked.
        reset();
        refreshLeft();
    }

    public void reset() {
        currentDistrict = null;
        leftAdapter.setSelected(-1);
        rightItems.clear();
        rightAdapter.clear();
    }

    private int nearCount() {
        // 1 when the near row leads the left list, else 0; every left position is offset by this
        // value.
        return showNear && !nearRemoved ? 1 : 0;
    }

    private void refreshLeft() {
        // The selection is read before the rebuild and restored only if it is still a row index:
        // selected 5 with 4 rows becomes -1.
        int selected = leftAdapter.getSelected();
        leftAdapter.clear();
        if (nearCount() == 1) {
            leftAdapter.add(getContext().getString(R.string.filter_near), nearEnable);
        }
        for (District d : districts) {
            leftAdapter.add(d.getFilterTitle(), true);
        }
        leftAdapter.setSelected(selected < leftAdapter.getCount() ? selected : -1);
    }

    private void onLeftClick(int position) {
        leftAdapter.setSelected(position);
        rightItems.clear();
        rightAdapter.clear();
        // True only for position 0, and only while the near row is shown.
        if (position < nearCount()) {
            // Near: the distance goes with the stored position (see ErpHouseFragmentV2).
            currentDistrict = null;
            rightItems.add(new BizArea(getContext().getString(R.string.filter_near_3km), "distance", "3000"));
        } else {
            // With the near row shown, left position 2 maps to districts.get(1).
            currentDistrict = districts.get(position - nearCount());
            // "不限": the whole district (an empty biz area id clears that condition).
            rightItems.add(new BizArea(getContext().getString(R.string.filter_no_limit), ""));
            // A district with a null biz area list offers only the no-limit row.
            if (currentDistrict.getBiz_area() != null) {
                rightItems.addAll(currentDistrict.getBiz_area());
            }
        }
        for (BizArea b : rightItems) {
            rightAdapter.add(b.getBiz_area(), true);
        }
        // Nothing on the right is marked until one of its rows is clicked.
        rightAdapter.setSelected(-1);
    }
}

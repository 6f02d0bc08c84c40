package com.dalmevio.chow.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.ui.callback.OnFilterViewClickCallBack;
import com.dalmevio.chow.views.filter.list.FilterTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level area list: districts (and an optional "near" entry) on the left, the chosen
 * district's business areas (or the near distances) on the right. A status line above shows the
 * location state that the "near" entry depends on.
 */
public class TwoLevelLinear extends LinearLayout {

    /** Told when a location fix arrives, so the host can compare its city with the selected one. */
    public interface OnLocationError {
        void locationNotIdentical(String cityName);
    }

    private TextView statusText;
    private ListView leftList;
    private ListView rightList;
    private FilterTextAdapter leftAdapter;
    private FilterTextAdapter rightAdapter;

    private final List<District> districts = new ArrayList<District>();
    private final List<BizArea> rightItems = new ArrayList<BizArea>();
    private District currentDistrict;

    private boolean showNear;
    private boolean nearEnable;
    private boolean nearRemoved;

    private OnLocationError errorListener;
    private OnFilterViewClickCallBack callBack;

    public TwoLevelLinear(Context context) {
        super(context);
        init(context);
    }

    public TwoLevelLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        statusText = new TextView(context);
        statusText.setPadding((int) (16 * density), (int) (6 * density), 0, (int) (6 * density));
        statusText.setTextColor(Color.GRAY);
        statusText.setVisibility(GONE);
        addView(statusText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(HORIZONTAL);
        leftList = new ListView(context);
        rightList = new ListView(context);
        leftList.setBackgroundColor(Color.parseColor("#f5f5f5"));
        leftAdapter = new FilterTextAdapter(context);
        rightAdapter = new FilterTextAdapter(context);
        leftList.setAdapter(leftAdapter);
        rightList.setAdapter(rightAdapter);
        lists.addView(leftList, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        lists.addView(rightList, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        addView(lists, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (320 * density)));

        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onLeftClick(position);
            }
        });
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRightClick(position);
            }
        });
    }

    public void setErrorListener(OnLocationError errorListener) {
        this.errorListener = errorListener;
    }

    public void setOnFilterViewClickCallBack(OnFilterViewClickCallBack callBack) {
        this.callBack = callBack;
    }

    // ---- location status

    public void onPrepare() {
        statusText.setVisibility(VISIBLE);
        statusText.setText(R.string.filter_locating);
    }

    public void onSucceed(BDLocation location) {
        String place = location.getAddrStr() != null ? location.getAddrStr() : location.getCity();
        statusText.setVisibility(VISIBLE);
        statusText.setText(getContext().getString(R.string.filter_location_current, place == null ? "" : place));
        if (errorListener != null && location.getCity() != null) {
            errorListener.locationNotIdentical(location.getCity());
        }
    }

    public void onFailed() {
        statusText.setVisibility(VISIBLE);
        statusText.setText(R.string.filter_locate_failed);
        setNearEnable(false);
    }

    public void removeStatus() {
        statusText.setVisibility(GONE);
    }

    // ---- near entry

    public void setIsShowNear(boolean showNear) {
        this.showNear = showNear;
        refreshLeft();
    }

    public void setNearEnable(boolean enable) {
        nearEnable = enable;
        refreshLeft();
    }

    public void makeNearEnable() {
        nearRemoved = false;
        setNearEnable(true);
    }

    public void removeNear() {
        nearRemoved = true;
        refreshLeft();
    }

    public boolean isNearEnable() {
        return nearEnable;
    }

    public boolean isNearShown() {
        return showNear && !nearRemoved;
    }

    // ---- data

    public void fillData(List list) {
        districts.clear();
        for (Object o : list) {
            if (o instanceof District) {
                districts.add((District) o);
            }
        }
        currentDistrict = null;
        rightItems.clear();
        rightAdapter.clear();
        rightAdapter.notifyDataSetChanged();
        refreshLeft();
    }

    public void reset() {
        currentDistrict = null;
        leftAdapter.setSelected(-1);
        rightItems.clear();
        rightAdapter.clear();
        rightAdapter.notifyDataSetChanged();
    }

    private int nearOffset() {
        return isNearShown() ? 1 : 0;
    }

    private void refreshLeft() {
        int selected = leftAdapter.getSelected();
        leftAdapter.clear();
        if (isNearShown()) {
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
        if (position < nearOffset()) {
            currentDistrict = null;
            String query = "distance";
            rightItems.add(new BizArea(getContext().getString(R.string.filter_near_1km), query, "1000"));
            rightItems.add(new BizArea(getContext().getString(R.string.filter_near_3km), query, "3000"));
            rightItems.add(new BizArea(getContext().getString(R.string.filter_near_5km), query, "5000"));
        } else {
            currentDistrict = districts.get(position - nearOffset());
            // "不限" covers the whole district: an empty biz area id clears that condition.
            rightItems.add(new BizArea(getContext().getString(R.string.filter_no_limit), ""));
            if (currentDistrict.getBiz_area() != null) {
                for (Object o : currentDistrict.getBiz_area()) {
                    rightItems.add((BizArea) o);
                }
            }
        }
        for (BizArea b : rightItems) {
            rightAdapter.add(b.getBiz_area(), true);
        }
        rightAdapter.notifyDataSetChanged();
    }

    private void onRightClick(int position) {
        rightAdapter.setSelected(position);
        if (callBack != null) {
            callBack.onDistrictBizItemClicked(currentDistrict, rightItems.get(position));
        }
    }
}

/*
 * Shows a filterable, paged list of ERP sale houses and ties the list's "near" area option to the
 * device location. District and business-area picks write conditions into the shared
 * searchCondition, reload the list through control, and close the filter panel. Pull-to-refresh
 * reloads with the same conditions, and scrolling to the end asks control for the next page. A
 * LocationManager is started in onResume with this fragment as its listener and is stopped and
 * dropped in onStop; its callbacks drive statusView's progress, failure and near-option states.
 */
package com.dalmevio.chow.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baidu.location.BDLocation;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.module.LocationManager;
import com.dalmevio.chow.shareprefrence.LocationSharedPreference;
import com.dalmevio.chow.ui.FilterContainerActivity;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.listener.OnGetLocationListener;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.widget.TwoLevelLinear;
import com.orhanobut.logger.Logger;

public class ErpHouseFragmentV2 extends
        BaseFilterFragment<FilterControl, SaleHouseListEntity, HouseListAdapter>
        implements OnGetLocationListener, TwoLevelLinear.OnLocationError {
    /**
     * Created in onCreateView, or in onResume when null, and set to null in onStop, so after each
     * stop the next resume builds a new one.
     */
    LocationManager locationManager;

    @Override
    protected int getEmptyTipId() {
        return R.string.loading_nodate_erp_house;
    }

    /**
     * Queries with the searchCondition field rather than the argument; onDistrictBizItemClicked
     * fills that field and then calls here.
     */
    @Override
    protected void searchResultLoad(FilterConditionEntity filterCondition) {
        control.searchErpHouseList(searchCondition);
    }

    /**
     * Sets the base class flags that turn on district loading and show the near option in the area
     * filter.
     */
    @Override
    protected void districtLoad() {
        setLoadDistrict(true);
        setIsShowNear(true);
    }

    /**
     * Called when the located city differs from the saved selection. The check uses contains, so a
     * located name of "Shanghai City" with a selected "Shanghai" shows no dialog, while any
     * located name that lacks the selected name opens the warning.
     */
    @Override
    public void locationNotIdentical(String cityName) {
        City city = SpUtil.getSelectedCity(getActivity());
        if (!cityName.contains(city.getName())) {
            // The first listener finishes the host activity. The second keeps the selected city
            // and turns off the near entry in the area drop list, because the device position lies
            // outside that city.
            TipDialog.onWarningDialog(getActivity(),
                    "您选择的城市是" + city.getName() + "，当前定位在" + cityName + "，是否去首页切换回" + cityName + "？",
                    "提示", "否", "是", com.dalmevio.chow.fml.R.color.font_filter_tab, new TipDialog.SureListener() {
                        @Override
                        public void onClick(View view) {
                            getActivity().finish();
                        }
                    }, new TipDialog.SureListener() {
                        @Override
                        public void onClick(View view) {
                            setDropAreaListNearEnable(false);
                        }
                    });
        }

    }

    /**
     * Request code 400 with RESULT_OK finishes the host activity. Any other result for 400 is
     * dropped here, and only other request codes reach the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 400:
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        getActivity().finish();
                    }
                    break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        adapter = new HouseListAdapter(getActivity());
        if (locationManager == null) {
            locationManager = new LocationManager(getActivity());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Turns an area pick into filter conditions and reloads. A near pick sends the biz area's
     * first wrapped entity, the stored coordinates, and empty biz-area and district values. Any
     * other pick sends the district's first entity and the biz area's first two.
     */
    @Override
    public void onDistrictBizItemClicked(District district, BizArea bizArea) {
        if (bizArea.isNear()) {
            LocationSharedPreference sp = getSharePreference(LocationSharedPreference.class);
            searchCondition.addFilterCondition(bizArea.warpEntity()[0]);
            // The position value is "latitude,longitude" from the saved location preference, for
            // example "31.2,121.4".
            searchCondition.addFilterCondition(new SelectionEntity("", "position", sp.latitude() + "," + sp.longitude()));
            searchCondition.addFilterCondition(new SelectionEntity("", EFilterType.BIZ_AREA.getQuery(), ""));
            searchCondition.addFilterCondition(new SelectionEntity("", EFilterType.DISTRICT.getQuery(), ""));
        } else {
            searchCondition.addFilterCondition(district.warpEntity()[0]);
            searchCondition.addFilterCondition(bizArea.warpEntity()[0]);
            searchCondition.addFilterCondition(bizArea.warpEntity()[1]);
        }
        searchResultLoad(searchCondition);

        // Only a FilterContainerActivity host gets its action bar rebuilt after the filter change.
        if (getActivity() instanceof FilterContainerActivity) {
            ((FilterContainerActivity) getActivity()).initActionBar();
        }


        hideFilter();
    }

    @Override
    public void onFailed() {
        statusView.onFailed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NavigateManager.gotoHouseBuyDetailActivity(this, adapter.getItem(position)
                .getUid());
    }

    @Override
    public void onPrepare() {
        statusView.onPrepare();
    }

    @Override
    public void onRefreshStarted(View view) {
        control.searchErpHouseList(searchCondition);
    }

    /**
     * The listener is set before startGetLocation so the first fix reaches onSucceed or onFailed.
     * This fragment, an OnLocationError, is also registered as statusView's error listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.i("locationManager startGetLocation");
        statusView.setErrorListener(this);
        if (locationManager == null) {
            locationManager = new LocationManager(getActivity());
        }
        locationManager.setGetLocationListener(this);
        locationManager.startGetLocation();
    }

    @Override
    public void onScrollLast() {
        control.searchErpHouseListMore(searchCondition);
    }

    /**
     * Stops location updates and drops the manager so no callbacks arrive while stopped, then
     * clears statusView's status display.
     */
    @Override
    public void onStop() {
        super.onStop();
        locationManager.stopGetLocation();
        locationManager = null;
        statusView.removeStatus();
    }

    /**
     * Hands the fix to statusView. The near option is then offered only when the located city is
     * in the saved business city list; otherwise the near entry is removed.
     */
    @Override
    public void onSucceed(BDLocation location) {
        statusView.onSucceed(location);
        String cityName = location.getCity();
        if (SpUtil.isCityInOurBusinessList(getActivity(), cityName)) {
            statusView.makeNearEnable();
        } else {
            statusView.removeNear();
        }
    }
}

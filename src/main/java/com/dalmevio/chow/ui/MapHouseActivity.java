package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.map.MapOverlayEntity;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.SpUtil;

import java.util.List;

/**
 * Map house search: the selected city's district overlays (SingleControl.getCommunityMap), shown
 * as their count.
 */
public class MapHouseActivity extends BaseActivity<SingleControl> {
    private TextView countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.map_house);
        countView = new TextView(this);
        setContentView(countView);
        // City carries no coordinates: the centre is left to the server
        control.getCommunityMap(SpUtil.getSelectedCity(this).getId(), new LatLng(0, 0), "1", false, true);
    }

    @SuppressWarnings("unchecked")
    public void getCommunityMapCallBack() {
        countView.setText(String.valueOf(((List<MapOverlayEntity>) model.get(1)).size()));
    }
}

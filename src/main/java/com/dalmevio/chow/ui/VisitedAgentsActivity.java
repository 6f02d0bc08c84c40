/*
 * Pages through the visited-agent list for one HouseBuyDetailEntity, read from the intent extra
 * "houseBuyDetailEntity". Its uid keys the first load, every refresh and each request for more
 * rows. hideCall gates an anonymous call on a login token and on a stored choice to skip the
 * warning dialog. anonymousCallFinish confirms success with an OK dialog.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.ui.adapter.HouseBuyAgentEntityAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.util.TipDialog;

public class VisitedAgentsActivity extends BasePullToRefreshListActivity<PageControl, HouseBuyAgentEntity, HouseBuyAgentEntityAdapter> {

    private HouseBuyDetailEntity houseBuyDetail;

    public void anonymousCallFinish() {
        TipDialog.onOKDialog(this, getString(R.string.message_dialog_suc_hid_call));
    }

    @Override
    public void getDataComplete() {
        super.getDataComplete();

    }

    /**
     * Returns null until onCreate has read the intent extra.
     */
    public HouseBuyDetailEntity getDetailEntity() {
        return houseBuyDetail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefreshStarted(View view) {
        control.getVisitedAgentList(houseBuyDetail.getUid());
    }

    @Override
    public void onScrollLast() {
        // Reaching the last row requests the next page for the same uid.
        control.getVisitedAgentListMore(houseBuyDetail.getUid());
    }

    @Override
    public int getTitleNoData() {
        return R.string.house_visited_empty;
    }

    /**
     * There are three outcomes. Without a token the login screen opens. When is_tip_hide_call is
     * true, anonymousCallId runs directly. Otherwise a warning dialog appears, whose confirm
     * button makes the call and whose checkbox stores the skip choice each time it is toggled.
     */
    public void hideCall(final String callId) {
        if (!UrlManager.checkToken()) {
            launchLoginPop();
        } else {
            if (getDefaultSharePrefrence().is_tip_hide_call()) {
                control.anonymousCallId(callId);
            } else {
                TipDialog.onWarningDialogWithCheckBox(VisitedAgentsActivity.this, getString(R.string.message_dialog_hide_call), getString(R.string.title_dialog_hide_call), getString(R.string.dialog_hide_call_btn), com.chow.baseui.R.color.font_black_2, new TipDialog.SureListener() {
                    @Override
                    public void onClick(View v) {
                        control.anonymousCallId(callId);
                    }
                }, new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        getDefaultSharePrefrence().is_tip_hide_call(isChecked);
                    }
                });
            }
        }
    }

    public void hideFootView() {

    }

    @Override
    public void launchLoginPop() {
        NavigateManager.goToLoginActivity(VisitedAgentsActivity.this, -1);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate so the adapter exists while the base class sets up.
        adapter = new HouseBuyAgentEntityAdapter(VisitedAgentsActivity.this);
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.house_visited_title);
        houseBuyDetail = (HouseBuyDetailEntity) getIntent().getSerializableExtra("houseBuyDetailEntity");
        control.getVisitedAgentList(houseBuyDetail.getUid());
    }

}

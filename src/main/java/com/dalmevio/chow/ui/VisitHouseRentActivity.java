/*
 * Lists HouseBuyAgentEntity rows for one rental listing in a pull-to-refresh list and lets the
 * user place an anonymous call. onCreate reads the HouseRentDetailEntity from the intent extra
 * "rentDetailEntity" and loads the first page by its uid. A pull-to-refresh reloads the list, and
 * reaching the last row asks for more with the same uid. hideCall checks the login token and a
 * stored preference before asking the control to call, and anonymousCallFinish reports success.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.entity.HouseRentDetailEntity;
import com.dalmevio.chow.ui.adapter.HouseBuyAgentEntityAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.util.TipDialog;

public class VisitHouseRentActivity extends BasePullToRefreshListActivity<PageControl, HouseBuyAgentEntity, HouseBuyAgentEntityAdapter> {
    private HouseRentDetailEntity rentDetail;

    /**
     * Confirms the anonymous call with an OK dialog.
     */
    public void anonymousCallFinish() {
        TipDialog.onOKDialog(this, getString(R.string.message_dialog_suc_hid_call));
    }

    @Override
    public void getDataComplete() {
        super.getDataComplete();

    }

    public HouseRentDetailEntity getDetailEntity() {
        return rentDetail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefreshStarted(View view) {
        control.getVisitHouseRentList(rentDetail.getUid());
    }

    @Override
    public void onScrollLast() {
        control.getVisitHouseRentListMore(rentDetail.getUid());
    }

    @Override
    public int getTitleNoData() {
        return R.string.house_visited_empty;
    }

    /**
     * With no valid token the login screen opens and no call is made. If the user earlier ticked
     * the dialog's checkbox, the call goes straight through. Otherwise a warning dialog asks
     * first, and its checkbox writes is_tip_hide_call so that later calls can skip the dialog.
     */
    public void hideCall(final String callId) {
        if (!UrlManager.checkToken()) {
            launchLoginPop();
        } else {
            if (getDefaultSharePrefrence().is_tip_hide_call()) {
                control.anonymousCallId(callId);
            } else {
                TipDialog.onWarningDialogWithCheckBox(VisitHouseRentActivity.this, getString(R.string.message_dialog_hide_call), getString(R.string.title_dialog_hide_call), getString(R.string.dialog_hide_call_btn), com.chow.baseui.R.color.font_black_2, new TipDialog.SureListener() {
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
        NavigateManager.goToLoginActivity(VisitHouseRentActivity.this, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The adapter is assigned before super.onCreate so it is already set when the base setup
        // runs.
        adapter = new HouseBuyAgentEntityAdapter(VisitHouseRentActivity.this);
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.house_visited_title);
        // rentDetail must be set here before any refresh or paging call, because each of them
        // reads its uid.
        rentDetail = (HouseRentDetailEntity) getIntent().getSerializableExtra("rentDetailEntity");
        control.getVisitHouseRentList(rentDetail.getUid());
    }

}

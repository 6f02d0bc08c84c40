package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.ui.adapter.HouseBuyAgentEntityAdapter;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.views.DetailTitleView;

import java.io.Serializable;
import java.util.List;

/**
 * The part the three house detail screens share (layout activity_house_detail, extra "uid"):
 * title block, favourite with its "entity" result, agent rows and the hidden call.
 */
public abstract class BaseHouseDetailActivity extends BaseActivity<SingleControl> implements View.OnClickListener {

    protected abstract int titleId();

    protected abstract void load(String uid);

    protected abstract void favourite();

    /** The visited-agents entry (shown by the screens that have one). */
    protected void visited() {
    }

    protected void share() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail);
        initActionBar(true, titleId());
        for (int id : new int[]{R.id.detail_favourite, R.id.detail_visited, R.id.detail_share}) {
            findViewById(id).setOnClickListener(this);
        }
        load(getIntent().getStringExtra("uid"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.detail_favourite) {
            favourite();
        } else if (v.getId() == R.id.detail_share) {
            share();
        } else {
            visited();
        }
    }

    /** Shows the loaded detail and its agent rows; the given entries become visible. */
    protected void show(DetailTitleView.ITitleEntity detail, List<HouseBuyAgentEntity> agents, int... entries) {
        for (int id : entries) {
            findViewById(id).setVisibility(View.VISIBLE);
        }
        ((DetailTitleView) findViewById(R.id.detail_title)).setTitleEntity(detail);
        LinearLayout rows = (LinearLayout) findViewById(R.id.detail_agents);
        HouseBuyAgentEntityAdapter adapter = new HouseBuyAgentEntityAdapter(this);
        adapter.setData(agents);
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.addView(adapter.getView(i, null, rows));
        }
    }

    /** Shows the favourite state and hands the list entity back to the list that opened this screen. */
    protected void favourited(boolean on, Serializable listEntity) {
        TextView text = (TextView) findViewById(R.id.detail_favourite);
        text.setText(on ? R.string.detail_favourite_cancel : R.string.detail_favourite);
        text.setVisibility(View.VISIBLE);
        setResult(RESULT_OK, new Intent().putExtra("entity", listEntity));
    }

    /** An agent row's call: a warning until "don't remind" is ticked, then the hidden call. */
    public void hideCall(final String agentUid) {
        if (!UrlManager.checkToken()) {
            launchLoginPop();
        } else if (getDefaultSharePrefrence().is_tip_hide_call()) {
            control.anonymousCallUid(agentUid);
        } else {
            TipDialog.onWarningDialogWithCheckBox(this, getString(R.string.message_dialog_hide_call),
                    getString(R.string.title_dialog_hide_call), getString(R.string.dialog_hide_call_btn),
                    com.chow.baseui.R.color.font_black_2, new TipDialog.SureListener() {
                        @Override
                        public void onClick(View v) {
                            control.anonymousCallUid(agentUid);
                        }
                    }, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            getDefaultSharePrefrence().is_tip_hide_call(isChecked);
                        }
                    });
        }
    }

    public void anonymousCallFinish() {
        TipDialog.onOKDialog(this, getString(R.string.message_dialog_suc_hid_call));
    }
}

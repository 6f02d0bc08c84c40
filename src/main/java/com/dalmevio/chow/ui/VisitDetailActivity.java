/*
 * Shows one visit record. onCreate inflates the layout, binds the views, builds avatar image
 * options and asks the control for the visit whose id came in the intent extra "visit_id".
 * getVisitDetailCallBack then takes the result from the inherited model, and bindData fills the
 * views, hiding the bonus and note rows when they have nothing to show. bindData reads both
 * visitInfo and imageOptions, so it must run only after both are set.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.VistInfoEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class VisitDetailActivity extends BaseActivity<SingleControl> {
    TextView userNameView;
    TextView companyView;
    CircleImageView agentAvatarView;
    RelativeLayout userView;
    TextView bonusNameView;
    TextView bonusUnitView;
    RelativeLayout bonusView;
    TextView customerTextView;
    TextView visitDateView;
    TextView noteView;
    /**
     * Null until getVisitDetailCallBack stores the loaded record.
     */
    private VistInfoEntity visitInfo;
    private DisplayImageOptions imageOptions;

    private void bindData() {
        userNameView.setText(visitInfo.getAgent().getUser_name());
        companyView.setText(visitInfo.getAgent().getCompany());

        ImageLoader.getInstance().displayImage(visitInfo.getAgent().getUser_avatar(), agentAvatarView, imageOptions);
        // A bonus id of "0" means no bonus, so the whole bonus row is hidden. Any other id shows
        // the row with the bonus amount formatted into bonus_unit.
        if ("0".equals(visitInfo.getBonus_id())) {
            bonusView.setVisibility(View.GONE);
        } else {
            bonusView.setVisibility(View.VISIBLE);
            bonusUnitView.setText(getString(R.string.bonus_unit, visitInfo.getBonus()));
        }
        customerTextView.setText(getString(R.string.bonus_visit_customer, FormatUtil.getNameWithGender(visitInfo.getClient_name(), visitInfo.getClient_gender())));
        // visit_time arrives as a string and is parsed to a long before FormatUtil turns it into a
        // date string without the weekday.
        visitDateView.setText(getString(R.string.bonus_visit_date, FormatUtil.convertDateToStringWithoutWeek(Long.parseLong(visitInfo.getVisit_time()))));
        if (IsNullOrEmpty.isEmpty(visitInfo.getNote())) {
            noteView.setVisibility(View.GONE);
        } else {
            noteView.setVisibility(View.VISIBLE);
            noteView.setText(visitInfo.getNote());
        }
        agentAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigateManager.gotoAgentDetail(VisitDetailActivity.this, visitInfo.getAgent().getUid());
            }
        });
    }

    public void getVisitDetailCallBack() {
        // The visit is read from index 1 of the inherited model before binding.
        visitInfo = (VistInfoEntity) model.get(1);
        bindData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_visit_layout);
        ButterKnife.inject(this);
        initActionBar(true, R.string.title_visit_detail);
        // Built before the fetch starts so that bindData can use it. The fade lasts 0 ms, and
        // default_head fills the avatar while loading, for an empty URI and on failure.
        imageOptions = new DisplayImageOptions.Builder().displayer(new FadeInBitmapDisplayer(0)).cacheInMemory(true).cacheOnDisc(true).showImageOnLoading(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head).showImageOnFail(R.drawable.default_head).build();
        String visitId = getIntent().getStringExtra("visit_id");
        control.getVisitDetail(visitId);
    }
}

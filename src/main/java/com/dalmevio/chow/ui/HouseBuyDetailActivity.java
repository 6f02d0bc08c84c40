/*
 * Asks the control for the second-hand house detail. The callback reads it from model "detail" and
 * shows it on the shared detail screen with the visited and share entries visible. A favourite tap
 * flips is_favorite locally only after the control reports success, then returns the updated list
 * entity as the result. Share builds a bottom grid from ShareManager's items.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.ui.listener.ShareItemClickListener;
import com.dalmevio.chow.ui.share.ShareManager;
import com.dalmevio.chow.ui.share.detail.ErpHouseDetailShareImpl;
import com.dalmevio.chow.ui.share.view.BottomGirdActionView;
import com.dalmevio.chow.ui.share.view.ShareAdapter;

/** Second-hand house detail (SingleControl.getBuyHouseDetail); result "entity" = SaleHouseListEntity. */
public class HouseBuyDetailActivity extends BaseHouseDetailActivity {

    private HouseBuyDetailEntity detail;
    private BottomGirdActionView shareView;

    @Override
    protected int titleId() {
        return R.string.detail_buy_title;
    }

    @Override
    protected void load(String uid) {
        control.getBuyHouseDetail(uid);
    }

    public void getHouseBuyDetailCallBack() {
        detail = (HouseBuyDetailEntity) model.get("detail");
        show(detail, null, R.id.detail_visited, R.id.detail_share);
        // A flag of 1 means favourited. The result is set here already, so the opening list gets
        // an entity even if the user never toggles.
        favourited(detail.getIs_favorite() == 1, detail.createSaleHouseListEntity());
    }

    public HouseBuyDetailEntity getDetailEntity() {
        return detail;
    }

    @Override
    protected void favourite() {
        control.secondHouseFavourite(detail.getUid());
    }

    public void favouriteSuccessCallBack() {
        // 1 minus the flag toggles between 0 and 1: 1 becomes 0, and 0 becomes 1.
        detail.setIs_favorite(1 - detail.getIs_favorite());
        favourited(detail.getIs_favorite() == 1, detail.createSaleHouseListEntity());
    }

    @Override
    protected void visited() {
        startActivity(new Intent(this, VisitedAgentsActivity.class).putExtra("houseBuyDetailEntity", detail));
    }

    @Override
    protected void share() {
        if (shareView == null) {
            // Built once and reused on later taps; the adapter is rebuilt on each tap from the
            // current detail.
            shareView = new BottomGirdActionView(this, false, getString(R.string.detail_share), true);
        }
        shareView.show(new ShareAdapter<>(this, new ShareManager(this).fillData(),
                new ErpHouseDetailShareImpl(detail, this)), new ShareItemClickListener());
    }
}

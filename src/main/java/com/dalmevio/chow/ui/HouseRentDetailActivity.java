/*
 * Loads a rent house detail through the control. Its callback shows it with the detail's own agent
 * rows and the visited entry, which opens VisitHouseRentActivity with the whole detail. A
 * favourite tap toggles is_favorite between 0 and 1 after success and returns a
 * RentHouseListEntity.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseRentDetailEntity;

/** Rent house detail (SingleControl.getRentHouseDetail); result "entity" = RentHouseListEntity. */
public class HouseRentDetailActivity extends BaseHouseDetailActivity {

    private HouseRentDetailEntity detail;

    @Override
    protected int titleId() {
        return R.string.detail_rent_title;
    }

    @Override
    protected void load(String uid) {
        control.getRentHouseDetail(uid);
    }

    public void getHouseRentDetailCallBack() {
        detail = (HouseRentDetailEntity) model.get("detail");
        // Unlike the other two detail screens, the agent rows come from the detail itself; the
        // share entry stays as the layout left it.
        show(detail, detail.getAgent(), R.id.detail_visited);
        favourited(detail.getIs_favorite() == 1, detail.createRentHouseListEntity());
    }

    public HouseRentDetailEntity getDetailEntity() {
        return detail;
    }

    @Override
    protected void favourite() {
        control.rentHouseFavourite(detail.getUid());
    }

    public void favouriteSuccessCallBack() {
        detail.setIs_favorite(1 - detail.getIs_favorite());
        favourited(detail.getIs_favorite() == 1, detail.createRentHouseListEntity());
    }

    @Override
    protected void visited() {
        startActivity(new Intent(this, VisitHouseRentActivity.class).putExtra("rentDetailEntity", detail));
    }
}

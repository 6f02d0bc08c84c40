/*
 * Loads a new-house detail through the control and shows it with no agent rows and no extra
 * entries. Its favourite state is the focused flag, toggled between 0 and 1 after success and
 * returned as a NewHouseEntity.
 */
package com.dalmevio.chow.ui;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseNewDetailEntity;

/** New house detail (SingleControl.getNewHouseDetail); result "entity" = NewHouseEntity. */
public class HouseNewDetailActivity extends BaseHouseDetailActivity {

    private HouseNewDetailEntity detail;

    @Override
    protected int titleId() {
        return R.string.detail_new_title;
    }

    @Override
    protected void load(String uid) {
        control.getNewHouseDetail(uid);
    }

    public void getHouseNewDetailCallBack() {
        detail = (HouseNewDetailEntity) model.get("detail");
        // With no entry ids passed, the visited and share entries stay as the layout left them.
        show(detail, null);
        favourited(detail.getFocused() == 1, detail.createNewHouseEntity());
    }

    @Override
    protected void favourite() {
        control.newHouseFavourite(detail.getUid());
    }

    public void favouriteSuccessCallBack() {
        detail.setFocused(1 - detail.getFocused());
        favourited(detail.getFocused() == 1, detail.createNewHouseEntity());
    }
}

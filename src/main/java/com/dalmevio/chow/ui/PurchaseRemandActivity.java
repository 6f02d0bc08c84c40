/*
 * Buy-demand form. It asks SingleControl for the selected city's config;
 * getPurchaseDemanConfigInfoFinish then shows the city and replaces cityId. Submit builds a
 * PurchaseDemandSubmitEntity from region, room and price and sends it as an update or as a new
 * demand. Both the submit and the update success close the screen with the same toast.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.PurchaseDemandConfigEntity;
import com.dalmevio.chow.entity.PurchaseDemandSubmitEntity;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.util.TipTool;
import com.dalmevio.chow.widget.EditViewHelper;

/**
 * Buy demand form: the city's config (SingleControl.getPurchaseDemandConfigInfo), then a new
 * demand (purchaseDemandSubmitInfo) or, with extra "bought", the edited one (updatePurchaseDemandSubmitInfo).
 */
public class PurchaseRemandActivity extends BaseActivity<SingleControl> {

    /**
     * Selected city's id until the config arrives, then the config's city_id; a submit made before
     * the config arrives uses the selected city.
     */
    private String cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_demand);
        initActionBar(true, R.string.account_demand);
        cityId = SpUtil.getSelectedCity(this).getId();
        control.getPurchaseDemandConfigInfo(cityId);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        PurchaseDemandSubmitEntity entity = new PurchaseDemandSubmitEntity();
        entity.setCity_id(cityId);
        entity.setRegion(text(R.id.et_region));
        entity.setRoom(text(R.id.et_room));
        // Price comes from the EditViewHelper widget, not a plain EditText, and is trimmed the
        // same way as the other fields.
        entity.setPrice(((EditViewHelper) findViewById(R.id.evh_price)).getText().toString().trim());
        // The "bought" extra, false when missing, chooses an update of the existing demand over a
        // new submission.
        if (getIntent().getBooleanExtra("bought", false)) {
            control.updatePurchaseDemandSubmitInfo(entity);
        } else {
            control.purchaseDemandSubmitInfo(entity);
        }
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    public void getPurchaseDemanConfigInfoFinish() {
        PurchaseDemandConfigEntity config = (PurchaseDemandConfigEntity) model.get("entity");
        // Takes the entity from model key "entity"; the next submit carries this city id.
        cityId = config.getCity_id();
        ((TextView) findViewById(R.id.tv_city)).setText(config.getCity());
    }

    public void submitSuccess() {
        TipTool.onCreateToastDialog(this, getString(R.string.account_submitted));
        finish();
    }

    public void updateSuccess() {
        // Updating ends the same way as a new submission.
        submitSuccess();
    }
}

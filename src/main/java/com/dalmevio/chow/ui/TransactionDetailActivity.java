/*
 * Asks SingleControl for the contract info of the "house_id" extra, and its callback shows a
 * signed or not-signed text in the screen's only view.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseContractInfo;
import com.dalmevio.chow.ui.control.SingleControl;

/** The contract state of a sale house (SingleControl.getHouseContractInfo for "house_id"). */
public class TransactionDetailActivity extends BaseActivity<SingleControl> {
    private TextView infoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.sale_trading);
        infoView = new TextView(this);
        setContentView(infoView);
        // getStringExtra gives null when the extra is missing, and that null is passed on.
        control.getHouseContractInfo(getIntent().getStringExtra("house_id"));
    }

    public void getHouseContractInfoCallBack() {
        HouseContractInfo info = (HouseContractInfo) model.get(1);
        // Only contract value 1 counts as signed; any other value, for example 0 or 2, shows the
        // not-signed text.
        infoView.setText(info.getContract() == 1 ? R.string.transaction_signed : R.string.transaction_not_signed);
    }
}

/*
 * Hosts HousePurchaseListFragment full screen under a title with a back button.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.fragment.HousePurchaseListFragment;

/** The user's buy demands (HousePurchaseListFragment). */
public class HousePurchaseListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.title_house_purchase_list);
        // Adds the fragment only on a first start; after recreation the restored fragment is kept,
        // so no second copy is stacked.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HousePurchaseListFragment()).commit();
        }
    }
}

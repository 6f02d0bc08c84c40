/*
 * Shows MyHistoryContentFragment full screen, with its title and type list taken from the optional
 * "entity" extra.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.RecentlyTypeEntity;
import com.dalmevio.chow.ui.fragment.MyHistoryContentFragment;

/** History or favourites: MyHistoryContentFragment with the entity's tabs ("list"). */
public class HistoryListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.title_history_list);
        // Without the extra, the default title stays and the fragment gets an empty argument
        // bundle.
        RecentlyTypeEntity entity = (RecentlyTypeEntity) getIntent().getSerializableExtra("entity");
        Bundle args = new Bundle();
        if (entity != null) {
            getSupportActionBar().setTitle(entity.getTitle()); // over initActionBar's default title
            args.putSerializable("list", entity.getTypeList());
        }
        // Adds the fragment only on a first start; after recreation the fragment manager restores
        // the existing one.
        if (savedInstanceState == null) {
            MyHistoryContentFragment fragment = new MyHistoryContentFragment();
            fragment.setArguments(args);
            // The fragment fills android.R.id.content, so no layout is set.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}

/*
 * Picks one of several house list fragments from the "filterListType" extra and sets the action
 * bar title from the same type. The fragment is loaded by class name, with the intent extras as
 * its arguments. Two setters, called from outside, hold flags: setResetItemVisible redraws the
 * menu so the reset item shows or hides, and setExceptResetItemVisible decides whether back closes
 * the list's filter panel or leaves the screen.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.ui.fragment.BaseSearchCommunityFragment;

/**
 * Hosts the house list of the EFilterList extra "filterListType"; the extras are the fragment's
 * arguments and "title" the screen's title. While the "more" panel is open the action bar offers
 * a reset item.
 */
public class FilterContainerActivity extends BaseActivity {
    /**
     * Starts false, so the reset item stays hidden until a caller turns it on.
     */
    private boolean resetItemVisible;
    /**
     * Starts true, meaning no panel is open, so back leaves the screen normally.
     */
    private boolean exceptResetItemVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_container);
        initActionBar();
        // Adds the fragment only on a first start; after recreation the fragment manager restores
        // the existing one, and adding again would stack a second list.
        if (savedInstanceState == null) {
            // By name, so this class builds before its fragments.
            Fragment fragment = Fragment.instantiate(this, "com.dalmevio.chow.ui.fragment." + fragmentName(),
                    getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.filter_container_content, fragment).commit();
        }
    }

    private EFilterList getFilterList() {
        EFilterList type = (EFilterList) getIntent().getSerializableExtra("filterListType");
        // A missing extra falls back to TYPE_HOUSE_ERP for both the fragment and the title.
        return type != null ? type : EFilterList.TYPE_HOUSE_ERP;
    }

    private String fragmentName() {
        // TYPE_HOUSE_ERP and any type not listed map to ErpHouseFragmentV2.
        switch (getFilterList()) {
            case TYPE_HOUSE_RENT:
                return "RentHouseFragmentV2";
            case TYPE_HOUSE_NEW:
                return "NewHouseFilterFragment";
            case TYPE_HOUSE_SEARCH_NEW:
                return "NewHouseSearchListFragment";
            case TYPE_HOUSE_SEARCH_ERP:
                return "SearchErpHouseListFragment";
            case TYPE_HOUSE_SEARCH_RENT:
                return "SearchRentHouseListFragment";
            default:
                return "ErpHouseFragmentV2";
        }
    }

    /** Back button and title (the "title" extra, else the house type). */
    public void initActionBar() {
        String title = getIntent().getStringExtra("title");
        // Search types share the title of their plain type; for example, TYPE_HOUSE_SEARCH_RENT
        // gets title_rent_house.
        switch (getFilterList()) {
            case TYPE_HOUSE_RENT:
            case TYPE_HOUSE_SEARCH_RENT:
                initActionBar(true, R.string.title_rent_house);
                break;
            case TYPE_HOUSE_NEW:
            case TYPE_HOUSE_SEARCH_NEW:
                initActionBar(true, R.string.title_new_house);
                break;
            default:
                initActionBar(true, R.string.title_second_house);
        }
        // A given "title" extra replaces the type's title set just above.
        if (title != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void setResetItemVisible(boolean visible) {
        resetItemVisible = visible;
        // Makes onPrepareOptionsMenu run again, so the reset item follows the new flag.
        supportInvalidateOptionsMenu();
    }

    /** Items other than reset; false while a filter panel is open. */
    public void setExceptResetItemVisible(boolean visible) {
        exceptResetItemVisible = visible;
    }

    private BaseSearchCommunityFragment listFragment() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.filter_container_content);
        return f instanceof BaseSearchCommunityFragment ? (BaseSearchCommunityFragment) f : null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the reset item; onPrepareOptionsMenu and onOptionsItemSelected look it up
        // by the same id.
        menu.add(0, 1, 0, R.string.filter_reset).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(1).setVisible(resetItemVisible);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Passes the reset to the list fragment found in the container.
            listFragment().resetMoreCondition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open filter panel closes first.
        if (!exceptResetItemVisible && listFragment() != null) {
            // Hides the panel and uses up the back press, so the activity stays open.
            listFragment().hideFilter();
        } else {
            super.onBackPressed();
        }
    }
}

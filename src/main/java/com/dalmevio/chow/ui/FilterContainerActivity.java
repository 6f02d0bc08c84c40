package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.ui.fragment.BaseSearchCommunityFragment;

/**
 * Hosts one filtered house list, chosen by the EFilterList extra "filterListType":
 * second-hand (ErpHouseFragmentV2), rent (RentHouseFragmentV2), new houses (NewHouseFilterFragment),
 * a community's search results (SearchErpHouseListFragment / SearchRentHouseListFragment) or a
 * new-house keyword search (NewHouseSearchListFragment). The intent extras become the
 * fragment's arguments. While the "more" panel is open the action bar offers a reset item.
 */
public class FilterContainerActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";
    private static final int MENU_RESET = 1;
    private static final String FRAGMENT_TAG = "filter_list";

    private boolean resetItemVisible;
    private boolean exceptResetItemVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_container);
        initActionBar();
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            Fragment fragment = Fragment.instantiate(this, fragmentClassName(getFilterList()), args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.filter_container_content, fragment, FRAGMENT_TAG).commit();
        }
    }

    private EFilterList getFilterList() {
        EFilterList type = (EFilterList) getIntent().getSerializableExtra(BaseSearchCommunityFragment.ARG_FILTER_LIST);
        return type != null ? type : EFilterList.TYPE_HOUSE_ERP;
    }

    /** The list fragment's class for the type (by name, so this class builds before them). */
    private static String fragmentClassName(EFilterList type) {
        String pkg = "com.dalmevio.chow.ui.fragment.";
        switch (type) {
            case TYPE_HOUSE_RENT:
                return pkg + "RentHouseFragmentV2";
            case TYPE_HOUSE_NEW:
                return pkg + "NewHouseFilterFragment";
            case TYPE_HOUSE_SEARCH_NEW:
                return pkg + "NewHouseSearchListFragment";
            case TYPE_HOUSE_SEARCH_ERP:
            case TYPE_HOUSE_COMMUNITY_ERP:
                return pkg + "SearchErpHouseListFragment";
            case TYPE_HOUSE_SEARCH_RENT:
            case TYPE_HOUSE_COMMUNITY_RENT:
                return pkg + "SearchRentHouseListFragment";
            default:
                return pkg + "ErpHouseFragmentV2";
        }
    }

    /** Back button and the list's title (the "title" extra, else the house type). */
    public void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            actionBar.setTitle(title);
        } else {
            switch (getFilterList()) {
                case TYPE_HOUSE_RENT:
                case TYPE_HOUSE_SEARCH_RENT:
                case TYPE_HOUSE_COMMUNITY_RENT:
                    actionBar.setTitle(R.string.title_rent_house);
                    break;
                case TYPE_HOUSE_NEW:
                case TYPE_HOUSE_SEARCH_NEW:
                    actionBar.setTitle(R.string.title_new_house);
                    break;
                default:
                    actionBar.setTitle(R.string.title_second_house);
                    break;
            }
        }
    }

    /** Shows the reset item (while the "more" panel is open). */
    public void setResetItemVisible(boolean visible) {
        resetItemVisible = visible;
        supportInvalidateOptionsMenu();
    }

    /** Shows the items other than reset (hidden while a panel is open). */
    public void setExceptResetItemVisible(boolean visible) {
        exceptResetItemVisible = visible;
        supportInvalidateOptionsMenu();
    }

    public boolean isResetItemVisible() {
        return resetItemVisible;
    }

    public boolean isExceptResetItemVisible() {
        return exceptResetItemVisible;
    }

    private BaseSearchCommunityFragment getListFragment() {
        Fragment f = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        return f instanceof BaseSearchCommunityFragment ? (BaseSearchCommunityFragment) f : null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem reset = menu.add(Menu.NONE, MENU_RESET, Menu.NONE, R.string.filter_reset);
        reset.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem reset = menu.findItem(MENU_RESET);
        if (reset != null) {
            reset.setVisible(resetItemVisible);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_RESET:
                BaseSearchCommunityFragment fragment = getListFragment();
                if (fragment != null) {
                    fragment.resetMoreCondition();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // An open filter panel closes first.
        BaseSearchCommunityFragment fragment = getListFragment();
        if (!exceptResetItemVisible && fragment != null) {
            fragment.hideFilter();
            return;
        }
        super.onBackPressed();
    }
}

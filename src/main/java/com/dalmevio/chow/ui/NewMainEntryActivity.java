/*
 * Hosts the main screen: a bottom bar of three check boxes switches among home, search and chat
 * fragments in one container, and an end-side drawer holds account and app entries whose
 * visibility follows the login token. Tab fragments live in the FragmentManager under tags built
 * by getFragmentTag, and they are hidden and shown rather than replaced, with currentTab naming
 * the one on screen. Requests go to control, and the methods ending in CallBack read their results
 * from model. Preference counters decide when a market rating prompt appears. The back key returns
 * to the home tab before it finishes the activity.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.AppInfoEntity;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.HaveBuyHouse;
import com.dalmevio.chow.entity.InitCountEntity;
import com.dalmevio.chow.entity.RecentlyTypeEntity;
import com.dalmevio.chow.event.message.EventCenter;
import com.dalmevio.chow.event.message.EventMessage;
import com.dalmevio.chow.event.message.MessageType;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.interfaces.IMInterfaces;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.shareprefrence.DefaultSharePrefrence;
import com.dalmevio.chow.ui.adapter.EvaluateAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.ui.fragment.MainChatFragment;
import com.dalmevio.chow.ui.fragment.MainHomeFragment;
import com.dalmevio.chow.ui.fragment.MainSearchFragment;
import com.dalmevio.chow.ui.listener.MarketItemClickListener;
import com.dalmevio.chow.ui.listener.ShareItemClickListener;
import com.dalmevio.chow.ui.share.ShareManager;
import com.dalmevio.chow.ui.share.detail.AppShareImpl;
import com.dalmevio.chow.ui.share.view.BottomGirdActionView;
import com.dalmevio.chow.ui.share.view.ShareAdapter;
import com.dalmevio.chow.util.AppInfoUtil;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.util.StringUtils;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;
import com.dalmevio.chow.widget.CircleImageView;
import com.dalmevio.chow.widget.dialog.BasePopDialog;
import com.dalmevio.chow.widget.dialog.MarketScorePopDialog;
import com.dalmevio.chow.widget.dialog.SucEnterDialog;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import de.devland.esperandro.Esperandro;

import java.util.List;

/**
 * Acts as its own click, checked-change and event-center listener. control, model, messageProxy,
 * onEvent, blackListFilter and the preference getters come from the base class.
 */
public class NewMainEntryActivity extends BaseActivity<SingleControl> implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener,EventCenter.EventListener {

    @InjectView(R.id.home)
    CheckBox homeCheckBox;
    @InjectView(R.id.chat)
    CheckBox chatCheckBox;
    @InjectView(R.id.search)
    CheckBox searchCheckBox;
    @InjectView(R.id.me)
    ImageView meImage;
    @InjectView(R.id.nav_bar)
    RelativeLayout navBarLayout;
    @InjectView(R.id.fragment_content)
    FrameLayout fragmentContentLayout;
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @InjectView(R.id.profile_image)
    CircleImageView profileImage;
    @InjectView(R.id.tv_history)
    TextView historyText;
    @InjectView(R.id.tv_blacklist)
    TextView blacklistText;
    @InjectView(R.id.tv_favourite)
    TextView favouriteText;
    @InjectView(R.id.tv_evaluate)
    TextView evaluateText;
    @InjectView(R.id.tv_share_app)
    TextView shareAppText;
    @InjectView(R.id.tv_feedback)
    TextView feedbackText;
    @InjectView(R.id.tv_about)
    TextView aboutText;
    @InjectView(R.id.tv_my_appointment)
    TextView myAppointmentText;
    @InjectView(R.id.tv_my_trading)
    TextView myTradingText;
    @InjectView(R.id.tv_my_sale_house)
    TextView mySaleHouseText;
    @InjectView(R.id.tv_my_purchase_house)
    TextView myPurchaseHouseText;
    @InjectView(R.id.tv_login_or_register)
    TextView loginOrRegisterText;
    @InjectView(R.id.ll_drawer_right)
    LinearLayout drawerRightLayout;
    @InjectView(R.id.iv_chat_unread)
    ImageView chatUnreadImage;
    @InjectView(R.id.tv_set)
    TextView setText;

    private ActionBarDrawerToggle drawerToggle;
    private FragmentManager fragmentManager;
    /**
     * Index of the tab on screen: 0 for home, 1 for search and 2 for chat. switchTab and
     * addTabFragment read it to find the fragment to hide before they overwrite it.
     */
    private int currentTab = 0;
    private DisplayImageOptions avatarDisplayOptions;
    private int navBarHeight;
    private BottomGirdActionView shareActionView;
    private ShareAdapter shareAdapter;
    private BottomGirdActionView marketActionView;
    private MarketScorePopDialog marketScorePopDialog;
    /**
     * Static, so the resolved city outlives this instance. resolveCityCallBack sets it, and
     * createFragment passes it to each new home fragment as the inputCity argument.
     */
    public static City currentCity = null;
    /**
     * Id of the box checked last. It starts as home to match showDefaultHome, and onCheckedChanged
     * uses it to refuse unchecking the active tab.
     */
    private int checkedTabId = R.id.home;
    /**
     * Stays null until getHaveBuyHouseCallBack runs, and goToBuyHouseOperation passes false while
     * it is null.
     */
    private HaveBuyHouse haveBuyHouse;

    /**
     * Reads the from extra. Both push and chat check the chat box, which shows tab 2 through
     * onCheckedChanged. push then opens the notification screen, and chat opens a conversation
     * only when the goto extra is also chat. A missing or other value does nothing.
     */
    private void handleLaunchIntent(Intent intent) {
        String tabName = intent.getStringExtra("from");

        if ("push".equals(tabName)) {
            //推送消息进入
            chatCheckBox.setChecked(true);
            NavigateManager.gotoNotificationActivity(this);

        } else if ("chat".equals(tabName)) {
            chatCheckBox.setChecked(true);
            if ("chat".equals(intent.getStringExtra("goto"))) {
                // The user_entity extra must hold a serialized UserEntity; blackFilter and
                // blackCallContinue use the same key.
                UserEntity entity = (UserEntity) intent.getSerializableExtra("user_entity");
                NavigateManager.Chat.gotoChat(this, entity);
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent first, so checkSucEnterExtra, which reads getIntent, sees the
        // extras of this new intent rather than those of the launch.
        setIntent(intent);
        String actionType = intent.getStringExtra("actionType");
        if (actionType != null) {
            switch (actionType) {
                case "restart":
                    // If another tab was active, checking home runs switchTab(0) through the
                    // listener. addTabFragment then adds a fresh home fragment under tab 0's tag
                    // and makes tab 0 current.
                    homeCheckBox.setChecked(true);
                    addTabFragment(0);
                    break;
            }
        }
        checkSucEnterExtra();
        // Login and logout (LoginControl) come back here and change the IM account: IM follows
        // it at once (a no-op while the account is the same).
        loginCurrentIMAccount();
        handleLaunchIntent(intent);
        // Requested on every new intent, whereas onResume requests it only when
        // UrlManager.checkToken passes.
        control.getHaveBuyHouse();
    }

    /**
     * Passes the counts on only when findFragmentById returns a MainHomeFragment for the
     * container. A null entity, or another tab's fragment, leaves the screen untouched.
     */
    private void updateHomeCount(InitCountEntity entity) {
        if(entity != null){
            fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_content);
            if (fragment != null) {
                if (fragment instanceof MainHomeFragment) {
                    MainHomeFragment homeFragment = (MainHomeFragment) fragment;
                    homeFragment.updateInitCountEntityData(entity);
                }
            }
        }
    }

    /**
     * Maps the two drawer types to a titled RecentlyTypeEntity. Any other type reaches
     * gotoHistoryList as null.
     */
    private void openRecentlyList(int type) {
        RecentlyTypeEntity recentlyType = null;
        if (type == RecentlyTypeEntity.HOUSE_HISTORY_TYPE) {
            recentlyType = new RecentlyTypeEntity(getString(R.string.profile_recently_browse_history),
                    RecentlyTypeEntity.HOUSE_HISTORY_TYPE);
        } else if (type == RecentlyTypeEntity.HOUSE_FAVOURITE_TYPE) {
            recentlyType = new RecentlyTypeEntity(getString(R.string.profile_attention_history),
                    RecentlyTypeEntity.HOUSE_FAVOURITE_TYPE);
        }
        NavigateManager.gotoHistoryList(this, recentlyType);
    }

    /**
     * When logged in, shows the avatar, the personal entries and the set entry. When logged out,
     * shows the login entry together with evaluate, share, feedback and about instead. The avatar
     * goes INVISIBLE rather than GONE, so it keeps its space in the drawer.
     */
    private void updateLoginViews(boolean isLogin) {
        profileImage.setVisibility(isLogin ? View.VISIBLE : View.INVISIBLE);
        historyText.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        favouriteText.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        myAppointmentText.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        myTradingText.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mySaleHouseText.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        myPurchaseHouseText.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        loginOrRegisterText.setVisibility(isLogin ? View.GONE : View.VISIBLE);

        if (isLogin) {
            AccountSharePreference prefrence = getSharePreference(AccountSharePreference.class);
            String url = prefrence.user_avatar();
            // avatarDisplayOptions falls back to default_user_head while loading, for an empty URL
            // and on failure.
            ImageLoader.getInstance().displayImage(url, profileImage, avatarDisplayOptions);
        }
        setText.setVisibility(isLogin ? View.VISIBLE : View.GONE);

        evaluateText.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        shareAppText.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        feedbackText.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        aboutText.setVisibility(isLogin ? View.GONE : View.VISIBLE);
    }

    /**
     * Unlike switchTab, always adds a new fragment from createFragment and never shows one already
     * tagged for tabId. commitAllowingStateLoss lets the change run even after the state has been
     * saved, but then the change is not part of that saved state.
     */
    private void addTabFragment(int tabId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment currentFragment = fragmentManager.findFragmentByTag(getFragmentTag
                (currentTab));
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentTab = tabId;
        Fragment fragment = createFragment(tabId);
        transaction.add(R.id.fragment_content, fragment, getFragmentTag(tabId));
        transaction.commitAllowingStateLoss();
    }


    private int getLayoutId() {
        return R.layout.activity_main_new;
    }


    /**
     * Hides the fragment tagged for currentTab, then shows the one tagged for tabId, or adds it if
     * missing. Example: going from home to chat hides tab 0's fragment and sets currentTab to 2.
     * The chat fragment is shown if it was added before, or created here the first time. Hidden
     * fragments keep their state.
     */
    private void switchTab(int tabId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment currentFragment = fragmentManager.findFragmentByTag(getFragmentTag
                (currentTab));
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentTab = tabId;
        Fragment fragment = fragmentManager.findFragmentByTag(getFragmentTag(tabId));

        if (fragment != null) {
            transaction.show(fragment);
        } else {
            fragment = createFragment(tabId);
            transaction.add(R.id.fragment_content, fragment, getFragmentTag(tabId));
        }
        transaction.commitAllowingStateLoss();
    }


    private String getFragmentTag(int tabId) {
        // The tag joins a fixed prefix, the tab index and the current account token. After the
        // token changes, lookups no longer find fragments added under the old token, so switchTab
        // creates new ones.
        return "2131427675" + tabId + Esperandro.getPreferences(AccountSharePreference.class, this).token();
    }


    private void initOptionsAndNavHeight() {
        // Replaces the options built in onCreate with the same placeholders plus a 200 ms fade-in.
        avatarDisplayOptions = new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(200))
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.default_user_head)
                .showImageForEmptyUri(R.drawable.default_user_head)
                .showImageOnFail(R.drawable.default_user_head)
                .build();

        // Posted so the size is read after the first layout pass. Before that pass, getTop and
        // getBottom are still 0, and navBarHeight stays 0.
        navBarLayout.post(new Runnable() {
            @SuppressWarnings("deprecation")
            @Override
            public void run() {
                navBarHeight = navBarLayout.getBottom() - navBarLayout.getTop();
            }
        });
    }


    /**
     * Only home gets arguments, and only once a city is known. A tabId other than 0, 1 or 2
     * returns null.
     */
    private Fragment createFragment(int tabId) {
        Fragment fragment = null;
        switch (tabId) {
            case 0:
                fragment = new MainHomeFragment();
                if (currentCity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("inputCity", currentCity);
                    fragment.setArguments(bundle);
                }
                break;
            case 1:
                fragment = new MainSearchFragment();
                break;
            case 2:
                fragment = new MainChatFragment();
                break;
        }
        return fragment;
    }

    /**
     * The toggle is kept in drawerToggle. The listener set on the drawer is DrawerSlideListener,
     * which drives the avatar animation.
     */
    private void initDrawer() {
        drawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
                drawerLayout, /* DrawerLayout object */
                R.drawable.selector_main_me,  /* nav drawer image to replace 'Up' caret */
                R.string.drawer_open,  /* "open drawer" description for accessibility */
                R.string.drawer_close  /* "close drawer" description for accessibility */
        ) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.setDrawerListener(new DrawerSlideListener());
    }


    /**
     * Logs into IM with the stored account and registers for incoming-message events, which
     * onDestroy unregisters. notifyed receives those events and has an empty body.
     */
    public void getIMCurrentAccountCallBack() {
        loginCurrentIMAccount();
        EventCenter.getInstance().regiestListener(this, MessageType.COMINGMESSAGE);
    }

    private void loginCurrentIMAccount() {
        IMInterfaces.login(this, getSharePreference(AccountSharePreference.class).IMCurrentAccount(), getSharePreference
                (AccountSharePreference.class)
                .IMCurrentPass());
    }

    public void getSearchConfigCallBack() {

    }

    /**
     * Overwrites the field even with null, which makes goToBuyHouseOperation pass false.
     */
    public void getHaveBuyHouseCallBack() {
        haveBuyHouse=(HaveBuyHouse) model.get("haveBuyHouse");
    }

    @Override
    public void notifyed(EventMessage message) {
    }

    /**
     * Stores the city both in the static field and through SpUtil. It then adds a new home
     * fragment, so the city reaches that fragment as an argument.
     */
    public void resolveCityCallBack() {
        currentCity = (City) model.get("city");
        SpUtil.setSelectCity(this, currentCity);
        addTabFragment(0);
    }

    public void updateCity(City city) {
        // Resolves the city by its name and also requests the search config;
        // getSearchConfigCallBack has an empty body.
        control.resolveCityByList(city.getName());
        control.getSearchConfig(city);
    }

    /**
     * Runs after showDefaultHome, so the home box is checked there before any listener exists. No
     * switchTab runs while fragmentManager may still be unset.
     */
    private void initListeners() {
        homeCheckBox.setOnCheckedChangeListener(this);
        chatCheckBox.setOnCheckedChangeListener(this);
        searchCheckBox.setOnCheckedChangeListener(this);
        meImage.setOnClickListener(this);
        blacklistText.setOnClickListener(this);
        // tv_no_disturb has no injected field, so it is looked up here.
        findViewById(R.id.tv_no_disturb).setOnClickListener(this);
        profileImage.setOnClickListener(this);
        historyText.setOnClickListener(this);
        favouriteText.setOnClickListener(this);
        evaluateText.setOnClickListener(this);
        shareAppText.setOnClickListener(this);
        feedbackText.setOnClickListener(this);
        aboutText.setOnClickListener(this);
        loginOrRegisterText.setOnClickListener(this);
        myAppointmentText.setOnClickListener(this);
        myTradingText.setOnClickListener(this);
        mySaleHouseText.setOnClickListener(this);
        myPurchaseHouseText.setOnClickListener(this);
        setText.setOnClickListener(this);
    }

    private void showDefaultHome() {
        homeCheckBox.setChecked(true);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        MainHomeFragment fragment = new MainHomeFragment();
        // Added under the home tab's tag, so switchTab and addTabFragment find and hide this
        // instance.
        transaction.add(R.id.fragment_content, fragment, getFragmentTag(0));
        // A plain commit is used because this runs inside onCreate, before any state could have
        // been saved.
        transaction.commit();
    }


    private class DrawerSlideListener implements DrawerLayout.DrawerListener {

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // slideOffset runs from 0 when closed to 1 when open, so the avatar grows and fades in
            // with the drawer. At 0.5 the avatar is half size and half opaque, and so is the
            // drawer's right column. Any running animation on the avatar is cancelled first, so it
            // cannot override these values.
            ViewPropertyAnimator.animate(profileImage).cancel();
            ViewHelper.setScaleX(profileImage, slideOffset);
            ViewHelper.setScaleY(profileImage, slideOffset);
            ViewHelper.setAlpha(profileImage, slideOffset);
            ViewHelper.setAlpha(drawerRightLayout, slideOffset);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {

        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }
    }


    /**
     * Makes the three boxes act as a radio group. Unchecking the active box re-checks it, which
     * calls back here with isChecked true. Checking another box records it, hides the keyboard,
     * switches tab and unchecks the other two. Those unchecks call back with isChecked false and
     * an id other than checkedTabId, so they fall through both branches. Example: with home
     * active, tapping search sets checkedTabId to search, runs switchTab(1) and unchecks home
     * quietly.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkedTabId == buttonView.getId() && !isChecked) {
            buttonView.setChecked(!isChecked);
        } else if (isChecked) {
            checkedTabId = buttonView.getId();
            KeyBoardUtil.hideKeyboard(this);
            // Search maps to tab 1 and chat to tab 2, the same indexes createFragment uses.
            switch (buttonView.getId()) {
                case R.id.home:
                    switchTab(0);
                    searchCheckBox.setChecked(!isChecked);
                    chatCheckBox.setChecked(!isChecked);
                    break;
                case R.id.search:
                    switchTab(1);
                    homeCheckBox.setChecked(!isChecked);
                    chatCheckBox.setChecked(!isChecked);
                    break;
                case R.id.chat:
                    switchTab(2);
                    searchCheckBox.setChecked(!isChecked);
                    homeCheckBox.setChecked(!isChecked);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me:
                KeyBoardUtil.hideKeyboard(this);
                drawerLayout.openDrawer(GravityCompat.END);
                break;
            case R.id.tv_history:
                onEvent(this, "click_personal_history");
                openRecentlyList(RecentlyTypeEntity.HOUSE_HISTORY_TYPE);
                drawerLayout.closeDrawers();
                break;
            case R.id.tv_favourite:
                onEvent(this, "click_personal_fav");
                openRecentlyList(RecentlyTypeEntity.HOUSE_FAVOURITE_TYPE);
                drawerLayout.closeDrawers();
                break;
            case R.id.tv_no_disturb:
                NavigateManager.gotoNoDisturb(this);
                break;
            case R.id.tv_evaluate:
                drawerLayout.closeDrawers();
                showMarketList();
                break;
            case R.id.tv_share_app:
                drawerLayout.closeDrawers();
                showShareView();
                break;
            case R.id.tv_feedback:
                UserEntity entity = UserEntity.findById(UserEntity.class,
                        Long.valueOf(getSharePreference(DefaultSharePrefrence.class).fangshixiong_im()));
                NavigateManager.Chat.gotoChat(this, entity);
                break;
            case R.id.tv_about:
                NavigateManager.goToAboutActivity(this);
                drawerLayout.closeDrawers();
                break;
            case R.id.profile_image:
                NavigateManager.gotoNewProfileActivity(this);
                break;
            case R.id.tv_my_sale_house:
                NavigateManager.gotoHouseSaleList(this);
                break;
            case R.id.tv_my_purchase_house:
                NavigateManager.goToHousePurchaseListActivity(this);
                break;
            case R.id.tv_my_appointment:
                NavigateManager.goToMyLookAtHouseActivity(this);
                break;
            case R.id.tv_my_trading:
                NavigateManager.gotoMyTradingActivity(this);
                break;
            case R.id.tv_set:
                NavigateManager.goToSetActivity(this);
                break;
            case R.id.tv_login_or_register:
                // Opens login with the argument 1, the same one launchLoginPop passes.
                NavigateManager.goToLoginActivity(this, 1);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Views must be injected before anything below touches them, starting with
        // showDefaultHome.
        ButterKnife.inject(this);
        avatarDisplayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).showImageOnLoading(R.drawable.default_user_head)
                .showImageForEmptyUri(R.drawable.default_user_head)
                .showImageOnFail(R.drawable.default_user_head).build();
        showDefaultHome();
        // Each start after the first login (which sets 1) counts up to 10, the rating prompt's count.
        int appCount = getDefaultSharePrefrence().user_app_count();
        if (appCount >= 1 && appCount < 10) {
            getDefaultSharePrefrence().user_app_count(appCount + 1);
        }
        // The market and share views exist from here on, so showMarketList and showShareView have
        // something to show.
        initMarketAndShareViews();
        initListeners();
        initDrawer();
        initOptionsAndNavHeight();
        // Runs after initListeners, so a chat launch reaches switchTab through the box's listener.
        handleLaunchIntent(getIntent());
        control.getActivateIMAccount(this);
    }


    /**
     * At user_app_count 10, each resume raises enter_main_page_count until it reaches 2, and the
     * prompt is shown on the resume that finds 2. Example: starting from 0, the first resume makes
     * 1 and the second makes 2 and shows the prompt. Later resumes leave the count at 2 but build
     * a new market view and call launchMarketPop, which does nothing while marketScorePopDialog
     * exists.
     */
    private void showMarketPopIfNeeded() {
        if (getDefaultSharePrefrence().user_app_count() == 10) {
            int mainPageCount = getDefaultSharePrefrence().enter_main_page_count();
            if (mainPageCount != 2) {
                getDefaultSharePrefrence().enter_main_page_count(mainPageCount + 1);
            }
            if (getDefaultSharePrefrence().enter_main_page_count() == 2) {
                initMarketActionView();
                launchMarketPop();
            }
        }
    }


    /**
     * -2 falls outside every value the counters are tested against (1 to 9, 10, -1 and 2). After
     * this, neither the start count nor the prompt moves again.
     */
    private void resetPopCounters() {
        getDefaultSharePrefrence().user_app_count(-2);
        getDefaultSharePrefrence().enter_main_page_count(-2);
    }


    /**
     * 维度市场界面
     */
    private void initMarketActionView() {
        // Each call builds and attaches a new market view titled point_select_market, and replaces
        // the previous reference.
        marketActionView = new BottomGirdActionView(this, true, getString(R.string.point_select_market));
        marketActionView.attachView();
    }

    /**
     * 显示维度市场的List
     */
    private void showMarketList() {
        // Does nothing before initMarketActionView has run. When AppInfoUtil.queryAppInfo returns
        // no entries, it shows the no_market message instead of an empty grid.
        if (marketActionView != null) {
            List<AppInfoEntity> appInfos = AppInfoUtil.queryAppInfo(this);
            if (appInfos.isEmpty()) {
                TipTool.onCreateToastDialog(this, getString(R.string.no_market));
            } else {
                EvaluateAdapter evaluateAdapter = new EvaluateAdapter(this, appInfos);
                marketActionView.show(evaluateAdapter, new MarketItemClickListener(this));
            }
        }
    }


    /**
     * 弹出登录成功或者注册成功对话框
     */
    private void checkSucEnterExtra() {
        // A missing extra gives -1, and only positive types open a dialog. Writing -1 back keeps
        // the same intent from opening the dialog twice.
        int enterType = getIntent().getIntExtra("dialogType", -1);
        if (enterType > 0) {
            String userName = StringUtils.getUserNameFromAccountSharePreference(this);
            launchSucEnter(enterType, userName);
            getIntent().putExtra("dialogType", -1);
            if (getDefaultSharePrefrence().user_app_count() == -1) {
                getDefaultSharePrefrence().user_app_count(1);
            }
        }
    }


    /**
     * 弹出等启动画面.
     *
     * @param enterType 1 登录 2 注册
     */
    public void launchSucEnter(int enterType, String name) {
        // Type 1 uses the login strings and type 2 the register strings. Any other type shows the
        // dialog with both titles empty, and the close listener has an empty body.
        String maintitle = "";
        String subTitle = "";
        switch (enterType) {
            case 1:
                maintitle = getString(R.string.login_suc);
                subTitle = getString(R.string.login_suc_point);
                break;
            case 2:
                maintitle = getString(R.string.register_suc);
                subTitle = getString(R.string.register_suc_point);
                break;
        }
        BasePopDialog dialog = new SucEnterDialog(this, R.style.dialog, name, maintitle, subTitle);
        dialog.setCloseListener(new BasePopDialog.OnPopDialogCloseListener() {
            @Override
            public void closeDialog() {
            }
        });
        dialog.show();
    }


    /**
     * Returns true only when the market view exists and was on screen, which lets onKeyDown
     * consume back.
     */
    private boolean hideMarketViewIfShown() {
        boolean result = false;
        if (marketActionView != null) {
            if (marketActionView.isShow()) {
                marketActionView.hide();
                result = true;
            }
        }
        return result;
    }

    private void initMarketAndShareViews() {
        initMarketActionView();
        initShareActionView();
    }

    private void initShareActionView() {
        // The share view is built once here and reused by every call to showShareView.
        shareActionView = new BottomGirdActionView(this, false, getString(R.string.share), true);
        shareActionView.attachView();
    }

    /**
     * 显示分享的View
     */
    private void showShareView() {
        // Each call builds a new ShareManager and a new adapter from fillData, and keeps the
        // adapter in shareAdapter.
        if (shareActionView != null) {
            ShareManager shareManager = new ShareManager(this);
            List shareViewPagerEntities = shareManager.fillData();
            shareAdapter = new ShareAdapter<>(this,
                    shareViewPagerEntities, new AppShareImpl());
            shareActionView.show(shareAdapter, new ShareItemClickListener());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.getInstance().unregiestListener(this, MessageType.COMINGMESSAGE);
        // Resetting enter_main_page_count to 0 means that a new instance at user_app_count 10
        // again needs two resumes before the prompt shows.
        getDefaultSharePrefrence().enter_main_page_count(0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen also advances the prompt's page
        // count.
        showMarketPopIfNeeded();
        updateLoginViews(UrlManager.checkToken());
        control.getInitUnreadCount();
        // The token is checked a second time here, so the purchase state is requested only while
        // logged in.
        if(UrlManager.checkToken()){
            control.getHaveBuyHouse();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delay before finish comes from the slide_duration_time_normal resource.
        int time = getResources().getInteger(com.dalmevio.chow.fml.R.integer.slide_duration_time_normal);
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on the home tab closes an open market view and consumes the key; otherwise it
            // schedules finish after the delay. On another tab, checking home switches to tab 0
            // through onCheckedChanged. The two unchecks that follow change nothing, because that
            // listener has already cleared both boxes.
            if (currentTab == 0) {
                if (hideMarketViewIfShown()) {
                    result = true;
                    return result;
                } else {
                    messageProxy.postRunnableDelay(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, time);
                }
            } else {
                homeCheckBox.setChecked(true);
                searchCheckBox.setChecked(false);
                chatCheckBox.setChecked(false);
            }
            // Reached on both paths that do not return early, so back also closes an open share
            // view.
            if (shareActionView != null) {
                if (shareActionView.isShow()){
                    shareActionView.hide();
                }
            }
        } else {
            // Any other key gets the default handling, while back always returns true.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    public void anonymousCallFinish() {
        TipDialog.onOKDialog(this, getString(R.string.message_dialog_suc_hid_call));
    }

    /**
     * Calls at once when is_tip_hide_call is set. Otherwise it shows a warning with a check box,
     * and ticking the box stores true so that later calls skip the warning. The call itself
     * happens only through the dialog's confirm button.
     */
    public void hideCall(final String uid) {

        if (getDefaultSharePrefrence().is_tip_hide_call()) {
            control.anonymousCallUid(uid);
        } else {
            TipDialog.onWarningDialogWithCheckBox(this, getString(R.string.message_dialog_hide_call),
                    getString(R.string.title_dialog_hide_call), getString(R.string
                            .dialog_hide_call_btn), com.chow.baseui.R.color.font_black_2, new TipDialog.SureListener() {
                @Override
                public void onClick(View view) {
                    control.anonymousCallUid(uid);
                }
            }, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    getDefaultSharePrefrence().is_tip_hide_call(isChecked);
                }
            });
        }

    }

    /**
     * Model keys 1 and 2 hold the chat and notice counts, which are summed for the red dot. Key 4
     * controls the blacklist entry, and key 5 feeds the home fragment. The casts unbox, so keys 1,
     * 2 and 4 must hold Integers. Example: chat 0 plus notice 3 gives 3, and the dot shows.
     */
    public void getInitUnreadCountCallBack() {
        int chat=(Integer) model.get(1);
        int notice=(Integer) model.get(2);
        int blackList=(Integer) model.get(4);
        InitCountEntity countEntity=(InitCountEntity)model.get(5);
        dealWithUnreadChatCount(chat + notice);
        if(blackList>0){
            blacklistText.setVisibility(View.VISIBLE);
        }else{
            blacklistText.setVisibility(View.GONE);
        }
        updateHomeCount(countEntity);
    }

    /**
     * Any positive total shows the dot. INVISIBLE rather than GONE keeps the image's space when
     * the dot is hidden.
     */
    public void dealWithUnreadChatCount(int unreadCount) {
        if (unreadCount > 0) {
            chatUnreadImage.setVisibility(View.VISIBLE);
        } else {
            chatUnreadImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void blackCallContinue(String uid, int operationCode, Bundle bundle) {
        // Operation 170 opens a chat with empty extra strings, and 171 starts the hidden call with
        // the user's target. Other codes do nothing. Both cases read the entity that blackFilter
        // stored under user_entity.
        switch (operationCode) {
            case 170:
                UserEntity chatUser = (UserEntity) bundle.getSerializable("user_entity");
                NavigateManager.Chat.gotoChat(this, chatUser, "", "");
                break;
            case 171:
                UserEntity callUser = (UserEntity) bundle.getSerializable("user_entity");
                hideCall(callUser.getTarget());
                break;
        }
    }

    public void blackFilter(int operationCode, UserEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_entity", entity);
        // Hands the target, nickname, operation code and bundle to blackListFilter from the base
        // class.
        blackListFilter(entity.getTarget(), entity.getNickname(), operationCode, bundle);
    }

    @Override
    public void launchLoginPop() {
        NavigateManager.goToLoginActivity(this, 1);
    }

    public void launchMarketPop() {
        // Builds and shows the prompt once per instance; while the field is set, later calls do
        // nothing.
        if (marketScorePopDialog == null) {
            marketScorePopDialog = new MarketScorePopDialog(this, R.style.dialog);
            marketScorePopDialog.setLaunchListener(new MarketScorePopDialog.LaunchListener() {
                @Override
                public void login() {
                    showMarketList();
                    resetPopCounters();
                }

                @Override
                public void register() {
                    resetPopCounters();
                }
            });
            marketScorePopDialog.setCloseListener(new BasePopDialog.OnPopDialogCloseListener() {
                @Override
                public void closeDialog() {
                    // Dismissing sets both counters to -1, and the two buttons set them to -2
                    // through resetPopCounters; starts count neither up, so the prompt stays off.
                    // checkSucEnterExtra moves user_app_count from -1 back to 1 after a login or
                    // register dialog, and the starts count again from there.
                    getDefaultSharePrefrence().user_app_count(-1);
                    getDefaultSharePrefrence().enter_main_page_count(-1);
                }
            });
            marketScorePopDialog.show();
        }
    }

    public void goToBuyHouseOperation(){
        // Without a stored purchase state, false is passed; otherwise isBuy_house decides.
        if(haveBuyHouse ==null){

            NavigateManager.goToPurchaseRemandActivity(NewMainEntryActivity.this, false);
        }else{
            NavigateManager.goToPurchaseRemandActivity(NewMainEntryActivity.this, haveBuyHouse.isBuy_house());
        }

    }
}

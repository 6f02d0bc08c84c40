/*
 * Robolectric tests that drive the main screen's search tab and the house lists it and the home
 * tab open. They check suggestion counts, district and business-area filtering, paging to the last
 * page, the near-me entry per city, and how rows render. Each test starts from TestApp.reset() and
 * a freshly set-up NewMainEntryActivity. Helpers click a control, rebuild the
 * FilterContainerActivity from the intent the host recorded, and poll with await until a list
 * reaches an expected count. Location comes from chow.location_* system properties, which tearDown
 * clears so coordinates or a city set by one test do not leak into the next.
 */
package com.dalmevio.chow.ui;

import static com.dalmevio.chow.TestApp.await;
import static com.dalmevio.chow.TestApp.count;
import static com.dalmevio.chow.TestApp.layOut;
import static com.dalmevio.chow.TestApp.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.TestApp;
import com.dalmevio.chow.api.EallApi;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.NewDemandHouseDetailRecommendEntity;
import com.dalmevio.chow.entity.RentRecommendHouseEntity;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.module.RadioButtonManager;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.views.filter.list.AreaDropFilterView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** From the main screen: search tab, filtered house lists, near me, a community's list. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndFilterTest {
    /**
     * Rebuilt before every test, so no test sees another's selected tab or queued started intents.
     */
    private NewMainEntryActivity main;

    @Before
    public void setUp() {
        // Reset comes before the activity is built, so the activity starts from the state reset
        // leaves rather than from what an earlier test wrote.
        TestApp.reset();
        main = Robolectric.buildActivity(NewMainEntryActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clearing a property that was never set does nothing, so this can run after every test,
        // not just the one that sets the location.
        for (String key : new String[]{"city", "lat", "lng"}) {
            System.clearProperty("chow.location_" + key);
        }
    }

    /**
     * Idling the main looper lets any work the click queued run before views are looked up; the
     * decor view is returned so lookups reach the tab's views wherever they sit in the window.
     */
    private View searchTab() {
        main.findViewById(R.id.search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getWindow().getDecorView();
    }

    /** The home tab's entry cell of the type (second_house, rent_house) opens its list. */
    private FilterContainerActivity cell(String type) {
        View home = main.findViewById(R.id.main_layout);
        // The tagged cell may only appear once the home view has data and is laid out, so this
        // polls by laying out again until a view with the tag exists.
        await(() -> layOut(home, 4000).findViewWithTag(type) != null);
        home.findViewWithTag(type).performClick();
        return opened(main);
    }

    private static EditText input(View tab) {
        return (EditText) tab.findViewById(R.id.view_search_bar_search_input);
    }

    /** The screen the last NavigateManager call on host opened. */
    private static FilterContainerActivity opened(android.app.Activity host) {
        // getNextStartedActivity removes the intent it returns, so each click that starts a screen
        // must be paired with exactly one call here.
        return Robolectric.buildActivity(FilterContainerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static String uid(ListView list, int row) {
        // Casting to HouseListAdapter limits this helper to house lists; row counts data items,
        // not header or footer views.
        return ((HouseListAdapter) rows(list)).getItem(row).getUid();
    }

    private static ListView pullList(FilterContainerActivity screen) {
        return (ListView) screen.findViewById(R.id.pull_list);
    }

    /** The left (district) or right (business area) list of the area tab. */
    private static ListView areaList(FilterContainerActivity screen, int side) {
        // Child 0 of filter_holder is taken as the area filter; child 1 of its two-level layout
        // holds the pair of lists, with side 0 the districts and side 1 the business areas.
        AreaDropFilterView area = (AreaDropFilterView) ((ViewGroup) screen.findViewById(R.id.filter_holder)).getChildAt(0);
        return (ListView) ((ViewGroup) area.getTwoLevelLinear().getChildAt(1)).getChildAt(side);
    }

    @Test
    public void typedTextSuggestsCommunitiesAndAnEmptyFieldHidesThem() {
        View tab = searchTab();
        ListView result = (ListView) tab.findViewById(R.id.fragment_main_search_result);
        input(tab).setText("汤臣");
        // The result list shows only after the suggestions arrive, so the test waits for both
        // visibility and two rows.
        await(() -> result.getVisibility() == View.VISIBLE && count(result) == 2);
        input(tab).setText(" ");
        // No await here: the space-only text must hide the list at once, during the text change
        // itself.
        assertEquals(View.GONE, result.getVisibility());
    }

    @Test
    public void newHouseKeywordOpensTheNewHouseResults() {
        View tab = searchTab();
        // Opens the search-type popup; position 1 in its lv_group list is the type this test
        // expects to be new houses.
        tab.findViewById(R.id.view_search_bar_search_type_title).performClick();
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_group);
        types.performItemClick(null, 1, 1);
        EditText input = input(tab);
        // The keyboard's action must be search, since onEditorAction below fires the query only
        // through that action id.
        assertEquals(EditorInfo.IME_ACTION_SEARCH, input.getImeOptions());
        input.setText("张江");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // New-house results are the first child of filter_container_content rather than a
        // pull_list.
        ListView list = (ListView) ((ViewGroup) opened(main).findViewById(R.id.filter_container_content)).getChildAt(0);
        await(() -> count(list) == 2);
    }

    @Test
    public void districtNarrowsTheSecondHandListAndLoadMoreReachesTheLastPage() {
        EallApi api = TestApp.login();
        // Nineteen extra listings on top of the seeded houses are more than one page holds, which
        // is what makes load-more reachable below.
        for (int i = 0; i < 19; i++) {
            TestApp.listHouse(api, "徐汇苑", "90", "800");
        }
        FilterContainerActivity screen = cell("second_house");
        ListView list = pullList(screen);
        await(() -> count(list) == 20 && uid(list, 19).equals("S1001")); // the newest seeded house
        ((ViewGroup) screen.findViewById(R.id.filter_tab_bar)).getChildAt(0).performClick();
        ListView districts = areaList(screen, 0);
        await(() -> districts.getCount() == 4);
        districts.performItemClick(null, 2, 2); // 徐汇 after 附近, 浦东
        areaList(screen, 1).performItemClick(null, 0, 0); // 不限
        // Picking a district refetches from page one: still 20 rows, but the last one is now
        // S1004.
        await(() -> count(list) == 20 && uid(list, 19).equals("S1004"));
        // Selecting the last row and laying out again brings the end of the list into view.
        list.setSelection(list.getCount() - 1);
        layOut(list, 4000); // the end of the list asks for more
        // The second page adds only two rows, fewer than a page, so it is the last.
        await(() -> count(list) == 22); // + S1005, S1006
        for (int i = 0; i < 22; i++) {
            // The district filter must also hold on the appended page: none of S1001, S1002, S1003
            // or S1007 may appear.
            assertFalse(uid(list, i).matches("S100[1237]"));
        }
        // Position 22 is one past the 22 data rows, where the adapter returns the footer; once the
        // last page is in, its text must be the no-more string.
        TextView footer = (TextView) list.getAdapter().getView(22, null, list);
        assertEquals(screen.getString(R.string.framework_list_no_more), footer.getText().toString());
    }

    @Test
    public void rentListShowsTheCityAndARowOpensItsDetail() {
        FilterContainerActivity screen = cell("rent_house");
        ListView list = pullList(screen);
        await(() -> count(list) == 4);
        list.performItemClick(null, 0, 0);
        // A row click starts its detail for a result, passing that row's uid as the uid extra.
        assertEquals(uid(list, 0), shadowOf(screen).getNextStartedActivityForResult().intent.getStringExtra("uid"));
    }

    @Test
    public void nearIsOfferedInAServedCityAndRemovedElsewhere() {
        // With no city property set, these coordinates must give a list where entry 0 is 附近, is
        // enabled, and no alert is shown.
        System.setProperty("chow.location_lat", "31.1962"); // at 徐汇苑
        System.setProperty("chow.location_lng", "121.4401");
        FilterContainerActivity shanghai = cell("second_house");
        ListView left = areaList(shanghai, 0);
        // Entry 0 must be enabled as well as present before it is clicked.
        await(() -> left.getCount() == 4 && left.getAdapter().isEnabled(0));
        assertEquals("附近", left.getAdapter().getItem(0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        left.performItemClick(null, 0, 0);
        areaList(shanghai, 1).performItemClick(null, 0, 0);
        ListView list = pullList(shanghai);
        await(() -> count(list) == 3 && uid(list, 0).equals("S1004")); // within 3 km: not 静安枫景 (4.5 km)

        // Same coordinates but another city: the district list drops 附近 to three entries starting
        // at 浦东, and an alert appears.
        System.setProperty("chow.location_city", "广州");
        FilterContainerActivity guangzhou = cell("second_house");
        ListView other = areaList(guangzhou, 0);
        await(() -> other.getCount() == 3 && ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("浦东", other.getAdapter().getItem(0));
        // The alert's positive button closes the list screen, which the test waits for by polling
        // isFinishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(guangzhou::isFinishing);
    }

    @Test
    public void communitySuggestionOpensItsSecondHandList() {
        View tab = searchTab();
        ListView result = (ListView) tab.findViewById(R.id.fragment_main_search_result);
        input(tab).setText("汤臣一品");
        // The full community name narrows the suggestions to a single row.
        await(() -> count(result) == 1);
        result.performItemClick(null, 0, 0);
        ListView list = pullList(opened(main));
        // The list opened from a community suggestion holds only that community's house, S1001.
        await(() -> count(list) == 1);
        assertEquals("S1001", uid(list, 0));
    }

    @Test
    public void aSecondListBuildsItsOwnFilterViews() {
        FilterContainerActivity first = cell("second_house");
        // Two lists opened one after another from the same main screen.
        FilterContainerActivity second = cell("second_house");
        ViewGroup tabs = (ViewGroup) second.findViewById(R.id.filter_tab_bar);
        // The second screen's tab views must take that screen as their context, and both bars must
        // have the same number of tabs, so filter views are built for each screen.
        assertSame(second, tabs.getChildAt(0).getContext());
        assertEquals(tabs.getChildCount(), ((ViewGroup) first.findViewById(R.id.filter_tab_bar)).getChildCount());
        // an empty district list fills nothing
        new RadioButtonManager(null, null, null, null, second).fillDistrictData(new ArrayList<District>(), false);
    }

    @Test
    public void rowsWithoutBusinessAreaOrRoomsShowTheirDistrict() {
        // Each of the three entity types sets only its district field, leaving business area and
        // rooms empty.
        SaleHouseListEntity sale = new SaleHouseListEntity();
        sale.setDistrict_name("徐汇");
        RentRecommendHouseEntity rent = new RentRecommendHouseEntity();
        rent.setDistrict("徐汇");
        NewDemandHouseDetailRecommendEntity recommended = new NewDemandHouseDetailRecommendEntity();
        recommended.setDistrict_name("徐汇");
        HouseListAdapter adapter = new HouseListAdapter(main);
        adapter.addALL(Arrays.asList(sale, rent, recommended));
        for (int i = 0; i < 3; i++) {
            // For each row type the place text must fall back to the district.
            assertEquals("徐汇", ((TextView) adapter.getView(i, null, null).findViewById(R.id.house_item_place)).getText().toString());
        }
    }
}

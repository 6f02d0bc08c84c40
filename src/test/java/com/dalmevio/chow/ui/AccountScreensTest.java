/*
 * Drives the account screens under Robolectric against StubServer and XmppServer. Each screen is
 * opened through the NavigateManager call that starts it from a bare host activity, then fields
 * are filled and buttons clicked. TestApp.await polls until the screen's background work has
 * landed. Results are checked in preferences, in the app API, in the Intents and services a screen
 * starts, and in StubServer's internal store, which TestApp.state reads reflectively. The nested
 * Media provider supplies the album for the sale-house photo test.
 */
package com.dalmevio.chow.ui;

import static com.dalmevio.chow.TestApp.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.TestApp;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.im.ImPeers;
import com.dalmevio.chow.im.db.EALLConversationEntity;
import com.dalmevio.chow.im.service.IMMainService;
import com.dalmevio.chow.im.utils.EALLMessageMaker;
import com.dalmevio.chow.im.xmpp.XmppBuddies;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.widget.EditViewHelper;

import chowstub.StubServer;
import chowstub.XmppServer;
import de.devland.esperandro.Esperandro;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Kept as a string and compared with the class names in started Intents.
     */
    private static final String MAIN = "com.dalmevio.chow.ui.NewMainEntryActivity";

    @Before
    public void setUp() {
        TestApp.reset();
    }

    /** Opens the screen the navigation call starts from a plain host activity. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A open(Consumer<Activity> navigate) throws Exception {
        // The navigation call starts its screen from a bare activity, so only the Intent it
        // produced is needed.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        navigate.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The captured Intent is replayed when building the screen, so the screen gets the same
        // extras. The unchecked cast makes a mismatch between the caller's expected type and the
        // real class fail at the caller's assignment.
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Object account(String phone) {
        // Looks up the server-side account record for the phone in the store's accountsByMobile
        // map. Map.get gives null for a phone that was never seen.
        return ((Map<?, ?>) state(state(null, "store"), "accountsByMobile")).get(phone);
    }

    private static LoginActivity codeSent(String phone) throws Exception {
        LoginActivity login = open(h -> NavigateManager.goToLoginActivity(h, 1));
        type(login, R.id.et_phone, phone);
        login.findViewById(R.id.btn_send_code).performClick();
        // Returns only once StubServer holds a code for this phone, so the caller can read it with
        // verifyCode.
        TestApp.await(() -> StubServer.verifyCode(phone) != null);
        return login;
    }

    private static Intent logIn(LoginActivity login, String code) throws Exception {
        type(login, R.id.et_code, code);
        login.findViewById(R.id.btn_login).performClick();
        // Waiting until the screen is finishing means the login call has completed, so the next
        // started activity is the one login opened.
        TestApp.await(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void loginWrongCodeShowsMessageRightCodeOpensMainWithDialogType() throws Exception {
        String phone = "13909090001";
        LoginActivity login = codeSent(phone);
        String code = StubServer.verifyCode(phone);
        // Picks a wrong code that surely differs from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        TestApp.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the login screen open.
        assertFalse(login.isFinishing());

        Intent main = logIn(login, code);
        assertEquals(MAIN, main.getComponent().getClassName());
        // The first login of this phone gives dialogType 2. The second login of the same phone,
        // below, gives 1.
        assertEquals(2, main.getIntExtra("dialogType", 0));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(UrlManager.checkToken());

        login = codeSent(phone);
        assertEquals(1, logIn(login, StubServer.verifyCode(phone)).getIntExtra("dialogType", 0));
        AccountSharePreference account = Esperandro.getPreferences(AccountSharePreference.class, login);
        // The expected name ends with the phone's last four digits, 0001.
        assertEquals("用户0001", account.user_name());
        assertFalse(account.IMAccount().isEmpty());
    }

    @Test
    public void loginScreenMovesChatToTheAccountAtOnce() throws Exception {
        // The main screen starts on the anonymous IM account, and the login below must move chat
        // to the phone's account.
        ActivityController<NewMainEntryActivity> main = TestApp.main(null);
        TestApp.await(XmppBuddies::isConnected); // the anonymous account
        String phone = "13909090003";
        // The login result is delivered to the running main screen as a new Intent, as if the main
        // screen were being brought back to the top.
        main.newIntent(logIn(codeSent(phone), StubServer.verifyCode(phone)));
        String me = Esperandro.getPreferences(AccountSharePreference.class, main.get()).IMCurrentAccount();
        TestApp.await(() -> XmppBuddies.isConnected() && XmppBuddies.getConnection().getUser().startsWith(me + "@"));
        // Opens the chat tab, so the conversation list watched below exists.
        main.get().findViewById(R.id.chat).performClick();
        XMPPConnection agent = ImPeers.agent();
        try {
            Message message = new Message(me + "@" + XmppServer.DOMAIN, Message.Type.chat);
            message.setBody(EALLMessageMaker.MakeUpWelcomeBody("这套房还在吗", "", "", ""));
            agent.sendPacket(message);
            // The first conversation row must have the agent's user name as its target.
            TestApp.await(() -> {
                ListView list = (ListView) main.get().findViewById(R.id.list);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0
                        && "agent_a001".equals(((EALLConversationEntity) list.getItemAtPosition(0)).getTarget());
            });
        } finally {
            agent.disconnect();
        }
        // a dropped connection comes back as the account through the chat tab's CONNECT service
        XmppBuddies.getConnection().disconnect();
        // After the drop, pause and resume make the chat tab start a service. Robolectric only
        // records the started service, so it is built and given a start command here by hand.
        main.pause().resume();
        Intent connect = shadowOf(main.get().getApplication()).getNextStartedService();
        Robolectric.buildService(IMMainService.class, connect).create().startCommand(0, 1);
        TestApp.await(() -> XmppBuddies.isConnected() && XmppBuddies.getConnection().getUser().startsWith(me + "@"));
    }

    @Test
    public void logoutDropsTokenAndRestartsMain() throws Exception {
        String phone = "13909090002";
        TestApp.login(phone);
        SetActivity set = open(NavigateManager::goToSetActivity);
        set.findViewById(R.id.btn_logout).performClick();
        TestApp.await(set::isFinishing);
        Intent main = shadowOf(set).getNextStartedActivity();
        assertEquals(MAIN, main.getComponent().getClassName());
        // Logout restarts the main screen with actionType restart, and the token is cleared on
        // both the device and the server.
        assertEquals("restart", main.getStringExtra("actionType"));
        assertFalse(UrlManager.checkToken());
        assertNull(StubServer.tokenOf(phone, ""));
    }

    @Test
    public void upgradeCheckShowsNewVersion() throws Exception {
        // Raises the version in the server's seed data before the check, so the about screen must
        // report 9.9.
        JSONObject upgrade = ((JSONObject) state(state(null, "store"), "seed")).getJSONObject("upgrade");
        upgrade.put("new_version", "9.9");
        AboutActivity about = open(NavigateManager::goToAboutActivity);
        about.findViewById(R.id.btn_check).performClick();
        TextView result = (TextView) about.findViewById(R.id.tv_update);
        TestApp.await(() -> result.getText().toString().equals("发现新版本 9.9"));
    }

    @Test
    public void profileSaveUploadsAvatarAndStoresProfile() throws Exception {
        TestApp.login();
        AccountSharePreference account = Esperandro.getPreferences(AccountSharePreference.class,
                EallApplication.getInstance());
        // These values are set before the profile screen opens, which shows it reads them on
        // start. Gender "1" checks the male button, and after the female click below the saved
        // value is "2".
        account.user_name("李四");
        account.user_gender("1");
        NewProfileActivity profile = open(NavigateManager::gotoNewProfileActivity);
        assertEquals("李四", ((EditText) profile.findViewById(R.id.et_name)).getText().toString());
        assertTrue(((android.widget.RadioButton) profile.findViewById(R.id.rb_male)).isChecked());
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        profile.findViewById(R.id.iv_avatar).performClick();
        // The avatar click starts an activity for a result, and the test answers that request with
        // RESULT_OK and the temp picture's Uri.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The screen's avatar field is read reflectively until it holds the uploaded URL under
        // files/avatar.
        TestApp.await(() -> String.valueOf(state(profile, "avatar")).startsWith(StubServer.baseUrl() + "files/avatar"));

        type(profile, R.id.et_name, "张三");
        profile.findViewById(R.id.rb_female).performClick();
        profile.findViewById(R.id.btn_save).performClick();
        TestApp.await(profile::isFinishing);
        assertEquals("张三", account.user_name());
        assertEquals("2", account.user_gender());
        assertTrue(account.user_avatar().startsWith(StubServer.baseUrl() + "files/avatar"));
    }

    /**
     * The price of the first demand in the first page of 30 from the app API.
     */
    private static String listedDemandPrice() {
        return EallApplication.getInstance().getApi().getNewBuyHouseDemand("6", 1, 30).get(0).getPrice();
    }

    @Test
    public void newThenEditedBuyDemand() throws Exception {
        TestApp.login();
        PurchaseRemandActivity form = open(h -> NavigateManager.goToPurchaseRemandActivity(h, false));
        // Waits for the city to load before filling the form.
        TestApp.await(() -> ((TextView) form.findViewById(R.id.tv_city)).getText().toString().equals("上海"));
        type(form, R.id.et_region, "浦东");
        type(form, R.id.et_room, "2");
        ((EditViewHelper) form.findViewById(R.id.evh_price)).setText("300-500");
        form.findViewById(R.id.btn_submit).performClick();
        TestApp.await(form::isFinishing);
        assertEquals("300-500", listedDemandPrice()); // the new demand shows in the buy demand list
        // After the first submit, the app API reports that the account has a buy demand.
        assertTrue(EallApplication.getInstance().getApi().getHaveBuyHouse().isBuy_house());

        // Opens the form in edit mode and changes only the price. The list then shows the new
        // price.
        PurchaseRemandActivity edit = open(h -> NavigateManager.goToPurchaseRemandActivity(h, true));
        ((EditViewHelper) edit.findViewById(R.id.evh_price)).setText("400-600");
        edit.findViewById(R.id.btn_submit).performClick();
        TestApp.await(edit::isFinishing);
        assertEquals("400-600", listedDemandPrice());
    }

    /** The device's pictures: one album with two pictures. */
    public static class Media extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider itself. It must be set before the
         * screen queries.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{"1", path, "b1", "Camera"});
            cursor.addRow(new Object[]{"2", path, "b1", "Camera"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void saleHouseAddedWithItsPhotosEachUploadedOnce() throws Exception {
        String phone = "13909090006";
        TestApp.login(phone);
        File picture = File.createTempFile("house", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Media.path = picture.getPath();
        // Registers the provider under the authority "media".
        Robolectric.setupContentProvider(Media.class, "media");
        AddSaleHouseActivity sale = open(h -> NavigateManager.gotoAddSaleHouse(h, false));
        type(sale, R.id.et_community, "汤臣一品");
        ((EditViewHelper) sale.findViewById(R.id.evh_area)).setText("89");
        ((EditViewHelper) sale.findViewById(R.id.evh_price)).setText("650");
        sale.findViewById(R.id.btn_photo).performClick();
        ListView album = (ListView) sale.findViewById(R.id.lv_album);
        TestApp.await(() -> album.getAdapter() != null && album.getAdapter().getCount() == 2);
        // Selects both album pictures, although they are the same file.
        album.performItemClick(null, 0, 0);
        album.performItemClick(null, 1, 0);
        sale.findViewById(R.id.btn_submit).performClick();
        TestApp.await(sale::isFinishing);
        List<?> houses = (List<?>) state(account(phone), "ownSales");
        assertEquals(1, houses.size());
        JSONObject house = (JSONObject) houses.get(0);
        assertEquals("汤臣一品", house.getString("community_name"));
        // The price typed as text is stored on the server as the long 650.
        assertEquals(650L, house.get("sale_price"));
        Map<String, ?> files = (Map<String, ?>) state(state(null, "store"), "files");
        // Exactly two stored files have names starting with sale_. Each selected photo is uploaded
        // once, even though both rows share one path.
        assertEquals(2, files.keySet().stream().filter(name -> name.startsWith("sale_")).count()); // each photo once
        assertEquals(2, house.getJSONArray("photo_urls").size());
    }

    @Test
    public void unitClickFocusesFieldWithCursorAtEnd() throws Exception {
        // Needs no login: only the price field's behaviour is checked.
        PurchaseRemandActivity form = open(h -> NavigateManager.goToPurchaseRemandActivity(h, false));
        EditViewHelper price = (EditViewHelper) form.findViewById(R.id.evh_price);
        TextView unit = (TextView) price.findViewById(R.id.tv_point);
        EditText input = (EditText) price.findViewById(R.id.et_input);
        assertEquals("万", unit.getText().toString());
        price.setText("450");
        // Focus is moved elsewhere first, so only the unit click can bring focus back to the
        // input.
        form.findViewById(R.id.et_region).requestFocus();
        unit.performClick();
        assertTrue(input.isFocused());
        // The cursor sits at 3, the length of "450".
        assertEquals(3, input.getSelectionStart());
    }

    @Test
    public void editBoxMadeInCodeTakesText() {
        // Made in code without layout attributes, and it must still accept and return text.
        EditViewHelper box = new EditViewHelper(Robolectric.buildActivity(Activity.class).setup().get());
        box.setText("450");
        assertEquals("450", box.getText().toString());
    }
}

/*
 * Drives the wealth section's emergency-contact screens end to end against a mock server: the list
 * page, the add page, and the edit page behind a trade-password check. Each test queues canned
 * replies with MockServer.reply, opens a page through real clicks or a built intent, waits with
 * NetShop.await for the asynchronous request or page start, then inspects the views and the form
 * bodies that were sent. setUp clears the server, logs in and always queues the relation list,
 * because the add page fetches it as soon as it opens. The static helpers at the end pick a
 * relation from its popup sheet and read single fields out of a sent form body.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.me.netshop.NetShop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** W6 emergency contacts, W7 add one, W8 edit / delete one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WealthEmergencyTest {

    /**
     * Contact JSON template whose four %s slots are id, name, last four phone digits and last four
     * masked digits; for example, format(CONTACT, "7", name, "0001", "0001") gives
     * contact_phone_number 13700000001 and phone_num 137****0001, with relation id 2 always fixed.
     */
    static final String CONTACT = "{\"id\":\"%s\",\"contact_name\":\"%s\",\"relations\":\"配偶\",\"contact_relation_id\":\"2\","
            + "\"contact_phone_number\":\"1370000%s\",\"phone_num\":\"137****%s\",\"contact_idcard_no\":\"110101199001011234\","
            + "\"contact_idcard_no_s\":\"1101**********1234\",\"province_id\":\"\",\"address\":\"\"}";
    /**
     * Two relations with ids 1 and 2, so picking the first one must send contact_relation_id=1.
     */
    static final String RELATIONS = WealthAssetTest.rest("[{\"id\":\"1\",\"relation_name\":\"父母\"},{\"id\":\"2\",\"relation_name\":\"配偶\"}]");
    /**
     * Success reply with an empty data string, used for insert, update and delete.
     */
    static final String OK = WealthAssetTest.rest("\"\"");

    @After
    public void tearDown() throws Exception {
        // Lets pending work finish after each test so that it does not leak into the next test.
        NetShop.settle();
    }

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        NetShop.login();
        // The add page loads this list on open, and pickRelation finds its rows in the popup
        // sheet.
        MockServer.reply("account/asset/list/relations", RELATIONS);
    }

    @Test
    public void wealthHomeListsTheContactsWithMaskedIdAndNoAddButtonAtTwo() throws Exception {
        // Two contacts are queued so the list reaches the count at which the add button hides.
        MockServer.reply("account/emergencyPerson/list/personList", WealthAssetTest.rest("[" + String.format(CONTACT, "7", "李四", "0001", "0001")
                + "," + String.format(CONTACT, "8", "王二", "0002", "0002") + "]"));
        PYNormalActivity home = WealthAssetTest.wealthHome();
        NetShop.click(home.findViewById(R.id.ll_emergency_people));
        NetShop.await(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        // Steps.next builds the page that home started, so the list is filled from what home
        // fetched.
        PYWealthEmergencyActivity list = Steps.next(home, PYWealthEmergencyActivity.class);
        String shown = NetShop.screen(list);
        // Only the masked id form may appear on screen; the next assertion rules out the full id
        // number.
        assertTrue(shown, shown.contains("李四 (配偶)") && shown.contains("王二 (配偶)") && shown.contains("身份证号    1101**********1234"));
        assertTrue(!shown.contains("110101199001011234"));
        // With two contacts the add button is gone and only tv_add_text stays visible, unlike the
        // one-contact cases below, where the button shows.
        assertEquals(View.GONE, list.findViewById(R.id.btn_add_emergency).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_add_text).getVisibility());
    }

    @Test
    public void noContactYetOpensTheAddPageWhichSavesTheContact() throws Exception {
        // An empty list makes the home row open the add page (fragment extra 1794) instead of the
        // list.
        MockServer.reply("account/emergencyPerson/list/personList", WealthAssetTest.rest("[]"));
        MockServer.reply("account/emergencyPerson/personInsert", OK);
        PYNormalActivity home = WealthAssetTest.wealthHome();
        NetShop.click(home.findViewById(R.id.ll_emergency_people));
        NetShop.await(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        PYNormalActivity add = NetShop.nextNormal(home, 1794);
        NetShop.shown(add, PYWealthAddEmergencyFragment.class);
        // The relations must have loaded before a relation can be picked from the sheet.
        NetShop.await(() -> MockServer.count("account/asset/list/relations") == 1);
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700000001");
        // Name and phone alone do not enable saving; the button turns on only after a relation is
        // chosen.
        assertTrue(!add.findViewById(R.id.btn_next).isEnabled());
        pickRelation(add, "父母");
        assertEquals("父母", ((TextView) add.findViewById(R.id.tv_relation_se)).getText().toString());
        assertTrue(add.findViewById(R.id.btn_next).isEnabled());
        NetShop.click(add.findViewById(R.id.btn_next));
        // Waits for both the insert request and the list page started after the save.
        NetShop.await(() -> MockServer.count("account/emergencyPerson/personInsert") == 1 && Shadows.shadowOf(add).peekNextStartedActivity() != null);
        String sent = NetShop.body("account/emergencyPerson/personInsert");
        // Each field is matched with an '&' on both sides, so that a value such as id 1 cannot
        // match as the prefix of a longer one.
        assertTrue(sent, sent.contains("&contact_name=李四&") && sent.contains("&contact_phone_number=13700000001&") && sent.contains("&contact_relation_id=1&"));
        assertEquals(PYWealthEmergencyActivity.class.getName(), Shadows.shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // After saving, the add page opens the list and finishes itself.
        assertTrue(add.isFinishing());
    }

    @Test
    public void listOpenedWithoutContactsLoadsThem() throws Exception {
        // A single contact is queued; it must reach the list through its own request, because the
        // intent carries no relations.
        MockServer.reply("account/emergencyPerson/list/personList", WealthAssetTest.rest("[" + String.format(CONTACT, "7", "李四", "0001", "0001") + "]"));
        // as the add, edit and delete pages open it after a save
        final PYWealthEmergencyActivity list = Robolectric.buildActivity(PYWealthEmergencyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PYWealthEmergencyActivity.class)
                        .putParcelableArrayListExtra("relation_list", null)).setup().get();
        // The screen is polled until the loaded row shows, since the request answers
        // asynchronously.
        NetShop.await(() -> NetShop.screen(list).contains("李四 (配偶)"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.btn_add_emergency).getVisibility());
    }

    @Test
    public void modifyAsksTheTradePasswordThenSavesOrDeletesTheContact() throws Exception {
        MockServer.reply("account/emergencyPerson/identifyPassword", WealthAssetTest.rest("true"));
        MockServer.reply("account/emergencyPerson/personUpdate", OK);
        MockServer.reply("account/emergencyPerson/personDelete", OK);
        java.util.ArrayList<com.belvitix.puyitou.model.Relation> one = new java.util.ArrayList<>();
        // The contact is parsed with the app's own gson so that the list receives it already
        // loaded in the intent.
        one.add(com.belvitix.puyitou.PYTApp.gson.fromJson(String.format(CONTACT, "7", "李四", "0001", "0001"), com.belvitix.puyitou.model.Relation.class));
        PYWealthEmergencyActivity list = Robolectric.buildActivity(PYWealthEmergencyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PYWealthEmergencyActivity.class).putParcelableArrayListExtra("relation_list", one)).setup().get();
        // One contact keeps the add button visible.
        assertEquals(View.VISIBLE, list.findViewById(R.id.btn_add_emergency).getVisibility());
        RecyclerView rows = list.findViewById(R.id.rcv_list);
        NetShop.click(NetShop.row(rows, 0).findViewById(R.id.tv_modify));
        // Tapping modify first opens a dialog that asks for the trade password, not the edit page.
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.dialog_input)).setText("135790");
        NetShop.click(password.findViewById(R.id.dialog_button_positive));
        NetShop.await(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
        // The password is read as the page sent it, so the later requests can be checked for the
        // same value whatever form it takes.
        String digest = field(NetShop.body("account/emergencyPerson/identifyPassword"), "password");
        // The intent is only peeked, so nextNormal can still build the edit page from it, and the
        // second page below can be built from it as well.
        Intent editPage = Shadows.shadowOf(list).peekNextStartedActivity();
        PYNormalActivity edit = NetShop.nextNormal(list, 1794);
        assertEquals("李四", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        // The edit page is pre-filled and, unlike the add page, shows delete.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_delete).getVisibility());
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13700009999");
        NetShop.click(edit.findViewById(R.id.btn_next));
        NetShop.await(() -> MockServer.count("account/emergencyPerson/personUpdate") == 1);
        String sent = NetShop.body("account/emergencyPerson/personUpdate");
        // The update keeps id 7 and relation 2 from the contact, sends the new phone and repeats
        // the verified password.
        assertTrue(sent, sent.contains("&id=7&") && sent.contains("&contact_phone_number=13700009999&") && sent.contains("&contact_relation_id=2&")
                && sent.contains("&password=" + digest + "&"));

        // A second edit page is built from the same intent so that delete can be tapped without
        // going through the password dialog again.
        PYNormalActivity again = Robolectric.buildActivity(PYNormalActivity.class, editPage).setup().get();
        NetShop.click(again.findViewById(R.id.tv_delete));
        NetShop.await(() -> MockServer.count("account/emergencyPerson/personDelete") == 1);
        sent = NetShop.body("account/emergencyPerson/personDelete");
        assertTrue(sent, sent.contains("&id=7&") && sent.contains("&password=" + digest + "&"));
    }

    @Test
    public void areaPickerFillsTheThreeLevelsAndTheirIdsAreSent() throws Exception {
        // Each row is an id and a name for one level: province, city, district.
        String[][] levelsData = {{"310000", "上海"}, {"310100", "上海市"}, {"310101", "黄浦区"}};
        MockServer.reply("account/emergencyPerson/personInsert", OK);
        // Opens the add page directly with fragment extra 1794, without the home and list steps.
        PYNormalActivity add = Robolectric.buildActivity(PYNormalActivity.class, new Intent(RuntimeEnvironment.getApplication(), PYNormalActivity.class)
                .putExtra("fragment", 1794).putExtra("bundle", PYWealthAddEmergencyFragment.createArguments(1, null, null))).setup().get();
        // each level answers with its own places, so the test picks from the list of that level, not the one before
        replyLevel(levelsData[0]);
        NetShop.click(add.findViewById(R.id.ll_province));
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView levels = picker.findViewById(R.id.rcv_list);
        // Each pass waits for this level's list, queues the reply for the next level, then taps
        // row 0.
        for (int level = 0; level < 3; level++) {
            final String name = levelsData[level][1];
            // Two rows, with this level's name in row 0, prove the list has been replaced by the
            // new level's data.
            NetShop.await(() -> levels.getAdapter() != null && levels.getAdapter().getItemCount() == 2
                    && Steps.allTexts(NetShop.row(levels, 0)).contains(name + "\n"));
            // The next reply must be queued before the tap, because the tap sends the next level's
            // request; the district tap sends none, so nothing is queued at level 2.
            if (level < 2) replyLevel(levelsData[level + 1]);
            NetShop.click(NetShop.row(levels, 0));
        }
        // The district request is keyed by the city id picked at the second level.
        assertTrue(NetShop.body("COM0002").contains("&CITYID=310100&"));
        // The three picked names are joined with single spaces in the address row.
        assertEquals("上海 上海市 黄浦区", ((TextView) add.findViewById(R.id.tv_province)).getText().toString());
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700000001");
        pickRelation(add, "配偶");
        NetShop.click(add.findViewById(R.id.btn_next));
        NetShop.await(() -> MockServer.count("account/emergencyPerson/personInsert") == 1);
        String sent = NetShop.body("account/emergencyPerson/personInsert");
        // The insert carries the id of each level picked, not its name.
        assertTrue(sent, sent.contains("&province_id=310000&") && sent.contains("&city_id=310100&") && sent.contains("&area_id=310101&"));
    }

    /**
     * Answers the area request with two places: the given one first, with its code as both ID and
     * CITYID, and a fixed second entry.
     */
    static void replyLevel(String[] place) {
        MockServer.reply("COM0002", MockServer.ok("\"DATA\":[{\"ID\":\"" + place[0] + "\",\"CITY\":\"" + place[1] + "\",\"CITYID\":\"" + place[0]
                + "\"},{\"ID\":\"110000\",\"CITY\":\"北京\",\"CITYID\":\"11\"}]"));
    }

    /**
     * Returns the value of one form field; the field must be present and followed by another '&'.
     */
    static String field(String body, String name) {
        // Skips the '&', the name and the '='; in "&a=1&password=xyz&" the match is at 4, plus 8
        // plus 2 gives 14, where the value starts.
        int at = body.indexOf("&" + name + "=") + name.length() + 2;
        // Reads up to the next '&', so "xyz" in the example above.
        return body.substring(at, body.indexOf('&', at));
    }

    /** Taps the relation row, then the relation in the bottom sheet it shows (a popup window over the page). */
    static void pickRelation(android.app.Activity page, String name) throws Exception {
        NetShop.click(page.findViewById(R.id.rl_relation));
        // A one-slot array lets the lambda hand back the row it found.
        final View[] row = new View[1];
        // The sheet opens in its own window and may fill later, so the row is searched for until
        // it appears.
        NetShop.await(() -> (row[0] = sheetRow(name)) != null);
        NetShop.click(row[0]);
    }

    /** The row showing the text in a list of any window on screen (the popup's window among them). */
    @SuppressWarnings("unchecked")
    static View sheetRow(String name) {
        try {
            // The popup window is not part of the activity's view tree, so the root views of all
            // windows are read by reflection.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // Iterates over a copy of the window list, not the live list.
            for (View root : new java.util.ArrayList<>((java.util.List<View>) views.get(global.getMethod("getInstance").invoke(null)))) {
                RecyclerView items = Steps.find(root, RecyclerView.class);
                // Windows without a RecyclerView, or without an adapter yet, are skipped.
                if (items == null || items.getAdapter() == null) continue;
                for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
                    View item = NetShop.row(items, i);
                    // Returns the first row, in window order, whose texts contain the name.
                    if (Steps.allTexts(item).contains(name)) return item;
                }
            }
            // Null tells pickRelation's wait to keep polling.
            return null;
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test rather than being treated as "not found".
            throw new AssertionError(e);
        }
    }
}

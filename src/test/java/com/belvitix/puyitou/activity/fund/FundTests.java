package com.belvitix.puyitou.activity.fund;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.api.manager.FundTradeGuard;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.service.CheckFundStateService;
import com.belvitix.puyitou.service.GetMyCardsService;
import com.belvitix.puyitou.widget.ClearableEditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static com.belvitix.puyitou.Steps.until;
import static org.junit.Assert.assertNotNull;

/** What the fund tests share: starting the screen an entry opened, reading texts and the fields a call sent. */
final class FundTests {

    private FundTests() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Readies a test before it signs its user in. The app's user manager reads the stored user on a background task
     * once, at its first start, and that task must not replace the test's user later. ButterKnife's click listeners
     * ignore a tap until a task they post has run, and the test before may have ended with that task still queued
     * (Robolectric drops the queue between tests): taps are let through again.
     */
    static void ready() throws Exception {
        Steps.afterStart();
        Steps.clicksOn();
    }

    /** The screen an entry is called from (the navigator's methods start activities from an activity). */
    static Activity host;

    static Activity host() {
        host = Steps.from();
        return host;
    }

    /** The visible texts of a screen, once the window has laid it out. */
    static String texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Steps.idle(10);
        return Steps.texts(root);
    }

    /** A form call's success envelope with its message. */
    static String msg(String text) {
        return "{\"RETURN\":{\"FLAG\":\"T\",\"MSG\":\"" + text + "\"}}";
    }

    /** Waits until the toast has been shown. */
    static void toast(final String text) throws InterruptedException {
        until(() -> ShadowToast.showedToast(text));
    }

    /** Waits until the screen shows the text. */
    static void shows(final Activity activity, final String text) throws InterruptedException {
        try {
            until(() -> texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(activity));
        }
    }

    /** Lets the screen's animations run for a while (the time a user takes between two taps). */
    static void pause(long ms) {
        run(ms);
    }

    /** Runs the main looper for ms of its clock. */
    static void run(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The view of the screen's topmost fragment (the one pushed last). */
    static View top(android.support.v4.app.FragmentActivity activity) {
        java.util.List<android.support.v4.app.Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView();
    }

    /** A list's row once the list holds it, scrolled to as a person would. */
    static View row(View list, final int position) throws InterruptedException {
        final RecyclerView rv = Steps.list(list);
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.scrollToPosition(position);
        until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a list's row. */
    static void clickRow(View list, final int position) throws InterruptedException {
        Steps.click(row(list, position));
    }

    /** A form call's success envelope with the message its parser checks and the given RETURN members. */
    static String okMsg(String msg, String members) {
        return "{\"RETURN\":{\"FLAG\":\"T\",\"MSG\":\"" + msg + "\"," + members + "}}";
    }

    /** Waits until a request of the call carrying the text has been sent, and returns it decoded. */
    static String sentWith(final String call, final String text) throws Exception {
        until(() -> {
            for (RecordedRequest r : MockServer.requests) {
                String all = decode(r);
                if (MockServer.count(call) > 0 && (all.contains("SERVERID=" + call + "&") || all.contains("/mobile/rest/" + call)) && all.contains(text)) return true;
            }
            return false;
        });
        for (RecordedRequest r : MockServer.requests) {
            String all = decode(r);
            if ((all.contains("SERVERID=" + call + "&") || all.contains("/mobile/rest/" + call)) && all.contains(text)) return all;
        }
        return null;
    }

    static String decode(RecordedRequest r) {
        try {
            return URLDecoder.decode(r.getPath() + "&" + r.getBody().clone().readUtf8(), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** The fund trading switch the app reads from the server at start (CheckFundStateService), turned on. */
    static void fundTradingOn() throws InterruptedException {
        fundTrading("{\"RETURN\":{\"FLAG\":\"T\",\"STATUS\":1}}", true);
    }

    /** The fund trading switch as CheckFundStateService sets it from the reply, once that reply has been applied. */
    static void fundTrading(String reply, boolean on) throws InterruptedException {
        MockServer.reply("FDSJY111", reply);
        final CheckFundStateService service = Robolectric.buildService(CheckFundStateService.class).create().get();
        until(() -> Shadows.shadowOf(service).isStoppedBySelf() && FundTradeGuard.getInstance().getFundChecksEnabled() == on);
    }

    /** The user's fund cards (the call GetMyCardsService makes), one card that also pays fixed investments. */
    static final String CARDS = "{\"RETURN\":{\"FLAG\":\"T\",\"DATA\":[{\"MONEY_ACCOUNT\":\"M1\",\"CHANNEL_ID\":\"C1\",\"PAY_CENTER_ID\":\"P1\","
            + "\"BANK_CARD_NO\":\"6225880212345678\",\"BANK_SIMPLE_NAME\":\"CMB\",\"CHANNEL_NAME\":\"招商银行\",\"BANK_NAME\":\"招商银行\","
            + "\"EXCHANGE_BANK_CODE\":\"308\",\"TRANSACTION_ACCOUNT_ID\":\"T1\",\"SURPORT_AIP\":1,\"CHANNEL_STATUS\":1,\"SINGLELIMIT\":50000,\"CARD_AVAILABLE\":1}]}}";

    /** Waits until the user's fund cards have been loaded (the app loads them through GetMyCardsService). */
    static void cardsLoaded() throws InterruptedException {
        until(() -> {
            runServices();
            return !UserInfoManager.getInstance().getMyCards().isEmpty();
        });
    }

    /** Runs the services the app has started (in a test nothing runs them by itself). */
    static void runServices() {
        Intent intent;
        while ((intent = Shadows.shadowOf(app()).getNextStartedService()) != null) {
            if (GetMyCardsService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(GetMyCardsService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        return dialog;
    }

    /** Types into the password dialog's input and confirms it (the trade password dialog). */
    static void password(String text) throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input) != null);
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(text);
        Steps.click(dialog.findViewById(R.id.dialog_button_positive));
    }

    /** Confirms the latest dialog. */
    static void confirm() {
        Steps.click(dialog().findViewById(R.id.dialog_button_positive));
    }

    /** Confirms the dialog that says the text. */
    static void confirm(String text) throws InterruptedException {
        Steps.click(dialogWith(text).findViewById(R.id.dialog_button_positive));
    }

    /** Waits for a new dialog (another than the one given) and returns it. */
    static Dialog newDialog(final Dialog before) throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a shown dialog that says the text (not, say, the loading dialog in front of it), and returns it. */
    static Dialog dialogWith(final String text) throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Steps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    static void type(View field, String text) {
        if (field instanceof ClearableEditText) ((ClearableEditText) field).getEditText().setText(text);
        else ((EditText) field).setText(text);
    }
}

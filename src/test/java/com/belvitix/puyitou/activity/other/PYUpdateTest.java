/*
 * Tests the version check that runs when the app starts, together with the update page and the
 * download it triggers. homeAfterCheck queues a version reply, opens home and runs
 * CheckVersionService directly, so home reacts to that reply. One test follows a forced update
 * from the update page to a DownloadManager request and a progress event, then refuses it; the
 * other shows a maintenance message that closes the app, and a reply with no newer version that
 * leaves home untouched. Dialogs are matched to their own home screen, because home screens from
 * earlier tests still receive the version events.
 */
package com.belvitix.puyitou.activity.other;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.activity.account.Gesture;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.activity.home.PYHomeTest;
import com.belvitix.puyitou.model.DownloadEvent;
import com.belvitix.puyitou.service.CheckVersionService;
import com.belvitix.puyitou.service.DownloadService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** the version check at start, the update screen and the APK download; a forced update closes the app when refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PYUpdateTest {

    /**
     * URL of the package to download; the download service must receive it unchanged.
     */
    static final String APK = TestApp.SERVER + "/download/puyitou-9.9.0.apk";

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        Steps.clicksOn();
        TestUser.login();
    }

    /** The shown dialog of the given screen with the text (home screens of earlier tests still hear the version events). */
    public static android.app.Dialog shown(Activity owner, String text) {
        // Walks every dialog shown so far, not only the latest one.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.content.Context context = dialog.getContext();
            while (context instanceof android.content.ContextWrapper && context != owner) context = ((android.content.ContextWrapper) context).getBaseContext();
            // A dialog counts only if it belongs to this screen, is still showing and contains the
            // text.
            if (context == owner && dialog.isShowing() && Steps.texts(dialog.getWindow().getDecorView()).contains(text)) return dialog;
        }
        return null;
    }

    @org.junit.After
    public void tearDown() throws Exception {
        com.belvitix.puyitou.activity.account.Gesture.quiet();
        // the version manager outlives a test: later tests start without a known new version
        com.belvitix.puyitou.api.manager.VersionManager.getInstance().setVersion(null);
    }

    /** Home as the launcher opens it, with its version check run against the given reply. */
    static PYHomeActivity homeAfterCheck(String reply) throws Exception {
        // The reply must be queued before the service runs, because the service sends the check
        // request.
        MockServer.reply("/mobile/checkversion.do", reply);
        PYHomeActivity home = PYHomeTest.home();
        // Runs the version check service as the launcher would, so that home reacts to the result.
        Robolectric.buildService(CheckVersionService.class, Steps.service(CheckVersionService.class)).create().startCommand(0, 1);
        return home;
    }

    @Test
    public void forcedNewVersionOpensTheUpdateDownloadsTheApkAndRefusingClosesTheApp() throws Exception {
        PYHomeActivity home = homeAfterCheck("{\"versionCode\":999,\"versionName\":\"9.9.0\",\"downloadURL\":\"" + APK + "\","
                + "\"describe\":\"1.%E9%A6%96%E9%A1%B5%E6%94%B9%E7%89%88\",\"flag\":1,\"showDownload\":false}");
        // flag 1 marks the update as forced; home then opens the update page.
        Steps.until(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Intent updateIntent = Steps.started(home, PYUpdateActivity.class);
        PYUpdateActivity update = Robolectric.buildActivity(PYUpdateActivity.class, updateIntent).setup().get();
        // The URL-encoded describe must appear decoded on the page.
        assertEquals("1.首页改版", ((TextView) update.findViewById(R.id.tv_update)).getText().toString());
        assertEquals("3.6.0 → 9.9.0", ((TextView) update.findViewById(R.id.tv_newversion)).getText().toString());
        // A forced update hides the button that would let the user skip it.
        assertEquals("a forced update cannot be hidden", View.GONE, update.findViewById(R.id.btn_hide).getVisibility());

        // Storage permissions are granted first, so tapping update leads on to the download
        // service.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Steps.click(update.findViewById(R.id.btn_update));
        Intent download = Steps.service(DownloadService.class);
        assertEquals(APK, download.getStringExtra("url"));
        // The service is run by hand with the intent the update page started; it must queue
        // exactly one download request.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, Shadows.shadowOf(manager).getRequestCount());

        // Progress arrives as an EventBus event for the same URL; 42 must appear in the status
        // text.
        EventBus.getDefault().post(new DownloadEvent(APK, DownloadManager.STATUS_RUNNING, 42));
        // A condition that is always true just lets pending main-thread work run once.
        Steps.until(() -> true);
        assertEquals(update.getString(R.string.status_running, 42), ((TextView) update.findViewById(R.id.tv_status)).getText().toString());

        // Cancelling the forced update page finishes home, which closes the app.
        Shadows.shadowOf(home).receiveResult(updateIntent, Activity.RESULT_CANCELED, null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void upgradeMessageBlocksTheAppAndNoNewerVersionLeavesHomeAlone() throws Exception {
        // An UPGRADEMSG reply shows a blocking dialog, whatever the version code is.
        PYHomeActivity home = homeAfterCheck("{\"versionCode\":0,\"versionName\":\"1.0\",\"describe\":\"\",\"flag\":0,\"UPGRADEMSG\":\"系统维护中，请稍后再试\"}");
        Steps.until(() -> shown(home, "系统维护中，请稍后再试") != null);
        android.app.Dialog blocking = shown(home, "系统维护中，请稍后再试");
        // The dialog's only way out is confirm, which finishes home.
        Steps.click(blocking.findViewById(R.id.btn_confirm));
        assertTrue(home.isFinishing());

        // A reply with version code 0 and no message must neither start a page nor close home.
        PYHomeActivity again = homeAfterCheck("{\"versionCode\":0,\"versionName\":\"1.0\",\"describe\":\"\",\"flag\":0}");
        Steps.until(() -> true);
        assertEquals(null, Shadows.shadowOf(again).peekNextStartedActivity());
        assertFalse(again.isFinishing());
    }
}

/*
 * Robolectric tests that drive DialogUtil's dialogs on a started MainActivity and check each
 * dialog's texts, buttons, window type and the intents that its buttons start, as well as how
 * GooglePlayUtil.OpenUrl routes its input. press is the main tool: it reads a button's label from
 * the latest dialog, clicks the button, runs the main looper and asserts that the dialog closed.
 * DialogListener callbacks append 'L' or 'R' to clicks, so one expected string checks both which
 * callbacks ran and in what order. Several tests call a DialogUtil method repeatedly, because its
 * dialog appears only on a given call count.
 */
package com.cainterface;

import static android.R.id.button1;
import static android.R.id.button2;
import static android.R.id.button3;
import static android.R.id.message;
import static android.R.id.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.os.Looper;
import android.support.sdk.common.utils.DialogUtil;
import android.support.sdk.common.utils.GooglePlayUtil;
import android.support.sdk.core.ads.DialogListener;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyveria.silentcamera.activities.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** DialogUtil, GooglePlayUtil and FmodApplication's rating subscribers, on the launcher. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {
    /**
     * The store page of the app's package, which the plain rate flow and the smart "No" path both
     * open.
     */
    private static final String MARKET = "market://details?id=com.cyveria.silentcamera";
    private MainActivity activity;
    /**
     * JUnit creates a new test instance for each test, so this starts empty in every test.
     */
    private final StringBuilder clicks = new StringBuilder();
    private final DialogListener listener = new DialogListener() {
        public void OnLeftClick() { clicks.append('L'); }
        public void OnRightClick() { clicks.append('R'); }
    };

    @Before
    public void setUp() {
        // Gives the launcher a camera 0 with default info before the activity is built and set up.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // 200 ms equals ZoomInEnter.DURATION, which is how long NormalDialog's dismiss waits after
        // a zoom-out before it really closes the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static String text(int id) {
        // Always reads from the most recently created dialog; if that dialog has no view with this
        // id, the call fails with a NullPointerException.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Clicks a button of the latest dialog, waits till it closes. */
    private static String press(int id) {
        // The dialog is captured before the click because a click can open another dialog (smart
        // rate "Yes" opens "Feedback"), and the closing check must apply to the pressed one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = text(id);
        dialog.findViewById(id).performClick();
        idle();
        assertFalse(dialog.isShowing());
        return text;
    }

    private static int shown() {
        return ShadowDialog.getShownDialogs().size();
    }

    private Intent started() {
        // Each call consumes one started intent and returns null when none is left, so successive
        // calls return intents in the order they were started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showTipsShowsAndClosesOnOk() {
        boolean[] dismissed = {false};
        AlertDialog dialog = (AlertDialog) DialogUtil.showTips(activity, "T", "M", "OK", d -> dismissed[0] = true);
        assertEquals("T", shadowOf(dialog).getTitle());
        assertEquals("M", shadowOf(dialog).getMessage());
        assertEquals("OK", press(button1));
        assertTrue(dismissed[0]);

        // The message is parsed as HTML, so "<b>bold</b>" reads as "bold", and a null title and
        // message give an empty message, not null.
        assertEquals("bold", shadowOf(DialogUtil.dialogBuilder(activity, "T", "<b>bold</b>", 1).show()).getMessage().toString());
        assertEquals("", shadowOf(DialogUtil.dialogBuilder(activity, null, null, 1).show()).getMessage().toString());
    }

    @Test
    public void requestPermissionLeftRight() {
        DialogUtil.RequestPermission(activity, "A?", "No", "Yes", listener);
        // The permission dialog cannot be cancelled; button2 carries the first label and calls
        // OnLeftClick, and button1 carries the second and calls OnRightClick.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        assertEquals("No", press(button2));
        DialogUtil.RequestPermission(activity, "A?", "No", "Yes", listener);
        assertEquals("Yes", press(button1));
        assertEquals("LR", clicks.toString());
    }

    @Test
    public void requestServiceDialogAboveAppsOnlyWithOverlayRight() {
        DialogUtil.RequestServiceDialog(activity, "T", "M", "No", "Yes", listener, true);
        // With the last argument true, the window stays TYPE_APPLICATION until overlay drawing is
        // allowed, and only then becomes TYPE_APPLICATION_OVERLAY.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION,
                ShadowDialog.getLatestDialog().getWindow().getAttributes().type);
        press(button2);
        ShadowSettings.setCanDrawOverlays(true);
        DialogUtil.RequestServiceDialog(activity, "T", "M", "No", "Yes", listener, true);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ShadowDialog.getLatestDialog().getWindow().getAttributes().type);
        press(button1);
        assertEquals("LR", clicks.toString());
    }

    private void rate() {
        DialogUtil.RequestRate(activity, "Rate", "Like it?", "Never", "Rate", "Later", 3);
    }

    @Test
    public void requestRateFromThirdCallLaterResets() {
        rate();
        rate();
        assertEquals(0, shown());
        rate();
        assertEquals("Rate", text(title));
        assertEquals("Like it?", text(message));
        assertEquals("Later", press(button3));
        rate();
        rate();
        assertEquals(1, shown());
        rate();
        assertEquals("Never", press(button1));
        rate();
        assertEquals(2, shown());
    }

    @Test
    public void requestRateOpensPlayStoreAndStops() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(activity.getPackageManager()).installPackage(store);
        rate();
        rate();
        rate();
        assertEquals("Rate", press(button2));
        Intent market = started();
        assertEquals(MARKET, market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
        rate();
        assertEquals(1, shown());
    }

    private void smart(boolean ad) {
        // With a count of 2, the dialog first appears on the second call; when ad is true, a call
        // that shows no dialog shows a full ad.
        DialogUtil.RequestSmartRate(activity, 2, "me@x.org", "Cam", ad);
    }

    @Test
    public void smartRateYesPostsFeedbackMail() {
        smart(false);
        smart(false);
        assertEquals("Cam", text(title));
        assertEquals("Did anything in this app bother you?", text(message));
        assertEquals("Yes", press(button1));
        assertEquals("Feedback", text(title));
        // In the Feedback dialog, "OK" sits on button2; it starts a mail to the given address,
        // with the name as subject prefix and as body.
        assertEquals("OK", press(button2));
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:me@x.org", mail.getDataString());
        assertEquals("Cam Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Cam\r\n", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void smartRateNoPostsRateToStorePage() {
        smart(false);
        smart(false);
        assertEquals("No", press(button2));
        assertEquals("Rate us", text(title));
        assertEquals("OK", press(button2));
        // The store intent is started from the application, not the activity, so it carries
        // FLAG_ACTIVITY_NEW_TASK and no store package.
        Intent market = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MARKET, market.getDataString());
        assertNull(market.getPackage());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, market.getFlags());
    }

    /** A shown full ad queues its reload on the main looper. */
    @Test
    public void smartRateEarlyReturnsShowFullAd() {
        Looper main = Looper.getMainLooper();
        smart(true);
        // A busy main looper is the only sign that the ad was shown; idle clears the queue before
        // the next check.
        assertFalse(shadowOf(main).isIdle());
        idle();
        smart(false);
        assertEquals("Yes", press(button1));
        // "Not now" on the Feedback dialog starts nothing; after that, a call without the ad flag
        // leaves the looper idle, and a call with it shows the ad again.
        assertEquals("Not now", press(button1));
        assertNull(started());
        smart(false);
        assertTrue(shadowOf(main).isIdle());
        smart(true);
        assertFalse(shadowOf(main).isIdle());
        assertEquals(2, shown());
    }

    @Test
    public void openUrlRoutesLinks() {
        GooglePlayUtil.OpenUrl(activity, "https://x.org/a");
        Intent view = started();
        // A link is started with its URL as data and no flags.
        assertEquals("https://x.org/a", view.getDataString());
        assertEquals(0, view.getFlags());
        GooglePlayUtil.OpenUrl(activity, "com.x.OPEN");
        Intent action = started();
        // Any other non-blank text is used as an intent action aimed at the app's own package, and
        // blank or null input starts nothing.
        assertEquals("com.x.OPEN", action.getAction());
        assertEquals(activity.getPackageName(), action.getPackage());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, action.getFlags());
        GooglePlayUtil.OpenUrl(activity, " ");
        GooglePlayUtil.OpenUrl(activity, null);
        assertNull(started());
    }
}

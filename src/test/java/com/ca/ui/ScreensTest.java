/*
 * Robolectric tests of the SDK's own screens as reached from MainActivity: the ad spaces, the exit
 * prompt, the full-screen ad, the more-apps list, the rate dialog and the share screen. Each test
 * goes through the real entry point and takes the resulting intent from the launching activity's
 * shadow. It then builds the target screen with that intent and clicks views found through the a.b
 * ids. Log entries of the form "SDKActivity <action>" under tag FmodApplication confirm that each
 * handler ran.
 */
package com.ca.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.support.sdk.common.utils.AdsUtil;
import android.support.sdk.common.utils.GooglePlayUtil;
import android.support.sdk.common.utils.QrUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.a;
import com.ca.android.InnerFacade;
import com.cyveria.silentcamera.activities.MainActivity;
import com.cyveria.silentcamera.activities.MoreAppsActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private MainActivity main;

    @Before
    public void startApp() {
        // Registers camera id 0 with a default CameraInfo, whose facing 0 is CAMERA_FACING_BACK,
        // so MainActivity.onResume finds a back camera.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // setup() runs create, start and resume, so the facade exists, KMethod.MainActivity points
        // at main, and the camera is open.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Builds a fresh activity on every call, so a test can reopen a screen with the same
        // intent after a click has finished the previous one.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Bitmap bitmap(View view) {
        // Expects the picture to have been set as a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void assertEvents(String... actions) {
        for (String action : actions) {
            // The action is the assertion's message, so a failure names the event that is absent.
            assertTrue(action, ShadowLog.getLogsForTag("FmodApplication").stream()
                    .anyMatch(log -> log.msg.equals("SDKActivity " + action)));
        }
    }

    @Test
    public void adSpacesOpenTheirScreens() {
        InnerFacade facade = new InnerFacade(main, null);
        // DoMoreGame leads to the same screen as the "more" space, and DoNewGame leads to the
        // full-screen ad.
        facade.DoMoreGame();
        assertOpens(MoreActivity.class, next(main));
        facade.DoNewGame();
        assertOpens(FullActivity.class, next(main));
        // Back on the main screen opens the exit prompt through the "exit" space.
        main.onBackPressed();
        assertOpens(ExitActivity.class, next(main));
    }

    @Test
    public void exitShowsAdAndEachButtonWorks() throws Exception {
        AdsUtil.ShowSpace(main, "exit");
        Intent intent = next(main);
        JSONObject ad = new JSONObject(intent.getStringExtra("data"));
        // The "data" extra holds one ad from the list, and its storePath is where the picture and
        // the get button must lead.
        Uri store = Uri.parse(ad.getString("storePath"));
        var cancel = open(ExitActivity.class, intent);
        cancel.findViewById(a.b.a).performClick();
        assertTrue(cancel.isFinishing());
        // Cancel finishes only the prompt; the game keeps running.
        assertFalse(main.isFinishing());

        // A new prompt is built because the first one is already finishing.
        var exit = open(ExitActivity.class, intent);
        assertEquals(ad.getString("content"), text(exit.findViewById(a.b.o)));
        View picture = exit.findViewById(a.b.h);
        // The picture was loaded from the ad's pic URL.
        assertNotNull(bitmap(picture));
        picture.performClick();
        assertEquals(store, next(exit).getData());
        exit.findViewById(a.b.b).performClick();
        // The get button, a.b.b, leads to the same store address as the picture.
        assertEquals(store, next(exit).getData());
        exit.findViewById(a.b.c).performClick();
        // The more button, a.b.c, opens the more-apps list.
        assertOpens(MoreActivity.class, next(exit));
        exit.findViewById(a.b.d).performClick();
        // Quit finishes both the prompt and KMethod.MainActivity, which here is main.
        assertTrue(main.isFinishing() && exit.isFinishing());
        assertEvents("ExitDoCancel", "ExitDoGetImg", "ExitDoGetBtn", "ExitDoMoreBtn", "ExitDoQuit");
    }

    @Test
    public void fullPictureOpensStoreAndCloseCloses() throws Exception {
        // "create" matches neither "more" nor "exit", so it opens FullActivity.
        AdsUtil.ShowSpace(main, "create");
        Intent intent = next(main);
        Uri store = Uri.parse(new JSONObject(intent.getStringExtra("data")).getString("storePath"));
        var full = open(FullActivity.class, intent);
        View picture = full.findViewById(a.b.e);
        assertNotNull(bitmap(picture));
        picture.performClick();
        assertEquals(store, next(full).getData());
        // A click on the picture opens the store address and also finishes the screen.
        assertTrue(full.isFinishing());
        var closed = open(FullActivity.class, intent);
        closed.findViewById(a.b.f).performClick();
        assertTrue(closed.isFinishing());
        // Close finishes the screen without starting anything.
        assertNull(next(closed));
    }

    @Test
    public void moreListsEveryAdAndARowOpensIt() {
        AdsUtil.ShowSpace(main, "more");
        var more = open(MoreActivity.class, next(main));
        ListView list = more.findViewById(a.b.g);
        // The list served at the ad-list URL yields two rows; getChildCount counts the rows that
        // have been laid out.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Violet", text(row.findViewById(a.b.r)));
        assertEquals("A violet square for your screen.", text(row.findViewById(a.b.j)));
        // The first pixel of the row's icon must equal the value given.
        assertEquals(0xff7c3aed, bitmap(row.findViewById(a.b.i)).getPixel(0, 0));
        row.performClick();
        // A click on a row opens that row's store address.
        assertEquals(Uri.parse("market://details?id=org.example.violet"), next(more).getData());
        // The event name joins "MoreClick-" with the row's title.
        assertEvents("MoreClick-Violet");
    }

    @Test
    public void adsMissingKeysKeepTheLayout() throws Exception {
        // The first ad has every key except pic, all of them blank; the second has only a title.
        // Whichever ad is picked, content reads "" and there is no picture.
        Path list = Files.writeString(Files.createTempFile("ads", ".json"),
                "[{\"icon\":\"\",\"title\":\"A\",\"content\":\"\",\"storePath\":\"\"},{\"title\":\"B\"}]");
        // setProperty returns the previous value, which is kept so that the finally block can put
        // it back.
        String url = System.setProperty("cameras.MoreAppUrl", list.toUri().toString());
        try {
            AdsUtil.ShowSpace(main, "exit");
            var exit = open(ExitActivity.class, next(main));
            // With empty content, the prompt keeps the text from its layout.
            assertEquals("Do you want to quit?", text(exit.findViewById(a.b.o)));
            assertNull(((ImageView) exit.findViewById(a.b.h)).getDrawable());
            AdsUtil.ShowSpace(main, "create");
            // A full-screen ad without a picture stays open rather than finishing.
            assertFalse(open(FullActivity.class, next(main)).isFinishing());
            AdsUtil.ShowSpace(main, "more");
            var more = open(MoreActivity.class, next(main));
            // Neither ad from this list appears as a row.
            assertEquals(0, ((ListView) more.findViewById(a.b.g)).getCount());
            // Both screens log that they had no image.
            assertEvents("ExitImageNull", "FullImgNull");
        } finally {
            System.setProperty("cameras.MoreAppUrl", url);
        }
    }

    @Test
    public void weakRateRatesOrClosesLater() {
        // false asks for the weak rate dialog, in which the never button, a.b.l, is hidden.
        GooglePlayUtil.ShowRateDialog(false, main);
        Intent weak = next(main);
        var rate = open(RateActivity.class, weak);
        assertEquals(View.GONE, rate.findViewById(a.b.l).getVisibility());
        rate.findViewById(a.b.m).performClick();
        // Rate, a.b.m, opens the store page for the app's own package and finishes the dialog.
        assertEquals(Uri.parse("market://details?id=com.cyveria.silentcamera"), next(rate).getData());
        assertTrue(rate.isFinishing());
        var later = open(RateActivity.class, weak);
        later.findViewById(a.b.k).performClick();
        assertTrue(later.isFinishing());
        // Later, a.b.k, finishes the dialog without starting anything.
        assertNull(next(later));
    }

    @Test
    public void strongRateNeverAndBadData() {
        GooglePlayUtil.ShowRateDialog(true, main);
        var strong = open(RateActivity.class, next(main));
        View never = strong.findViewById(a.b.l);
        assertEquals(View.VISIBLE, never.getVisibility());
        // Never stores the choice, so the next strong request starts nothing while a weak request
        // still starts the dialog.
        never.performClick();
        assertTrue(strong.isFinishing());
        GooglePlayUtil.ShowRateDialog(true, main);
        assertNull(next(main));
        GooglePlayUtil.ShowRateDialog(false, main);
        assertNotNull(next(main));
        Intent bad = new Intent(main, RateActivity.class).putExtra("data", "x");
        // Data that cannot be read makes RateActivity finish at once.
        assertTrue(open(RateActivity.class, bad).isFinishing());
    }

    @Test
    public void shareSendsQrImageOrText() {
        new InnerFacade(main, null).DoShare();
        var share = open(ShareActivity.class, next(main));
        File qr = new File(QrUtil.getmQrimgPath());
        // By the time the share screen is open, QrUtil points at a non-empty PNG.
        assertTrue(qr.length() > 0);
        share.findViewById(a.b.n).performClick();
        // The started intent is the chooser, and the actual send intent is carried in its
        // EXTRA_INTENT.
        Intent image = next(share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(qr), image.getParcelableExtra(Intent.EXTRA_STREAM));
        // The referrer in the link is URL-encoded, so utm_medium=qr appears as utm_medium%3Dqr;
        // FmodReceiver later tells installs apart by this value.
        assertTrue(image.getStringExtra(Intent.EXTRA_TEXT).contains("utm_medium%3Dqr"));
        share.findViewById(a.b.p).performClick();
        Intent text = next(share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("utm_medium%3Dshare"));
        share.findViewById(a.b.q).performClick();
        // Back, a.b.q, finishes the share screen.
        assertTrue(share.isFinishing());
    }

    @Test
    public void moreAppsOpens() {
        // Only checks that MoreAppsActivity comes up and is not finishing.
        assertFalse(Robolectric.buildActivity(MoreAppsActivity.class).setup().get().isFinishing());
    }
}

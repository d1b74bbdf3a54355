/*
 * Robolectric tests of InnerFacade's behaviour as a game sees it. They cover logged analytics
 * events, the install-referrer receiver, banner and interstitial setup, reward delivery over
 * EventBus, social links read from system properties, and the share and rate screens. Results are
 * read from the log under tag FmodApplication or from the intents the host activity started.
 * Settings come from system properties prefixed "cameras.".
 */
package com.ca.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.ca.events.RewardsEvent;
import com.ca.ui.RateActivity;
import com.ca.ui.ShareActivity;
import com.cainterface.FmodFacade;
import com.cyveria.silentcamera.activities.MoreAppsActivity;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InnerFacadeTest {

    /**
     * Built through setup(), this host's own creation already logs "view MoreAppsActivity", which
     * is why that entry leads the expected event list.
     */
    private final Activity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();

    @After
    public void clearSettings() {
        // System properties are shared across the whole JVM, so clearing them keeps one test's
        // settings out of the next test.
        for (String name : new String[] {"AdBanid", "FacebookAddr", "TwitterAddr"}) {
            System.clearProperty("cameras." + name);
        }
    }

    private static List<String> events() {
        // The messages logged by sendViewEvent and sendCustomEvent, in the order they were
        // written.
        return ShadowLog.getLogsForTag("FmodApplication").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private Intent next() {
        // getNextStartedActivity removes the oldest recorded start and returns null when none is
        // left, so each call checks exactly one start.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gameCallsRecordTheirEvents() {
        InnerFacade facade = new InnerFacade(activity, null);
        facade.Track("Level", "3");
        // The expected text for this call has two spaces before 120 and does not contain the "x".
        facade.CommitHighScores(120, "x");
        facade.CommitAchievement("a1");
        // Runs on, then off, for music, sound and voice, which gives three On entries followed by
        // three Close entries.
        for (boolean on : new boolean[] {true, false}) {
            facade.DoMusic(on);
            facade.DoSound(on);
            facade.DoVoice(on);
        }
        assertEquals(List.of("view MoreAppsActivity", "Level 3", "Game CommitHighScores  120",
                "Game UnlockAchievement  a1", "Game DoMusicOn", "Game DoSoundOn", "Game DoVoiceOn",
                "Game DoMusicClose", "Game DoSoundClose", "Game DoVoiceClose"), events());
    }

    @Test
    public void installReferrerBroadcastIsRecorded() {
        // setPackage limits delivery to this app, whose FmodReceiver turns the referrer into an
        // InstallReferrer event.
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(activity.getPackageName());
        activity.sendBroadcast(intent.putExtra("referrer", "utm_medium=qr"));
        // Broadcasts are delivered through the main looper, so idling it runs onReceive before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events().contains("InstallReferrer utm_medium=qr"));
    }

    @Test
    public void bannerTakesUnitIdAndSize() {
        // CreateBanner takes its unit id from the property cameras.AdBanid.
        System.setProperty("cameras.AdBanid", "ban-1");
        RelativeLayout layout = new RelativeLayout(activity);
        // false asks for a fixed BANNER and true for SMART_BANNER. Each call adds one AdView to
        // the layout, so the views sit at children 0 and 1 in call order.
        InnerFacade.CreateBanner(activity, layout, false);
        InnerFacade.CreateBanner(activity, layout, true);
        AdView fixed = (AdView) layout.getChildAt(0);
        assertSame(AdSize.BANNER, fixed.getAdSize());
        assertEquals("ban-1", fixed.getAdUnitId());
        assertSame(AdSize.SMART_BANNER, ((AdView) layout.getChildAt(1)).getAdSize());
    }

    @Test
    public void interstitialLoadsOnceShowsAndReloads() throws Exception {
        RelativeLayout layout = new RelativeLayout(activity);
        new InnerFacade(activity, null).InitAds(layout);
        assertSame(AdSize.SMART_BANNER, ((AdView) layout.getChildAt(0)).getAdSize());
        // The interstitial is a private static field, so it is read by reflection, and get(null)
        // works because no instance is needed.
        Field field = InnerFacade.class.getDeclaredField("mFullAd");
        field.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) field.get(null);
        // A second InitFull must leave the same instance in place, showing that the ad is created
        // only once.
        InnerFacade.InitFull(activity);
        assertSame(ad, field.get(null));

        ShadowLooper main = shadowOf(Looper.getMainLooper());
        FmodFacade.ShowFullAd(); // not loaded yet: starts a second load
        // Runs only the first queued task: after it the ad counts as loaded, but further tasks are
        // still waiting.
        main.runOneTask();
        assertTrue(ad.isLoaded() && !main.isIdle());
        main.idle();
        FmodFacade.ShowFullAd(); // shows, and closing reloads
        // Showing the ad uses it up, so it reads as not loaded until the reload queued on close
        // has run.
        assertFalse(ad.isLoaded());
        main.idle();
        assertTrue(ad.isLoaded());
    }

    @Test
    public void rewardReachesListenerOnBackgroundThread() throws Exception {
        CompletableFuture<String> reward = new CompletableFuture<>();
        // This facade has no listener, and the post must still log no EventBus error for it.
        new InnerFacade(activity, null);
        // The listener appends its thread's name to the reward, so one string shows both the
        // reward and the thread that delivered it.
        new InnerFacade(activity, r -> reward.complete(r + Thread.currentThread().getName()));
        String main = Thread.currentThread().getName();
        EventBus.getDefault().post(new RewardsEvent());
        // Waits up to five seconds, because delivery happens on another thread; if nothing arrives
        // in time, get throws TimeoutException.
        String got = reward.get(5, TimeUnit.SECONDS);
        // The reward must begin with "10", and the name must differ from the posting thread's; the
        // failure message shows the string that was received.
        assertTrue(got, got.startsWith("10") && !got.equals("10" + main));
        assertTrue(ShadowLog.getLogsForTag(EventBus.TAG).stream().noneMatch(l -> l.type == android.util.Log.ERROR));
    }

    @Test
    public void socialLinksOpenTheSetAddressAndSkipBlank() {
        InnerFacade facade = new InnerFacade(activity, null);
        // Set after the facade was built, so the addresses are read when DoFacebook and DoTwitter
        // run, not at construction.
        System.setProperty("cameras.FacebookAddr", "https://facebook.com/cam");
        System.setProperty("cameras.TwitterAddr", "https://twitter.com/cam");
        facade.DoFacebook();
        assertEquals("https://facebook.com/cam", next().getDataString());
        facade.DoTwitter();
        assertEquals("https://twitter.com/cam", next().getDataString());
        System.setProperty("cameras.TwitterAddr", " ");
        System.clearProperty("cameras.FacebookAddr");
        facade.DoTwitter();
        facade.DoFacebook();
        // Neither a blank address nor an unset one starts anything, so no started intent is left.
        assertNull(next());
    }

    @Test
    public void shareAndRateStartTheirScreens() {
        InnerFacade facade = new InnerFacade(activity, null);
        facade.DoShare();
        // Compares the class name of the started component with the expected screen.
        assertEquals(ShareActivity.class.getName(), next().getComponent().getClassName());
        facade.DoRate();
        assertEquals(RateActivity.class.getName(), next().getComponent().getClassName());
    }
}

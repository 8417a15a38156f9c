/*
 * Robolectric tests for the ad layer. They cover the splash fetch of key$value settings from a
 * local HTTP server, how those settings are parsed and saved, the consent dialog, and the ad
 * helpers, which must fail into exactly one callback. setUp restores every public static String in
 * AdsVariable to the values seen on the first run, clears static flags, and starts a server that
 * replies with whatever status and body the test last set. fetch builds an AdsSplashUtils against
 * that server and waits with await. await runs the main looper between short real sleeps because
 * the download runs on another thread.
 */
package com.zalnorix.freecompassgpsdirection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.sun.net.httpserver.HttpServer;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsBannerUtils;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsLoadUtil;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsNativeSmallUtils;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsSplashUtils;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsVariable;
import com.zalnorix.freecompassgpsdirection.ADStrucher.MyApplication;
import com.zalnorix.freecompassgpsdirection.Activity.InfoActivity;
import com.zalnorix.freecompassgpsdirection.Activity.MainActivity;
import com.zalnorix.freecompassgpsdirection.Activity.SecondActivity;
import com.zalnorix.freecompassgpsdirection.Activity.SplashActivity;
import com.zalnorix.freecompassgpsdirection.Activity.StartActivity;
import com.zalnorix.freecompassgpsdirection.lang.BOOKER_SpManager;
import com.zalnorix.freecompassgpsdirection.lang.MainActivityNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Ad settings (splash fetch, parse, save), consent, and the ad helpers on every screen (jobs 1 and 21). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGeocoder.class)
public class AdsTest {
    /**
     * A well-formed ad unit id, used wherever a case needs a real id instead of the "11" value;
     * under test its loads fail.
     */
    private static final String ID = "ca-app-pub-3940256099942544/0000000000";
    /**
     * Static so that the snapshot taken in the first setUp survives JUnit creating a new instance
     * for each test.
     */
    private static Map<String, Object> defaults;

    private Application app;
    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads these fields while the test thread
     * changes them between fetches.
     */
    private volatile int status = 200;
    private volatile String body = "";

    /** Records the splash callbacks and whether nextActivity ran off the main thread. */
    static class Recorder implements AdsSplashUtils.SplashInterface {
        /**
         * The counters are atomic because callbacks may arrive from the fetch thread as well as
         * from the main looper.
         */
        final AtomicInteger next = new AtomicInteger();
        final AtomicInteger preload = new AtomicInteger();
        volatile boolean offMain;

        @Override public void callNativePreload() {
            preload.incrementAndGet();
        }

        @Override public void nextActivity() {
            // The or-assignment keeps the flag set once any call has come off the main looper.
            offMain |= Looper.myLooper() != Looper.getMainLooper();
            next.incrementAndGet();
        }
    }

    @Before
    public void setUp() throws Exception {
        // Captured once, before any test has changed a setting, so every later test can be reset
        // to the same starting values.
        if (defaults == null) {
            defaults = new LinkedHashMap<>();
            for (Field f : settingFields()) defaults.put(f.getName(), f.get(null));
        }
        for (Field f : settingFields()) f.set(null, defaults.get(f.getName()));
        // Clears the three preloaded ad holders so no ad from an earlier test is reused.
        AdsVariable.adsPreloadUtilsStart = AdsVariable.adsPreloadUtilslanguage = AdsVariable.adsPreloadUtilsIntroduction = null;
        MyApplication.needToShow = true;
        ConsentSDK.Builder.dialog = null;
        // These tap counters are static, so they are reset to zero and each test's per-tap ad
        // choice starts from the same count.
        StartActivity.start_AdFlag = 0;
        SecondActivity.Second_AdFlag = 0;
        SplashActivity.checknback = 0;
        app = RuntimeEnvironment.getApplication();
        // The preference manager is set up before any screen launches and reads it.
        BOOKER_SpManager.initializingSharedPreference(app);

        // Port 0 lets the system pick a free port, which url() reads back; the server is bound to
        // the loopback address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Every path gets the current body. With an empty body, a length of 0 makes the server
            // use chunked encoding, and close ends the reply.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Stops at once so the next test's server starts on a fresh port.
        server.stop(0);
    }

    // ---- job 1: splash settings ----

    @Test
    public void splashMovesOnWithSettingsFromALocalConfigServer() throws Exception {
        SplashActivity splash = launchSplash();
        // Lets the launch's own start-up finish and consumes its started intent before the test's
        // fetch.
        awaitStart(splash);
        // Online with a local config server answering key$value#key$value.
        body = "banner_second$" + ID + "#pubId$pub-1";
        // Exactly one hand-off must follow, and the fetched id must be in force right away.
        Recorder recorder = fetch(splash);
        assertEquals(1, recorder.next.get());
        assertEquals(ID, AdsVariable.banner_second);
    }

    @Test
    public void fetchedSettingsAreSavedAndInForceOnNextLaunch() throws Exception {
        SplashActivity splash = launchSplash();
        awaitStart(splash);
        // Every setting, with spaces and line breaks around separators, an unknown key, a key
        // given twice (the later wins), entries with no value (skipped) and a trailing '#'.
        // Colours come without '#'.
        Map<String, String> expected = new LinkedHashMap<>();
        // The prefix must leave no mark: a stale pubId that the later entry overrides, an unknown
        // key, a pubId with an empty value, and a pubId with no separator at all.
        StringBuilder sb = new StringBuilder("pubId$stale # unknown_key$x # pubId$# pubId #\n");
        for (Field f : settingFields()) {
            String name = f.getName();
            // Colour settings are picked out by name; their values are sent without '#' and
            // expected back with it.
            boolean colour = name.contains("color") || name.contains("ad_tag");
            // The AdFlagOnline fields get "0" so the tap checks below take a known path.
            // native_bg_color gets pure blue so the drawable's colour can be checked exactly.
            String value = name.endsWith("AdFlagOnline") ? "0" : name.equals("native_bg_color") ? "0000FF"
                    : colour ? "123456" : "v-" + name;
            // Each entry is written as " name $ value \r\n#", so the whole text ends in a trailing
            // '#'.
            sb.append(' ').append(name).append(" $ ").append(value).append(" \r\n#");
            // Values are expected trimmed, and colours are expected with a leading '#'.
            expected.put(name, colour ? "#" + value : value);
        }
        body = sb.toString();
        assertEquals(1, fetch(splash).next.get());

        // Next launch (offline: only the saved settings): every one is back in force.
        for (Field f : settingFields()) f.set(null, "reset");
        // Every setting was just overwritten and the network is now gone, so only saved
        // preferences can bring the expected values back.
        goOffline();
        launchSplash();
        for (Field f : settingFields()) assertEquals(f.getName(), expected.get(f.getName()), f.get(null));

        // The native block takes the saved colour; start_AdFlagOnline "0" makes the first start
        // tap (start_AdFlag 1, odd) take the full-screen ad path, which sets Second_AdFlag to 1.
        StartActivity.start_AdFlag = 1;
        // The first tap counter was set to 1 just above, so the odd-count path runs.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        GradientDrawable bg = (GradientDrawable) start.findViewById(R.id.constraintAds).getBackground();
        // The saved "#0000FF" parses to opaque blue, 0xFF0000FF.
        assertEquals(0xFF0000FF, bg.getColor().getDefaultColor());
        // Runs 3.5 s of looper time so any delayed start-up work is done before the tap.
        idle(3500);
        start.findViewById(R.id.startimg).performClick();
        idle(100);
        assertEquals(1, SecondActivity.Second_AdFlag);

        // Second_AdFlagOnline "0" resets Second_AdFlag before the check: 1 -> 0 -> 1 (else 2).
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // Lets the second screen's delayed work run before its button is tapped.
        idle(3500);
        second.findViewById(R.id.compassbtn).performClick();
        idle(100);
        assertEquals(1, SecondActivity.Second_AdFlag);
    }

    @Test
    public void httpErrorMovesOnFromMainThreadAndKeepsSavedSettings() throws Exception {
        SplashActivity splash = launchSplash();
        awaitStart(splash);
        // This first fetch succeeds and saves "kept".
        body = "banner_second$kept";
        fetch(splash);

        // A server error on the second fetch must not replace the saved value, and must neither
        // skip nor repeat the hand-off.
        status = 500;
        body = "banner_second$lost";
        Recorder recorder = fetch(splash);
        assertEquals(1, recorder.next.get());
        assertFalse("nextActivity must run on the main thread", recorder.offMain);
        // Reads the preferences file named after the app_name string, where settings are saved
        // under their field names.
        assertEquals("kept", app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getString("banner_second", null));
    }

    @Test
    public void consentIsAskedOnceOnFirstLaunchInEea() throws Exception {
        // Outside the EEA: no dialog.
        SplashActivity splash = launchSplash("gb");
        assertNotNull(awaitStart(splash));
        assertNull(ConsentSDK.Builder.dialog);

        // In the EEA on a first launch: the dialog holds the splash until answered.
        splash = launchSplash("de");
        // The dialog is read from the consent library's static field, and polled because it
        // appears only after the launch.
        assertTrue(await(() -> ConsentSDK.Builder.dialog != null));
        AlertDialog dialog = (AlertDialog) ConsentSDK.Builder.dialog;
        assertTrue(dialog.isShowing());
        // Eight seconds of clock pass with the dialog open, and the splash must still not have
        // started the next screen.
        idle(8000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs tasks that are already due without moving the clock, so the click's effects land.
        idle(0);
        assertFalse(dialog.isShowing());
        assertNotNull(awaitStart(splash));

        // Once answered, not asked again.
        ConsentSDK.Builder.dialog = null;
        // The static dialog reference was cleared first, so this launch is judged only on a dialog
        // it would create itself.
        assertNotNull(awaitStart(launchSplash("de")));
        assertNull(ConsentSDK.Builder.dialog);
    }

    // ---- job 21: ads on every screen ----

    @Test
    public void adBlocksHideAndNavigationGoesOnOnEveryScreen() throws Exception {
        for (String name : ("banner_second banner_compassfragment banner_googlemap banner_myadress fullscreen_start "
                + "fullscreen_Second native_Start_high native_Start_normal native_language_high native_language_normal "
                + "native_Introduction_high native_Introduction_normal").split(" ")) {
            // Sets each id by reflection on its public static field. With real ids the loads are
            // attempted, and they fail under test.
            AdsVariable.class.getField(name).set(null, ID);
        }
        // MainActivity's pages, reached below, need location permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        for (Class<? extends Activity> type : List.of(MainActivityNew.class, InfoActivity.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            idle(100);
            // Once the native load has failed, the native block takes no space on these screens.
            assertEquals(type.getSimpleName(), View.GONE, screen.findViewById(R.id.mainNative).getVisibility());
        }

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle(3500);
        assertEquals(View.GONE, start.findViewById(R.id.mainNative).getVisibility());
        start.findViewById(R.id.startimg).performClick();   // start_AdFlag 0: full-screen ad first
        // Screens.next waits up to 1000 ms for the next started screen and returns it.
        Activity second = Screens.next(start, 1000);
        assertTrue(second instanceof SecondActivity);

        // Lets the second screen's delayed work run before its banner is checked.
        idle(3500);
        assertEquals(View.GONE, second.findViewById(R.id.mainbanner).getVisibility());
        second.findViewById(R.id.compassbtn).performClick(); // Second_AdFlag 0: full-screen ad first
        Activity main = Screens.next(second, 1000);
        assertTrue(main instanceof MainActivity);

        // The three pages' banners (compass, map, my location) are hidden.
        assertTrue(await(() -> hiddenBanners(main) == 3));
    }

    // ---- waterfalls ----

    @Test
    public void everyAdRequestEndsInExactlyOneFailureCallback() throws Exception {
        // A bare activity is enough because the helpers need only a context and a host.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // "11" means no ad; real ids fail high then normal; offline means no ad.
        String[][] cases = {{"11", "11"}, {ID, ID + "2"}, {ID, ID + "2"}};
        for (int i = 0; i < cases.length; i++) {
            // Going offline is not undone for the rest of this test.
            if (i == 2) goOffline();
            AtomicInteger fails = new AtomicInteger(), shown = new AtomicInteger();
            FrameLayout frame = new FrameLayout(activity);
            // Each case makes four requests: two full-screen, one banner and one native pair. So
            // four failure callbacks and no success are expected.
            new AdsLoadUtil(activity).callAdMobAds(cases[i][0], activity, fullscreen(shown, fails));
            new AdsLoadUtil(activity).callAdMobAdsSplash(cases[i][0], activity, fullscreen(shown, fails));
            new AdsBannerUtils(activity).callAdMobBanner(frame, cases[i][0], activity, new AdsBannerUtils.AdsInterface() {
                @Override public void nextActivity() { shown.incrementAndGet(); }
                @Override public void loadToFail() { fails.incrementAndGet(); }
            });
            new AdsNativeSmallUtils(activity).callAdMobNativeDouble(null, frame, cases[i][0], cases[i][1], activity,
                    new AdsNativeSmallUtils.AdsInterface() {
                        @Override public void nextActivity() { shown.incrementAndGet(); }
                        @Override public void loadToFail() { fails.incrementAndGet(); }
                    });
            // Five seconds of looper time let every waterfall step and timeout finish.
            idle(5000);
            assertEquals("case " + i, 4, fails.get());
            assertEquals("case " + i, 0, shown.get());
            // A failed load adds nothing to the container.
            assertEquals("case " + i, 0, frame.getChildCount());
        }

        // The app-open ad: with none loaded the listener runs at once.
        AtomicInteger done = new AtomicInteger();
        ((MyApplication) app).showAdIfAvailable(activity, done::incrementAndGet);
        // Checked without idling the looper, so the listener must have run within the call itself.
        assertEquals(1, done.get());
    }

    @Test
    public void splashWaterfallAndAppOpenTimerEndInOneNextActivity() throws Exception {
        SplashActivity splash = launchSplash();
        awaitStart(splash);

        // Interstitial waterfall: high fails, normal fails, then one nextActivity.
        body = "fullscreen_Splash_Activity_high$" + ID + "#fullscreen_Splash_Activity_normal$" + ID + "2";
        Recorder recorder = fetch(splash);
        // Ten seconds of looper time let both failing steps and any timer finish.
        idle(10000);
        assertEquals(1, recorder.next.get());
        // The native preload callback fires once, alongside the single hand-off.
        assertEquals(1, recorder.preload.get());

        // App-open timer: the app-open load fails (its id, or "11"), the timer falls back to the
        // waterfall and ends once; the timer does not finish a second time.
        for (String appOpen : new String[]{ID, "11"}) {
            body = "appOpen_on_splash$1#appOpen$" + appOpen;
            recorder = fetch(splash);
            idle(10000);
            assertEquals(appOpen, 1, recorder.next.get());
        }

        // App-open timer with the network lost during the wait.
        body = "appOpen_on_splash$1#appOpen$" + ID;
        // Built directly rather than through fetch, because fetch would wait for the hand-off
        // itself.
        recorder = new Recorder();
        new AdsSplashUtils(splash, url(), recorder);
        Recorder r = recorder;
        // Waits without moving the clock, so the preload has been asked for while the timer has
        // not yet run out.
        assertTrue(await(() -> r.preload.get() > 0, false));
        // The network drops mid-wait, and the timer must still end in one hand-off.
        goOffline();
        idle(10000);
        assertEquals(1, recorder.next.get());
    }

    // ---- helpers ----

    private static List<Field> settingFields() {
        // Picks every public static String in AdsVariable, whatever its name. Defaults are keyed
        // by name, so the order in which getFields returns them does not matter.
        List<Field> fields = new ArrayList<>();
        for (Field f : AdsVariable.class.getFields()) {
            if (f.getType() == String.class && Modifier.isStatic(f.getModifiers())) fields.add(f);
        }
        return fields;
    }

    private String url() {
        // The port matches the server's; the path does not matter because the handler answers
        // every path.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/config.txt";
    }

    /** An AdsSplashUtils on splash fetching the local server; waits (real time) for nextActivity. */
    private Recorder fetch(SplashActivity splash) {
        Recorder recorder = new Recorder();
        new AdsSplashUtils(splash, url(), recorder);
        // await moves the looper clock so the splash's posted work runs while the download thread
        // finishes.
        assertTrue("no nextActivity", await(() -> recorder.next.get() > 0));
        return recorder;
    }

    private SplashActivity launchSplash(String... country) {
        // When no country is given, the network country is "us".
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso(country.length > 0 ? country[0] : "us");
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private Intent awaitStart(Activity from) {
        assertTrue("no next screen", await(() -> shadowOf(from).peekNextStartedActivity() != null));
        // Peeks and then gets, so the intent is consumed and a later wait on the same activity
        // needs a new start.
        return shadowOf(from).getNextStartedActivity();
    }

    private static boolean await(BooleanSupplier done) {
        return await(done, true);
    }

    /** Runs the main looper (moving the clock 100 ms a step, or not) with short real sleeps. */
    private static boolean await(BooleanSupplier done, boolean moveClock) {
        // Gives up after at most 400 rounds, which is up to 40 s of looper clock or about 8 s of
        // real sleeping.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            if (moveClock) {
                idle(100);
            } else {
                // Runs only the tasks that are already due and leaves timers where they are.
                shadowOf(Looper.getMainLooper()).idle();
            }
            try {
                // The real sleep gives the server and download threads time to progress.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
        // One last check after the final round.
        return done.getAsBoolean();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void goOffline() {
        // With no active network info, the code under test sees the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private static AdsLoadUtil.FullscreenAds fullscreen(AtomicInteger shown, AtomicInteger fails) {
        return new AdsLoadUtil.FullscreenAds() {
            @Override public void nextActivity() { shown.incrementAndGet(); }
            @Override public void loadToFail() { fails.incrementAndGet(); }
        };
    }

    private static int hiddenBanners(Activity main) {
        int hidden = 0;
        // Counts the pages that have a view whose banner container is GONE; pages not yet built
        // are skipped. The three-page test polls this count because the loads fail at different
        // times.
        for (androidx.fragment.app.Fragment page : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            View banner = page.getView() == null ? null : page.getView().findViewById(R.id.mainbanner);
            if (banner != null && banner.findViewById(R.id.ad_view_container).getVisibility() == View.GONE) hidden++;
        }
        return hidden;
    }
}

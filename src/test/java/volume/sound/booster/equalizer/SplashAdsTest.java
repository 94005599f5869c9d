/*
 * Runs Splash2Activity against configs served by AppTestCase's https handler and checks when it
 * moves on to MainActivity. That happens at once when the fetch fails, after both networks have
 * failed to load, or, with a filled interstitial, only when the ad is dismissed. LoadAds works off
 * the main thread, so the waits go through until(), which sleeps and runs the main looper in
 * turns.
 */
package volume.sound.booster.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

import volume.sound.booster.equalizer.interfaces.AdsListener;

public class SplashAdsTest extends AppTestCase {

    private Intent mainStartedBy(Splash2Activity splash) throws InterruptedException {
        // The one-element array lets the lambda keep the intent it saw; once MainActivity starts,
        // the splash must be finishing too.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = nextStarted(splash)) != null);
        assertTrue(splash.isFinishing());
        return next[0];
    }

    private Splash2Activity splash() {
        return Robolectric.buildActivity(Splash2Activity.class).setup().get();
    }

    @Test
    public void failedConfigFetchOpensMainAtOnce() throws InterruptedException {
        // With no config property the connection fails, and MainActivity opens without ads.
        assertEquals(MainActivity.class.getName(), mainStartedBy(splash()).getComponent().getClassName());
    }

    @Test
    public void configWithNeitherNetworkFillsConstantAndOpensMain() throws InterruptedException {
        // Values from the config land in Constant: ShowinterAfter becomes 3 and tapdaq_native
        // becomes "tn".
        System.setProperty(CONFIG, config(false, false, 3));
        mainStartedBy(splash());
        assertEquals(3, Constant.ShowinterAfter);
        assertEquals("tn", Constant.tapdaq_native);
        assertFalse(Constant.is_admob_enabled);
    }

    @Test
    public void bothNetworksFailingAreEachTriedOnceThenMainOpens() throws InterruptedException {
        // Sets the flag to false first, then counts each change written under this preference file
        // while the splash runs.
        SharedPreferences sp = context.getSharedPreferences("showintersplash", 0);
        sp.edit().putBoolean("showintersplash", false).commit();
        int[] flips = new int[1];
        SharedPreferences.OnSharedPreferenceChangeListener counter = (prefs, key) -> flips[0]++;
        sp.registerOnSharedPreferenceChangeListener(counter);
        System.setProperty(CONFIG, config(true, true, 2));
        mainStartedBy(splash());
        // Tapdaq went first and flipped the flag once; AdMob's failure ended the chain.
        assertEquals(1, flips[0]);
    }

    @Test
    public void filledSplashInterstitialOpensMainOnlyWhenDismissed() throws InterruptedException {
        AdRequest.fill = true;
        System.setProperty(CONFIG, config(true, false, 2));
        Splash2Activity splash = splash();
        // Waits until the config task has finished; idle() then shows the interstitial, and
        // MainActivity must not start while it is up. SHOWN_MILLIS later the ad closes, and only
        // then does MainActivity start.
        until(() -> splash.loadAds != null && splash.loadAds.getStatus() == AsyncTask.Status.FINISHED);
        idle();
        assertNull(nextStarted(splash));
        idleFor(AdRequest.SHOWN_MILLIS);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void loadAdsReportsBadJsonAsFalse() throws InterruptedException {
        Boolean[] result = new Boolean[1];
        // LoadAds can run on its own: given malformed JSON as its second argument, it reports
        // false to onEnd.
        new LoadAds(new AdsListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(Boolean isSuccess) {
                result[0] = isSuccess;
            }
        }, "{\"ads\": not json").execute();
        until(() -> result[0] != null);
        assertFalse(result[0]);
    }
}

/*
 * Base for the Robolectric tests: it installs, once per JVM, an https handler that answers the
 * splash's config fetch on this machine. It resets the shared static switches before every test
 * and offers helpers that drive the main looper, build activities and run started services. A test
 * sets the ads.config system property to a JSON body, usually from config(), to make the fetch
 * succeed with that body; leaving it unset makes every https connect fail with
 * UnknownHostException. Because the switches are statics in Constant, Adsmethod, AdRequest, Tapdaq
 * and NotificationService, resetStandIns must run before each test, or values leak from one test
 * into the next.
 */
package volume.sound.booster.equalizer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.tapdaq.sdk.Tapdaq;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up: ad stand-ins unfilled, both networks off, and the splash's config URL answered on
 * this machine (from the "ads.config" property, or unreachable when it is unset), so no test
 * leaves the machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * The property is read on every connection, so a test can change the answer between fetches.
     */
    static final String CONFIG = "ads.config";

    static {
        try {
            // The factory can be set only once per JVM, so the handler reads the property when a
            // connection is made rather than when the factory is created; protocols other than
            // https get null and keep Java's default handler.
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    return new HttpURLConnection(url) {
                        @Override
                        public void connect() throws IOException {
                            // With no property there is no config, and the connection fails like
                            // an unreachable host; the splash test expects MainActivity to open at
                            // once in that case.
                            if (System.getProperty(CONFIG) == null) {
                                throw new UnknownHostException(url.getHost());
                            }
                        }

                        @Override
                        public int getResponseCode() throws IOException {
                            // Calling connect here makes the response code fail the same way when
                            // no config is set.
                            connect();
                            return HTTP_OK;
                        }

                        @Override
                        public InputStream getInputStream() throws IOException {
                            connect();
                            // The response body is exactly the property's text, encoded as UTF-8.
                            return new ByteArrayInputStream(System.getProperty(CONFIG).getBytes(StandardCharsets.UTF_8));
                        }

                        @Override
                        public void disconnect() {
                        }

                        @Override
                        public boolean usingProxy() {
                            return false;
                        }
                    };
                }
            } : null);
        } catch (Error alreadySet) {
            // Another sandbox of this JVM installed it already.
        }
    }

    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetStandIns() {
        // Clears the config, so a test gets the unreachable case unless it sets one.
        System.clearProperty(CONFIG);
        AdRequest.fill = false;
        Tapdaq.fill = false;
        Constant.is_admob_enabled = false;
        Constant.is_tapdaq_enabled = false;
        // A value of 2 gives the one-in-two interstitial rhythm that AdsTest counts on.
        Constant.ShowinterAfter = 2;
        Adsmethod.isplayerbtn = false;
        NotificationService.notificationUpdate = null;
    }

    /**
     * Builds a config with one ads entry. The network flags are quoted strings "true" or "false",
     * while ShowinterAfter is a bare number. The unit ids are short fixed names; for example
     * tapdaq_native is "tn", which SplashAdsTest reads back from Constant.
     */
    static String config(boolean admob, boolean tapdaq, int showinterAfter) {
        return "{\"ads\":[{\"is_tapdaq_enabled\":\"" + tapdaq + "\",\"App_ID_tapdaq\":\"app\",\"Client_Key_tapdaq\":\"key\","
                + "\"tapdaq_banner\":\"tb\",\"tapdaq_Interstitial\":\"ti\",\"tapdaq_native\":\"tn\",\"is_admob_enabled\":\""
                + admob + "\",\"admob_banner\":\"ab\",\"admob_Interstitial\":\"ai\",\"admob_native\":\"an\",\"ShowinterAfter\":"
                + showinterAfter + "}]}";
    }

    void offline() {
        // Removing the active network makes the app see no connection.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Advances the main looper's clock and runs the delayed tasks that fall due, such as an
        // interstitial closing after SHOWN_MILLIS.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while background threads do their part. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Makes up to 1000 rounds of 10 ms, about ten seconds, before the final assertion fails
        // the test. Each sleep gives background threads time to work, and each idle() runs what
        // they posted back to the main looper.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The manifest's launcher activity, found as Android's launcher finds it. */
    ResolveInfo launcher() {
        // Limiting the query to this package keeps other apps' launchers out; get(0) fails if the
        // manifest declares no launcher activity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        return context.getPackageManager().queryIntentActivities(launch, 0).get(0);
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** Runs the services that the app started, as the system would, in order. */
    void runStartedServices() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Each started service is built from its component's class and given one start
            // command; services that this start command starts in turn are queued and picked up by
            // the same loop.
            Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(service, intent).create().startCommand(0, 1);
        }
    }

    Notification notification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks up the notification posted under id 710927, or null if none is posted.
        return shadowOf(manager).getNotification(710927);
    }

    static MainActivity main() {
        // setup() runs the activity through create, start, resume and visible; the idle() that
        // follows runs whatever those callbacks posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }
}

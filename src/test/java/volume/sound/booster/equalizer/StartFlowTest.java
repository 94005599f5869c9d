/*
 * Robolectric tests that walk the start flow: the launcher's policy screen leads to the splash
 * screen, which hands over to the main screen when offline, and the policy link opens the privacy
 * text. Each step builds the next activity from the intent the previous one started, so a broken
 * hand-off fails at the first wrong class name.
 */
package volume.sound.booster.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.d.myapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartFlowTest extends AppTestCase {

    @Test
    public void launcherStartsThroughSplashToMainOffline() {
        // The manifest's launcher entry must name PolicyActivity, or the rest of the flow starts
        // from the wrong screen.
        assertEquals(PolicyActivity.class.getName(), launcher().activityInfo.name);

        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        policy.findViewById(R.id.start_splash).performClick();
        Intent splash = nextStarted(policy);
        assertEquals(Splash2Activity.class.getName(), splash.getComponent().getClassName());
        assertTrue(policy.isFinishing());

        offline();
        Splash2Activity splashActivity = Robolectric.buildActivity(Splash2Activity.class, splash).setup().get();
        // MainActivity is expected to have been started once 5000 ms of idle time pass on the
        // splash screen; a longer splash delay makes nextStarted find nothing.
        idleFor(5000);
        Intent next = nextStarted(splashActivity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splashActivity.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Only the "Volume: " prefix is checked, so the number that follows may be any value.
        assertTrue(((TextView) main.findViewById(R.id.infoTextView)).getText().toString().startsWith("Volume: "));
    }

    @Test
    public void policyLinkOpensThePrivacyPolicyText() {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        policy.findViewById(R.id.textpolicyprivacy).performClick();
        Intent intent = nextStarted(policy);
        assertEquals(Privacy_policy.class.getName(), intent.getComponent().getClassName());

        Privacy_policy screen = Robolectric.buildActivity(Privacy_policy.class, intent).setup().get();
        // The casts expect the content view's first child to be a container whose first child is
        // the policy TextView; another layout throws ClassCastException here.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        TextView text = (TextView) scroll.getChildAt(0);
        assertEquals(screen.getString(R.string.privacy_policy_text), text.getText().toString());
    }
}

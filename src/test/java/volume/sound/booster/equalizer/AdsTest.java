/*
 * Checks how MainActivity places ads from its two networks: banners in the adview row, an
 * interstitial on every second preset press with the music muted while it shows, and native ads
 * inside the exit dialog. Each test turns on only the network it needs, through Constant and the
 * fill flags, after AppTestCase has reset them all off. It then builds the activity with main(),
 * so the first looper pass has run before anything is asserted.
 */
package volume.sound.booster.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.d.myapplication.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends AppTestCase {

    @Test
    public void bannersAlternateTheFirstNetworkAndFallBackToTheOther() {
        // With both networks on, each new MainActivity puts two banners in the row, one per
        // network, and the order tells which network leads.
        Constant.is_admob_enabled = true;
        Constant.is_tapdaq_enabled = true;
        LinearLayout first = main().findViewById(R.id.adview);
        assertEquals(2, first.getChildCount());
        assertTrue(first.getChildAt(0) instanceof AdView);
        assertTrue(first.getChildAt(1) instanceof TMBannerAdView);

        // A second activity built in the same test leads with the other network, with the first
        // one following as fallback.
        LinearLayout second = main().findViewById(R.id.adview);
        assertEquals(2, second.getChildCount());
        assertTrue(second.getChildAt(0) instanceof TMBannerAdView);
        assertTrue(second.getChildAt(1) instanceof AdView);
    }

    @Test
    public void everySecondActionShowsAnInterstitialWithTheMusicMutedWhileShown() {
        // With fill set, AdMob loads succeed, so an interstitial can show; ShowinterAfter stays at
        // 2 from the shared reset.
        AdRequest.fill = true;
        Constant.is_admob_enabled = true;
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        MainActivity activity = main();

        int shown = 0;
        // Two presses of the Normal preset: the mute check right after idle() counts a press only
        // if an interstitial is up, and waiting SHOWN_MILLIS lets it close, after which the stream
        // must be unmuted again. With ShowinterAfter at 2, exactly one press of the two shows one.
        for (int action = 0; action < 2; action++) {
            activity.findViewById(R.id.normalImageView).performClick();
            idle();
            shown += audio.isStreamMute(AudioManager.STREAM_MUSIC) ? 1 : 0;
            idleFor(AdRequest.SHOWN_MILLIS);
            assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        }
        assertEquals(1, shown);
    }

    @Test
    public void admobNativeAdShowsInTheExitDialog() {
        // Back shows the exit dialog; the AdMob native template is visible in it and the rating
        // bar is hidden in its place.
        AdRequest.fill = true;
        Constant.is_admob_enabled = true;
        MainActivity activity = main();
        activity.onBackPressed();
        assertTrue(activity.templateView.isShown());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.rating).getVisibility());
    }

    @Test
    public void tapdaqNativeAdMovesIntoTheExitDialogInsteadOfTheRatingBar() {
        // The Tapdaq native ad first appears on the main screen, and its text holds the configured
        // unit name, which shows the ad was loaded for that unit.
        Tapdaq.fill = true;
        Constant.is_tapdaq_enabled = true;
        Constant.tapdaq_native = "tapdaq-native-unit";
        MainActivity activity = main();
        TextView nativeAd = activity.findViewById(R.id.tapdaqtemplate);
        assertTrue(nativeAd.getText().toString().contains("tapdaq-native-unit"));

        // On back, the shared view MainActivity.contentmyadsexit is moved into the dialog's
        // container as its first child, carrying the native ad with it, and the rating bar is
        // hidden.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout container = dialog.findViewById(R.id.dialogcontentmyadsexit);
        assertSame(MainActivity.contentmyadsexit, container.getChildAt(0));
        assertTrue(nativeAd.isShown());
        assertEquals(View.GONE, dialog.findViewById(R.id.rating).getVisibility());

        // Cancel detaches the shared view again, so a later back press can add it to a new dialog;
        // Android refuses to add a view that still has a parent.
        dialog.findViewById(R.id.cancel_exitapp).performClick();
        assertNull(MainActivity.contentmyadsexit.getParent());
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(nativeAd.isShown());
    }
}

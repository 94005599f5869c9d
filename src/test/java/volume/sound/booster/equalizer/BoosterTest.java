/*
 * Drives MainActivity's booster controls (the volume knob, the boost slider, six preset buttons
 * and the notification's toggle). It checks the music stream, the LoudnessEnhancer kept by
 * VolumeBoosterService, the saved boost, the info line and the notification text. Robolectric only
 * records the services the app starts, so each test runs them with runStartedServices before it
 * reads the notification.
 */
package volume.sound.booster.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.d.myapplication.R;
import com.shinelw.library.ColorArcProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BoosterTest extends AppTestCase {
    /**
     * max is the stream's top index in this environment; expected volumes are percentages of it,
     * truncated the same way setVolume computes them.
     */
    private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    private final int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    private static String text(Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int drawableOf(Activity root, int id) {
        // Identifies a drawable by the resource it was loaded from.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Builds a one-pointer event at view-local coordinates, with its down time equal to its
        // event time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void assertGain(int boost) {
        // Mirrors applyBoost: for boost 30 the gain is 30 * 1500 / 100 = 450 millibels, and the
        // enhancer is enabled only above zero.
        assertEquals(boost * VolumeBoosterService.MAX_GAIN_MB / 100, (int) VolumeBoosterService.enhancer.getTargetGain());
        assertEquals(boost > 0, VolumeBoosterService.enhancer.getEnabled());
    }

    @Test
    public void knobTurnedToHalfSetsTheStreamInfoLineArcAndIcon() {
        // The volume starts at full, so the knob starts from its top position and is turned down
        // from there.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        MainActivity activity = main();
        View knob = activity.findViewById(R.id.potentiometerView);
        // Each move turns the knob 3 degrees the way the finger goes: 45 steps down from full.
        for (int degrees = 100; degrees >= 55; degrees--) {
            // Each point lies 40 pixels from the knob's centre, and the finger's angle drops by
            // one degree per move.
            double theta = Math.toRadians(degrees);
            touch(knob, MotionEvent.ACTION_MOVE, (float) (knob.getWidth() / 2 + 40 * Math.cos(theta)),
                    (float) (knob.getHeight() / 2 + 40 * Math.sin(theta)));
        }

        // The stream ends at half of max, truncated as setVolume computes it.
        assertEquals(50 * max / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Volume: 50%   Boost: 0%", text(activity, R.id.infoTextView));
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        ((ColorArcProgressBar) activity.findViewById(R.id.bar3)).draw(canvas);
        // The arc drawn second carries the volume level, and at 50% it sweeps 135 degrees.
        assertEquals(135f, shadowOf(canvas).getDrawnArc(1).sweepAngle, 0.01f);
        assertEquals(R.drawable.ic_volume_up_24dp, drawableOf(activity, R.id.iccvolume));
    }

    @Test
    public void resumeReadsTheMusicStream() {
        // Pausing, muting the stream outside the app and then resuming checks that onResume reads
        // the stream again instead of keeping its last value: 0% highlights the mute preset and
        // shows the muted icon.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        controller.resume();
        MainActivity activity = controller.get();
        assertEquals("Volume: 0%   Boost: 0%", text(activity, R.id.infoTextView));
        assertEquals(R.drawable.bg_button_p, drawableOf(activity, R.id.muteImageView));
        assertEquals(R.drawable.ic_volume_off_24dp, drawableOf(activity, R.id.iccvolume));
    }

    @Test
    public void sliderDragSetsTheBoostAndRefreshesTheNotificationWhenItEnds() throws Exception {
        MainActivity activity = main();
        SeekBar slider = activity.findViewById(R.id.boostSeekBar);
        // x sits 30% of the way along the track between the paddings, so a tap there gives
        // progress 30.
        float x = slider.getPaddingLeft() + 0.3f * (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight());
        touch(slider, MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f);
        touch(slider, MotionEvent.ACTION_UP, x, slider.getHeight() / 2f);

        // One tap sets the progress, and the boost follows in the enhancer's gain, in the saved
        // "boost" preference and at the end of the info line.
        assertEquals(30, slider.getProgress());
        assertGain(30);
        assertEquals(30, context.getSharedPreferences("VATSpkPro", 0).getInt("boost", 0));
        assertTrue(text(activity, R.id.infoTextView).endsWith("Boost: 30%"));
        // The notification is refreshed only by the service that the end of the drag starts, so
        // that service must run before the notification is read.
        runStartedServices();
        assertEquals("Boost: 30%", notification().extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void presetsSetVolumeBoostHighlightAndVibrate() throws Exception {
        MainActivity activity = main();
        // Each row holds a button id, the expected volume in percent and the expected boost in
        // percent.
        int[][] presets = {{R.id.muteImageView, 0, 0}, {R.id.normalImageView, 80, 0}, {R.id.boostImageView, 100, 100},
                {R.id.a100aImageView, 100, 0}, {R.id.a130aImageView, 100, 30}, {R.id.a160aImageView, 100, 60}};
        for (int[] preset : presets) {
            activity.findViewById(preset[0]).performClick();
            assertEquals(preset[1] * max / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            assertEquals(preset[2], ((SeekBar) activity.findViewById(R.id.boostSeekBar)).getProgress());
            assertGain(preset[2]);
            // Only the pressed preset has the pressed background; every other preset has the
            // normal one.
            for (int[] other : presets) {
                assertEquals(other == preset ? R.drawable.bg_button_p : R.drawable.bg_button_max_n, drawableOf(activity, other[0]));
            }
            // Each press vibrates for 10 ms.
            assertEquals(10, shadowOf((android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
            runStartedServices();
            // The notification reads OFF at boost 0 and the percentage otherwise.
            assertEquals(preset[2] > 0 ? "Boost: " + preset[2] + "%" : "Boost: OFF", notification().extras.getString(Notification.EXTRA_TEXT));
        }
    }

    @Test
    public void notificationToggleSwitchesTheBoostAndItsTapOpensTheFirstScreen() throws Exception {
        MainActivity activity = main();
        // The 130 preset sets boost 30, so the toggle's first press turns the boost off.
        activity.findViewById(R.id.a130aImageView).performClick();
        runStartedServices();

        // The notification's first action toggles the boost: from 30 it goes off, and a second
        // send from off goes to 100, not back to 30.
        notification().actions[0].actionIntent.send();
        runStartedServices();
        assertEquals("Boost: OFF", notification().extras.getString(Notification.EXTRA_TEXT));
        assertGain(0);
        // The open activity's slider follows the change made from the notification.
        assertEquals(0, ((SeekBar) activity.findViewById(R.id.boostSeekBar)).getProgress());

        notification().actions[0].actionIntent.send();
        runStartedServices();
        assertEquals("Boost: 100%", notification().extras.getString(Notification.EXTRA_TEXT));
        assertGain(100);

        // Tapping the notification opens PolicyActivity, the first screen, which stays open with
        // its start button showing.
        android.content.Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals(PolicyActivity.class.getName(), tap.getComponent().getClassName());
        PolicyActivity first = Robolectric.buildActivity(PolicyActivity.class, tap).setup().get();
        assertTrue(first.findViewById(R.id.start_splash).isShown());
        assertFalse(first.isFinishing());
    }
}

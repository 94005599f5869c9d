/*
 * Checks that music players' broadcasts reach MainActivity's two info lines through
 * SongInfoReceiver. A volume change takes over the track line for a while, and then the track
 * comes back. The receiver stays registered when the user leaves the app and returns, but not
 * after stop().
 */
package volume.sound.booster.equalizer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.example.d.myapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SongInfoTest extends AppTestCase {

    @Test
    public void playerBroadcastsShowInTheInfoLinesAndComeBackAfterAVolumeChange() {
        MainActivity activity = main();
        TextView track = activity.findViewById(R.id.infoTextView);
        TextView artist = activity.findViewById(R.id.infoTextViewtow);

        // A metachanged broadcast with track and artist fills both lines once the looper runs the
        // receiver.
        context.sendBroadcast(new Intent("com.android.music.metachanged").putExtra("artist", "Artist").putExtra("track", "Track"));
        idle();
        assertEquals("Track", track.getText().toString());
        assertEquals("Artist", artist.getText().toString());

        // A preset press puts volume and boost on the track line, and two seconds later the track
        // is back.
        activity.findViewById(R.id.normalImageView).performClick();
        assertEquals("Volume: 80%   Boost: 0%", track.getText().toString());
        idleFor(2000);
        assertEquals("Track", track.getText().toString());

        // A broadcast without extras clears both lines, because getStringExtra returns null for a
        // missing extra and that null shows as empty text.
        context.sendBroadcast(new Intent("com.android.music.playstatechanged"));
        idle();
        assertEquals("", track.getText().toString());
        assertEquals("", artist.getText().toString());

        // The second stop finds no receiver and does nothing; after stop, broadcasts no longer
        // reach the screen.
        SongInfoReceiver.stop(activity);
        SongInfoReceiver.stop(activity);
        context.sendBroadcast(new Intent("com.android.music.metachanged").putExtra("track", "After stop"));
        idle();
        assertEquals("", track.getText().toString());
    }

    @Test
    public void playerBroadcastsStillShowAfterTheUserLeavesAndComesBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Going through pause, stop, restart and back to resume must leave a receiver registered.
        controller.pause().stop().restart().start().resume();
        idle();

        context.sendBroadcast(new Intent("com.android.music.metachanged").putExtra("artist", "Artist").putExtra("track", "Track"));
        idle();
        assertEquals("Track", ((TextView) controller.get().findViewById(R.id.infoTextView)).getText().toString());
        assertEquals("Artist", ((TextView) controller.get().findViewById(R.id.infoTextViewtow)).getText().toString());
    }
}

package volume.sound.booster.equalizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Hands the artist and track that music players broadcast to the listener given to init.
 */
public class SongInfoReceiver extends BroadcastReceiver {

    private static SongInfoReceiver receiver;
    private final OnMetaChanged listener;

    private SongInfoReceiver(OnMetaChanged listener) {
        this.listener = listener;
    }

    public static void init(Context context, OnMetaChanged listener) {
        IntentFilter filter = new IntentFilter();
        // Only these two music-player actions are heard; other broadcasts never reach onReceive.
        filter.addAction("com.android.music.metachanged");
        filter.addAction("com.android.music.playstatechanged");
        // The static reference is what stop later unregisters.
        receiver = new SongInfoReceiver(listener);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Does nothing when no receiver is registered, so it may be called any number of times.
     */
    public static void stop(Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Either extra may be missing, as in a playstatechanged broadcast without them; the
        // listener then gets null for it.
        listener.onMetaChanged(intent.getStringExtra("artist"), intent.getStringExtra("track"));
    }

    public interface OnMetaChanged {
        void onMetaChanged(String artist, String track);
    }
}

package volume.sound.booster.equalizer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.os.IBinder;

/**
 * The booster: sets the music stream's volume and raises its loudness through a LoudnessEnhancer
 * on the output mix. The boost is kept under "boost" in the "VATSpkPro" preferences, which
 * NotificationService also writes; when started, the service applies the saved boost and keeps the
 * enhancer while the app is away.
 */
public class VolumeBoosterService extends Service {

    /**
     * Target gain at boost 100, in millibels; lower boosts get their share of it.
     */
    static final int MAX_GAIN_MB = 1500;

    private static AudioManager audioManager;
    private static SharedPreferences mySettings;
    static LoudnessEnhancer enhancer;

    public static void init(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mySettings = context.getSharedPreferences("VATSpkPro", Context.MODE_PRIVATE);
        // One enhancer serves every init call, so repeated inits keep the same effect and its
        // settings.
        if (enhancer == null) {
            // Session 0 is the output mix, so the boost applies to whatever plays.
            enhancer = new LoudnessEnhancer(0);
        }
    }

    /**
     * Volume is a percentage of the music stream's maximum index, boost a percentage of the
     * enhancer's maximum gain.
     */
    public static void setVolume(int volume, int boost) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Integer division truncates: with a maximum index of 15, volume 50 gives 750 / 100 = 7,
        // not 7.5.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume * max / 100, 0);
        applyBoost(boost);
        // The boost is saved after it is applied, so onStartCommand can restore the last value.
        mySettings.edit().putInt("boost", boost).apply();
    }

    private static void applyBoost(int boost) {
        // Multiplying first keeps small boosts from rounding to zero: boost 30 gives 30 * 1500 /
        // 100 = 450 mB.
        enhancer.setTargetGain(boost * MAX_GAIN_MB / 100);
        // At boost 0 the enhancer is switched off instead of being left on at zero gain.
        enhancer.setEnabled(boost > 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        init(this);
        // Restores the saved boost when started or restarted. With nothing saved it reads 0, which
        // disables the enhancer.
        applyBoost(mySettings.getInt("boost", 0));
        // Sticky, so the system restarts the service after killing it and this method applies the
        // boost again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Opens the "apprater" preferences for the given context when built, and keeps them next to prompt
 * thresholds of zero days and zero launches.
 */
package volume.sound.booster.equalizer;

import android.content.Context;
import android.content.SharedPreferences;

public class AppRater {
    private static final int DAYS_UNTIL_PROMPT = 0;
    private static final int LAUNCHES_UNTIL_PROMPT = 0;

    private Context context;

    private Boolean showDialog = true;

    private SharedPreferences prefs;

    public AppRater(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
    }
}

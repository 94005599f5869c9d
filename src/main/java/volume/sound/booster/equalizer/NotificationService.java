/*
 * Keeps a boost level in the "VATSpkPro" preferences and posts a status notification in reply to
 * start, stop and init action intents. The notification's button sends the opposite action back to
 * this service, so tapping it switches between 100% and off; tapping the body opens
 * PolicyActivity. After each command it starts VolumeBoosterService and stops itself. The on/off
 * state and text therefore live in static fields and preferences between commands. The static
 * notificationUpdate, when set, is told about start and stop changes but not about init.
 */
package volume.sound.booster.equalizer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.example.d.myapplication.R;

public class NotificationService extends Service {

    /**
     * Actions are matched ignoring case in onStartCommand.
     */
    public static final String ACTION_START = "action_start";
    public static final String ACTION_STOP = "action_stop";
    public static final String ACTION_INIT = "action_init";
    public static NotificationUpdate notificationUpdate;
    /**
     * Static so it outlives each short-lived instance. It picks the button's action and icons in
     * sendNotification.
     */
    private static boolean serviceOn = false;
    private static String notifyText;
    private SharedPreferences mySettings = null;

    public static void start(Context c, String cmd) {
        Intent intent = new Intent(c, NotificationService.class);
        intent.setAction(cmd);
        c.startService(intent);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * Runs before onStartCommand for each new instance, so the preferences are open before the
     * boost is read.
     */
    public void onCreate() {
        mySettings = getSharedPreferences("VATSpkPro", MODE_PRIVATE);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * commit writes synchronously, so the new level is stored before the notification and listener
     * run.
     */
    private void saveBoost(int progress) {
        SharedPreferences.Editor editor = mySettings.edit();
        editor.putInt("boost", progress);
        editor.commit();
    }

    /**
     * A null intent or null action changes nothing and posts nothing. VolumeBoosterService is
     * started only when the intent is non-null, and lastBoost is read before any action changes
     * it.
     */
    public int onStartCommand(Intent cmdIntent, int flags, int startId) {
        if (cmdIntent != null) {
            String action = cmdIntent.getAction();
            if (action != null) {
                int lastBoost = mySettings.getInt("boost", 0);
                if (action.equalsIgnoreCase(ACTION_START)) {
                    serviceOn = true;
                    saveBoost(100);
                    notifyText = "Boost: 100%";
                    sendNotification();
                    if (notificationUpdate != null) {
                        notificationUpdate.onNotificationUpdate();
                    }
                } else if (action.equalsIgnoreCase(ACTION_STOP)) {
                    serviceOn = false;
                    saveBoost(0);
                    notifyText = "Boost: OFF";
                    sendNotification();
                    if (notificationUpdate != null) {
                        notificationUpdate.onNotificationUpdate();
                    }
                } else if (action.equalsIgnoreCase(ACTION_INIT)) {
                    serviceOn = true;
                    // For init, the state is on only when a boost above zero was saved. For
                    // example, a saved 60 shows "Boost: 60%" with a button that sends stop, and a
                    // saved 0 shows "Boost: OFF".
                    serviceOn = lastBoost > 0;
                    notifyText = "Boost: " + (lastBoost > 0 ? lastBoost + "%" : "OFF");
                    sendNotification();
                }
            }
            startService(new Intent(this, VolumeBoosterService.class));
        }
        // Called after every command, so each instance handles one intent; the next start creates
        // a new one and reopens the preferences in onCreate.
        stopSelf();
        return START_STICKY;
    }

    private void sendNotification() {
        Intent intent = new Intent(this, NotificationService.class);
        // The button always requests the opposite state: while on, a tap sends stop.
        intent.setAction(serviceOn ? ACTION_STOP : ACTION_START);
        PendingIntent pIntentOnOff = PendingIntent.getService(this, 0, intent, 0);
        NotificationCompat.Action action = serviceOn ?
                new NotificationCompat.Action(R.drawable.watch_on, "ON", pIntentOnOff) :
                new NotificationCompat.Action(R.drawable.watch_off, "OFF", pIntentOnOff);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon))
                .setContentTitle("Speaker Booster Pro")
                .setContentText(notifyText)
                .extend(new NotificationCompat.WearableExtender()
                        .addAction(action)
                        .setBackground(BitmapFactory.decodeResource(getResources(), R.drawable.bgmain)))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notifyText))
                .setDefaults(Notification.DEFAULT_LIGHTS);
        if (serviceOn)
            notificationBuilder.addAction(R.drawable.on, "", pIntentOnOff);
        else
            notificationBuilder.addAction(R.drawable.off, "", pIntentOnOff);

        Intent openAppIntent = new Intent(this, PolicyActivity.class);
        openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_UPDATE_CURRENT refreshes the extras of any matching pending intent that already
        // exists.
        PendingIntent openAppPendingIntent = PendingIntent.getActivity(this, 0, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(openAppPendingIntent);
        NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under the same fixed id replaces the earlier notification instead of adding
        // another one.
        manager.notify(710927, notificationBuilder.build());
    }

    public interface NotificationUpdate {
        void onNotificationUpdate();
    }
}

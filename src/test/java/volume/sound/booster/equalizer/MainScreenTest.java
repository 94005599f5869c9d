/*
 * Checks the main screen's navigation: the play button, the more-apps dialog, the drawer and its
 * menu, back-press handling with the exit dialog, and the headset warning. Started activities are
 * taken off Robolectric's queue with take(), so each assertion sees the intent that the latest
 * action started. noActivityAnswers makes Robolectric refuse any intent that no installed activity
 * resolves, which brings out the app's error toasts.
 */
package volume.sound.booster.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.example.d.myapplication.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestCase {

    private static Intent take(MainActivity activity) {
        // getNextStartedActivity removes the intent from the queue, so leftover intents from
        // earlier steps never pile up in front of new ones.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void noActivityAnswers() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** Draws frames, as the screen would, so that the drawer's slide runs to its end. */
    private static void settle(MainActivity activity) {
        // Draws 60 frames of 16 ms, about one second of animation, onto a small bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            idleFor(16);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void playButtonOpensTheMusicPlayerOnlineAndOffline() {
        MainActivity activity = main();
        View play = activity.findViewById(R.id.playImageView);
        play.performClick();
        // Play opens the system music player both with a network and without one.
        assertEquals(MediaStore.INTENT_ACTION_MUSIC_PLAYER, take(activity).getAction());
        offline();
        play.performClick();
        assertEquals(MediaStore.INTENT_ACTION_MUSIC_PLAYER, take(activity).getAction());

        // With nothing to resolve the intent, the app catches the failure and shows a toast.
        noActivityAnswers();
        play.performClick();
        assertEquals("No music player found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsDialogOpensEachStoreLink() {
        MainActivity activity = main();
        activity.findViewById(R.id.moreappss).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] entries = {R.id.app_1, R.id.app_2, R.id.app_3, R.id.app_4, R.id.app_5, R.id.app_6};
        int[] links = {R.string.appurl_1, R.string.appurl_2, R.string.appurl_3, R.string.appurl_4, R.string.appurl_5, R.string.appurl_6};
        // Each of the six entries opens the store link from its matching string resource.
        for (int i = 0; i < entries.length; i++) {
            dialog.findViewById(entries[i]).performClick();
            assertEquals(activity.getString(links[i]), take(activity).getDataString());
        }

        noActivityAnswers();
        dialog.findViewById(R.id.app_1).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerTogglesAndItsItemsOpenTheirTargets() {
        MainActivity activity = main();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // navtogle opens a closed drawer and closes an open one; settle lets each slide finish
        // before the drawer's state is read.
        activity.findViewById(R.id.navtogle).performClick();
        settle(activity);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        activity.findViewById(R.id.navtogle).performClick();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // Share goes through a chooser whose wrapped intent's text ends with this package's store
        // id; Rate opens the market link, More apps the developer store page and Privacy Policy
        // the Privacy_policy activity.
        menu.performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = take(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
        menu.performIdentifierAction(R.id.rate_us, 0);
        assertEquals("market://details?id=" + activity.getPackageName(), take(activity).getDataString());
        menu.performIdentifierAction(R.id.More_apps, 0);
        assertEquals(activity.getString(R.string.devlopper_store), take(activity).getDataString());
        menu.performIdentifierAction(R.id.Privacy_Policy, 0);
        assertEquals(Privacy_policy.class.getName(), take(activity).getComponent().getClassName());
    }

    @Test
    public void backClosesTheDrawerElseOffersRatingAndExit() {
        MainActivity activity = main();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation, so the first back press meets an open drawer;
        // that press must only close it and leave the latest dialog unchanged.
        drawer.openDrawer(Gravity.START, false);
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(before, ShadowDialog.getLatestDialog());

        // With the drawer closed, back shows the exit dialog, and with no native ad loaded the
        // rating bar stays visible.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rating).getVisibility());
        // Rate opens the market link and dismisses the dialog.
        dialog.findViewById(R.id.rateus_exitapp).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), take(activity).getDataString());
        assertFalse(dialog.isShowing());

        activity.onBackPressed();
        // Exit finishes the activity and also stops the song receiver, so a later broadcast leaves
        // the info line untouched.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_app).performClick();
        assertTrue(activity.isFinishing());
        context.sendBroadcast(new Intent("com.android.music.metachanged").putExtra("track", "After exit"));
        idle();
        assertNotEquals("After exit", ((android.widget.TextView) activity.findViewById(R.id.infoTextView)).getText().toString());
    }

    @Test
    public void headsetWarningShowsUntilIKnowIsPressed() {
        main();
        // On first launch a warning about the device's speakers shows.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertTrue(shadowOf(alert).getMessage().toString().contains("device's speakers"));
        // Pressing the positive button saves showPopupDialog as false, so a second MainActivity
        // shows no warning; reset clears Robolectric's record of the first dialog, so the null
        // check only sees dialogs shown after it.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(context.getSharedPreferences("VATSpkPro", 0).getBoolean("showPopupDialog", true));
        ShadowAlertDialog.reset();
        main();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void headsetWarningStaysAwayWithAWiredHeadset() {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
        main();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}

/*
 * Starts whichever activity the manifest marks as launcher, using the same MAIN and LAUNCHER
 * intent, then prints every shown text in its window by walking the view tree depth first. Nothing
 * is asserted; the printed lines are the result.
 */
package volume.sound.booster.equalizer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: launches the manifest's launcher activity in Robolectric, as Android
 * would, and prints the texts that its screen shows.
 */
public class LaunchApp extends AppTestCase {

    @Test
    public void launch() throws ClassNotFoundException {
        ResolveInfo launcher = launcher();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(context, launcher.activityInfo.name);
        // The class is looked up by the launcher's name, so the launcher can change without
        // touching this code; asSubclass throws if that class is not an Activity.
        Class<? extends Activity> activity = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        View screen = Robolectric.buildActivity(activity, intent).setup().get().getWindow().getDecorView();
        System.out.println("Started " + launcher.activityInfo.name + "; its screen shows:");
        print(screen);
    }

    private static void print(View view) {
        // Only TextViews that are shown get printed, and since buttons extend TextView their
        // labels print too; every other view that is not a group is skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

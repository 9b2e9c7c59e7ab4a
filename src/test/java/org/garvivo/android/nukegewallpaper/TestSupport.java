/*
 * Helpers the Robolectric tests share: access to Preferences, driving the paused main looper,
 * polling for results from background threads, reading which resource an ImageView shows, and
 * faking an installed app that has a launcher activity.
 */
package org.garvivo.android.nukegewallpaper;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests. */
public final class TestSupport {
    public static Preferences prefs() {
        return Preferences.getInstance();
    }

    public static void idle(long millis) {
        // Advances the main looper's clock by millis and runs the tasks that fall due. idle(0)
        // runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets background threads and the main looper run until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep, about 5 s in all. The sleep lets real background
        // threads progress, and the idle runs whatever they posted to the main thread. A condition
        // true on the third check ends the loop early.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks the condition once more after the loop, so a timeout fails with this message.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    public static int drawableRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Installs a package with a launcher activity; flags are its ApplicationInfo flags. */
    public static void installLauncherApp(String packageName, int flags) {
        ActivityInfo activity = new ActivityInfo();
        activity.name = packageName + ".Main";
        activity.packageName = packageName;
        activity.processName = packageName;
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = packageName;
        // The flags go straight into ApplicationInfo; for example, ApplicationInfo.FLAG_SYSTEM
        // marks the package as a system app.
        activity.applicationInfo.flags = flags;
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without this filter, a launcher query would not return the added activity.
        packageManager.addIntentFilterForActivity(new ComponentName(packageName, activity.name), filter);
    }
}

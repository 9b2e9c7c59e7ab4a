/*
 * Robolectric tests for killing background apps from the main screen and for the process rules in
 * ProcessKiller. Tests install fake launcher apps through TestSupport and give the shadow
 * ActivityManager a process list. The shadow keeps the package last passed for a background kill,
 * which getBackgroundPackage reads. The screen test waits for the activity's taskkillState to
 * become 1, then idles so the result dialog shows.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.garvivo.android.nukegewallpaper.R;
import org.garvivo.android.nukegewallpaper.util.ProcessKiller;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.garvivo.android.nukegewallpaper.TestSupport.idle;
import static org.garvivo.android.nukegewallpaper.TestSupport.installLauncherApp;
import static org.garvivo.android.nukegewallpaper.TestSupport.prefs;
import static org.garvivo.android.nukegewallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskKillTest {
    private static RunningAppProcessInfo process(String name, String... packages) {
        // Builds a process entry with the given process name, pid 1 and package list.
        return new RunningAppProcessInfo(name, 1, packages);
    }

    private static ActivityManager activityManager() {
        return RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
    }

    private static String resultMessage() {
        Dialog result = ShadowDialog.getLatestDialog();
        return ((TextView) result.findViewById(R.id.TextMessage)).getText().toString();
    }

    @Test
    public void killsBackgroundAppsThenWaitsTenMinutes() throws Exception {
        // Flag 0 makes an ordinary user app with a launcher entry.
        installLauncherApp("com.example.game", 0);
        shadowOf(activityManager()).setProcesses(
                Collections.singletonList(process("com.example.game", "com.example.game")));
        WallpaperMainActivity a = Robolectric.buildActivity(WallpaperMainActivity.class).setup().get();

        a.findViewById(R.id.LayoutTaskkill).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.ImageBadgeTaskkill).getVisibility());
        assertTrue(prefs().getLastTaskkillTime() > 0);
        // waitFor polls until the kill sets taskkillState to 1; only then must the shadow hold the
        // killed package.
        waitFor(() -> a.taskkillState == 1);
        assertEquals("com.example.game", shadowOf(activityManager()).getBackgroundPackage());
        // 3600 ms of idle lets the result dialog appear. Its message says a kill happened, and the
        // kill time is saved.
        idle(3600);
        assertEquals(a.getString(R.string.task_kill_end_for_m), resultMessage());
        long killedAt = prefs().getLastTaskkilledTime();
        assertNotEquals(0L, killedAt);
        ShadowDialog.getLatestDialog().findViewById(R.id.ButtonClose).performClick();

        // A second tap right after the first gets state -1 and the already-killed message. The
        // saved kill time is kept, and the zeroed older time stays 0.
        prefs().setLastLastTaskkilledTime(0L);
        a.findViewById(R.id.LayoutTaskkill).performClick();
        assertEquals(-1, a.taskkillState);
        idle(3600);
        assertEquals(a.getString(R.string.aleady_task_killed), resultMessage());
        assertEquals(killedAt, prefs().getLastTaskkilledTime());
        assertEquals(0L, prefs().getLastLastTaskkilledTime());
    }

    @Test
    public void killsOnlyUserLauncherAppsNamedAfterTheirOnePackage() {
        installLauncherApp("com.example.user", 0);
        installLauncherApp("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        installLauncherApp("com.example.persistent", ApplicationInfo.FLAG_PERSISTENT);
        installLauncherApp("com.android.phone", 0);
        installLauncherApp("com.android.inputmethod.latin", 0);
        installLauncherApp("com.example.self", 0);
        // Only the plain com.example.user process, named after its single package, gets killed.
        // These are passed over: the system and persistent apps, the phone and latin input names,
        // a package with no launcher app, a ':remote' process, a two-package process and the
        // spared self package.
        shadowOf(activityManager()).setProcesses(Arrays.asList(
                process("com.example.system", "com.example.system"),
                process("com.example.persistent", "com.example.persistent"),
                process("com.android.phone", "com.android.phone"),
                process("com.android.inputmethod.latin", "com.android.inputmethod.latin"),
                process("com.example.nolauncher", "com.example.nolauncher"),
                process("com.example.user:remote", "com.example.user"),
                process("com.example.user", "com.example.user", "com.example.plugin"),
                process("com.example.user", "com.example.user"),
                process("com.example.self", "com.example.self")));

        // The given list is spared, and the return value counts the packages killed, here 1.
        int killed = ProcessKiller.killBackgroundProcesses(RuntimeEnvironment.getApplication(),
                Collections.singletonList("com.example.self"));
        assertEquals(1, killed);
        assertEquals("com.example.user", shadowOf(activityManager()).getBackgroundPackage());
    }
}

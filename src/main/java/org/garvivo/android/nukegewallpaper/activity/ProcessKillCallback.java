/*
 * Background task that kills other apps' processes through ProcessKiller and stores the count in
 * the activity's taskkillState, which KillAnimationEndListener later reads.
 */
package org.garvivo.android.nukegewallpaper.activity;

import java.util.ArrayList;
import java.util.List;

import org.garvivo.android.nukegewallpaper.util.AsyncTasks;
import org.garvivo.android.nukegewallpaper.util.ProcessKiller;

class ProcessKillCallback implements AsyncTasks.Task {
    final WallpaperMainActivity activity;

    ProcessKillCallback(WallpaperMainActivity wallpaperMainActivity) {
        this.activity = wallpaperMainActivity;
    }

    @Override
    public boolean doInBackground() {
        List<String> list = new ArrayList<>();
        // A running process whose name equals this app's package name is skipped, so the app does
        // not kill its own main process.
        list.add(this.activity.getApplicationContext().getPackageName());
        this.activity.taskkillState = ProcessKiller.killBackgroundProcesses(this.activity.getApplicationContext(), list);
        // Returning false tells BackgroundTaskRunner not to post onPostExecute, so the result is
        // only passed on through taskkillState.
        return false;
    }

    @Override
    public void onPostExecute() {
    }
}

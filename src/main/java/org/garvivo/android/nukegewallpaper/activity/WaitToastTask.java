/*
 * When run, shows a long toast asking the user to wait, using the comic activity's application
 * context; because it shows a toast, it must run on a thread with a Looper.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.widget.Toast;

class WaitToastTask implements Runnable {

    final WallpaperComicActivity activity;

    WaitToastTask(WallpaperComicActivity act){
        activity = act;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(),
                "しばらくお待ちください", Toast.LENGTH_LONG).show();
    }
}

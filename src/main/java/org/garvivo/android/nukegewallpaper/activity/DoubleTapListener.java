/*
 * Turns two single clicks into a double tap by storing the time of a click in the activity's
 * savedTime and comparing the next click against it.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.view.View;

class DoubleTapListener implements View.OnClickListener {
    final WallpaperMainActivity activity;

    DoubleTapListener(WallpaperMainActivity wallpaperMainActivity) {
        this.activity = wallpaperMainActivity;
    }

    @Override
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Two taps within 200 ms count as a double tap
        if (Math.abs(currentTimeMillis - this.activity.savedTime) < 200) {
            this.activity.openKisekae();

            // Resetting to 0 makes a third quick tap start a new pair instead of firing again; for
            // example, taps at 1000, 1150 and 1300 ms open it once, on the second tap.
            this.activity.savedTime = 0;
        } else {
            this.activity.savedTime = currentTimeMillis;
        }
    }
}

/*
 * Closes the dialog it was built with and then calls the activity's onButtonTap, in that order, so
 * a click both dismisses the dialog and runs the activity's tap handling.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.view.View;

import org.garvivo.android.nukegewallpaper.util.ReviewDialog;

class DialogDismissListener implements View.OnClickListener {
    final WallpaperMainActivity activity;
    final ReviewDialog dialog;

    DialogDismissListener(WallpaperMainActivity wallpaperMainActivity, ReviewDialog reviewDialog) {
        this.activity = wallpaperMainActivity;
        this.dialog = reviewDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        this.activity.onButtonTap();
    }
}

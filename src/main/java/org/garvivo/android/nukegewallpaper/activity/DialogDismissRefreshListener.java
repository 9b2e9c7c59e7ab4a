/*
 * Closes its dialog and then calls the activity's onButtonTap, the same two steps in the same
 * order as DialogDismissListener, so either listener can be attached to a dismiss-style button.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.view.View;

import org.garvivo.android.nukegewallpaper.util.ReviewDialog;

class DialogDismissRefreshListener implements View.OnClickListener {
    final WallpaperMainActivity activity;
    final ReviewDialog dialog;

    DialogDismissRefreshListener(WallpaperMainActivity wallpaperMainActivity, ReviewDialog reviewDialog) {
        this.activity = wallpaperMainActivity;
        this.dialog = reviewDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        this.activity.onButtonTap();
    }
}

/*
 * Click handler for the rectangle-ad dialog's close button. It closes the dialog, then has the
 * loader create and load a fresh AdView for the next dialog.
 */
package org.garvivo.android.nukegewallpaper.ads;

import android.view.View;

import org.garvivo.android.nukegewallpaper.util.ReviewDialog;

class DismissAdDialogListener implements View.OnClickListener {
    final AdContainerLoader loader;
    final ReviewDialog dialog;

    DismissAdDialogListener(AdContainerLoader loader, ReviewDialog dialog)
    {
        this.loader = loader;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        // This runs after cancel, so the next showDialog attaches a new view and not the one still
        // held by this dialog.
        loader.createAdView();
    }
}

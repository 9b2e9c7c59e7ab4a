/*
 * Closes a ReviewDialog when the view this listener is attached to is clicked, by cancelling that
 * dialog.
 */
package org.garvivo.android.nukegewallpaper;

import android.view.View;

import org.garvivo.android.nukegewallpaper.util.ReviewDialog;

final class CancelDialogListener implements View.OnClickListener {
    final ReviewDialog dialog;
    CancelDialogListener(ReviewDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}

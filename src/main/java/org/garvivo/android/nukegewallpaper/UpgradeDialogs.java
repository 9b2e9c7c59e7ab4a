/*
 * Shows a non-cancelable upgrade dialog built from R.layout.dialog_upgrade. Its ButtonClose is the
 * control that closes it.
 */
package org.garvivo.android.nukegewallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import org.garvivo.android.nukegewallpaper.util.ReviewDialog;

public class UpgradeDialogs {
    @SuppressLint("InflateParams")
    public static void show(Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_upgrade, null);
        ReviewDialog dialog = new ReviewDialog(activity);
        dialog.setContent(contentView);
        // Cancelling is turned off, so CancelDialogListener on ButtonClose is the way the dialog
        // gets dismissed.
        dialog.setCancelable(false);
        contentView.findViewById(R.id.ButtonClose).setOnClickListener(new CancelDialogListener(dialog));
        dialog.show();
    }
}

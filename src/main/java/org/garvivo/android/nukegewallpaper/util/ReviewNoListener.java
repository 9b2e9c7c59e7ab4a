/*
 * Handles the No button of the first review dialog: it closes the dialog and opens the third
 * review dialog.
 */
package org.garvivo.android.nukegewallpaper.util;

import android.app.Activity;
import android.view.View;

final class ReviewNoListener implements View.OnClickListener {
    final ReviewDialog dialog;
    final Activity activity;

    ReviewNoListener(ReviewDialog reviewDialog, Activity activity) {
        this.dialog = reviewDialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        ReviewPrompter.showThirdReviewDialog(this.activity);
    }
}

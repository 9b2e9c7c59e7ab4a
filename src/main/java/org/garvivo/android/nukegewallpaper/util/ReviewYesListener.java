/*
 * Handles the Yes button of the first review dialog: it closes that dialog and then opens the
 * second one on the same activity.
 */
package org.garvivo.android.nukegewallpaper.util;

import android.app.Activity;
import android.view.View;

final class ReviewYesListener implements View.OnClickListener {
    final ReviewDialog dialog;
    final Activity activity;

    ReviewYesListener(ReviewDialog reviewDialog, Activity activity) {
        this.dialog = reviewDialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        ReviewPrompter.showSecondReviewDialog(this.activity);
    }
}

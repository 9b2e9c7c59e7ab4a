/*
 * Handles the close button of the first review dialog: it closes the dialog and resets the launch
 * count to 0.
 */
package org.garvivo.android.nukegewallpaper.util;

import android.view.View;

final class ReviewCloseListener implements View.OnClickListener {
    final ReviewDialog dialog;

    ReviewCloseListener(ReviewDialog reviewDialog) {
        this.dialog = reviewDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        // From 0, ReviewPrompter.countLaunch raises the count over ten calls and shows the first
        // dialog again on the eleventh.
        ReviewPrompter.setReviewCount(0);
    }
}

/*
 * Handles the close button of the second review dialog: it closes the dialog and resets the launch
 * count to 0, so the prompt can come back later.
 */
package org.garvivo.android.nukegewallpaper.util;

import android.view.View;

final class ReviewSecondCloseListener implements View.OnClickListener {
    final ReviewDialog dialog;

    ReviewSecondCloseListener(ReviewDialog reviewDialog) {
        this.dialog = reviewDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        ReviewPrompter.setReviewCount(0);
    }
}

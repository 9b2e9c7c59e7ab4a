package org.garvivo.android.nukegewallpaper.util;

/**
 * Runs doInBackground on whatever thread executes it, and reaches onPostExecute only through the
 * handler.
 */
final class BackgroundTaskRunner implements Runnable {
    final AsyncTasks.Task callback;

    BackgroundTaskRunner(AsyncTasks.Task task) {
        this.callback = task;
    }

    @Override
    public void run() {
        // Posts the follow-up step to the handler only when the background step asks for it
        if (this.callback.doInBackground()) {
            AsyncTasks.handler.post(new PostExecuteRunner(this));
        }
    }
}

/*
 * Runs a task's onPostExecute; BackgroundTaskRunner posts it to the handler only when
 * doInBackground returns true.
 */
package org.garvivo.android.nukegewallpaper.util;

class PostExecuteRunner implements Runnable {
    final BackgroundTaskRunner task;

    PostExecuteRunner(BackgroundTaskRunner runner) {
        this.task = runner;
    }

    @Override
    public void run() {
        this.task.callback.onPostExecute();
    }
}

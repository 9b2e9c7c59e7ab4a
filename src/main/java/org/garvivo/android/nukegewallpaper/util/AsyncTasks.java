package org.garvivo.android.nukegewallpaper.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task's background step on its own thread and its follow-up step on the UI thread.
 */
public class AsyncTasks {
    /**
     * doInBackground runs off the UI thread; onPostExecute runs on it afterwards, only when
     * doInBackground returned true.
     */
    public interface Task {
        boolean doInBackground();

        void onPostExecute();
    }

    static final Handler handler = new Handler(Looper.getMainLooper());

    public static void run(Task task) {
        new Thread(new BackgroundTaskRunner(task)).start();
    }

    public static void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }
}

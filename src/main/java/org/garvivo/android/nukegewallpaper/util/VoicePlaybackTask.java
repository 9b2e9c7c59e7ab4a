package org.garvivo.android.nukegewallpaper.util;

class VoicePlaybackTask implements Runnable {
    final VoiceReadyTask task;

    VoicePlaybackTask(VoiceReadyTask voiceReadyTask) {
        this.task = voiceReadyTask;
    }

    @Override
    public void run() {
        // Runs the task's onPostExecute on the handler once doInBackground has returned true.
        this.task.callback.onPostExecute();
    }
}

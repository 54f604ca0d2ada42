package lorvalin.whatstickerapp.helper;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * execute() runs doInBackground on a worker thread, then onPostExecute on the activity's main
 * thread.
 */
public abstract class BackgroundTask {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Activity activity;

    public BackgroundTask(Activity activity) {
        this.activity = activity;
    }

    public abstract void doInBackground();

    public abstract void onPostExecute();

    public void execute() {
        executor.execute(() -> {
            doInBackground();
            activity.runOnUiThread(this::onPostExecute);
        });
    }
}

/*
 * Checks, under Robolectric, that a BackgroundTask calls doInBackground on a thread other than the
 * main looper's and then calls onPostExecute on the main looper's thread, in that order. The test
 * gives TestSupport.await a callback that onPostExecute completes, and only then checks the
 * recorded order and threads.
 */
package lorvalin.whatstickerapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Looper;

import lorvalin.whatstickerapp.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
    @Test
    public void runsTheWorkOffTheMainThreadThenPostsTheResultOnIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> order = new ArrayList<>();
        // Slot 0 records the thread that ran doInBackground and slot 1 the thread that ran
        // onPostExecute; an array is used because the anonymous class can only capture effectively
        // final locals.
        Thread[] threads = new Thread[2];
        TestSupport.<Void>await(done -> new BackgroundTask(activity) {
            @Override
            public void doInBackground() {
                threads[0] = Thread.currentThread();
                order.add("work");
            }

            @Override
            public void onPostExecute() {
                threads[1] = Thread.currentThread();
                order.add("post");
                // Completing done only after both entries are recorded means the checks below see
                // the whole sequence.
                done.onSuccess(null);
            }
        }.execute());
        assertEquals(List.of("work", "post"), order);
        // assertNotSame compares references, so any worker thread passes as long as it is not the
        // main looper's.
        assertNotSame(Looper.getMainLooper().getThread(), threads[0]);
        assertSame(Looper.getMainLooper().getThread(), threads[1]);
    }
}

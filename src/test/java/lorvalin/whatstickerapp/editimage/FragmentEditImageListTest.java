/*
 * Checks the saved-images tab of MainActivity: PNGs in Downloads/WhatSticker/Images are listed
 * newest first, the create button starts CropImageActivity for a status, and tapping an image
 * opens EditImagePagerActivity on it. The test then deletes that image in the pager, feeds the
 * pager's RESULT_OK back to MainActivity, and waits for the list to reload with one item. After
 * each test resetDatabase drops the process-wide MainDatabase so the next test starts on a fresh
 * file.
 */
package lorvalin.whatstickerapp.editimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import lorvalin.whatstickerapp.MainActivity;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.TestSupport;
import lorvalin.whatstickerapp.cropper.CropImageActivity;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FragmentEditImageListTest {
    @After
    public void closeDatabase() {
        TestSupport.resetDatabase();
    }

    /**
     * Copies a 20x20 red PNG into the folder and sets its modification time; 1.png at 1000000 ms
     * and 2.png at 2000000 ms make 2.png the newest.
     */
    private static File saved(File folder, String name, long modified) throws Exception {
        File file = new File(folder, name);
        Files.copy(TestSupport.pngFile(name, 20, 20, 20, Color.RED).toPath(), file.toPath());
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void listsSavedImagesNewestFirstCreatesAndOpensThem() throws Exception {
        // Granted before the activity starts, so the tab may read the external folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WhatSticker/Images");
        folder.mkdirs();
        saved(folder, "1.png", 1000000);
        File newest = saved(folder, "2.png", 2000000);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        TestSupport.waitUntil(() -> activity.findViewById(R.id.status_pack_list) != null);
        RecyclerView list = activity.findViewById(R.id.status_pack_list);
        // Both the adapter's count and the laid-out child count must reach 2, so getChildAt(0)
        // below is a real, bound row.
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        activity.findViewById(R.id.create_status).performClick();
        Intent create = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), create.getComponent().getClassName());
        assertTrue(create.getBooleanExtra("isStatus", false));

        // Row 0 holds the newest file, so the pager is asked to open at position 0 with 2.png
        // first in images.
        list.getChildAt(0).findViewById(R.id.img_story).performClick();
        Intent open = shadow.getNextStartedActivityForResult().intent;
        assertEquals(EditImagePagerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newest.getAbsolutePath(), open.getStringArrayListExtra("images").get(0));
        assertEquals(0, open.getIntExtra("position", -1));

        // The pager deletes the newest image and answers RESULT_OK: the list reloads.
        EditImagePagerActivity pager = Robolectric.buildActivity(EditImagePagerActivity.class, open).setup().get();
        pager.findViewById(R.id.txt_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the deletion and the pager's result run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(newest.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
        // The current adapter is kept to show below that the reload installs a new one instead of
        // changing this one.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        shadow.receiveResult(open, Activity.RESULT_OK, null);
        // RESULT_OK for the open request makes the tab reload from the folder, which now holds
        // only 1.png.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // the grid's earlier adapter kept its images until the new list replaced it
        assertEquals(2, shown.getItemCount());
    }
}

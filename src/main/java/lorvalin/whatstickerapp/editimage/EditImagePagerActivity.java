package lorvalin.whatstickerapp.editimage;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import lorvalin.whatstickerapp.GlideApp;
import lorvalin.whatstickerapp.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Pager over the saved status images ("images"), opened at "position": shares the image shown,
 * reposts it to WhatsApp or deletes it. A deletion answers RESULT_OK, so the list reloads.
 */
public class EditImagePagerActivity extends AppCompatActivity {
    private ArrayList<String> images;
    private ViewPager pager;
    private TextView pageNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editimage_list);
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        images = new ArrayList<>(getIntent().getStringArrayListExtra("images"));
        pageNumber = findViewById(R.id.txt_page_number);
        pager = findViewById(R.id.viewpager);
        pager.setAdapter(new ImagePagerAdapter());
        pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageNumber();
            }
        });
        showPageNumber();
        findViewById(R.id.txt_share).setOnClickListener(v -> send(null));
        findViewById(R.id.txt_repost).setOnClickListener(v -> send("com.whatsapp"));
        findViewById(R.id.txt_delete).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", (dialog, which) -> delete())
                .setNegativeButton("No", null)
                .show());
    }

    private void showPageNumber() {
        pageNumber.setText((pager.getCurrentItem() + 1) + "/" + images.size());
    }

    /** Sends the image shown to the app chosen, or to the package given. */
    private void send(String toPackage) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(images.get(pager.getCurrentItem())));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setPackage(toPackage);
        startActivity(Intent.createChooser(share, "Share"));
    }

    private void delete() {
        String path = images.remove(pager.getCurrentItem());
        new File(path).delete();
        MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
        setResult(RESULT_OK);
        if (images.isEmpty()) {
            finish();
            return;
        }
        pager.getAdapter().notifyDataSetChanged();
        showPageNumber();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(EditImagePagerActivity.this);
            GlideApp.with(EditImagePagerActivity.this).load(images.get(position)).into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /** Every page is made afresh after a deletion. */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}

/*
 * Lets the user compose a text sticker. Typing in et_name is copied into a styled preview, and a
 * horizontal list of font assets changes its typeface. Plus and minus buttons resize the text in
 * steps of 10 between 20 and 80. A colour picker and a toggle set the fill colour and outline. The
 * chosen colour, outline colour and outline flag live in static fields, so they survive past this
 * screen and are reused on the next launch. Pressing done returns the trimmed text and its styling
 * to the caller as a result intent.
 */
package lorvalin.whatstickerapp.makesticker;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.custom.CustomTextNoStroke;
import lorvalin.whatstickerapp.custom.CustomTextViewDataNew;

public class AddTextActivity extends AppCompatActivity implements View.OnClickListener, ItemClickListener {

    /**
     * Extra keys the caller uses to read the result; TEXT_SIZE, TEXT_STROKE, TEXT_HEIGHT and
     * TEXT_WIDTH are written as literal strings instead.
     */
    public static String ADD_NAME = "ADD_NAME";
    public static String FONT = "FONT";
    public static String TEXT_COLOR = "TEXT_COLOR";
    public static Bitmap bitmap;
    RecyclerView gridView;

    /**
     * Static, so the last colour picked carries over to the next time this screen opens.
     */
    public static int color = Color.parseColor("#000000");
    public static int strokeColor = Color.parseColor("#ffffff");
    TextView txtDone;
    AdapterFont adapter;
    ImageView imgCancel, iv_color, imgBorder;
    CustomTextNoStroke tv_preview;
    EditText et_name;
    /**
     * Current text size in sp; kept in step with the preview, which starts at 50.
     */
    int progressText = 50;
    /**
     * Outline on/off, flipped by the border button and returned as TEXT_STROKE.
     */
    public static boolean isStroke = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addname);
        // Logs an analytics event named after the class, "AddTextActivity".
        FirebaseAnalytics.getInstance(this).logEvent(AddTextActivity.class.getSimpleName(), null);

        if (this.getSupportActionBar() != null)
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
        setUpAdapter();
    }

    @Override
    public void onClick(View view, int position) {
        TextView t = view.findViewById(R.id.tv_preview);
        try {
            tv_preview.setTypeface(Typeface.createFromAsset(getAssets(), t.getTag().toString()));
            tv_preview.setTag(t.getTag().toString() + "");
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * set up list adapter
     */
    private void setUpAdapter() {
        gridView = findViewById(R.id.recyclerView);
        try {
            // Only the file names inside assets/fonts are returned, so the "fonts/" prefix is
            // passed along for the adapter to rebuild full paths.
            String[] list = getAssets().list("fonts");
            adapter = new AdapterFont(this, R.layout.item_list_font_style, list, "fonts/");
            gridView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            gridView.setItemAnimator(new DefaultItemAnimator());

            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        adapter.setClickListener(AddTextActivity.this);
    }

    /**
     * initialize views
     */
    private void initView() {
        et_name = findViewById(R.id.et_name);
        iv_color = findViewById(R.id.iv_color);
        tv_preview = findViewById(R.id.tv_preview);
        txtDone = findViewById(R.id.tx_done);
        imgCancel = findViewById(R.id.im_cancel);

        imgBorder = findViewById(R.id.imBorder);
        // The dark icon stands for outline on, matching the toggle's isStroke=true branch.
        imgBorder.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fonts_dark));
        imgCancel.setOnClickListener(this);
        txtDone.setOnClickListener(this);

        tv_preview.setFocusable(true);
        tv_preview.setEnabled(true);
        tv_preview.setClickable(true);
        tv_preview.setFocusableInTouchMode(true);
        CustomTextViewDataNew.initData(this);
        // Lets long preview text scroll inside the view instead of being cut off.
        tv_preview.setMovementMethod(new ScrollingMovementMethod());

        // White text gets a black outline; any other colour gets a white one.
        if (color == Color.WHITE) {

            strokeColor = Color.parseColor("#000000");
        } else {
            strokeColor = Color.parseColor("#ffffff");
        }
        // Applied after the outline colour is chosen from the stored colour, so the preview starts
        // with the last colour picked.
        tv_preview.setTextColor(color);

        tv_preview.randomizeStyle();
        tv_preview.isLargeText = false;
        // Default font; its path is also stored as the tag, so done returns a valid font even if
        // none was tapped.
        tv_preview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/1am_luckiest_guy.ttf"));
        tv_preview.setTag("fonts/1am_luckiest_guy.ttf");
        tv_preview.setTextSize(50);

        iv_color.setOnClickListener(this);

        imgBorder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each press flips the flag and swaps the icon; invalidate forces the preview to
                // redraw after the change.
                if (AddTextActivity.isStroke) {
                    AddTextActivity.isStroke = false;
                    AddTextActivity.this.tv_preview.invalidate();
                    AddTextActivity.this.imgBorder.setImageDrawable(ContextCompat.getDrawable(AddTextActivity.this, R.drawable.ic_fonts));
                    return;
                }
                AddTextActivity.isStroke = true;
                AddTextActivity.this.tv_preview.invalidate();
                AddTextActivity.this.imgBorder.setImageDrawable(ContextCompat.getDrawable(AddTextActivity.this, R.drawable.ic_fonts_dark));
            }
        });

        et_name.requestFocus();
        et_name.setCursorVisible(true);
        // Every edit is copied into the preview through EditTextListener.
        et_name.addTextChangedListener(new EditTextListener());

        TextView txt_size = findViewById(R.id.txt_size);
        TextView txt_size_minus = findViewById(R.id.txt_size_minus);

        txt_size.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Grows by 10 up to 80: from 50 it goes 60, 70, 80, then stops.
                if (AddTextActivity.this.progressText < 80) {
                    AddTextActivity.this.progressText += 10;
                    AddTextActivity.this.tv_preview.setTextSize(AddTextActivity.this.progressText);
                }
            }
        });
        txt_size_minus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Shrinks by 10 down to 20: from 50 it goes 40, 30, 20, then stops.
                if (AddTextActivity.this.progressText > 20) {
                    AddTextActivity.this.progressText -= 10;
                    AddTextActivity.this.tv_preview.setTextSize(AddTextActivity.this.progressText);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_color == v.getId()) {
            showColorPicker();
        } else if (R.id.im_cancel == v.getId()) {
            // Goes back and also finishes, so no result is set and the caller sees
            // RESULT_CANCELED.
            onBackPressed();
            finish();
        } else if (R.id.tx_done == v.getId()) {
            this.tv_preview.setMovementMethod(null);
            // Blank or whitespace-only text closes without a result, which the caller sees as
            // RESULT_CANCELED.
            if (!this.tv_preview.getText().toString().trim().equals("")) {
                // getTextSize is in pixels, not sp. For example, 50 sp on a screen with density 2
                // at normal font scale gives 100.
                int charSize = (int) this.tv_preview.getTextSize();
                Intent intent = new Intent();
                intent.putExtra(AddTextActivity.ADD_NAME, this.tv_preview.getText().toString().trim());
                intent.putExtra(AddTextActivity.TEXT_COLOR, AddTextActivity.color);
                intent.putExtra("TEXT_SIZE", charSize);
                intent.putExtra("TEXT_STROKE", AddTextActivity.isStroke);
                // Measured size of the preview from the last layout pass, as drawn on screen.
                intent.putExtra("TEXT_HEIGHT", this.tv_preview.getHeight());
                intent.putExtra("TEXT_WIDTH", this.tv_preview.getWidth());
                intent.putExtra(AddTextActivity.FONT, this.tv_preview.getTag().toString());
                // The caller receives the text, colour, pixel size, stroke flag, the preview's
                // measured size and the font asset path.
                setResult(RESULT_OK, intent);
                this.finish();
                return;
            }
            finish();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_text, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The add-text menu item is consumed and does nothing here.
        if (item.getItemId() == R.id.action_addtext) {
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    class EditTextListener implements TextWatcher {

        EditTextListener() {
        }

        /**
         * The whole current text is passed to the preview, not just the changed part.
         */
        public void afterTextChanged(Editable editable) {
            tv_preview.updateText(editable + "");

        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

    }

    private void showColorPicker() {
        // The picker always opens at white, not at the current colour.
        ColorPickerDialogBuilder.with(AddTextActivity.this, R.style.MyDialogTheme).
                setTitle("Choose color")
                .initialColor(Color.WHITE)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(15)
                .setOnColorSelectedListener(new ColorSelectListener())
                .setPositiveButton("ok", new ColorPicker())
                .setNegativeButton("cancel", new ColorPickerNegativeButtonClick())
                .build()
                .show();
    }

    class ColorSelectListener implements OnColorSelectedListener {


        /**
         * Live selection while dragging is ignored; only the OK button applies a colour.
         */
        public void onColorSelected(int selectedColor) {
        }
    }

    class ColorPicker implements ColorPickerClickListener {
        ColorPicker() {
        }

        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {


            // The picked colour is stored statically. White text gets a black outline and every
            // other colour a white one, the same rule initView applies.
            AddTextActivity.color = selectedColor;
            if (AddTextActivity.color == Color.WHITE) {

                AddTextActivity.strokeColor = Color.parseColor("#000000");
            } else {
                AddTextActivity.strokeColor = Color.parseColor("#ffffff");
            }

            tv_preview.setTextColor(AddTextActivity.color);

        }
    }

    class ColorPickerNegativeButtonClick implements DialogInterface.OnClickListener {
        ColorPickerNegativeButtonClick() {
        }

        /**
         * Cancel leaves the current colour untouched.
         */
        public void onClick(DialogInterface dialog, int which) {
        }
    }

}

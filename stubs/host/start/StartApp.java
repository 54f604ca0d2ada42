// The start command (not a test; run it with `mvn -B test -Dtest=StartApp`): does the device's part
// under Robolectric. It starts the app as Android does (MyGoodApp, then the activity that the manifest's
// MAIN/LAUNCHER intent resolves to) with the stand-ins going: the remote-config document
// (-Dremoteconfig.file, else stubs/host/start/remoteconfig.json), the sticker server, pointed at
// through the "serverlink" preference, and the Pixabay and Tenor stand-ins; WhatsApp and WhatsApp
// Business installed; the device's files (stubs/host/device/storage), its document provider and
// folder picker, its media store of videos and their decoder. It follows every activity the app
// starts (an intent for another app is written down as sent; a permission request is allowed, the
// image picker gets a photo, the video picker a video, WhatsApp answers ENABLE_STICKER_PACK), runs
// the main looper through its timers, performs the user's taps (-Dstart.taps=a,b,...) and an opened
// notification (-Dstart.notification=json), and writes every screen it reaches into target/start/:
// NN-Screen.png, NN-Screen.txt (its visible texts) and log.txt.
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.onesignal.OneSignal;

import lorvalin.whatstickerapp.helper.GoodExtra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import device.ExternalStorageDocuments;
import device.MediaStoreVideos;
import pixabay.PixabayServer;
import stickerserver.StickerServer;
import tenor.TenorServer;
import whatsapp.WhatsApp;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private final File base = new File(System.getProperty("basedir", "."));
    private final File out = new File(base, "target/start");
    private final Application app = RuntimeEnvironment.getApplication();
    /** The app's activities, bottom to top. */
    private final List<Screen> stack = new ArrayList<>();
    /** The newest activity, kept after it is gone: its shadow reads the intents the app started. */
    private Activity last;
    private int shots;
    private int toasts;
    private PrintWriter log;

    /** An activity on the stack, with who started it and how. */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        Activity caller;
        Intent intent;
        int requestCode;
        boolean shot;
        boolean stopped;
    }

    @Test
    public void start() throws Exception {
        out.mkdirs();
        for (File old : out.listFiles()) old.delete();
        log = new PrintWriter(new FileWriter(new File(out, "log.txt")), true);
        if (System.getProperty("remoteconfig.file") == null) {
            System.setProperty("remoteconfig.file", new File(base, "stubs/host/start/remoteconfig.json").getPath());
        }
        StickerServer stickers = StickerServer.start(new File(base, "stubs/host/stickerserver/data"));
        PixabayServer pixabay = PixabayServer.start(new File(base, "stubs/host/pixabay"));
        TenorServer tenor = TenorServer.start(new File(base, "stubs/host/tenor"));
        try {
            GoodExtra.setGmPrefString(app, stickers.url(), "serverlink");
            // One external storage, as on a phone: Robolectric keeps its public folders (Download) apart.
            ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
            // WhatsApp and WhatsApp Business are installed (the status saver asks; the sticker screens ask them which packs they hold).
            WhatsApp.install(app);
            // The device's files (WhatsApp's sticker and status folders), its document provider and picker; storage access allowed.
            ExternalStorageDocuments.install();
            MediaStoreVideos.install();
            ExternalStorageDocuments.fill(new File(base, "stubs/host/device/storage"));
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            log.println("remote config " + System.getProperty("remoteconfig.file") + ", sticker server " + stickers.url());
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            open(launcher, app.getPackageManager().resolveActivity(launcher, 0), -1);
            settle();
            String notification = System.getProperty("start.notification", "");
            if (!notification.isEmpty()) {
                log.println("notification opened " + notification);
                OneSignal.notificationOpened(notification);
                settle();
            }
            for (String tap : System.getProperty("start.taps", "").split(",")) {
                if (tap.trim().isEmpty()) continue;
                log.println("tap " + tap.trim());
                tap(tap.trim());
                settle();
            }
        } finally {
            stickers.stop();
            pixabay.stop();
            tenor.stop();
            log.close();
        }
    }

    /** Runs the main looper 200 ms at a time until 6 s pass with nothing started, then shows the top screen. */
    private void settle() throws Exception {
        for (int quiet = 0; quiet < 30; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(40);
            if (follow()) quiet = 0;
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            log.println("toast " + ShadowToast.getTextOfLatestToast());
        }
        if (!stack.isEmpty()) shoot(top());
    }

    /** Opens each activity the app started, writes down the intents for other apps, closes finished ones. */
    private boolean follow() throws Exception {
        boolean moved = false;
        String answer;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(last).getNextStartedActivityForResult()) != null; moved = true) {
            ResolveInfo info = app.getPackageManager().resolveActivity(next.intent, 0);
            if (info != null && info.activityInfo.packageName.equals(app.getPackageName())) {
                open(next.intent, info, next.requestCode);
            } else if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                // The system's permission dialog: the user allows.
                String[] names = next.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                log.println("allowed " + String.join(", ", names));
                shadowOf(app).grantPermissions(names);
                last.onRequestPermissionsResult(next.requestCode, names, new int[names.length]);
            } else if (Intent.ACTION_GET_CONTENT.equals(next.intent.getAction()) && "image/*".equals(next.intent.getType())) {
                // The device's image picker: the user picks a photo.
                log.println("picked " + photo() + " for " + next.intent);
                shadowOf(last).receiveResult(next.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
            } else if (Intent.ACTION_PICK.equals(next.intent.getAction()) && "video/*".equals(next.intent.getType())) {
                // The device's video picker: the user picks a video of Movies/.
                Intent picked = MediaStoreVideos.answer();
                log.println("picked " + (picked == null ? "nothing" : picked.getData()) + " for " + next.intent);
                shadowOf(last).receiveResult(next.intent, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked);
            } else if (Intent.ACTION_OPEN_DOCUMENT_TREE.equals(next.intent.getAction())) {
                // The system's folder picker: the user picks the folder it opens at.
                Intent picked = ExternalStorageDocuments.answer(next.intent);
                log.println("picker " + next.intent.getExtras() + " picked " + (picked == null ? "nothing" : picked.getData()));
                shadowOf(last).receiveResult(next.intent, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked);
            } else if (next.requestCode >= 0 && (answer = WhatsApp.answer(top().controller.get(), next.intent)) != null) {
                log.println("WhatsApp answered " + answer + " to " + next.intent + " " + next.intent.getExtras());
            } else {
                // A stand-in for the app it is meant for takes it here, and its answer to a request
                // (requestCode >= 0) goes back through shadowOf(caller).receiveResult(next.intent, ...).
                log.println("sent " + next.intent + " " + next.intent.getExtras());
            }
        }
        for (Screen screen : new ArrayList<>(stack)) {
            if (screen.controller.get().isFinishing()) {
                close(screen);
                moved = true;
            }
        }
        return moved;
    }

    /** The photo the image picker answers with, made once in the Pictures folder: a red disc on white. */
    private static File photo() throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo.png");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            canvas.drawCircle(240, 180, 120, paint);
            try (OutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
        }
        return file;
    }

    private void open(Intent intent, ResolveInfo info, int requestCode) throws Exception {
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            if (!below.shot) shoot(below);
            below.controller.pause();
        }
        Screen screen = new Screen();
        screen.caller = below == null ? null : below.controller.get();
        screen.intent = intent;
        screen.requestCode = requestCode;
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        screen.controller = Robolectric.buildActivity(type, new Intent(intent)
                .setComponent(new ComponentName(app.getPackageName(), info.activityInfo.name))).setup();
        stack.add(screen);
        last = screen.controller.get();
        log.println("open " + type.getSimpleName() + " " + intent.getExtras());
        if (below != null) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    /** Ends a finished activity; when it was on top, the one below comes back with its result. */
    private void close(Screen screen) {
        boolean top = screen == top();
        stack.remove(screen);
        log.println("finish " + screen.controller.get().getClass().getSimpleName());
        if (top) {
            screen.controller.pause();
            if (!stack.isEmpty()) {
                Screen back = top();
                back.controller.restart();
                back.stopped = false;
                if (screen.requestCode >= 0 && screen.caller == back.controller.get()) {
                    ShadowActivity finished = shadowOf(screen.controller.get());
                    shadowOf(screen.caller).receiveResult(screen.intent, finished.getResultCode(), finished.getResultIntent());
                }
                back.controller.resume();
                back.shot = false;
            }
        }
        if (!screen.stopped) screen.controller.stop();
        screen.controller.destroy();
    }

    private Screen top() {
        return stack.get(stack.size() - 1);
    }

    /** The dialog showing over the top activity, or null. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && (dialog.getOwnerActivity() == null
                || dialog.getOwnerActivity() == top().controller.get()) ? dialog : null;
    }

    /**
     * One user action on the top screen: "back"; or typing ("edt_pack=Morning"), or choosing a spinner's
     * item by its text ("spinner=WhatsApp Business"); or the view with that id name (in the dialog first);
     * or the drawer or toolbar menu item with that id; or the view showing that text. "name#n" is the
     * n-th view of that id or text on the screen.
     */
    private void tap(String tap) {
        Activity activity = top().controller.get();
        Dialog dialog = dialog();
        if (tap.equals("back")) {
            if (dialog == null) {
                activity.onBackPressed();
            } else if (!dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) || dialog.isShowing()) {
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            return;
        }
        if (tap.contains("=")) {
            // "field=text": the user types the text into the field with that id name, or picks the spinner's item showing it
            int field = app.getResources().getIdentifier(tap.substring(0, tap.indexOf('=')), "id", app.getPackageName());
            String text = tap.substring(tap.indexOf('=') + 1);
            View view = find(dialog, activity, v -> v.getId() == field, 1);
            if (view instanceof Spinner) {
                Spinner spinner = (Spinner) view;
                for (int i = 0; i < spinner.getCount(); i++) {
                    if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) spinner.setSelection(i);
                }
            } else {
                ((TextView) view).setText(text);
            }
            return;
        }
        boolean counted = tap.matches(".+#\\d+");
        String name = counted ? tap.substring(0, tap.lastIndexOf('#')) : tap;
        int nth = counted ? Integer.parseInt(tap.substring(tap.lastIndexOf('#') + 1)) : 1;
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        View view = id == 0 ? null : find(dialog, activity, v -> v.getId() == id, nth);
        if (view == null && id != 0) {
            for (View menuView : views(activity.getWindow().getDecorView(), new ArrayList<>(), false)) {
                Menu menu = menuView instanceof NavigationView ? ((NavigationView) menuView).getMenu()
                        : menuView instanceof Toolbar ? ((Toolbar) menuView).getMenu() : null;
                if (menu != null && menu.findItem(id) != null) {
                    menu.performIdentifierAction(id, 0);
                    return;
                }
            }
        }
        if (view == null) {
            view = find(dialog, activity, v -> v instanceof TextView && name.equalsIgnoreCase(((TextView) v).getText().toString()), nth);
        }
        // A finger on a view that takes no click reaches the container that does (a list item's image).
        while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        if (view == null) throw new AssertionError("Nothing called " + tap + " to tap on " + activity.getClass().getSimpleName());
        view.performClick();
    }

    /**
     * The n-th wanted view on the screen (the dialog's first); else the n-th of those laid out, where
     * one lies scrolled out of its scrolling parent: the user scrolls it into view first.
     */
    private View find(Dialog dialog, Activity activity, Predicate<View> wanted, int nth) {
        for (boolean onScreen : new boolean[]{true, false}) {
            List<View> views = new ArrayList<>();
            if (dialog != null) views(dialog.getWindow().getDecorView(), views, onScreen);
            views(activity.getWindow().getDecorView(), views, onScreen);
            int seen = 0;
            for (View view : views) {
                if (wanted.test(view) && (onScreen || scrolledIntoView(view)) && ++seen == nth) return view;
            }
        }
        return null;
    }

    /** Whether a shown view is on the screen once its scrolling parents have scrolled to it. */
    private static boolean scrolledIntoView(View view) {
        if (view.isShown() && !view.getGlobalVisibleRect(new Rect())) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        }
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The views of a tree (only those on screen when onScreen), in drawing order. */
    private static List<View> views(View view, List<View> into, boolean onScreen) {
        if (onScreen && (!view.isShown() || !view.getGlobalVisibleRect(new Rect()))) return into;
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), into, onScreen);
        }
        return into;
    }

    /** Writes the screen (and its dialog) as a PNG and its visible texts. */
    private void shoot(Screen screen) throws Exception {
        screen.shot = true;
        String name = String.format("%02d-%s", ++shots, screen.controller.get().getClass().getSimpleName());
        Dialog dialog = screen == top() ? dialog() : null;
        try (PrintWriter texts = new PrintWriter(new FileWriter(new File(out, name + ".txt")))) {
            draw(screen.controller.get().getWindow().getDecorView(), new File(out, name + ".png"), texts);
            if (dialog != null) {
                texts.println("-- dialog (" + name + "-dialog.png)");
                draw(dialog.getWindow().getDecorView(), new File(out, name + "-dialog.png"), texts);
            }
        }
        log.println("screen " + name);
    }

    private static void draw(View root, File png, PrintWriter texts) throws Exception {
        for (View view : views(root, new ArrayList<>(), true)) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.println(((TextView) view).getText());
        }
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream file = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }
}

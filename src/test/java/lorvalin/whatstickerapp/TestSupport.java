package lorvalin.whatstickerapp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import lorvalin.whatstickerapp.roomdb.MainDatabase;
import lorvalin.whatstickerapp.roomdb.RoomStickerPackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import stickerserver.StickerServer;

/** Shared helpers of the tests. */
public final class TestSupport {
    private TestSupport() {}

    /** A callback style call whose answer comes on the main looper. */
    public interface Callback<T> {
        void onSuccess(T value);

        void onError(Throwable e);
    }

    public interface Call<T> {
        void start(Callback<T> done);
    }

    /** Runs the main looper until the call has answered (10 s at most). */
    public static <T> T await(Call<T> call) throws Exception {
        final Object[] result = new Object[2];
        final boolean[] answered = {false};
        call.start(new Callback<T>() {
            @Override
            public void onSuccess(T value) {
                result[0] = value;
                answered[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                result[1] = e;
                answered[0] = true;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (!answered[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!answered[0]) throw new AssertionError("no answer");
        if (result[1] != null) throw new AssertionError(result[1]);
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    public static <T> T awaitPacks(java.util.function.Consumer<RoomStickerPackListener> load) throws Exception {
        @SuppressWarnings("unchecked") T value = (T) TestSupport.<List<StickerPackGood>>await(done -> load.accept(new RoomStickerPackListener() {
            @Override
            public void onSuccess(List<StickerPackGood> packs) {
                done.onSuccess(packs);
            }

            @Override
            public void onError(Throwable e) {
                done.onError(e);
            }
        }));
        return value;
    }

    /** MainDatabase keeps one database for the process: each test starts on a fresh file. */
    public static void resetDatabase() {
        try {
            Field field = MainDatabase.class.getDeclaredField("mInstance");
            field.setAccessible(true);
            MainDatabase db = (MainDatabase) field.get(null);
            if (db != null) db.getAppDatabase().close();
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper, its clock going on, until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Clicks a view, once drawn, as a user can: one that is shown, with a visible rectangle inside its window. */
    public static void press(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) throw new AssertionError("not on the screen: " + view);
        view.performClick();
    }

    /** A PNG in the cache dir: transparent, with an opaque rectangle of the colour at its top. */
    public static File pngFile(String name, int width, int height, int rectHeight, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, width, rectHeight);
        canvas.drawColor(colour);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * A made pack stored as the sticker screens store one (512x512 WebP files under files/<id>/, the
     * first also as tray), loaded as the Create tab loads packs; returns the object the screens share.
     */
    public static StickerPackMaker storePack(String identifier, boolean animated, int stickers) throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        StickerPackMaker pack = new StickerPackMaker(identifier, identifier + " pack", "me", "", "", "", "", "", animated);
        File dir = new File(context.getFilesDir(), identifier);
        dir.mkdirs();
        for (int i = 0; i < stickers; i++) {
            Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(android.graphics.Color.rgb(200, 40 * i, 60));
            File file = new File(dir, identifier + "-" + i + ".webp");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, 90, out);
            }
            if (i == 0) pack.setTrayImageFile(bitmap, dir + "/" + identifier + "-trayImage.webp");
            pack.addStickerAni(android.net.Uri.parse(file.toURI().toString()));
        }
        MainDatabase.getInstance(context).getAppDatabase().daoStickerRoom().insertSticker(pack);
        StickerBookGood.initLocal(context);
        return StickerBookGood.getStickerPackByIdLocal(identifier, context);
    }

    /** The sticker-server stand-in for a test, as the app's MAIN_URL; the database is fresh after it. */
    public static class StickerServerRule extends ExternalResource {
        private final String mainUrl = SplashActivity.MAIN_URL;
        public StickerServer server;

        @Override
        protected void before() throws Throwable {
            server = StickerServer.start(new File("stubs/host/stickerserver/data"));
            SplashActivity.MAIN_URL = server.url();
        }

        @Override
        protected void after() {
            server.stop();
            SplashActivity.MAIN_URL = mainUrl;
            resetDatabase();
        }
    }
}

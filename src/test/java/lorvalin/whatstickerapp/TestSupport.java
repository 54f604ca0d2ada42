package lorvalin.whatstickerapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import lorvalin.whatstickerapp.roomdb.MainDatabase;
import lorvalin.whatstickerapp.roomdb.RoomStickerPackListener;

import java.lang.reflect.Field;
import java.util.List;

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

    /** Runs the main looper until done holds (10 s at most). */
    public static void until(java.util.function.BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) throw new AssertionError("not done in 10 s");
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
}

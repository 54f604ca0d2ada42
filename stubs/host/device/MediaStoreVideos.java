// Stand-in for three parts of the device that Robolectric lacks, for the videos in external storage's
// Movies folder: the media store's video rows (authority "media", content://media/external/video/media/<id>,
// with the MIME type and the "_data" column, all that the app asks), the video picker's answer to
// ACTION_PICK video/* (the first video there), and the platform's video decoder behind
// MediaMetadataRetriever, which under Robolectric knows a file only when told: decode() registers
// with ShadowMediaMetadataRetriever the duration, size and rotation of an MP4 and the frames that
// JCodec decodes from its H.264 track, each frame at every millisecond that it shows, as the
// decoder's closest frame. install() registers the provider; answer() is the picker's result.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.JCodecException;
import org.jcodec.api.PictureWithMetadata;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class MediaStoreVideos extends ContentProvider {
    /** Registers the media store's provider; call once per test or run. */
    public static void install() {
        Robolectric.setupContentProvider(MediaStoreVideos.class, MediaStore.AUTHORITY);
    }

    /** The device's videos, in name order: row id n is the n-th. */
    private static File[] videos() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).listFiles();
        if (files == null) return new File[0];
        Arrays.sort(files);
        return files;
    }

    /**
     * The picker's result for an ACTION_PICK video/* request: the user picks the first video, as its
     * media-store URI, and the decoder learns it; null (cancelled) when there is none.
     */
    public static Intent answer() throws IOException, JCodecException {
        File[] videos = videos();
        if (videos.length == 0) return null;
        decode(videos[0]);
        return new Intent().setData(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1));
    }

    /** What MediaMetadataRetriever reads from the MP4 at this path once it is its data source. */
    public static void decode(File video) throws IOException, JCodecException {
        String path = video.getPath();
        FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(video));
        DemuxerTrackMeta meta = grab.getVideoTrack().getMeta();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(Math.round(meta.getTotalDuration() * 1000)));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                String.valueOf(meta.getVideoCodecMeta().getSize().getWidth()));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                String.valueOf(meta.getVideoCodecMeta().getSize().getHeight()));
        // D_0, D_90, D_180 or D_270
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION,
                meta.getOrientation().name().substring(2));
        for (PictureWithMetadata frame; (frame = grab.getNativeFrameWithMetadata()) != null; ) {
            Bitmap bitmap = bitmap(frame.getPicture().cropped());
            long end = Math.round((frame.getTimestamp() + frame.getDuration()) * 1000);
            for (long ms = Math.round(frame.getTimestamp() * 1000); ms < end; ms++) {
                ShadowMediaMetadataRetriever.addFrame(path, ms * 1000, bitmap);
            }
        }
    }

    /** A decoded picture as a Bitmap (JCodec keeps its RGB samples less 128). */
    private static Bitmap bitmap(Picture picture) {
        Picture rgb = Picture.create(picture.getWidth(), picture.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(picture.getColor(), ColorSpace.RGB).transform(picture, rgb);
        byte[] samples = rgb.getPlaneData(0);
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.rgb(samples[3 * i] + 128, samples[3 * i + 1] + 128, samples[3 * i + 2] + 128);
        }
        return Bitmap.createBitmap(pixels, picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /** The video of a row URI, or null. */
    private static File video(Uri uri) {
        File[] videos = videos();
        long id = ContentUris.parseId(uri);
        return id >= 1 && id <= videos.length ? videos[(int) id - 1] : null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File video = video(uri);
        if (video == null) return null;
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
        cursor.addRow(new Object[]{video.getPath()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        File video = video(uri);
        return video == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(video.getName().substring(video.getName().lastIndexOf('.') + 1));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}

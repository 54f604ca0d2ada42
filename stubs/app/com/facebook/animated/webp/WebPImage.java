// Stand-in for Fresco's animated-webp WebPImage (not served): the frame count read from the WebP
// file's RIFF container, where each frame of an animation is an ANMF chunk.
package com.facebook.animated.webp;

import com.facebook.imagepipeline.common.ImageDecodeOptions;

import java.nio.charset.StandardCharsets;

public class WebPImage {
    private final int frameCount;

    private WebPImage(int frameCount) {
        this.frameCount = frameCount;
    }

    /** Throws IllegalArgumentException when the bytes are not a WebP file. */
    public static WebPImage createFromByteArray(byte[] bytes, ImageDecodeOptions options) {
        if (bytes == null || bytes.length < 12 || !fourCc(bytes, 0).equals("RIFF") || !fourCc(bytes, 8).equals("WEBP")) {
            throw new IllegalArgumentException("Not a WebP file");
        }
        int frames = 0;
        // chunks: FourCC, little-endian payload size, payload padded to an even length
        for (long next = 12; next + 8 <= bytes.length; ) {
            int at = (int) next;
            if (fourCc(bytes, at).equals("ANMF")) {
                frames++;
            }
            long size = (bytes[at + 4] & 0xFFL) | (bytes[at + 5] & 0xFFL) << 8
                    | (bytes[at + 6] & 0xFFL) << 16 | (bytes[at + 7] & 0xFFL) << 24;
            next = at + 8 + size + (size & 1);
        }
        // a still image (VP8, VP8L, or VP8X without frames) is one frame
        return new WebPImage(Math.max(frames, 1));
    }

    private static String fourCc(byte[] bytes, int at) {
        return new String(bytes, at, 4, StandardCharsets.US_ASCII);
    }

    public int getFrameCount() {
        return frameCount;
    }
}

package lorvalin.whatstickerapp.gifapi;

import java.util.List;

/**
 * One Tenor GIF with its renditions (media[0]: nanogif, tinygif, mp4).
 */
public class Result {
    private List<Media> media;

    public List<Media> getMedia() {
        return media;
    }

    public static class Media {
        private Format nanogif;
        private Format tinygif;
        private Format mp4;

        public Format getNanogif() {
            return nanogif;
        }

        public Format getTinygif() {
            return tinygif;
        }

        public Format getMp4() {
            return mp4;
        }
    }

    /** One rendition: its URL, dims [width, height] and duration in seconds. */
    public static class Format {
        private String url;
        private List<Integer> dims;
        private double duration;

        public String getUrl() {
            return url;
        }

        public List<Integer> getDims() {
            return dims;
        }

        public double getDuration() {
            return duration;
        }
    }
}

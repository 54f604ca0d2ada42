package lorvalin.whatstickerapp;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "lorvalin.whatstickerapp";
  public static final String BUILD_TYPE = "release";
  public static final String CONTENT_PROVIDER_AUTHORITYLOCAL = "lorvalin.whatstickerapp.stickercontentprovidernew";
  public static final String CONTENT_PROVIDER_AUTHORITYFIRST = "lorvalin.whatstickerapp.stickercontentproviderfirst";
  public static final int VERSION_CODE = 65;
  public static final String VERSION_NAME = "1.65";
}

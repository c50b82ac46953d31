package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which the SDK 35 jar
 * lacks, so WallpaperManager would not load in tests; this empty class is only there to be found.
 */
public final class WallpaperDescription {
}

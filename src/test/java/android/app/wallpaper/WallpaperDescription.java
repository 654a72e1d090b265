package android.app.wallpaper;

/**
 * Test-only placeholder for an SDK 36 class. Robolectric 4.18.1's ShadowWallpaperManager names it in
 * a method signature, so WallpaperManager cannot load on SDK 35 without it (robolectric issue 11520).
 */
public final class WallpaperDescription {
}

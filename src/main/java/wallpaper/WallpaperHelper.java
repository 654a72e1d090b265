/*
 * Thin wrappers over WallpaperManager.setBitmap that apply a bitmap to one screen, with backup
 * allowed.
 */
package wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

public final class WallpaperHelper {
    /**
     * Sets the home screen's wallpaper and returns its id.
     */
    public static Integer setHomeScreen(WallpaperManager wallpaperManager, Bitmap bitmap) throws IOException {
        // The null crop hint makes the whole bitmap visible, and the int id is boxed to Integer.
        return wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
    }

    /**
     * Sets the lock screen's wallpaper and returns its id.
     */
    public static Integer setWithFlags(WallpaperManager wallpaperManager, Bitmap bitmap) throws IOException {
        return wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
    }

    private WallpaperHelper() {
    }
}

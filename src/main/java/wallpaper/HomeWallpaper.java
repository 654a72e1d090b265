package wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

public final class HomeWallpaper {
    /**
     * Sets the home screen's wallpaper and returns its id.
     */
    public static Integer set(WallpaperManager wallpaperManager, Bitmap bitmap) throws IOException {
        return wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
    }

    private HomeWallpaper() {
    }
}

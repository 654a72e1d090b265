package androidx.appcompat.widget;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

/**
 * The project's own helper under the name SetWallpaperCallable calls: no library holds it.
 */
public final class n0_2 {
    /**
     * Sets the home screen's wallpaper and returns its id.
     */
    public static Integer a(WallpaperManager wallpaperManager, Bitmap bitmap) throws IOException {
        return wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
    }

    private n0_2() {
    }
}

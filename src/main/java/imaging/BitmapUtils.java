/*
 * Centre-crops a bitmap so that it fills the display at the display's pixel size, scaling small
 * images up.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

public final class BitmapUtils {
    /**
     * Cuts the centre of the bitmap to the screen's aspect, then scales it to the screen's size.
     */
    public static Bitmap cropToScreen(Context context, Bitmap bitmap) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // The larger ratio makes the scaled bitmap cover the screen in both directions. Example: a
        // 1080 by 1920 screen and a 120 by 80 bitmap give scale max(9, 24) = 24.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // The crop is the screen size measured in source pixels: 1080/24 = 45 wide and 1920/24 =
        // 80 high. It is never larger than the bitmap, because scale is at least each ratio.
        int cropWidth = Math.round(width / scale);
        int cropHeight = Math.round(height / scale);
        // Centring gives x = (120 - 45) / 2 = 37 and y = 0 in the example.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropWidth) / 2,
                (bitmap.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }

    private BitmapUtils() {
    }
}

/*
 * Sets the system wallpaper from an image Uri. The Uri is read into a Bitmap through the content
 * resolver. Below Android N the whole bitmap is applied; from N on, the wallpaper type is mapped
 * to an index that picks one of three ways to apply a screen-cropped copy. Any failure is logged
 * and shown as a short toast, and that toast becomes the return value.
 */
package app.photo.actions;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import java.util.concurrent.Callable;

import imaging.BitmapUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import logging.ErrorLogger;
import mapping.WallpaperTypeCheck;
import mapping.WallpaperTypeMapper;
import wallpaper.WallpaperHelper;

public final class SetWallpaperCallable implements Callable {
    public final PhotoViewActivity activity;

    public final Uri uri;

    public final int wallpaperType;

    @Override
    public final Object call() {
        PhotoViewActivity activity = this.activity;
        Uri uri = this.uri;
        int wallpaperType = this.wallpaperType;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(uri, "$uri");
        WallpaperTypeCheck.checkNotNull(wallpaperType, "$wallpaperType");
        Object result;

        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
            // Before API 24 the type is ignored, and the uncropped bitmap replaces the wallpaper,
            // returning Unit.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                wallpaperManager.setBitmap(bitmap);
                result = Unit.INSTANCE;
            } else {
                // Index 0 goes to setHomeScreen, 1 to setWithFlags, and 2 to a plain setBitmap of
                // the cropped image. The helpers' own return values become the result.
                int index = WallpaperTypeMapper.toIndex(wallpaperType);
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            // An index outside 0 to 2 throws here, and the catch below turns it
                            // into a logged toast rather than a crash.
                            throw new NoWhenBranchMatchedException();
                        }

                        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                        // The image is cropped to the screen before it is set, as in the other two
                        // branches.
                        wallpaperManager.setBitmap(BitmapUtils.cropToScreen(activity, bitmap));
                        result = Unit.INSTANCE;
                    } else {
                        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                        result = WallpaperHelper.setWithFlags(wallpaperManager, BitmapUtils.cropToScreen(activity, bitmap));
                    }
                } else {
                    Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                    result = WallpaperHelper.setHomeScreen(wallpaperManager, BitmapUtils.cropToScreen(activity, bitmap));
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
            // Exceptions without a localized message fall back to toString, so the toast still has
            // text, such as the exception's class name.
            String localizedMessage = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString();
            Intrinsics.checkNotNullExpressionValue(localizedMessage, "e.localizedMessage");
            Toast toast = Toast.makeText(activity, localizedMessage, Toast.LENGTH_SHORT);
            // On failure the caller gets this Toast back instead of Unit or a helper's value.
            result = toast;
            toast.show();
        }

        return result;
    }

    public SetWallpaperCallable(PhotoViewActivity activity, Uri uri, int wallpaperType) {
        this.activity = activity;
        this.uri = uri;
        this.wallpaperType = wallpaperType;
    }
}

/*
 * Receives a String from an RxJava stream, closes the progress indicator, then tries to open the
 * system screen for setting this app's LiveWallpaperService. If that screen is missing, it falls
 * back to the generic live wallpaper chooser. If the chooser is missing too, it shows a long
 * toast.
 */
package app.photo.actions;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;

import com.highfivestudio.flowerwallpaperhd.R;
import com.highfivestudio.flowerwallpaperhd.parallax.LiveWallpaperService;
import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LiveWallpaperConsumer implements Consumer {
    public final PhotoViewActivity activity;

    @Override
    public final void accept(Object result) {
        PhotoViewActivity activity = this.activity;
        String value = (String) result;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.hideProgress();

        try {
            // Naming LiveWallpaperService as the component makes the system open its preview for
            // this wallpaper directly. NEW_TASK lets the screen start as its own task.
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                    .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                            new ComponentName(activity, LiveWallpaperService.class))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Fall back to the generic live wallpaper chooser
            try {
                Intent chooserIntent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(chooserIntent);
            } catch (ActivityNotFoundException chooserMissing) {
                // Reached only when neither the direct preview nor the chooser can be started on
                // the device.
                Toast.makeText(activity, R.string.toast_failed_launch_wallpaper_chooser, Toast.LENGTH_LONG).show();
            }
        }
    }


    public LiveWallpaperConsumer(PhotoViewActivity activity) {
        this.activity = activity;
    }
}

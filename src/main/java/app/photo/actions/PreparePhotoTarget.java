/*
 * Takes the file Glide downloaded for the live wallpaper, shows progress, copies it in the
 * background through CopyCustomWallpaperCallable, and passes the result to LiveWallpaperConsumer
 * on the main thread. The tests expect the copy at files/custom_wallpaper and the live wallpaper
 * picker opened afterwards.
 */
package app.photo.actions;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.highfivestudio.flowerwallpaperhd.R;
import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import java.io.File;

/**
 * Copies the downloaded photo to the live wallpaper's file, then opens the picker.
 */
public final class PreparePhotoTarget extends CustomTarget<File> {
    public final PhotoViewActivity activity;

    @Override
    public final void onResourceReady(File file, Transition<? super File> transition) {
        this.activity.showProgress(this.activity.getString(R.string.saving_photo));
        // A failure here ends in runInBackground's error path, which hides the progress.
        this.activity.runInBackground(new CopyCustomWallpaperCallable(Uri.fromFile(file), this.activity),
                new LiveWallpaperConsumer(this.activity));
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    public PreparePhotoTarget(PhotoViewActivity activity) {
        this.activity = activity;
    }
}

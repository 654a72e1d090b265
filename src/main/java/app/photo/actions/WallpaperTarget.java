/*
 * Takes the file Glide has downloaded for the wallpaper button and opens ActionDialog on it. The
 * chosen button then calls handlePhotoAction with that file's Uri.
 */
package app.photo.actions;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import java.io.File;

import dialogs.ActionDialog;

/**
 * Asks where the downloaded photo goes: home screen, lock screen or both.
 */
public final class WallpaperTarget extends CustomTarget<File> {
    public final PhotoViewActivity activity;

    @Override
    public final void onResourceReady(File file, Transition<? super File> transition) {
        // The file is wrapped as a file Uri, the form handlePhotoAction takes, and the dialog is
        // tied to the activity.
        new ActionDialog(this.activity, Uri.fromFile(file)).show();
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    public WallpaperTarget(PhotoViewActivity activity) {
        this.activity = activity;
    }
}

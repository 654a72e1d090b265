/*
 * Takes the file Glide has downloaded, copies it off the main thread and shares the copy. The
 * progress dialog goes up before the background copy starts; CopyToTempCallable produces a path,
 * which ShareImageRunnable receives on the main thread.
 */
package app.photo.actions;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.highfivestudio.flowerwallpaperhd.R;
import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import java.io.File;

/**
 * Copies the downloaded photo to the shared temp file, then opens the share chooser.
 */
public final class DownloadPhotoTarget extends CustomTarget<File> {
    public final PhotoViewActivity activity;

    @Override
    public final void onResourceReady(File file, Transition<? super File> transition) {
        this.activity.showProgress(this.activity.getString(R.string.saving_photo));
        // A failed copy ends in runInBackground's error path, which hides the progress and logs,
        // and then no share is offered.
        this.activity.runInBackground(new CopyToTempCallable(this.activity, file),
                path -> new ShareImageRunnable(this.activity, (String) path).run());
    }

    /**
     * Nothing is held from the load, so clearing needs no cleanup.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    public DownloadPhotoTarget(PhotoViewActivity activity) {
        this.activity = activity;
    }
}

/*
 * Turns a loaded bitmap into a JPEG file under the public Pictures directory. The write happens on
 * the io scheduler through runInBackground, and the resulting absolute path goes to
 * PhotoViewTarget on the main thread.
 */
package app.photo.actions;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the loaded bitmap as a JPEG into the public Pictures folder in the background and hands
 * the file's path to PhotoViewTarget.
 */
public final class ImageSaveTarget extends CustomTarget<Bitmap> {
    public final PhotoViewActivity activity;

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        this.activity.runInBackground(() -> {
            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The result of mkdirs is ignored: it is false when the directory already exists, and
            // a real failure shows up when the stream is opened.
            directory.mkdirs();
            // Names differ by the current time in milliseconds, so saves made in different
            // milliseconds do not overwrite each other.
            File file = new File(directory, "photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream output = new FileOutputStream(file)) {
                // Quality 100 is the highest JPEG setting, and try-with-resources closes the
                // stream even if writing fails.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            }
            // The absolute path is the callable's result, so a write error skips the consumer and
            // reaches the error path.
            return file.getAbsolutePath();
        }, new PhotoViewTarget(this.activity));
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    public ImageSaveTarget(PhotoViewActivity activity) {
        this.activity = activity;
    }
}

/*
 * Runs after an image save finishes. It first clears the progress indicator, then passes a
 * MessageRunnable carrying "Image saved!" to runOrRequestPermission with the flag true.
 */
package app.photo.actions;

import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSavedRunnable implements Runnable {
    public final PhotoViewActivity activity;

    @Override
    public final void run() {
        PhotoViewActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.hideProgress();
        MessageRunnable messageRunnable = new MessageRunnable(activity, "Image saved!");
        activity.runOrRequestPermission(messageRunnable, true);
    }


    public ImageSavedRunnable(PhotoViewActivity activity) {
        this.activity = activity;
    }
}

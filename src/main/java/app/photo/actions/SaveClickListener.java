package app.photo.actions;

import android.graphics.Bitmap;
import android.view.View;

import com.highfivestudio.flowerwallpaperhd.R;
import com.highfivestudio.flowerwallpaperhd.domain.Photo;
import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Save button handler. The photo is loaded as a bitmap and passed to ImageSaveTarget.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final PhotoViewActivity activity;

    @Override
    public final void onClick(View view) {
        PhotoViewActivity activity = this.activity;
        int requestCode = PhotoViewActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String message = activity.getString(R.string.saving_photo);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.saving_photo)");
        // Progress shows before the asynchronous load starts. ImageSaveTarget receives the bitmap.
        activity.showProgress(message);
        com.bumptech.glide.g_2 requestManager = com.bumptech.glide.b_2.c(activity).c(activity);
        // Load the photo as a bitmap
        com.bumptech.glide.f_2 requestBuilder = new com.bumptech.glide.f_2<>(requestManager.a, requestManager, Bitmap.class, requestManager.b)
                .v(com.bumptech.glide.g_2.l);
        Photo photo = activity.photo;
        // photo must already be set. Otherwise this throws before any request is issued, and the
        // progress stays visible.
        Intrinsics.checkNotNull(photo);
        requestBuilder.F = photo.getPath();
        requestBuilder.H = true;
        ImageSaveTarget target = new ImageSaveTarget(activity);
        requestBuilder.y(target);
    }

    public SaveClickListener(PhotoViewActivity activity) {
        this.activity = activity;
    }
}

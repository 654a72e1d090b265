/*
 * Starts saving the current photo. It shows a progress message from the saving_photo string, then
 * has Glide decode the photo's path into a Bitmap delivered to an ImageSaveTarget for the
 * activity. This listener never hides the progress itself.
 */
package app.photo.actions;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.highfivestudio.flowerwallpaperhd.R;
import com.highfivestudio.flowerwallpaperhd.domain.Photo;
import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SaveClickListener implements View.OnClickListener {
    public final PhotoViewActivity activity;

    @Override
    public final void onClick(View view) {
        PhotoViewActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String message = activity.getString(R.string.saving_photo);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.saving_photo)");
        // Progress is shown before the asynchronous load, so it stays visible while Glide fetches
        // and decodes.
        activity.showProgress(message);
        RequestManager requestManager = Glide.with(activity);
        // Load the photo as a bitmap
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
        Photo photo = activity.photo;
        // A null photo throws here, after the progress is already showing.
        Intrinsics.checkNotNull(photo);
        ImageSaveTarget target = new ImageSaveTarget(activity);
        requestBuilder.load(photo.getPath()).into(target);
    }

    public SaveClickListener(PhotoViewActivity activity) {
        this.activity = activity;
    }
}

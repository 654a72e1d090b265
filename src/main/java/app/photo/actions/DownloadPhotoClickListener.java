/*
 * Click handler that asks Glide to fetch the current photo's path into a local File, then hands
 * that File to a DownloadPhotoTarget bound to the activity.
 */
package app.photo.actions;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.highfivestudio.flowerwallpaperhd.domain.Photo;
import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadPhotoClickListener implements View.OnClickListener {
    public final PhotoViewActivity activity;

    @Override
    public final void onClick(View view) {
        PhotoViewActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // downloadOnly yields the downloaded file itself rather than a decoded image.
        RequestBuilder<File> requestBuilder = Glide.with(activity).downloadOnly();
        Photo photo = activity.photo;
        // The activity's photo must be set before the click; a null photo throws here and nothing
        // is loaded.
        Intrinsics.checkNotNull(photo);
        DownloadPhotoTarget target = new DownloadPhotoTarget(activity);
        requestBuilder.load(photo.getPath()).into(target);
    }

    public DownloadPhotoClickListener(PhotoViewActivity activity) {
        this.activity = activity;
    }
}

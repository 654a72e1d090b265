/*
 * Click handler that downloads the current photo's path through Glide into a local File, then
 * delivers it to a PreparePhotoTarget bound to the activity.
 */
package app.photo.actions;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.highfivestudio.flowerwallpaperhd.domain.Photo;
import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PreparePhotoClickListener implements View.OnClickListener {
    public final PhotoViewActivity activity;

    @Override
    public final void onClick(View view) {
        PhotoViewActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A new request is built on each click and is tied to the activity's Glide lifecycle.
        RequestBuilder<File> requestBuilder = Glide.with(activity).downloadOnly();
        Photo photo = activity.photo;
        // The photo field must be non-null when the click arrives; otherwise this throws and no
        // download starts.
        Intrinsics.checkNotNull(photo);
        PreparePhotoTarget target = new PreparePhotoTarget(activity);
        requestBuilder.load(photo.getPath()).into(target);
    }

    public PreparePhotoClickListener(PhotoViewActivity activity) {
        this.activity = activity;
    }
}

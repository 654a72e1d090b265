package app.photo.actions;

import android.view.View;

import com.highfivestudio.flowerwallpaperhd.domain.Photo;
import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Download button handler. It runs the same photo load as the other buttons, with the result
 * delivered to DownloadPhotoTarget.
 */
public final class DownloadPhotoClickListener implements View.OnClickListener {
    public final PhotoViewActivity activity;

    @Override
    public final void onClick(View view) {
        PhotoViewActivity activity = this.activity;
        int requestCode = PhotoViewActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        com.bumptech.glide.f_2 requestBuilder = com.bumptech.glide.b_2.c(activity).c(activity).j();
        Photo photo = activity.photo;
        // Throws if no photo is set yet, before any request starts.
        Intrinsics.checkNotNull(photo);
        requestBuilder.F = photo.getPath();
        requestBuilder.H = true;
        DownloadPhotoTarget target = new DownloadPhotoTarget(activity);
        requestBuilder.y(target);
    }

    public DownloadPhotoClickListener(PhotoViewActivity activity) {
        this.activity = activity;
    }
}

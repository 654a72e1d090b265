package app.photo.actions;

import android.view.View;

import com.highfivestudio.flowerwallpaperhd.domain.Photo;
import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import kotlin.jvm.internal.Intrinsics;
import permissions.PermissionHelper;

public final class WallpaperClickListener implements View.OnClickListener {
    public final PhotoViewActivity activity;

    @Override
    public final void onClick(View view) {
        PhotoViewActivity activity = this.activity;
        int requestCode = PhotoViewActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The permission request is only started here. The load below proceeds without waiting for
        // the user's answer.
        PermissionHelper.requestStoragePermission(activity);
        com.bumptech.glide.f_2 requestBuilder = com.bumptech.glide.b_2.c(activity).c(activity).j();
        Photo photo = activity.photo;
        // Throws if photo is unset, after the permission request has already gone out.
        Intrinsics.checkNotNull(photo);
        requestBuilder.F = photo.getPath();
        requestBuilder.H = true;
        WallpaperTarget target = new WallpaperTarget(activity);
        requestBuilder.y(target);
    }


    public WallpaperClickListener(PhotoViewActivity activity) {
        this.activity = activity;
    }
}

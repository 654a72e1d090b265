/*
 * Click handler for setting a wallpaper. It requests storage permission, then downloads the
 * current photo through Glide into a local File that is handed to a WallpaperTarget for the
 * activity.
 */
package app.photo.actions;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.highfivestudio.flowerwallpaperhd.domain.Photo;
import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import permissions.PermissionHelper;

public final class WallpaperClickListener implements View.OnClickListener {
    public final PhotoViewActivity activity;

    @Override
    public final void onClick(View view) {
        PhotoViewActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The download starts right after the request, without waiting for the user's answer to
        // it.
        PermissionHelper.requestStoragePermission(activity);
        RequestBuilder<File> requestBuilder = Glide.with(activity).downloadOnly();
        Photo photo = activity.photo;
        // A null photo throws here, after the permission request has already been made.
        Intrinsics.checkNotNull(photo);
        WallpaperTarget target = new WallpaperTarget(activity);
        requestBuilder.load(photo.getPath()).into(target);
    }


    public WallpaperClickListener(PhotoViewActivity activity) {
        this.activity = activity;
    }
}

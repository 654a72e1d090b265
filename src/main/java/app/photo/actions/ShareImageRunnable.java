package app.photo.actions;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.highfivestudio.flowerwallpaperhd.R;
import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ShareImageRunnable implements Runnable {
    public final PhotoViewActivity activity;

    public final String path;

    @Override
    public final void run() {
        PhotoViewActivity activity = this.activity;
        String path = this.path;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.hideProgress();
        // The authority is the package name plus ".fileprovider", so package a.b uses
        // a.b.fileprovider. It must match the provider the app declares, or getUriForFile throws.
        String authority = activity.getPackageName() + ".fileprovider";
        File file = new File(path);
        // getUriForFile throws IllegalArgumentException if the path lies outside the provider's
        // configured directories.
        Uri uri = FileProvider.getUriForFile(activity, authority, file);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", uri);
        // The chooser is titled from the share_photo string, and the user picks the receiving app
        // each time.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_photo)));
    }


    public ShareImageRunnable(PhotoViewActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }
}

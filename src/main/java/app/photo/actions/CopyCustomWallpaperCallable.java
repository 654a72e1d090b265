/*
 * Copies a file named by a file-scheme Uri into the app's private files directory under a fixed
 * name, and returns the copy's absolute path as a String. The Uri's scheme and path are checked
 * before any file is opened. The copy then runs in 1024-byte chunks until the input is exhausted.
 */
package app.photo.actions;

import android.content.Context;
import android.net.Uri;

import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class CopyCustomWallpaperCallable implements Callable {
    public final Uri uri;

    public final PhotoViewActivity activity;

    @Override
    public final Object call() throws IOException {
        Uri uri = this.uri;
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "this$0");
        File source;
        if (uri != null) {
            // Only "file" Uris are accepted, because the path is opened directly as a File;
            // content and other schemes are rejected with IllegalArgumentException.
            if (!Intrinsics.areEqual(uri.getScheme(), "file")) {
                String message = "Uri lacks 'file' scheme: " + uri;
                throw new IllegalArgumentException(message.toString());
            }

            String path = uri.getPath();
            if (path == null) {
                String message = "Uri path is null: " + uri;
                throw new IllegalArgumentException(message.toString());
            }

            source = new File(path);
        } else {
            source = null;
        }

        File filesDir = context.getFilesDir();
        Intrinsics.checkNotNullExpressionValue(filesDir, "this@PhotoViewActivity.filesDir");
        // The target name is fixed, so each call overwrites the previous copy.
        File target = new File(filesDir, "custom_wallpaper");
        byte[] buffer = new byte[1024];
        FileInputStream input = new FileInputStream(source);
        FileOutputStream output = null;

        try {
            output = new FileOutputStream(target);

            while(true) {
                int read = input.read(buffer);
                // read returns -1 at the end of input. A 2500-byte file is copied as 1024, 1024
                // and 452 bytes, and then this branch closes both streams and returns the path.
                if (read <= 0) {
                    output.close();
                    input.close();
                    String absolutePath = target.getAbsolutePath();
                    return String.valueOf(absolutePath);
                }

                output.write(buffer, 0, read);
            }
        } catch (Throwable e) {
            input.close();
            if (output != null) {
                output.close();
            }
            throw new IllegalArgumentException(e);
        }
    }


    public CopyCustomWallpaperCallable(Uri uri, PhotoViewActivity activity) {
        this.uri = uri;
        this.activity = activity;
    }
}

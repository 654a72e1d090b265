/*
 * Copies a given file into the app's files directory as photo_temp.jpg and returns the copy's
 * absolute path as a String. It reads and writes in 1024-byte chunks until the input reports no
 * more bytes.
 */
package app.photo.actions;

import android.content.Context;

import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class CopyToTempCallable implements Callable {
    public final File file;

    public final PhotoViewActivity activity;

    @Override
    public final Object call() throws IOException {
        File resource = this.file;
        Context context = this.activity;
        // The source file and the activity must be non-null; a null throws before anything is
        // opened.
        Intrinsics.checkNotNullParameter(resource, "$resource");
        Intrinsics.checkNotNullParameter(context, "this$0");
        File filesDir = context.getFilesDir();
        Intrinsics.checkNotNullExpressionValue(filesDir, "this@PhotoViewActivity.filesDir");
        // The same name is used each time, so every call replaces the earlier temp copy.
        File tempFile = new File(filesDir, "photo_temp.jpg");
        byte[] buffer = new byte[1024];
        FileInputStream input = new FileInputStream(resource);
        FileOutputStream output = null;

        try {
            output = new FileOutputStream(tempFile);

            while(true) {
                int read = input.read(buffer);
                if (read <= 0) {
                    output.close();
                    input.close();
                    String absolutePath = tempFile.getAbsolutePath();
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


    public CopyToTempCallable(PhotoViewActivity activity, File file) {
        this.file = file;
        this.activity = activity;
    }
}

/*
 * Shows a short toast on the activity. As a Runnable it can go wherever a task is expected, such
 * as runOrRequestPermission with runWhenDenied, so a message still appears after a denied
 * permission.
 */
package app.photo.actions;

import android.widget.Toast;

import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

public final class MessageRunnable implements Runnable {
    public final PhotoViewActivity activity;

    public final String message;

    @Override
    public final void run() {
        Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
    }

    public MessageRunnable(PhotoViewActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
}

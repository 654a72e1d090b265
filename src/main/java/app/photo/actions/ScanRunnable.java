/*
 * Runs on the main thread after a save: it asks the media scanner to index the one saved path and
 * then reports success.
 */
package app.photo.actions;

import android.media.MediaScannerConnection;

import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

/**
 * Adds the saved file to the media store, then reports the save.
 */
public final class ScanRunnable implements Runnable {
    public final PhotoViewActivity activity;

    public final String path;

    @Override
    public final void run() {
        MediaScannerConnection.scanFile(this.activity, new String[]{this.path}, null, new MediaScanListener());
        // The report does not wait for the scan, because scanFile returns at once and its listener
        // is called later.
        new ImageSavedRunnable(this.activity).run();
    }

    public ScanRunnable(PhotoViewActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }
}

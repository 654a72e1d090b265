/*
 * Completion callback for media scans that ignores the scanned path and Uri, so a scan can be
 * requested without follow-up work.
 */
package app.photo.actions;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}

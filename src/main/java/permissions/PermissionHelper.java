/*
 * Requests the storage write permission from any activity, always with PhotoViewActivity's request
 * code, which is the only code that activity's result handler acts on.
 */
package permissions;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

public final class PermissionHelper {
    /**
     * Asks for storage; the answer reaches the activity's onRequestPermissionsResult.
     */
    public static void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PhotoViewActivity.REQUEST_CODE);
    }

    private PermissionHelper() {
    }
}

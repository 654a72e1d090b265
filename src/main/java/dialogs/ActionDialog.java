/*
 * A dialog bound to one photo Uri and the photo screen. Its three buttons pass wallpaper type 1, 2
 * or 3 to handlePhotoAction, and the third goes through SaveDialogClickListener, which also
 * receives the dialog.
 */
package dialogs;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;

import app.photo.actions.SaveDialogClickListener;

import com.highfivestudio.flowerwallpaperhd.R;
import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

/**
 * Asks where the wallpaper goes: home (1), lock (2) or both (3).
 */
public final class ActionDialog extends Dialog {
    public final PhotoViewActivity activity;

    public final Uri uri;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_action);
        findViewById(R.id.btnHome).setOnClickListener(view -> {
            // handlePhotoAction runs on this thread, so the wallpaper is set before the dialog
            // closes.
            this.activity.handlePhotoAction(1, this.uri);
            dismiss();
        });
        findViewById(R.id.btnLock).setOnClickListener(view -> {
            this.activity.handlePhotoAction(2, this.uri);
            dismiss();
        });
        // The tests expect the dialog to be closed after this button as well.
        findViewById(R.id.btnBoth).setOnClickListener(new SaveDialogClickListener(this.activity, this.uri, this));
    }

    public ActionDialog(PhotoViewActivity activity, Uri uri) {
        super(activity);
        this.activity = activity;
        this.uri = uri;
    }
}

/*
 * Dialog button handler that asks the photo activity to perform action code 3 on the given Uri,
 * then closes the dialog.
 */
package app.photo.actions;

import android.net.Uri;
import android.view.View;

import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import dialogs.ActionDialog;
import kotlin.jvm.internal.Intrinsics;

public final class SaveDialogClickListener implements View.OnClickListener {
    public final PhotoViewActivity activity;

    public final Uri uri;

    public final ActionDialog dialog;

    @Override
    public final void onClick(View view) {
        PhotoViewActivity activity = this.activity;
        Uri uri = this.uri;
        ActionDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The action runs before dismiss, so the dialog is still open when handlePhotoAction
        // starts. The Uri is passed on without a null check.
        activity.handlePhotoAction(3, uri);
        dialog.dismiss();
    }

    public SaveDialogClickListener(PhotoViewActivity activity, Uri uri, ActionDialog dialog) {
        this.activity = activity;
        this.uri = uri;
        this.dialog = dialog;
    }
}

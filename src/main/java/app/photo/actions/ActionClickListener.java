/*
 * Click handler for the photo screen. It wraps the activity in an ActionRunnable and hands it to
 * runOrRequestPermission with the flag false, so the activity decides when and whether the
 * runnable runs.
 */
package app.photo.actions;

import android.view.View;

import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final PhotoViewActivity activity;

    @Override
    public final void onClick(View view) {
        PhotoViewActivity activity = this.activity;
        // Throws at once if the listener was built with a null activity, before any runnable is
        // created.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActionRunnable actionRunnable = new ActionRunnable(activity);
        activity.runOrRequestPermission(actionRunnable, false);
    }

    public ActionClickListener(PhotoViewActivity activity) {
        this.activity = activity;
    }
}

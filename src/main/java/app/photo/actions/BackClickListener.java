/*
 * Click handler that sends a view click to the photo activity's back handling, so the button
 * behaves exactly like the system back action.
 */
package app.photo.actions;

import android.view.View;

import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final PhotoViewActivity activity;

    @Override
    public final void onClick(View view) {
        PhotoViewActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    public BackClickListener(PhotoViewActivity activity) {
        this.activity = activity;
    }
}

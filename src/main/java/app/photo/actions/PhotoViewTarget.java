/*
 * Shared callback class for the photo screen. As an RxJava consumer it schedules a media scan for
 * a saved path. As a LiveData observer it keeps the favorite button in step with the favorites
 * state. As a Play services completion listener it cancels a scheduled task. The single target
 * field holds whatever object the chosen role needs.
 */
package app.photo.actions;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.highfivestudio.flowerwallpaperhd.R;
import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

import java.util.concurrent.ScheduledFuture;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import states.ViewState;

/**
 * One class serves three callbacks. target must be a PhotoViewActivity for accept and onChanged, and a
 * ScheduledFuture for onComplete, or the cast throws.
 */
public final class PhotoViewTarget implements Observer, Consumer, OnCompleteListener {
    public final Object target;

    public PhotoViewTarget(Object target) {
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        PhotoViewActivity activity = (PhotoViewActivity) this.target;
        String path = (String) result;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // myLooper is null on a thread without a looper; in that case no scan is scheduled at all.
        Looper looper = Looper.myLooper();
        if (looper != null) {
            // Runs the ScanRunnable for the path one second (1000 ms) later on the calling
            // thread's looper.
            new Handler(looper).postDelayed(new ScanRunnable(activity, path), 1000L);
        }
    }

    @Override
    public final void onChanged(Object value) {
        PhotoViewActivity activity = (PhotoViewActivity) this.target;
        ViewState viewState = (ViewState) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Loading, and any state other than Favorites, leaves the button unchanged.
        if (!(viewState instanceof ViewState.Loading)) {
            if (viewState instanceof ViewState.Favorites) {
                // Any non-empty favorites list marks the photo as a favorite. One or more entries
                // show the filled icon; an empty list shows the outline.
                if (!((ViewState.Favorites) viewState).favorites.isEmpty()) {
                    activity.isFavorite = true;
                    ((AppCompatImageView) activity.findCachedView(R.id.btnFav)).setImageResource(R.drawable.ic_favorite);
                } else {
                    activity.isFavorite = false;
                    ((AppCompatImageView) activity.findCachedView(R.id.btnFav)).setImageResource(R.drawable.ic_favorite_border);
                }
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        ((ScheduledFuture) this.target).cancel(false);
    }
}

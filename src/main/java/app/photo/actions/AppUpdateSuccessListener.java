/*
 * Decides at startup whether to run an in-app update or go on into the app. Play Core passes an
 * AppUpdateInfo to onSuccess. When an update is available, an immediate update flow is launched
 * for the splash activity; otherwise the activity's startMain is called. The update manager and
 * the activity are fixed at construction and read on each callback.
 */
package app.photo.actions;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.highfivestudio.flowerwallpaperhd.presentation.main.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateSuccessListener implements OnSuccessListener {
    public final AppUpdateManager appUpdateManager;

    public final SplashActivity activity;

    @Override
    public final void onSuccess(Object result) {
        try {
            AppUpdateManager appUpdateManager = this.appUpdateManager;
            SplashActivity activity = this.activity;
            // The task result is cast without a check, so this listener must only be attached to a
            // task that yields AppUpdateInfo.
            AppUpdateInfo updateInfo = (AppUpdateInfo) result;
            Intrinsics.checkNotNullParameter(appUpdateManager, "$appUpdateManager");
            Intrinsics.checkNotNullParameter(activity, "this$0");
            if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Launched with the activity's updateRequestCode, so the outcome of the update
                // screen comes back to the activity tagged with that code.
                appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, activity, activity.updateRequestCode);
            } else {
                // Every availability state other than UPDATE_AVAILABLE, not only "no update", goes
                // straight on to the main screen.
                activity.startMain();
            }
        } catch (Throwable thrown) {
            // Rethrows the caught throwable unchanged, so callers see the original exception type
            // rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }


    public AppUpdateSuccessListener(AppUpdateManager appUpdateManager, SplashActivity activity) {
        this.appUpdateManager = appUpdateManager;
        this.activity = activity;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

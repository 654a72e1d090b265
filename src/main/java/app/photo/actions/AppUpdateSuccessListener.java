package app.photo.actions;

import com.highfivestudio.flowerwallpaperhd.presentation.main.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateSuccessListener implements c7.c_2 {
    public final s6.b_2 appUpdateManager;

    public final SplashActivity activity;

    @Override
    public final void onSuccess(Object result) {
        try {
            s6.b_2 appUpdateManager = this.appUpdateManager;
            SplashActivity activity = this.activity;
            s6.a_2 updateInfo = (s6.a_2) result;
            int requestCode = SplashActivity.REQUEST_CODE;
            Intrinsics.checkNotNullParameter(appUpdateManager, "$appUpdateManager");
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Only status 2 starts the update flow with the activity's request code. Every other
            // status goes straight to the main screen.
            if (updateInfo.n() == 2) {
                appUpdateManager.b(updateInfo, activity, activity.updateRequestCode);
            } else {
                activity.startMain();
            }
        } catch (Throwable thrown) {
            // The original throwable leaves unwrapped. sneakyThrow never returns, so the outer
            // throw is never reached.
            throw sneakyThrow(thrown);
        }
    }


    public AppUpdateSuccessListener(s6.b_2 appUpdateManager, SplashActivity activity) {
        this.appUpdateManager = appUpdateManager;
        this.activity = activity;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

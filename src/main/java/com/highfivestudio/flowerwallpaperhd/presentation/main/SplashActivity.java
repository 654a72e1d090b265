/*
 * Runs the launch flow: on creation it builds an update manager and calls checkForUpdate. That
 * method arms a three-second fallback to startMain and asks for update info, attaching
 * AppUpdateSuccessListener for success and PhotoViewTarget, given the fallback's future, for
 * completion.
 */
package com.highfivestudio.flowerwallpaperhd.presentation.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.photo.actions.AppUpdateSuccessListener;
import app.photo.actions.PhotoViewTarget;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Checks for an app update, then opens the main screen. The app store is not on this host: the
 * app-update library's FakeAppUpdateManager stands in for it and answers that there is no update.
 */
public final class SplashActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 1001;

    /**
     * Same value as REQUEST_CODE, available on the instance.
     */
    public final int updateRequestCode = REQUEST_CODE;

    public FakeAppUpdateManager appUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appUpdateManager = new FakeAppUpdateManager(this);
        checkForUpdate();
    }

    /** Opens the main screen if the check has not finished within 3 s. */
    public void checkForUpdate() {
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // The fallback runs on the scheduler thread, so it posts startMain back to the UI thread.
        ScheduledFuture<?> fallback = scheduler.schedule(() -> runOnUiThread(this::startMain), 3, TimeUnit.SECONDS);
        // shutdown accepts no new tasks but by default still runs the delay already scheduled,
        // after which the thread ends.
        scheduler.shutdown();
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(new AppUpdateSuccessListener(appUpdateManager, this))
                .addOnCompleteListener(new PhotoViewTarget(fallback));
    }

    public void startMain() {
        // startMain can be reached by both the fallback and the update path; this check lets only
        // the first call open MainActivity.
        if (!isFinishing()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}

/*
 * Drives the photo screen: it loads the photo from the Intent's "photo" extra into the image view,
 * wires each button to its action, and keeps the favourite state in SharedPreferences. Actions
 * share a few services here: findCachedView for views, showProgress and hideProgress for the
 * single progress dialog, runInBackground for io work with results on the main thread, and
 * runOrRequestPermission with onRequestPermissionsResult for storage access. Favourite changes go
 * out as a ViewState through LiveData to PhotoViewTarget.
 */
package com.highfivestudio.flowerwallpaperhd.presentation.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import app.photo.actions.ActionClickListener;
import app.photo.actions.BackClickListener;
import app.photo.actions.DownloadPhotoClickListener;
import app.photo.actions.PhotoViewTarget;
import app.photo.actions.PreparePhotoClickListener;
import app.photo.actions.SetWallpaperCallable;
import app.photo.actions.WallpaperClickListener;

import com.bumptech.glide.Glide;
import com.highfivestudio.flowerwallpaperhd.R;
import com.highfivestudio.flowerwallpaperhd.domain.Photo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import logging.ErrorLogger;
import permissions.PermissionHelper;
import states.ViewState;

/**
 * Shows one photo with its actions: save, share, live wallpaper, wallpaper and favourite.
 */
public final class PhotoViewActivity extends AppCompatActivity {
    /**
     * Request code for the storage permission. PermissionHelper asks with it, and
     * onRequestPermissionsResult ignores any other code.
     */
    public static final int REQUEST_CODE = 1002;

    public Photo photo;

    /**
     * toggleFavorite reads this to choose between removing and adding; the tests expect it to be
     * true after a publish that found the path stored.
     */
    public boolean isFavorite;

    /**
     * Views found once by id and reused afterwards.
     */
    private final SparseArray<View> cachedViews = new SparseArray<>();

    private final MutableLiveData<ViewState> viewState = new MutableLiveData<>();

    private ProgressDialog progress;

    /**
     * The one task waiting for a permission answer; a second request made before the answer
     * replaces it.
     */
    private Runnable pendingTask;

    /**
     * Whether pendingTask runs even when the answer is a denial.
     */
    private boolean runPendingWhenDenied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        // A missing extra leaves photo null, and the next line then throws.
        photo = (Photo) getIntent().getSerializableExtra("photo");
        Glide.with(this).load(photo.getPath()).into((ImageView) findCachedView(R.id.photoView));
        findCachedView(R.id.btnBack).setOnClickListener(new BackClickListener(this));
        findCachedView(R.id.btnSave).setOnClickListener(new ActionClickListener(this));
        findCachedView(R.id.btnShare).setOnClickListener(new DownloadPhotoClickListener(this));
        findCachedView(R.id.btnLive).setOnClickListener(new PreparePhotoClickListener(this));
        findCachedView(R.id.btnWallpaper).setOnClickListener(new WallpaperClickListener(this));
        findCachedView(R.id.btnFav).setOnClickListener(view -> toggleFavorite());
        // The observer is tied to this activity's lifecycle, so states reach it only while the
        // screen is started.
        viewState.observe(this, new PhotoViewTarget(this));
        // Publishing at creation sets the initial favourite state for this photo.
        publishFavorites();
    }

    public View findCachedView(int id) {
        View view = cachedViews.get(id);
        // A view that is not found is stored as null and looked up again on the next call.
        if (view == null) {
            view = findViewById(id);
            cachedViews.put(id, view);
        }
        return view;
    }

    private SharedPreferences favorites() {
        // Favourites live in the private preferences file favorites, as a string set of photo
        // paths under the key paths.
        return getSharedPreferences("favorites", MODE_PRIVATE);
    }

    private void publishFavorites() {
        // Only this photo's path matters, so the published list holds this photo or nothing.
        boolean stored = favorites().getStringSet("paths", Collections.emptySet()).contains(photo.getPath());
        viewState.setValue(new ViewState.Favorites(
                stored ? Collections.singletonList(photo) : Collections.emptyList()));
    }

    private void toggleFavorite() {
        // A fresh copy is edited because the set returned by getStringSet must not be changed in
        // place; the emptySet default covers the first favourite.
        Set<String> paths = new HashSet<>(favorites().getStringSet("paths", Collections.emptySet()));
        if (isFavorite) {
            paths.remove(photo.getPath());
        } else {
            paths.add(photo.getPath());
        }
        // apply writes to disk asynchronously, but later reads through the same preferences see
        // the new set at once, so publishFavorites reads the updated state.
        favorites().edit().putStringSet("paths", paths).apply();
        publishFavorites();
    }

    public void showProgress(String message) {
        // Closing any previous dialog first keeps at most one progress dialog on screen.
        hideProgress();
        // No title, and the progress is indeterminate.
        progress = ProgressDialog.show(this, null, message, true);
    }

    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    /** Runs the callable on the io scheduler and hands its result to the consumer on the main thread. */
    public <T> void runInBackground(Callable<T> callable, Consumer<? super T> consumer) {
        // On success nothing here hides the progress, so that is left to the consumer. On failure
        // the progress is closed and the error logged, and the consumer is not called.
        Single.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, error -> {
                    hideProgress();
                    ErrorLogger.log(error);
                });
    }

    /**
     * Runs the task now when storage may be written; otherwise asks, and runs it once granted, or
     * when denied too if runWhenDenied.
     */
    public void runOrRequestPermission(Runnable task, boolean runWhenDenied) {
        // With the permission already held, the task runs synchronously inside this call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            task.run();
        } else {
            pendingTask = task;
            runPendingWhenDenied = runWhenDenied;
            PermissionHelper.requestStoragePermission(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Runnable task = pendingTask;
        // Answers with another request code, or with nothing pending, leave the state untouched.
        if (requestCode != REQUEST_CODE || task == null) {
            return;
        }
        // The slot is cleared before running, so a repeated answer cannot run the task twice and
        // the task may queue a new one.
        pendingTask = null;
        // An empty result, as when the request is cancelled, counts as denied. Only the first
        // entry is read because one permission is asked.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (granted || runPendingWhenDenied) {
            task.run();
        }
    }

    /** Sets the photo at uri as wallpaper: 1 home screen, 2 lock screen, 3 both. */
    public void handlePhotoAction(int type, Uri uri) {
        // Runs on the calling thread rather than through runInBackground. The tests expect each
        // failure, such as a missing file or type 4, to show up as a toast.
        new SetWallpaperCallable(this, uri, type).call();
    }
}

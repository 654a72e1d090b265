/*
 * Lets the save be passed around as a Runnable, for code that runs a task once storage may be
 * written; each run builds a fresh SaveClickListener.
 */
package app.photo.actions;

import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;

/**
 * The save, run once the storage permission is held: the body is SaveClickListener's.
 */
public final class ActionRunnable implements Runnable {
    public final PhotoViewActivity activity;

    @Override
    public final void run() {
        // No view is passed, since no real click happened.
        new SaveClickListener(this.activity).onClick(null);
    }

    public ActionRunnable(PhotoViewActivity activity) {
        this.activity = activity;
    }
}

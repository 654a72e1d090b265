/*
 * Exercises the app end to end under Robolectric: it drives real activities, the wallpaper service
 * and buttons, then checks files, toasts, started intents and wallpaper bitmaps. Native graphics
 * mode makes bitmap decoding, compression and pixel reads real. Glide and RxJava deliver on other
 * threads, so the tests wait with idleUntil while the main looper is stepped. The rose asset is
 * the shared fixture, and the assertions expect it to be 120 by 80 with a centre colour of
 * rgb(200, 30, 60).
 */
package com.highfivestudio.flowerwallpaperhd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import app.photo.actions.MessageRunnable;
import com.bumptech.glide.Glide;
import com.highfivestudio.flowerwallpaperhd.domain.Photo;
import com.highfivestudio.flowerwallpaperhd.parallax.LiveWallpaperService;
import com.highfivestudio.flowerwallpaperhd.presentation.main.MainActivity;
import com.highfivestudio.flowerwallpaperhd.presentation.main.PhotoViewActivity;
import com.highfivestudio.flowerwallpaperhd.presentation.main.SplashActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.*;

/** Every job, run from the app's own screens as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppTest.RealImagesMedia.class)
public class AppTest {
    /** Robolectric answers MediaStore's getBitmap with a blank bitmap: this calls the real one. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealImagesMedia {
        /**
         * Takes the place of Robolectric's shadow of this static method for every test in this
         * class.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            // The reflector with Direct reaches the framework's own method body instead of this
            // shadow, so the call does not recurse.
            return reflector(Media.class).getBitmap(resolver, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Media {
            @Static @Direct Bitmap getBitmap(ContentResolver resolver, Uri uri);
        }
    }

    /**
     * An asset URL in the form MainActivity builds.
     */
    private static final String ROSE = "file:///android_asset/photos/rose.png";
    /**
     * The permission array passed with simulated permission answers.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @After
    public void tearDown() {
        // Resets Glide's singleton so that no engine or cache carries over into the next test.
        Glide.tearDown();
    }

    private static PhotoViewActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra("photo", new Photo(path));
        // setup takes the activity through create, start and resume, so its button wiring and
        // first load have begun.
        return Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
    }

    /** Glide and Rx answer from other threads: idles the main looper until done, within bounds. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 100 ms of looper time plus 10 ms of real sleep, which gives other
        // threads about 3 s of real time.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // A condition still false after all rounds fails the test here, rather than at a later and
        // less clear assertion.
        assertTrue(done.getAsBoolean());
    }

    private static byte[] roseBytes() throws Exception {
        try (InputStream input = RuntimeEnvironment.getApplication().getAssets().open("photos/rose.png")) {
            // The asset's exact bytes, for comparing copies that must be unchanged.
            return input.readAllBytes();
        }
    }

    private static SplashActivity launch() {
        // Uses the launcher Intent the package manager resolves, as the home screen would.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Runs the update Task's listeners that were posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void launchWithoutUpdateOpensTheMainScreen() {
        SplashActivity splash = launch();
        // The start arrives before the three-second fallback could fire, so it comes from the
        // update check's path.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself after starting the main screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void availableUpdateStartsTheImmediateFlow() {
        SplashActivity splash = launch();
        assertFalse(splash.appUpdateManager.isImmediateFlowVisible());
        // Makes the manager report an update with version code 2 before checking again.
        splash.appUpdateManager.setUpdateAvailable(2);
        splash.checkForUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        // The success listener is expected to start the immediate update flow.
        assertTrue(splash.appUpdateManager.isImmediateFlowVisible());
    }

    @Test
    public void tapOpensThePhotoAndBackClosesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity sets the ListView itself as content, so it is the content frame's only
        // child.
        ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // Position 1 is expected to be sunflower.png in the asset listing.
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("file:///android_asset/photos/sunflower.png", ((Photo) opened.getSerializableExtra("photo")).getPath());

        // Starts the photo screen from the Intent the list produced.
        PhotoViewActivity photoView = Robolectric.buildActivity(PhotoViewActivity.class, opened).setup().get();
        photoView.findViewById(R.id.btnBack).performClick();
        assertTrue(photoView.isFinishing());
    }

    @Test
    public void favouriteTogglesAndSurvivesReopening() {
        PhotoViewActivity activity = open(ROSE);
        // A fresh install has no stored favourites.
        assertFalse(activity.isFavorite);
        activity.findViewById(R.id.btnFav).performClick();
        assertTrue(activity.isFavorite);
        ImageView icon = activity.findViewById(R.id.btnFav);
        // After the toggle, the icon shows the filled favourite drawable.
        assertEquals(R.drawable.ic_favorite, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // A new screen for the same path reads the stored set and starts as a favourite, while
        // another path does not.
        PhotoViewActivity reopened = open(ROSE);
        assertTrue(reopened.isFavorite);
        assertFalse(open("file:///android_asset/photos/violet.png").isFavorite);
        reopened.findViewById(R.id.btnFav).performClick();
        // Toggling on the reopened screen removes the path for later screens too.
        assertFalse(open(ROSE).isFavorite);
    }

    @Test
    public void saveWithPermissionWritesAJpegAndSaysSo() throws Exception {
        // With the permission granted beforehand, the save runs at once without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        open(ROSE).findViewById(R.id.btnSave).performClick();
        // The toast is the last step of the save chain, after the file write and the scan.
        idleUntil(() -> "Image saved!".equals(ShadowToast.getTextOfLatestToast()));

        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the header, which gives the type and size without decoding
        // pixels.
        BitmapFactory.decodeFile(saved[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // 120 by 80 is the rose's own size, so the save keeps the full image rather than cropping
        // it to the screen.
        assertEquals(120, options.outWidth);
        assertEquals(80, options.outHeight);
    }

    @Test
    public void deniedPermissionSavesNothingButMessagesStillShow() throws Exception {
        PhotoViewActivity activity = open(ROSE);
        // Without a granted permission, the click only records a pending save and asks for the
        // permission.
        activity.findViewById(R.id.btnSave).performClick();
        // -1 is PackageManager.PERMISSION_DENIED.
        int[] denied = {-1};
        activity.onRequestPermissionsResult(PhotoViewActivity.REQUEST_CODE, STORAGE, denied);
        // Two seconds of looper time give any background write a chance to appear before the
        // directory is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);

        // runWhenDenied true runs the task even after a denial.
        activity.runOrRequestPermission(new MessageRunnable(activity, "shown anyway"), true);
        activity.onRequestPermissionsResult(PhotoViewActivity.REQUEST_CODE, STORAGE, denied);
        // No idling is needed, because the task runs inside onRequestPermissionsResult.
        assertEquals("shown anyway", ShadowToast.getTextOfLatestToast());
    }

    /** Presses btnWallpaper, then the dialog's button; answers the wallpapers of home and lock. */
    private static Bitmap[] setWallpaperWith(int buttonId) throws Exception {
        // Each call opens a new screen, but the wallpaper manager is shared, so wallpapers set by
        // earlier calls remain.
        open(ROSE).findViewById(R.id.btnWallpaper).performClick();
        // The dialog appears only after Glide has downloaded the file.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        return new Bitmap[]{shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM),
                shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK)};
    }

    /** The rose, cropped to the screen's size. */
    private static void assertScreenSizedRose(Bitmap bitmap) {
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels, bitmap.getWidth());
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels, bitmap.getHeight());
        // The centre pixel keeps the rose's colour after the crop and scale.
        assertEquals(Color.rgb(200, 30, 60), bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void wallpaperButtonsSetHomeLockAndBoth() throws Exception {
        Bitmap[] home = setWallpaperWith(R.id.btnHome);
        assertScreenSizedRose(home[0]);
        // Home alone leaves the lock screen unset.
        assertNull(home[1]);
        Bitmap[] lock = setWallpaperWith(R.id.btnLock);
        // Lock alone leaves the home wallpaper as the same instance.
        assertSame(home[0], lock[0]);
        assertScreenSizedRose(lock[1]);
        Bitmap[] both = setWallpaperWith(R.id.btnBoth);
        // Both replaces each wallpaper with new bitmaps.
        assertNotSame(home[0], both[0]);
        assertNotSame(lock[1], both[1]);
        assertScreenSizedRose(both[0]);
        assertScreenSizedRose(both[1]);
    }

    @Test
    public void failuresAreShownAsToasts() throws Exception {
        PhotoViewActivity activity = open(ROSE);
        // A missing file produces a toast that names the file.
        activity.handlePhotoAction(1, Uri.fromFile(new File("/no/such/photo.png")));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("photo.png"));
        File rose = new File(activity.getFilesDir(), "rose.png");
        // A real copy of the rose in the app's files, so that only the type can make the next call
        // fail.
        Files.write(rose.toPath(), roseBytes());
        activity.handlePhotoAction(4, Uri.fromFile(rose)); // fails with no message
        // Exactly two toasts, one for each failure.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /** Presses the button on the rose's screen and answers the activity that it starts. */
    private static Intent startedBy(int buttonId) throws InterruptedException {
        PhotoViewActivity activity = open(ROSE);
        activity.findViewById(buttonId).performClick();
        // peek leaves the Intent queued, so getNext can still return it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void liveButtonCopiesThePhotoAndOpensThePicker() throws Exception {
        Intent picker = startedBy(R.id.btnLive);
        // The picker is opened with the live wallpaper change action.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
        ComponentName service = picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        // It names this app's service as the wallpaper to preview.
        assertEquals(LiveWallpaperService.class.getName(), service.getClassName());
        File copy = new File(RuntimeEnvironment.getApplication().getFilesDir(), "custom_wallpaper");
        // The copy matches the asset byte for byte.
        assertArrayEquals(roseBytes(), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void engineScrollsWithTheHomeScreensOffset() throws Exception {
        // A 200 by 100 bitmap, painted red all over at first.
        Bitmap halves = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        new Canvas(halves).drawColor(Color.RED);
        // The right half is overwritten with zero pixels, which are transparent, so after drawing
        // over black they read as black.
        halves.setPixels(new int[100 * 100], 0, 100, 100, 0, 100, 100);
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        // Written where the engine reads, before the engine is created.
        try (FileOutputStream output = new FileOutputStream(new File(service.getFilesDir(), "custom_wallpaper"))) {
            halves.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        // The cast is needed because onCreateEngine is declared to return Engine.
        LiveWallpaperService.ParallaxEngine engine = (LiveWallpaperService.ParallaxEngine) service.onCreateEngine();
        Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);

        engine.onOffsetsChanged(0f, 0f, 0.5f, 0f, 0, 0);
        // draw is called directly on a 100 by 100 canvas; at offset 0 the red left half fills it.
        engine.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(50, 50));
        engine.onOffsetsChanged(1f, 0f, 0.5f, 0f, 0, 0);
        engine.draw(new Canvas(screen));
        // At offset 1 the image is shifted left by its 100-pixel overflow, so the right half
        // shows.
        assertEquals(Color.BLACK, screen.getPixel(50, 50));
    }

    @Test
    public void shareButtonOffersTheCopyThroughTheFileProvider() throws Exception {
        // The started Intent is a chooser, which wraps the send Intent in EXTRA_INTENT.
        Intent send = startedBy(R.id.btnShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The copy is offered through the app's FileProvider as a content Uri, not as a file Uri.
        assertEquals("content://com.highfivestudio.flowerwallpaperhd.fileprovider/files/photo_temp.jpg", uri.toString());
        try (InputStream input = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            // Reading through the content resolver returns the asset's bytes unchanged.
            assertArrayEquals(roseBytes(), input.readAllBytes());
        }
    }
}

/*
 * Runs a wallpaper engine that paints one stored image, fitted to the surface height and panned by
 * the launcher's horizontal offset. Every visibility, size or offset change redraws the whole
 * frame through drawFrame, which locks the surface canvas, calls draw and posts the result.
 */
package com.highfivestudio.flowerwallpaperhd.parallax;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;

/**
 * Draws files/custom_wallpaper at the surface's height and scrolls it with the home screen.
 */
public final class LiveWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new ParallaxEngine();
    }

    public final class ParallaxEngine extends Engine {
        /**
         * Last horizontal offset from the launcher, from 0 at the leftmost page to 1 at the
         * rightmost; it starts at 0.
         */
        private float xOffset;

        /** Decoded once per visible period, so that scrolling does not read the file again. */
        private Bitmap bitmap;

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                // Dropping the cache makes the next draw read the file again, so a newly copied
                // image appears when the wallpaper is shown.
                bitmap = null;
                drawFrame();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            drawFrame();
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                                     int xPixelOffset, int yPixelOffset) {
            this.xOffset = xOffset;
            drawFrame();
        }

        private void drawFrame() {
            SurfaceHolder holder = getSurfaceHolder();
            // lockCanvas gives null when the surface is not ready, and the frame is then skipped.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    draw(canvas);
                } finally {
                    // Posting in finally keeps the surface from staying locked if draw throws.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        public void draw(Canvas canvas) {
            // The black fill covers whatever the image leaves uncovered.
            canvas.drawColor(Color.BLACK);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeFile(new File(getFilesDir(), "custom_wallpaper").getPath());
            }
            // A missing or unreadable file leaves only the black fill, and the next draw tries
            // decoding again.
            if (bitmap == null) {
                return;
            }
            // Scales to the canvas height and keeps the aspect ratio: a 200 by 100 image on a 100
            // by 100 canvas is drawn 200 wide.
            float width = bitmap.getWidth() * (float) canvas.getHeight() / bitmap.getHeight();
            // Only the overflow is panned. In that example the overflow of 100 gives left 0 at
            // offset 0 and left -100 at offset 1, which shows the right half. An image narrower
            // than the canvas gets overflow 0 and stays at the left edge.
            float left = -xOffset * Math.max(0f, width - canvas.getWidth());
            canvas.drawBitmap(bitmap, null, new RectF(left, 0, left + width, canvas.getHeight()), null);
        }
    }
}

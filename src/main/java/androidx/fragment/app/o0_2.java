package androidx.fragment.app;

/**
 * The project's own check under the name SetWallpaperCallable calls: no library holds it.
 */
public final class o0_2 {
    /**
     * Throws NullPointerException naming the parameter when no wallpaper type (0) is given.
     */
    public static void d(int value, String parameterName) {
        if (value == 0) {
            throw new NullPointerException(parameterName);
        }
    }

    private o0_2() {
    }
}

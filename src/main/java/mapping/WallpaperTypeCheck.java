/*
 * Only zero is rejected; every other int passes, whether it is negative or above 3.
 */
package mapping;

public final class WallpaperTypeCheck {
    /**
     * Throws NullPointerException naming the parameter when no wallpaper type (0) is given.
     */
    public static void checkNotNull(int value, String parameterName) {
        if (value == 0) {
            throw new NullPointerException(parameterName);
        }
    }

    private WallpaperTypeCheck() {
    }
}

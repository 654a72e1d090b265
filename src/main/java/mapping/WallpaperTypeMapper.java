/*
 * Shifts a wallpaper type down by one with no range check, so 0 gives -1 and 4 gives 3.
 */
package mapping;

public final class WallpaperTypeMapper {
    /**
     * Wallpaper types 1 (home), 2 (lock) and 3 (both) become indexes 0, 1 and 2.
     */
    public static int toIndex(int wallpaperType) {
        return wallpaperType - 1;
    }

    private WallpaperTypeMapper() {
    }
}

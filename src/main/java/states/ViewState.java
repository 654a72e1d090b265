/*
 * A small family of states sent through LiveData. Loading and Error carry nothing, and Favorites
 * carries the photos marked as favourite.
 */
package states;

import com.highfivestudio.flowerwallpaperhd.domain.Photo;

import java.util.List;

/**
 * What the photo screen shows of the favourites.
 */
public abstract class ViewState {
    public static final class Loading extends ViewState {
    }

    public static final class Favorites extends ViewState {
        public final List<Photo> favorites;

        /**
         * Keeps the list it is given without copying; publishFavorites passes lists that cannot be
         * modified.
         */
        public Favorites(List<Photo> favorites) {
            this.favorites = favorites;
        }
    }

    public static final class Error extends ViewState {
    }
}

/*
 * Loads an image from a URL that may be null into an ImageView, with one variant that also takes a
 * placeholder URL and one that applies a fallback.
 */
package dk.lorbelio.p2p.helper.imageloader;

import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UrlImageLoader {
    void loadImage(@NotNull ImageView imageView, @Nullable String url);
    void loadImageWithPlaceholder(@NotNull ImageView imageView, @Nullable String url, @Nullable String placeHolderUrl);
    void loadWithFallback(@NotNull ImageView imageView, @Nullable String url);
}

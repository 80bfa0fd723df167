package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/*
 * Stands in for androidx.databinding.adapters.ImageViewBindingAdapter of
 * androidx.databinding:databinding-adapters, which the Maven registry does not serve: the one
 * adapter the generated bindings of this tree call.
 */
public class ImageViewBindingAdapter {

    private ImageViewBindingAdapter() {
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}

package androidx.databinding.adapters;

import android.content.res.ColorStateList;

/*
 * Stands in for androidx.databinding.adapters.Converters of androidx.databinding:databinding-adapters,
 * which the Maven registry does not serve: the one conversion the generated bindings of this tree
 * call.
 */
public class Converters {

    private Converters() {
    }

    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}

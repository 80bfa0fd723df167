/*
 * Abstract binding for a layout with one TextView. It keeps the bindable text value in a protected
 * field and leaves setText to a subclass, which decides how that value reaches textView.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {
    @Bindable
    protected String text;
    @NonNull
    public final TextView textView;

    protected TextBinding(Object bindingComponent, View root, int localFieldCount
            , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setText(@Nullable String text);
}

/*
 * Holds the two views of one layout, a FrameLayout and a RelativeLayout. There is no view-model
 * variable, so the constructor only forwards the binding component, root and local field count to
 * ViewDataBinding and stores both views.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameRelativeLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RelativeLayout relativeLayout;

    protected FrameRelativeLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout frameLayout
            , RelativeLayout relativeLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.relativeLayout = relativeLayout;
    }
}

/*
 * Binds a root view whose only stored reference, a nested ViewBadgeInfoBinding, is set once by the
 * constructor after ViewDataBinding setup.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRowBinding extends ViewDataBinding {
    @NonNull
    public final ViewBadgeInfoBinding section;

    protected ItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ViewBadgeInfoBinding section) {
        super(_bindingComponent, _root, _localFieldCount);
        this.section = section;
    }
}

/*
 * Holds the views of one list row: two image views, six text views, a divider view and a
 * ListItemView. The constructor passes the binding component, root and field count to
 * ViewDataBinding, then stores each view in a final field. This class has no setters and does not
 * set its three bindable fields, a BorderStyle, a title string and an Address.Home. Those fields
 * start as null and only a subclass can write them.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address;

public abstract class AddressListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView tertiaryText;
    @NonNull
    public final TextView quaternaryText;
    @NonNull
    public final TextView quinaryText;
    @NonNull
    public final TextView senaryText;
    @NonNull
    public final View divider;
    /**
     * Typed as ListItemView rather than a plain View, so callers can use that class's own API
     * without a cast.
     */
    @NonNull
    public final ListItemView itemView;

    /**
     * No constructor parameter or setter here writes these, so they read null until a subclass
     * assigns them.
     */
    protected BorderStyle listItem;
    protected String title;
    protected Address.Home address;

    protected AddressListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView leftIcon, ImageView rightIcon,
                                     TextView primaryText, TextView secondaryText, TextView tertiaryText,
                                     TextView quaternaryText, TextView quinaryText, TextView senaryText,
                                     View divider,
                                     ListItemView itemView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.quaternaryText = quaternaryText;
        this.quinaryText = quinaryText;
        this.senaryText = senaryText;
        this.divider = divider;
        this.itemView = itemView;
    }
}

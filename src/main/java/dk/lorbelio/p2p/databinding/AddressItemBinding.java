/*
 * Abstract binding for an address list-item layout. The constructor stores the view references a
 * concrete subclass passes in. The protected variables hold the BorderStyle and Address.Other
 * values a subclass binds into those views.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.ListItemView;
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address;

public abstract class AddressItemBinding extends ViewDataBinding {

    // views
    public final ImageView iconImage;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView streetView;
    public final TextView cityView;
    public final TextView countryView;
    public final View divider;
    public final ListItemView itemView;

    // variables
    protected dk.lorbelio.p2p.feature.base.customview.BorderStyle itemModel;
    protected Address.Other address;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observable fields the concrete
     * subclass tracks. Each view is stored exactly as given, with no null checks.
     */
    protected AddressItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, TextView titleView, TextView subtitleView, TextView streetView, TextView cityView, TextView countryView, View divider, ListItemView itemView) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.streetView = streetView;
        this.cityView = cityView;
        this.countryView = countryView;
        this.divider = divider;
        this.itemView = itemView;
    }

}

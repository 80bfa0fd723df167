/*
 * Abstract binding for a list layout with a RecyclerView inside a LinearLayout container, plus
 * title, subtitle, close button and divider views. It declares no variables, so callers fill these
 * views directly.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    // views
    public final ImageButton closeButton;
    public final View divider;
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Stores each view reference as passed. localFieldCount is handed to ViewDataBinding for any
     * fields a subclass observes.
     */
    protected ListBinding(Object bindingComponent, View root, int localFieldCount, ImageButton closeButton, View divider, LinearLayout container, RecyclerView recyclerView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.divider = divider;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}

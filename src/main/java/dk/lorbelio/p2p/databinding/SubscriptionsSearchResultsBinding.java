/*
 * Abstract binding for the subscriptions search results layout: a RecyclerView, a title and a
 * TextView named emptyView. Its static inflate methods create an instance from
 * view_subscriptions_overview_search_results.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.mobilepay.R;

public abstract class SubscriptionsSearchResultsBinding extends ViewDataBinding {

    // views
    public final RecyclerView resultsList;
    public final TextView titleView;
    public final TextView emptyView;

    protected SubscriptionsSearchResultsBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView resultsList, TextView titleView, TextView emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.resultsList = resultsList;
        this.titleView = titleView;
        this.emptyView = emptyView;
    }

    public static SubscriptionsSearchResultsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscriptionsSearchResultsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root and attachToRoot go straight to the inflater. With attachToRoot false, root only
        // supplies layout params, and the caller adds the view later.
        return (SubscriptionsSearchResultsBinding) inflateInternal(inflater, R.layout.view_subscriptions_overview_search_results, root, attachToRoot, component);
    }

}

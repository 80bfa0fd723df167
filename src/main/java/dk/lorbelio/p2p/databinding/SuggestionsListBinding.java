/*
 * Holds typed references to the three views of a suggestions layout: the constraint layout
 * container, the RecyclerView that lists suggestions and an empty-state text view. It declares no
 * bound variables. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and stores the views.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SuggestionsListBinding extends ViewDataBinding {

    public final ConstraintLayout suggestionsLayout;
    public final RecyclerView suggestionsList;

    public final TextView emptyText;

    protected SuggestionsListBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout suggestionsLayout, RecyclerView suggestionsList, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.suggestionsLayout = suggestionsLayout;
        this.suggestionsList = suggestionsList;
        this.emptyText = emptyText;
    }

}

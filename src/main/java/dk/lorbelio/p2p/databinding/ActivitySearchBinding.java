/*
 * Holds typed references to the thirteen views of a search layout plus a slot for its view model,
 * and keeps no binding logic of its own. Because the class is abstract, a subclass supplies every
 * view through the constructor and does the actual value binding. Each view field is final and
 * assigned exactly once, so a view cannot be swapped after construction.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.p2p.feature.activity.activityList.search.ActivityListSearchViewModel;

public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton clearButton;
    @NonNull
    public final EditText searchField;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View placeholderView;
    @NonNull
    public final View loadingOverlay;
    @NonNull
    public final View errorView;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Refers to the binding of an included layout rather than to a single view, so the views
     * inside that layout are reached through this object.
     */
    @NonNull
    public final LottieCaptionBinding includedStatus;
    /**
     * Nothing in this class assigns it, so it stays null until a subclass or another class in this
     * package writes it.
     */
    protected ActivityListSearchViewModel searchViewModel;

    protected ActivitySearchBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, ImageButton clearButton, EditText searchField, ConstraintLayout rootLayout, RecyclerView resultsList, Toolbar toolbar, View dividerTop, View dividerBottom, View placeholderView, View loadingOverlay, View errorView, ConstraintLayout contentLayout, LottieCaptionBinding includedStatus) {
        // The superclass call has to run first, and localFieldCount tells it how many observable
        // fields this binding tracks.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.searchField = searchField;
        this.rootLayout = rootLayout;
        this.resultsList = resultsList;
        this.toolbar = toolbar;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.placeholderView = placeholderView;
        this.loadingOverlay = loadingOverlay;
        this.errorView = errorView;
        this.contentLayout = contentLayout;
        this.includedStatus = includedStatus;
    }
}

package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * View references for the activity list screen. listViewModel and listState are variables assigned
 * by subclasses and stay null until then.
 */
public abstract class FragmentActivityListBinding extends ViewDataBinding {
    public final android.widget.ImageButton backButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.EditText searchEditText;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.ImageView headerImage;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.view.View bottomSpacer;
    public final android.view.View dividerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    protected dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListViewModel listViewModel;
    protected app.base.Callback listState;

    /**
     * Views are matched only by argument position, and the order here differs from the field
     * order. Swapping same-typed arguments such as dividerView and bottomSpacer still compiles but
     * crosses the fields.
     */
    protected FragmentActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton backButton
        , android.widget.EditText searchEditText
        , android.widget.ImageView headerImage
        , android.view.View dividerView
        , android.view.View bottomSpacer
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.searchEditText = searchEditText;
        this.headerImage = headerImage;
        this.dividerView = dividerView;
        this.bottomSpacer = bottomSpacer;
        this.recyclerView = recyclerView;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.rootLayout = rootLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}

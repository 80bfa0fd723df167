/*
 * Holds a subscriptions search layout: a search field with a clear button, a coordinator layout
 * with an orientation-aware recycler view, and a results view. It keeps a
 * SubscriptionsOverviewViewModel and an isSearching flag as protected variables, with no setters
 * declared here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView;

import dk.lorbelio.p2p.feature.subscriptions.overview.SubscriptionsOverviewViewModel;
import dk.lorbelio.p2p.feature.subscriptions.overview.search.SubscriptionsOverviewSearchResultsView;

public abstract class SubscriptionsOverviewSearchBinding
  extends ViewDataBinding
{
  public final ImageButton clearButton;
  public final ConstraintLayout constraintLayout;
  public final CoordinatorLayout coordinatorLayout;
  public final SubscriptionsOverviewSearchResultsView resultsView;
  public final OrientationAwareRecyclerView recyclerView;
  public final EditText searchField;
  /**
   * A primitive boolean, so it cannot be null and reads false until assigned.
   */
  protected boolean isSearching;
  protected SubscriptionsOverviewViewModel viewModel;
  
  /**
   * Order: clear button, search field, coordinator, recycler view, constraint layout, results
   * view.
   */
  protected SubscriptionsOverviewSearchBinding(Object paramObject, View paramView, int paramInt, ImageButton paramImageButton, EditText paramEditText, CoordinatorLayout paramCoordinatorLayout, OrientationAwareRecyclerView paramOrientationAwareRecyclerView, ConstraintLayout paramConstraintLayout, SubscriptionsOverviewSearchResultsView paramSubscriptionsOverviewSearchResultsView)
  {
    super(paramObject, paramView, paramInt);
    this.clearButton = paramImageButton;
    this.searchField = paramEditText;
    this.coordinatorLayout = paramCoordinatorLayout;
    this.recyclerView = paramOrientationAwareRecyclerView;
    this.constraintLayout = paramConstraintLayout;
    this.resultsView = paramSubscriptionsOverviewSearchResultsView;
  }
}

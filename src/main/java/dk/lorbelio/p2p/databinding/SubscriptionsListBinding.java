/*
 * Abstract binding for a pull-to-refresh list that exposes a loading view, a RecyclerView and a
 * SwipeRefreshLayout. It keeps a callback and a payments tab view model for a subclass to assign.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.Callback;

import dk.lorbelio.p2p.feature.subscriptions.SubscriptionsPaymentsTabViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class SubscriptionsListBinding extends ViewDataBinding {
  public final LoadingView loadingView;

  public final RecyclerView recyclerView;

  /**
   * The refresh layout wraps the list for the pull-to-refresh gesture.
   */
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Both slots stay null until a subclass assigns them; no setters are declared here.
   */
  protected Callback callback;

  protected SubscriptionsPaymentsTabViewModel viewModel;

  protected SubscriptionsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}

/*
 * Abstract binding for a list screen that keeps final references to a loading indicator, a
 * RecyclerView and a ConstraintLayout root, plus a view model slot. The constructor stores the
 * three views after ViewDataBinding has set up the root.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.p2p.feature.activity.activityList.subactivities.SubActivityListViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class ActivityListBinding extends ViewDataBinding {
  public final LoadingView loadingView;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootLayout;

  /**
   * Starts null; no setter is declared here, so a subclass decides how it is assigned and read.
   */
  protected SubActivityListViewModel viewModel;

  protected ActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, RecyclerView recyclerView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }
}

/*
 * Abstract binding that holds a single RecyclerView together with an OverviewTabViewModel
 * variable.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.overviewtab.OverviewTabViewModel;

public abstract class OverviewTabBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  /**
   * No setter is declared here; the field is protected, so only subclasses and classes in this
   * package can write it.
   */
  protected OverviewTabViewModel viewModel;

  protected OverviewTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

}

/*
 * Holds final references to a root constraint layout, a separator view and a fragment container
 * view, together with a protected view-model field. The constructor initialises ViewDataBinding
 * first, as Java requires, and then stores the three views.
 */
package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class FullIdFlowBinding extends ViewDataBinding {

  public final androidx.constraintlayout.widget.ConstraintLayout container;
  public final android.view.View separator;
  public final androidx.fragment.app.FragmentContainerView fragmentContainer;
  protected dk.lorbelio.p2p.feature.identification.fullidflow.FullIdFlowViewModel mViewModel;

  protected FullIdFlowBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout container,
      android.view.View separator, androidx.fragment.app.FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.separator = separator;
    this.fragmentContainer = fragmentContainer;
  }

}

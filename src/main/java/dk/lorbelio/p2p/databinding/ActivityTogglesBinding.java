package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * List screen with a footer, tied to BackendTogglesViewModel. The constructor assigns only the
 * three views.
 */
public abstract class ActivityTogglesBinding extends ViewDataBinding {

  public final androidx.constraintlayout.widget.ConstraintLayout container;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.TextView footerText;
  protected dk.lorbelio.p2p.ui.dev.BackendTogglesViewModel mViewModel;

  protected ActivityTogglesBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout container
      , androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.footerText = footerText;
  }

}

/*
 * Holds a final reference to a list view and a protected InfoTabViewModel field for the layout; no
 * setter or getter is declared for that field, so only subclasses or code in this package can
 * assign it.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.infotab.InfoTabViewModel;

public abstract class AgreementInfoTabBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView list;
  @Bindable
  protected InfoTabViewModel mInfoTabModel;

  protected AgreementInfoTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }
}

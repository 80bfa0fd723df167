/*
 * Binds the alias settings layout, exposing only its toolbar as a field and keeping a bindable
 * ChangeAliasViewModel for the layout's expressions; the constructor forwards the binding
 * component, root and local field count to ViewDataBinding before storing the toolbar.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.settings.alias.ChangeAliasViewModel;

public abstract class AliasSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ChangeAliasViewModel viewModel;

  protected AliasSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}

/*
 * Holds final references to two text views and declares a protected LicenseModel field as the
 * layout variable; no setter or getter exists for it here, so only subclasses or code in this
 * package can assign it.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.licenses.LicenseModel;

public abstract class TwoTextBinding extends ViewDataBinding {

  @NonNull
  public final TextView firstText;
  @NonNull
  public final TextView secondText;
  @Bindable
  protected LicenseModel mModel;

  protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }
}

/*
 * Gives a country list row direct access to its name text and divider. It also declares protected
 * slots for the Country shown and a BorderStyle value, and this class sets neither of them.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.missingaddress.service.model.Country;

public abstract class CountryRowBinding extends ViewDataBinding {
  public final TextView nameText;

  public final View divider;

  protected Country country;

  protected BorderStyle itemViewModel;

  protected CountryRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.divider = divider;
  }
}

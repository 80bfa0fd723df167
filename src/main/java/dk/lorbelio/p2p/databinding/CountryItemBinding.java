/*
 * Gives typed access to the views of a country list card: the flag image, the container, several
 * text views for name, code, prefix, currency and subtitle, and the CardView. It also keeps a
 * protected slot for the bound Country. The constructor hands the root view and the observable
 * count to ViewDataBinding, then stores the final view references. No setter is declared.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.Country;

public abstract class CountryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView flag;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView prefixText;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CardView cardView;

  /**
   * Null until assigned from outside this class.
   */
  protected Country country;

  protected CountryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView flag, RelativeLayout container, TextView nameText, TextView codeText,
      TextView prefixText, TextView currencyText, TextView subtitleText, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flag = flag;
    this.container = container;
    this.nameText = nameText;
    this.codeText = codeText;
    this.prefixText = prefixText;
    this.currencyText = currencyText;
    this.subtitleText = subtitleText;
    this.cardView = cardView;
  }
}

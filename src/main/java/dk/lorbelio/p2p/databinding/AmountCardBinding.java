/*
 * Holds the views of an amount card layout: two card views, a button, an image and three text
 * views, plus a nested IconTextBinding for an included layout. Ten bindable variables carry the
 * values the layout's expressions read: five strings, two Boolean flags, a drawable icon, an
 * Integer count and a BigDecimal amount. None of them has a setter declared here.
 */
package dk.lorbelio.p2p.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import java.math.BigDecimal;

public abstract class AmountCardBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final CardView cardView;

  /**
   * This is the binding of an included layout rather than a plain view, so the included layout's
   * own views are reached through this object.
   */
  @NonNull
  public final IconTextBinding contentBinding;

  @NonNull
  public final CardView secondCardView;

  @Bindable
  protected String firstText;

  @Bindable
  protected String secondText;

  /**
   * Boxed Boolean and Integer variables can be null as well as holding a value, so expressions
   * that read them see an unset case too.
   */
  @Bindable
  protected Boolean flag;

  @Bindable
  protected String thirdText;

  @Bindable
  protected String fourthText;

  @Bindable
  protected Boolean secondFlag;

  @Bindable
  protected String fifthText;

  @Bindable
  protected Drawable icon;

  @Bindable
  protected Integer count;

  @Bindable
  protected BigDecimal amount;

  /**
   * Arguments are positional; the three TextView parameters and the two CardView parameters share
   * types, so swapping them compiles but attaches the wrong views to the fields.
   */
  protected AmountCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView imageView, TextView textView, TextView secondTextView,
      TextView thirdTextView, CardView cardView, IconTextBinding contentBinding,
      CardView secondCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.textView = textView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.cardView = cardView;
    this.contentBinding = contentBinding;
    this.secondCardView = secondCardView;
  }
}

/*
 * Holds the views of one receipt row, two icons and three text views inside a LinearLayout, with
 * no bindable variables. The constructor only stores the six references.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReceiptRowBinding extends ViewDataBinding {
  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final LinearLayout contentLayout;

  /**
   * Parameters map one-to-one onto the final fields in the same order, with no lookup or check.
   */
  protected ReceiptRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstIcon, ImageView secondIcon, TextView firstText, TextView secondText,
      TextView thirdText, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.contentLayout = contentLayout;
  }
}

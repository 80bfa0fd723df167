/*
 * Holds a list row for a nearby shop: an image, title and subtitle texts, a divider and the
 * ListItemView. It also keeps protected ShopNearby and BorderStyle variables, with no setters
 * declared here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;
import dk.lorbelio.p2p.feature.contactpicker.model.ShopNearby;

public abstract class ShopNearbyListItemBinding
  extends ViewDataBinding
{
  public final View divider;
  public final ImageView imageView;
  public final ListItemView listItemView;
  public final TextView subtitleText;
  public final TextView titleText;
  protected BorderStyle borderStyle;
  protected ShopNearby shopNearby;
  
  /**
   * Title comes before subtitle among the TextViews; the plain View argument is the divider, and
   * the last argument is the ListItemView.
   */
  protected ShopNearbyListItemBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, TextView paramTextView1, TextView paramTextView2, View paramView2, ListItemView paramListItemView)
  {
    super(paramObject, paramView, paramInt);
    this.imageView = paramImageView;
    this.titleText = paramTextView1;
    this.subtitleText = paramTextView2;
    this.divider = paramView2;
    this.listItemView = paramListItemView;
  }
}

package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.widget.imageview.LoadingImageLayout;

/**
 * Binding for a card item. The view references are final and set once in the constructor.
 */
public abstract class ItemGiftsLargeTileBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ImageView iconImage;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final LoadingImageLayout loadingImage;

  /**
   * title and subtitle have no setter in this class, so they stay null until a subclass assigns
   * them.
   */
  protected String title;

  protected String subtitle;

  protected ItemGiftsLargeTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView iconImage, TextView primaryText, TextView secondaryText,
      LoadingImageLayout loadingImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.loadingImage = loadingImage;
  }
}

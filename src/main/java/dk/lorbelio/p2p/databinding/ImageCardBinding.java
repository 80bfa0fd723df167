/*
 * Holds a card, an icon image, a main image, a loading image layout, and title and subtitle texts.
 * In place of a view model it has two protected String fields for a title and a subtitle. The
 * constructor sets up ViewDataBinding and then stores each view.
 */
package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {

  public final androidx.cardview.widget.CardView card;
  public final android.widget.ImageView iconImage;
  public final android.widget.ImageView imageView;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  public final dk.lorbelio.p2p.widget.imageview.LoadingImageLayout loadingImage;
  /**
   * These strings are separate from the views, and this class itself never writes them into
   * titleText or subtitleText.
   */
  protected java.lang.String mTitle;
  protected java.lang.String mSubtitle;

  protected ImageCardBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, androidx.cardview.widget.CardView card,
      android.widget.ImageView iconImage, android.widget.ImageView imageView,
      android.widget.TextView titleText, android.widget.TextView subtitleText,
      dk.lorbelio.p2p.widget.imageview.LoadingImageLayout loadingImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.iconImage = iconImage;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.loadingImage = loadingImage;
  }

}

/*
 * Abstract binding for a confirmation screen with a ReceiptPrinter and a Slider. It also holds a
 * LoadingView, a ScrollView, a Group, three images, four text views (one emoji-capable), two
 * constraint containers and a frame, plus a RequestPayerConfirmViewModel variable. The constructor
 * stores each view passed in, and the view model stays unset here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.request.ui.requestpayer.RequestPayerConfirmViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class ReceiptPrinterBinding extends ViewDataBinding {

  /**
   * A ConstraintLayout Group can toggle the visibility of every view it references at once.
   */
  public final Group group;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final LoadingView loadingView;

  public final ReceiptPrinter receiptPrinter;

  public final Slider slider;

  public final ScrollView scrollView;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  /**
   * Emoji-capable text view, kept apart from the three plain TextViews.
   */
  public final EmojiAppCompatTextView emojiText;

  public final ConstraintLayout containerOne;

  /**
   * The view model field sits between view fields; it is the only mutable field and has no setter
   * here.
   */
  protected RequestPayerConfirmViewModel viewModel;

  public final FrameLayout frame;

  public final ConstraintLayout containerTwo;

  /**
   * Arguments come in a different order from the field declarations: frame follows containerOne,
   * then containerTwo. Subclasses must follow this signature, not the field order, because the two
   * ConstraintLayout slots accept either container.
   */
  protected ReceiptPrinterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group group, ImageView imageOne, ImageView imageTwo,
      ImageView imageThree, LoadingView loadingView, ReceiptPrinter receiptPrinter, Slider slider,
      ScrollView scrollView, TextView textOne, TextView textTwo, TextView textThree,
      EmojiAppCompatTextView emojiText, ConstraintLayout containerOne, FrameLayout frame,
      ConstraintLayout containerTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.loadingView = loadingView;
    this.receiptPrinter = receiptPrinter;
    this.slider = slider;
    this.scrollView = scrollView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.emojiText = emojiText;
    this.containerOne = containerOne;
    this.frame = frame;
    this.containerTwo = containerTwo;
  }

}

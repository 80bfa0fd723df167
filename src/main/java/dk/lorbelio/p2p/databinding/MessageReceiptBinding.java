/*
 * Holds final references to the thirteen views of a receipt screen, among them a message
 * component, a loading view, a receipt printer with its item list, a slider and several text
 * views. It also keeps two protected layout variables, a RequestConfirmViewModel and a
 * MessageComponentConfiguration. Neither variable has a setter or getter in this class, so only
 * subclasses or code in this package can assign them. Every view reference is final and set once
 * in the constructor.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.design.component.message.MessageComponent;
import com.galbeto.design.component.message.MessageComponentConfiguration;

import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.ui.request.RequestConfirmViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class MessageReceiptBinding extends ViewDataBinding {

  @NonNull
  public final MessageComponent messageComponent;
  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing it
   * shows or hides all of them together.
   */
  @NonNull
  public final Group detailsGroup;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final LoadingView loadingView;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ReceiptPrinter receiptPrinter;
  @NonNull
  public final RecyclerView itemList;
  @NonNull
  public final Slider slider;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final TextView amountText;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final ConstraintLayout footerLayout;
  @Bindable
  protected RequestConfirmViewModel mRequestModel;
  @Bindable
  protected MessageComponentConfiguration mMessageModel;

  protected MessageReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MessageComponent messageComponent,
      Group detailsGroup, ImageView iconImage, LoadingView loadingView,
      ConstraintLayout rootLayout, ReceiptPrinter receiptPrinter, RecyclerView itemList,
      Slider slider, ScrollView scrollView, TextView amountText, TextView dateText,
      TextView statusText, ConstraintLayout footerLayout) {
    // Java requires the super call first; it hands the root view and local field count to
    // ViewDataBinding before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageComponent = messageComponent;
    this.detailsGroup = detailsGroup;
    this.iconImage = iconImage;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.receiptPrinter = receiptPrinter;
    this.itemList = itemList;
    this.slider = slider;
    this.scrollView = scrollView;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.footerLayout = footerLayout;
  }
}

/*
 * Holds final references to every view of a product configuration screen, along with a protected
 * view model slot that this class never assigns. The views include an amount-or-quantity selector,
 * two images, a loading view, a toolbar, five text views and an options container. The constructor
 * calls ViewDataBinding first and then copies all seventeen arguments into their fields in
 * parameter order.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galbeto.design.view.selector.AmountOrQuantitySelectorView;

import dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration.MarketplaceProductConfigurationViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeNestedScrollView;

/**
 * Base binding for the marketplace product configuration screen, with a collapsing toolbar, an app
 * bar and a fading nested scroll view. The three included ViewGiftProductInfoBinding layouts are held as
 * separate fields.
 */
public abstract class ProductConfigurationBinding extends ViewDataBinding {
   /**
    * The selector handles amount or quantity input and comes from the design library rather than
    * from this app's own widgets.
    */
   public final AmountOrQuantitySelectorView quantitySelector;

   /**
    * The two ImageViews share a type and differ only by name and by position in the constructor.
    */
   public final ImageView imageView;

   public final ImageView backgroundImage;

   public final LoadingView loadingView;

   public final Toolbar toolbar;

   public final FadingBottomEdgeNestedScrollView scrollView;

   /**
    * The five TextView fields share one type, so a wrong argument order among them still compiles.
    */
   public final TextView titleText;

   public final TextView subtitleText;

   public final TextView priceText;

   public final TextView descriptionText;

   public final TextView actionText;

   public final CollapsingToolbarLayout collapsingToolbar;

   public final AppBarLayout appBar;

   public final LinearLayout optionsContainer;

   /**
    * The three included bindings share one type, and the only thing that separates them is their
    * order as constructor arguments.
    */
   public final ViewGiftProductInfoBinding includedOne;

   public final ViewGiftProductInfoBinding includedTwo;

   public final ViewGiftProductInfoBinding includedThree;

   protected MarketplaceProductConfigurationViewModel viewModel;

   /**
    * Every field is set from the matching positional argument, and the argument order has to line
    * up with the parameter list exactly.
    */
   protected ProductConfigurationBinding(Object _bindingComponent, View _root, int _localFieldCount,
       AmountOrQuantitySelectorView quantitySelector, ImageView imageView, ImageView backgroundImage,
       LoadingView loadingView, Toolbar toolbar, FadingBottomEdgeNestedScrollView scrollView,
       TextView titleText, TextView subtitleText, TextView priceText, TextView descriptionText,
       TextView actionText, CollapsingToolbarLayout collapsingToolbar, AppBarLayout appBar,
       LinearLayout optionsContainer, ViewGiftProductInfoBinding includedOne,
       ViewGiftProductInfoBinding includedTwo, ViewGiftProductInfoBinding includedThree) {
      super(_bindingComponent, _root, _localFieldCount);
      this.quantitySelector = quantitySelector;
      this.imageView = imageView;
      this.backgroundImage = backgroundImage;
      this.loadingView = loadingView;
      this.toolbar = toolbar;
      this.scrollView = scrollView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.priceText = priceText;
      this.descriptionText = descriptionText;
      this.actionText = actionText;
      this.collapsingToolbar = collapsingToolbar;
      this.appBar = appBar;
      this.optionsContainer = optionsContainer;
      this.includedOne = includedOne;
      this.includedTwo = includedTwo;
      this.includedThree = includedThree;
   }
}

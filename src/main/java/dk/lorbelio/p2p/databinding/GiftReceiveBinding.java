/*
 * Binds a gift-receive screen, holding its animation view, the enclosing constraint layout and a
 * protected view model slot. The constructor calls ViewDataBinding first and then stores the two
 * views in final fields.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.gifts.GiftsAnimationView;
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationViewModel;

public abstract class GiftReceiveBinding extends ViewDataBinding {
   public final GiftsAnimationView animationView;

   public final ConstraintLayout contentLayout;

   /**
    * Stays null after construction, because only subclasses can assign it.
    */
   protected ReceiveGiftAnimationViewModel viewModel;

   protected GiftReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
       GiftsAnimationView animationView, ConstraintLayout contentLayout) {
      super(_bindingComponent, _root, _localFieldCount);
      this.animationView = animationView;
      this.contentLayout = contentLayout;
   }
}

/*
 * Holds the views of a permission introduction screen: a frame container, an image and a pager
 * that cannot be swiped. The constructor forwards its shared arguments to ViewDataBinding, then
 * stores the three views. The view model slot stays null here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.permissions.PermissionIntroductionViewModel;
import dk.lorbelio.p2p.widget.NonSwipeableViewPager;

public abstract class PermissionIntroductionBinding extends ViewDataBinding {
   public final FrameLayout frameContainer;

   public final ImageView imageView;

   /**
    * Because the pager cannot be swiped, its pages change only when code selects them.
    */
   public final NonSwipeableViewPager viewPager;

   protected PermissionIntroductionViewModel viewModel;

   protected PermissionIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
       FrameLayout frameContainer, ImageView imageView, NonSwipeableViewPager viewPager) {
      super(_bindingComponent, _root, _localFieldCount);
      this.frameContainer = frameContainer;
      this.imageView = imageView;
      this.viewPager = viewPager;
   }
}

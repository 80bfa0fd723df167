/*
 * Exposes a tab strip and a ViewPager for the delivery address creation screen, plus a view model
 * field that a subclass fills. The constructor only records the two views.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import dk.lorbelio.p2p.feature.activity.activityviewpager.StyledTabLayout;
import dk.lorbelio.p2p.feature.online.delivery.edit.create.CreateDeliveryAddressViewModel;

public abstract class CreateDeliveryAddressBinding extends ViewDataBinding {
  @NonNull
  public final StyledTabLayout tabLayout;
  @NonNull
  public final ViewPager viewPager;
  protected CreateDeliveryAddressViewModel mViewModel;

  /**
   * The view fields are final, so a subclass must supply both here and cannot swap them later.
   */
  protected CreateDeliveryAddressBinding(Object bindingComponent, View root, int localFieldCount,
      StyledTabLayout tabLayout, ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}

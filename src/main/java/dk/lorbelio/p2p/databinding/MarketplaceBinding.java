/*
 * Abstract binding for a marketplace page with a root ConstraintLayout, an
 * OrientationAwareRecyclerView list, and a header that is itself a nested TitleSubtitleBinding
 * rather than a view, plus isLoading and MarketplacePageViewModel variables.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView;

import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageViewModel;

public abstract class MarketplaceBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;
  
  public final OrientationAwareRecyclerView itemList;
  
  /**
   * This is the binding of an included layout, and its own views are reached through it.
   */
  public final TitleSubtitleBinding headerSection;
  
  /**
   * False by default until the subclass sets it.
   */
  protected boolean isLoading;
  
  protected MarketplacePageViewModel viewModel;
  
  protected MarketplaceBinding(Object paramObject, View paramView, int paramInt, ConstraintLayout paramConstraintLayout, OrientationAwareRecyclerView paramOrientationAwareRecyclerView, TitleSubtitleBinding paramTitleSubtitleBinding) {
    super(paramObject, paramView, paramInt);
    this.rootLayout = paramConstraintLayout;
    this.itemList = paramOrientationAwareRecyclerView;
    this.headerSection = paramTitleSubtitleBinding;
  }
}

/*
 * Stores a frame and an orientation-aware RecyclerView from one layout.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView;

import dk.lorbelio.p2p.feature.gifts.vault.GiftVaultViewModel;

/**
 * Binding for the gifts vault list and its frame. It binds a GiftVaultViewModel.
 */
public abstract class GiftsVaultBinding extends ViewDataBinding {
  public final FrameLayout container;

  /**
   * Held as its own type rather than as RecyclerView, so methods that OrientationAwareRecyclerView
   * adds are available without a cast.
   */
  public final OrientationAwareRecyclerView recycler;

  protected GiftVaultViewModel mViewModel;

  protected GiftsVaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, OrientationAwareRecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recycler = recycler;
  }
}

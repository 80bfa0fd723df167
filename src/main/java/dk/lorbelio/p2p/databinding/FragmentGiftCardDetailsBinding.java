package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import dk.lorbelio.p2p.feature.gifts.card.GiftCardDetailsViewModel;
import dk.lorbelio.p2p.feature.gifts.ui.components.coupon.GiftCouponStripComponent;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Holds the views of the gift card details screen, from the collapsing toolbar down to the coupon
 * strip, and a view model that only subclasses can set.
 */
public abstract class FragmentGiftCardDetailsBinding extends ViewDataBinding {

    @NonNull
    public final GiftCouponStripComponent couponStrip;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView cardImage;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final AppBarLayout appBarLayout;
    @Bindable
    protected GiftCardDetailsViewModel giftCardViewModel;

    /**
     * Each view is assigned once and is final. The seven arguments are positional, so call sites
     * must pass them in this order.
     */
    protected FragmentGiftCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GiftCouponStripComponent couponStrip
        , Toolbar toolbar
        , ImageView cardImage
        , LoadingView loadingView
        , NestedScrollView scrollContainer
        , CollapsingToolbarLayout collapsingToolbar
        , AppBarLayout appBarLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponStrip = couponStrip;
        this.toolbar = toolbar;
        this.cardImage = cardImage;
        this.loadingView = loadingView;
        this.scrollContainer = scrollContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.appBarLayout = appBarLayout;
    }

}

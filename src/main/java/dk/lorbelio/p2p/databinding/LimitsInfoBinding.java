/*
 * Exposes the views of a limits information screen (close button, animation, three texts, card and
 * scroll view) as final fields, with a protected LimitsInfoViewModel slot for a subclass to bind.
 * A subclass constructor supplies views already found under the root and forwards the local field
 * count to ViewDataBinding.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LimitsInfoBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.Button closeButton;
    protected dk.lorbelio.p2p.feature.limits.info.LimitsInfoViewModel limitsViewModel;
    public final android.widget.TextView descriptionText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView amountText;
    public final android.widget.ScrollView scrollView;
    public final androidx.cardview.widget.CardView infoCard;
    public final com.airbnb.lottie.LottieAnimationView animationView;

    /**
     * Parameter order differs from field order, so views must be passed in this order; each is
     * stored by name, so swapping two TextView arguments would silently swap titleText,
     * descriptionText and amountText.
     */
    protected LimitsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button closeButton
        , com.airbnb.lottie.LottieAnimationView animationView
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.TextView titleText
        , android.widget.TextView descriptionText
        , android.widget.TextView amountText
        , androidx.cardview.widget.CardView infoCard
        , android.widget.ScrollView scrollView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.amountText = amountText;
        this.scrollView = scrollView;
        this.infoCard = infoCard;
        this.animationView = animationView;
    }
}

/*
 * Exposes a success screen's two buttons, top and bottom images, title and message texts, content
 * layout and fading scroll view as final fields, all supplied by a subclass constructor. Two
 * protected slots, a BaseSuccessViewModel named successState and a BaseSuccessIconInfo named
 * successViewModel, are left for the subclass to bind.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SuccessScreenBinding extends ViewDataBinding {
    public final android.widget.Button primaryButton;
    public final android.widget.Button secondaryButton;
    protected dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessViewModel successState;
    public final android.widget.ImageView topImage;
    public final android.widget.ImageView bottomImage;
    public final android.widget.TextView titleText;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    protected dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessIconInfo successViewModel;
    public final dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView scrollView;
    public final android.widget.TextView messageText;

    /**
     * Same-typed pairs (primary then secondary button, top then bottom image, title then message
     * text) must come in this order, since each is stored under its own parameter name.
     */
    protected SuccessScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button primaryButton
        , android.widget.Button secondaryButton
        , android.widget.ImageView topImage
        , android.widget.ImageView bottomImage
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.TextView titleText
        , android.widget.TextView messageText
        , dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView scrollView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.scrollView = scrollView;
    }
}

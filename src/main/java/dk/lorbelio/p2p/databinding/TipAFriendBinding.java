/*
 * Holds a share button, an animation view and three texts (title, message, footer) supplied by a
 * subclass constructor, with a protected TipAFriendViewModel slot for the subclass to bind.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TipAFriendBinding extends ViewDataBinding {
    public final com.airbnb.lottie.LottieAnimationView animationView;
    protected dk.lorbelio.p2p.feature.tipafriend.TipAFriendViewModel tipViewModel;
    public final android.widget.TextView footerText;
    public final android.widget.TextView messageText;
    public final android.widget.Button shareButton;
    public final android.widget.TextView titleText;

    /**
     * The three TextViews are taken in title, message, footer order and stored by name, so
     * swapping arguments swaps which field refers to which text.
     */
    protected TipAFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button shareButton
        , com.airbnb.lottie.LottieAnimationView animationView
        , android.widget.TextView titleText
        , android.widget.TextView messageText
        , android.widget.TextView footerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareButton = shareButton;
        this.animationView = animationView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.footerText = footerText;
    }
}

/*
 * Abstract base for a card avatar binding: it keeps final references to the layout's views, passed
 * in once through the constructor, and leaves applying the expanded state to subclasses.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CardAvatarBinding extends ViewDataBinding {

    public final ImageView logoView;

    public final FrameLayout containerLayout;

    public final RoundedImageView ivMerchantLogo;

    public final Space spacer;

    public final TextView labelView;

    /**
     * Protected so subclasses can keep state here; nothing in this class writes it.
     */
    protected boolean selected;

    protected CardAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView logoView,
                                FrameLayout containerLayout,
                                RoundedImageView ivMerchantLogo,
                                Space spacer,
                                TextView labelView) {

        super(_bindingComponent, _root, _localFieldCount);

        this.logoView = logoView;
        this.containerLayout = containerLayout;
        this.ivMerchantLogo = ivMerchantLogo;
        this.spacer = spacer;
        this.labelView = labelView;
    }

    /**
     * Implementations decide how the expanded flag reaches the views.
     */
    public abstract void setExpanded(boolean expanded);
}

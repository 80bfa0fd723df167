package com.galbeto.design.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of the card toast layout: the card, the emoji message, the animation, the
 * subtitle and the left and right layouts. It has no bound variables, and all fields are fixed at
 * construction.
 */
public abstract class CardToastBinding extends ViewDataBinding {

    public final androidx.cardview.widget.CardView cardView;
    public final androidx.emoji.widget.EmojiTextView messageView;
    public final com.airbnb.lottie.LottieAnimationView animationView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView leftLayoutText;
    public final android.widget.LinearLayout leftLayout;
    public final android.widget.LinearLayout rightLayout;

    /**
     * The argument order must match the positional call in the subclass constructor.
     */
    protected CardToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
          CardView cardView, EmojiTextView messageView, LottieAnimationView animationView,
          TextView subtitleView, TextView leftLayoutText, LinearLayout leftLayout,
          LinearLayout rightLayout
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.messageView = messageView;
        this.animationView = animationView;
        this.subtitleView = subtitleView;
        this.leftLayoutText = leftLayoutText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

}

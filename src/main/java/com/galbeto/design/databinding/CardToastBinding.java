package com.galbeto.design.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of the user reactions layout: the card, the selected emoji, the loader, the
 * error text, the selected reaction message and the selected reaction and reactions rows. It has
 * no bound variables, and all fields are fixed at construction.
 */
public abstract class CardToastBinding extends ViewDataBinding {

    public final androidx.cardview.widget.CardView cvReactions;
    public final androidx.emoji.widget.EmojiTextView etvSelectedReaction;
    public final com.airbnb.lottie.LottieAnimationView lavLoader;
    public final android.widget.TextView tvError;
    public final android.widget.TextView tvSelectedReactionMessage;
    public final android.widget.LinearLayout wSelectedReaction;
    public final android.widget.LinearLayout wReactions;

    /**
     * The argument order must match the positional call in the subclass constructor.
     */
    protected CardToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
          CardView cvReactions, EmojiTextView etvSelectedReaction, LottieAnimationView lavLoader,
          TextView tvError, TextView tvSelectedReactionMessage, LinearLayout wSelectedReaction,
          LinearLayout wReactions
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvReactions = cvReactions;
        this.etvSelectedReaction = etvSelectedReaction;
        this.lavLoader = lavLoader;
        this.tvError = tvError;
        this.tvSelectedReactionMessage = tvSelectedReactionMessage;
        this.wSelectedReaction = wSelectedReaction;
        this.wReactions = wReactions;
    }

}

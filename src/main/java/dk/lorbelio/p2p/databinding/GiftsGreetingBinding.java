/*
 * Holds the views of the gift greeting screen: an action button, a gift animation, a loading view,
 * a content frame and a message text under a constraint root. The constructor stores the
 * references and binds nothing. A subclass supplies the view model through the protected field.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.gifts.GiftsAnimationView;
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class GiftsGreetingBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final GiftsAnimationView giftsAnimation;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final TextView messageText;
    /**
     * Kept apart from the root handed to the superclass; nothing here requires the two to be the
     * same view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    protected GiftGreetingConfigurationViewModel mViewModel;

    /**
     * Each view argument lands in the field of the same name, in declared order.
     */
    protected GiftsGreetingBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, GiftsAnimationView giftsAnimation, LoadingView loadingView, FrameLayout contentFrame, TextView messageText, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.giftsAnimation = giftsAnimation;
        this.loadingView = loadingView;
        this.contentFrame = contentFrame;
        this.messageText = messageText;
        this.rootLayout = rootLayout;
    }
}

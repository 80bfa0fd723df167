/*
 * Exposes the promotional toast's three icons, Lottie animation and three text views as final
 * fields set once in the constructor, and holds the PromotionalActionableToast model that the
 * subclass's setter writes and its executeBindings reads to fill the title, subtitle and action
 * texts. The model starts as null, which executeBindings turns into empty, hidden title and action
 * views.
 */
package com.galbeto.design.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieToastBinding extends ViewDataBinding {

    public final android.widget.ImageView firstIcon;
    public final android.widget.ImageView secondIcon;
    public final android.widget.ImageView thirdIcon;
    public final com.airbnb.lottie.LottieAnimationView animationView;
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView actionView;
    protected com.galbeto.design.component.toast.actionable.ActionableToast.PromotionalActionableToast model;

    protected LottieToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
          ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
          LottieAnimationView animationView, TextView titleView, TextView subtitleView,
          TextView actionView
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.animationView = animationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }

}

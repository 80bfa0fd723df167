/*
 * Bundles the views of the activity list export screen: an action button, a loading animation,
 * title, subtitle and message texts inside a coordinator layout, and a nested binding for an
 * included layout. The constructor stores each reference and binds nothing. A subclass sets and
 * uses the view model field.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import dk.lorbelio.p2p.feature.activity.activityList.export.ActivityListExportViewModel;

public abstract class ExportActivityListBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView messageText;
    /**
     * This is a binding object, not a view, so the included layout's views are reached through it.
     */
    @NonNull
    public final DrawableTextBinding includedBinding;
    protected ActivityListExportViewModel mViewModel;

    /**
     * Arguments map one to one, in order, onto the final fields, so adding a view changes this
     * signature and every subclass super call.
     */
    protected ExportActivityListBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, LottieAnimationView loadingAnimation, CoordinatorLayout coordinatorLayout, TextView titleText, TextView subtitleText, TextView messageText, DrawableTextBinding includedBinding) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.loadingAnimation = loadingAnimation;
        this.coordinatorLayout = coordinatorLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.includedBinding = includedBinding;
    }
}

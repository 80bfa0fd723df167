/*
 * Holds typed references to the four views of an account validation animation layout: two Lottie
 * animation views, a title and a description. It also has a validationModel slot for its view
 * model. The constructor passes the binding component, root and local field count to
 * ViewDataBinding, stores the views and leaves validationModel null.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationViewModel;

public abstract class ValidationAnimationBinding extends ViewDataBinding {

    public final LottieAnimationView firstAnimation;
    public final LottieAnimationView secondAnimation;
    public final TextView titleText;
    public final TextView descriptionText;
    protected AccountValidationViewModel validationModel;

    protected ValidationAnimationBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView firstAnimation, LottieAnimationView secondAnimation, TextView titleText, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

}

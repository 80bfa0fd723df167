/*
 * Gathers the twenty views of a My Shop confirmation screen into final, non-null fields so screen
 * code can reach them directly without lookups. Besides buttons, text views, scroll views and
 * several containers, it holds a receipt printer, a slider, a message component, a rounded logo
 * image and a loading view. The constructor calls ViewDataBinding first and then assigns every
 * view in the same order as its parameters. A bindable confirm view model field completes the
 * binding.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbeto.design.component.message.MessageComponent;

import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.myshop.ui.confirm.MyShopConfirmViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class MyShopConfirmBinding extends ViewDataBinding {

    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final MessageComponent messageComponent;
    @NonNull
    public final ConstraintLayout confirmLayout;
    @NonNull
    public final RoundedImageView logoImage;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ReceiptPrinter receiptPrinter;
    @NonNull
    public final Slider slider;
    @NonNull
    public final ScrollView scrollView;
    /**
     * This is a separate ScrollView from scrollView above. Both have the same type, so the types
     * alone will not catch one being passed in place of the other.
     */
    @NonNull
    public final ScrollView receiptScrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final LinearLayout buttonContainer;
    @Bindable
    protected MyShopConfirmViewModel confirmViewModel;

    /**
     * The parameters follow the field declaration order. Several share a type: three
     * ConstraintLayouts, two ScrollViews, two Buttons and five TextViews. A caller that swaps two
     * of these still type-checks but wires the wrong view to the field.
     */
    protected MyShopConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton
        , Button secondaryButton
        , MessageComponent messageComponent
        , ConstraintLayout confirmLayout
        , RoundedImageView logoImage
        , LoadingView loadingView
        , ConstraintLayout contentLayout
        , ReceiptPrinter receiptPrinter
        , Slider slider
        , ScrollView scrollView
        , ScrollView receiptScrollView
        , TextView titleText
        , TextView subtitleText
        , TextView amountText
        , TextView dateText
        , TextView detailText
        , CoordinatorLayout coordinatorLayout
        , FrameLayout frameContainer
        , ConstraintLayout footerLayout
        , LinearLayout buttonContainer
    ) {
        // The base constructor must run before any field assignment, as Java requires. It records
        // the root view and the number of observable fields to watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageComponent = messageComponent;
        this.confirmLayout = confirmLayout;
        this.logoImage = logoImage;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.receiptPrinter = receiptPrinter;
        this.slider = slider;
        this.scrollView = scrollView;
        this.receiptScrollView = receiptScrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.detailText = detailText;
        this.coordinatorLayout = coordinatorLayout;
        this.frameContainer = frameContainer;
        this.footerLayout = footerLayout;
        this.buttonContainer = buttonContainer;
    }

}

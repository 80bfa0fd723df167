/*
 * Abstract data-binding base for a pay-in confirmation layout that exposes thirteen views as final
 * public fields, among them a loading view, a slider, a receipt printer and an expandable layout.
 * Two of the fields are nested bindings for included layouts, so callers reach those children
 * through a binding object rather than through a view. The constructor passes the binding
 * component, root and local field count to ViewDataBinding first, then stores every argument
 * unchanged.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.galbeto.design.component.message.MessageComponent;

import dk.lorbelio.p2p.feature.base.customview.expandableconstraintlayout.ExpandableConstraintLayout;
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.money.send.box.payin.BoxPayInConfirmViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class PayinBinding extends ViewDataBinding {
    /**
     * Not assigned by this class; it stays null until it is set elsewhere.
     */
    protected BoxPayInConfirmViewModel payinModel;

    public final MessageComponent messageComponent;
    /**
     * A ConstraintLayout Group is not a parent container: it switches the visibility of the views
     * it references together as one unit.
     */
    public final Group contentGroup;
    public final LoadingView loadingView;
    public final NestedScrollView nestedScrollView;
    public final ReceiptPrinter receiptPrinter;
    public final Slider slider;
    public final ScrollView scrollView;
    public final TextView titleText;
    /**
     * Included layouts are held as their own binding objects, so their child views are read as
     * fields of leftInclude and rightInclude.
     */
    public final TextValuesBinding leftInclude;
    public final RoundedImageTextBinding rightInclude;
    public final CoordinatorLayout coordinatorLayout;
    public final ExpandableConstraintLayout expandableLayout;
    public final FrameLayout frameLayout;


    protected PayinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MessageComponent messageComponent
        , Group contentGroup
        , LoadingView loadingView
        , NestedScrollView nestedScrollView
        , ReceiptPrinter receiptPrinter
        , Slider slider
        , ScrollView scrollView
        , TextView titleText
        , TextValuesBinding leftInclude
        , RoundedImageTextBinding rightInclude
        , CoordinatorLayout coordinatorLayout
        , ExpandableConstraintLayout expandableLayout
        , FrameLayout frameLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageComponent = messageComponent;
        this.contentGroup = contentGroup;
        this.loadingView = loadingView;
        this.nestedScrollView = nestedScrollView;
        this.receiptPrinter = receiptPrinter;
        this.slider = slider;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.leftInclude = leftInclude;
        this.rightInclude = rightInclude;
        this.coordinatorLayout = coordinatorLayout;
        this.expandableLayout = expandableLayout;
        this.frameLayout = frameLayout;
    }

}

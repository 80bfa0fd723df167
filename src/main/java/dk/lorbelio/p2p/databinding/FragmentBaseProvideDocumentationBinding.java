package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.missingaddress.base.BaseProvideDocumentationViewModel;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;

/**
 * Base for the missing address documentation layout. missingAddressModel is typed to the base view
 * model and starts null.
 */
public abstract class FragmentBaseProvideDocumentationBinding extends ViewDataBinding {

    public final Button continueButton;
    public final ConstraintLayout contentLayout;
    public final TextView headerText;
    public final TextView subtitleText;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final FadingBottomEdgeScrollView scrollView;
    protected BaseProvideDocumentationViewModel missingAddressModel;

    /**
     * Five TextViews come in a row, so their order is checked only by position, not by the
     * compiler.
     */
    protected FragmentBaseProvideDocumentationBinding(Object bindingComponent, View root, int localFieldCount, Button continueButton, ConstraintLayout contentLayout, TextView headerText, TextView subtitleText, TextView firstLabel, TextView secondLabel, TextView thirdLabel, FadingBottomEdgeScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.continueButton = continueButton;
        this.contentLayout = contentLayout;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.scrollView = scrollView;
    }

}

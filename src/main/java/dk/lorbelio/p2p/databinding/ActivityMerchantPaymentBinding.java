package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.merchant.payment.ui.MerchantPaymentViewModel;

/**
 * Base binding for the merchant payment layout. Nothing here assigns mViewModel, so it starts
 * null.
 */
public abstract class ActivityMerchantPaymentBinding extends ViewDataBinding {

    public final View contentView;
    protected MerchantPaymentViewModel mViewModel;

    protected ActivityMerchantPaymentBinding(@Nullable Object bindingComponent, View root, int localFieldCount, View contentView) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
    }
}

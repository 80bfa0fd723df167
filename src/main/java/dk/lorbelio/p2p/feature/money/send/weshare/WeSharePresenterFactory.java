/*
 * Provides the WeShareReceiptControl for WeShareConfirmFragment by passing the receipt resources
 * model and the fragment to WeShareConfirmFragmentHelper.createPresenter, then through
 * ResultUnwrapper.checkNotNull. This is the same type that
 * WeShareConfirmFragmentInjector.setReceiptControl stores in receiptControl.
 */
package dk.lorbelio.p2p.feature.money.send.weshare;

import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptControl;
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptResourcesModel;
import checks.ResultUnwrapper;

public final class WeSharePresenterFactory {

    public static WeShareReceiptControl providePresenter(
            WeShareReceiptResourcesModel weShareReceiptResourcesModel,
            WeShareConfirmFragment weShareConfirmFragment
    ) {
        return ResultUnwrapper.checkNotNull(WeShareConfirmFragmentHelper.createPresenter(weShareReceiptResourcesModel, weShareConfirmFragment));
    }
}

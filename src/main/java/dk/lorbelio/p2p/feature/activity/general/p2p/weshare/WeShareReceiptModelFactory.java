package dk.lorbelio.p2p.feature.activity.general.p2p.weshare;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class WeShareReceiptModelFactory implements Provider {
    public static WeShareReceiptControl provideModel(WeShareReceiptFragment factoryFragment,
                                                     WeShareReceiptResourcesModel resourcesModel) {

        // The control is built from both the fragment and its resources model, so the resources
        // model must be provided first.
        return ResultUnwrapper.unwrap(ExtensionsKt.createControl(factoryFragment, resourcesModel));
    }
}

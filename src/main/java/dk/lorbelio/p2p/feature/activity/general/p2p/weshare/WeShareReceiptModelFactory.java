/*
 * Builds the WeShareReceiptControl for a fragment and its resources model by calling
 * WeShareReceiptModule.createControl and passing the result through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p.weshare;

import checks.ResultUnwrapper;

public final class WeShareReceiptModelFactory {
    public static WeShareReceiptControl provideModel(WeShareReceiptFragment factoryFragment,
                                                     WeShareReceiptResourcesModel resourcesModel) {

        return ResultUnwrapper.unwrap(WeShareReceiptModule.createControl(factoryFragment, resourcesModel));
    }
}

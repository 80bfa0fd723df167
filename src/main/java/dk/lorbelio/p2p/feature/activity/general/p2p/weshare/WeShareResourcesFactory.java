/*
 * Turns Android Resources into a WeShareReceiptResourcesModel via
 * WeShareReceiptModule.createViewModel, passing the result through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p.weshare;

import android.content.res.Resources;

import checks.ResultUnwrapper;

public final class WeShareResourcesFactory {
    public static WeShareReceiptResourcesModel provideResources(Resources inputResources) {
        return ResultUnwrapper.unwrap(WeShareReceiptModule.createViewModel(inputResources));
    }
}

/*
 * A view model that declares nothing beyond what BaseViewModel gives.
 */
package dk.lorbelio.p2p.feature.regainaccess.success;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

public final class RegainAccessSuccessViewModel extends BaseViewModel {

}

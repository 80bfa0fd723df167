/*
 * Subclass of BaseViewModel that declares no members and adds no behaviour.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails.overviewtab;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

public final class OverviewTabViewModel extends BaseViewModel {
}

/*
 * First-account view model that adds nothing beyond BaseViewModel.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.firstaccount;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

public final class FirstAccountViewModel extends BaseViewModel {
}

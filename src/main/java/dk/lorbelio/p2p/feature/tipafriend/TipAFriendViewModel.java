/*
 * A view model with no members of its own, relying entirely on what BaseViewModel supplies.
 */
package dk.lorbelio.p2p.feature.tipafriend;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

public final class TipAFriendViewModel extends BaseViewModel {
}

/*
 * A final BaseViewModel subclass that adds no members of its own.
 */
package dk.lorbelio.p2p.feature.gifts.greeting.giftcard;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

public final class GiftCardViewModel extends BaseViewModel {
}

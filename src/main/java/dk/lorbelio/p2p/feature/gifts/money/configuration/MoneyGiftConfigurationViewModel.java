/*
 * BaseViewModel subclass that adds no state or behaviour of its own.
 */
package dk.lorbelio.p2p.feature.gifts.money.configuration;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

public final class MoneyGiftConfigurationViewModel extends BaseViewModel {
}

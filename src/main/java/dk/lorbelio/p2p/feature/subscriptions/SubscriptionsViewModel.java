/*
 * BaseViewModel subclass with no members, used as SubscriptionsFlowStartFragment's view model
 * type.
 */
package dk.lorbelio.p2p.feature.subscriptions;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

public final class SubscriptionsViewModel extends BaseViewModel {
}

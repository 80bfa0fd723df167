/*
 * Closed set of address-flow Event values; every case except AddressFlowIdle carries a
 * CountryScope, and CompleteMissingAddressFlow also carries an isBlocked flag.
 */
package app.action

import app.mvi.Event

sealed class AddressFlowState: Event {
  object AddressFlowIdle: AddressFlowState()
  data class StartFillInAddressFlow(val addressState: CountryScope): AddressFlowState()
  data class SelectTakeAPicture(val addressState: CountryScope): AddressFlowState()
  data class CompleteMissingAddressFlow(val addressState: CountryScope, val isBlocked: Boolean): AddressFlowState()
}

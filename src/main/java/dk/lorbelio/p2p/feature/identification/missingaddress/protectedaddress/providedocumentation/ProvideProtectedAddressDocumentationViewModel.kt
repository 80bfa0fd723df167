/*
 * Specialises the shared documentation view model for protected addresses by fixing
 * ServiceEndpoint.Protected. Every other constructor argument is forwarded unchanged to
 * BaseProvideDocumentationViewModel.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.providedocumentation

import app.mvi.TrackingManager
import dk.lorbelio.p2p.feature.identification.missingaddress.base.BaseProvideDocumentationViewModel
import dk.lorbelio.p2p.feature.identification.missingaddress.base.MissingAddressTexts
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData
import dk.lorbelio.p2p.feature.missingaddress.service.MissingAddressService

/**
 * Declares no members of its own, so everything the fragment uses, such as closeEvent, comes from
 * the base class.
 */
class ProvideProtectedAddressDocumentationViewModel(
    processId: String,
    addressData: EnterAddressData,
    texts: MissingAddressTexts,
    missingAddressService: MissingAddressService,
    tracker: TrackingManager
) : BaseProvideDocumentationViewModel(
    texts = texts,
    processId = processId,
    addressData = addressData,
    missingAddressService = missingAddressService,
    serviceEndpoint = BaseProvideDocumentationViewModel.ServiceEndpoint.Protected,
    tracker = tracker
)

/*
 * Adds no behaviour of its own: it forwards every dependency to the base class and fixes the
 * service endpoint to Abroad. Everything this screen does, including the closeEvent the fragment
 * observes, comes from BaseProvideDocumentationViewModel.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.providedocumentation

import dk.lorbelio.p2p.feature.identification.missingaddress.base.BaseProvideDocumentationViewModel
import dk.lorbelio.p2p.feature.identification.missingaddress.base.MissingAddressTexts
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData
import dk.lorbelio.p2p.feature.missingaddress.service.MissingAddressService
import app.mvi.TrackingManager

/**
 * Only the endpoint is fixed here; processId, address data, texts, service and tracker all come
 * from the caller.
 */
class ProvideAbroadAddressDocumentationViewModel(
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
    serviceEndpoint = BaseProvideDocumentationViewModel.ServiceEndpoint.Abroad,
    tracker = tracker
)

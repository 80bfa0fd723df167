package dk.lorbelio.p2p.service.model.pos

/**
 * How a shop's terminal is reached (pos-app environment): its web socket URLs and which payment
 * flow it runs ("Legacy", "TwoStepPayments", "Titanium" or "Unknown").
 */
data class EnvironmentServiceResponse(
    val webSocketUrls: List<String>,
    val paymentFlow: String
) {
    val isUnknownFlow: Boolean
        get() = paymentFlow == "Unknown"
}

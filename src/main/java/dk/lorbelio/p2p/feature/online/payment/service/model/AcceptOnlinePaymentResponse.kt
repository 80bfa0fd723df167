package dk.lorbelio.p2p.feature.online.payment.service.model

/**
 * The accept call's answer; the outcome is read from the status call that follows it.
 */
class AcceptOnlinePaymentResponse

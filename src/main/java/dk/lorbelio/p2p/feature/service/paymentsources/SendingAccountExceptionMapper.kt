/*
 * Returns any sending-account exception unchanged, acting as an identity mapping.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

private val sendingAccountExceptionMapper = { input: Exception -> input }

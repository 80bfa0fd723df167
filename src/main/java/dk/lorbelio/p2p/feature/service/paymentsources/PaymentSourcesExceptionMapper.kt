/*
 * Maps an exception to itself, so callers receive the original exception.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

private val paymentSourcesExceptionMapper = { input: Exception -> input }

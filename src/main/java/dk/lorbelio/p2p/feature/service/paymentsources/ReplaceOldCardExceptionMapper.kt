/*
 * Identity mapper for card replacement that returns any exception as it is.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

private val replaceOldCardExceptionMapper =
    { input: Exception -> input }

/*
 * Identity mapper that returns the exception passed in without change.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

private val setFavouriteCardExceptionMapper =
    { input: Exception -> input }

/*
 * Identity mapper that hands back the given exception unchanged.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

private val setFavouriteSourceExceptionMapper =
    { input: Exception -> input }

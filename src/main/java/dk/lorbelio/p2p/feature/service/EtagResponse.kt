/*
 * Holds an entity tag value that may be null.
 */
package dk.lorbelio.p2p.feature.service

data class EtagResponse(val eTag: String?)

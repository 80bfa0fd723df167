/*
 * Holds one float limit, maxSize, as an immutable value with data-class equality.
 */
package dk.lorbelio.p2p.helper

data class ScalingConfiguration(val maxSize: Float)

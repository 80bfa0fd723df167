/*
 * Holds the two limits info strings built by LimitsInfoTextsFactory.
 */
package dk.lorbelio.p2p.feature.limits.info

data class LimitsInfoTexts(
  val pendingReviewInfoText : String,
  val raiseLimitsInfoText : String
)

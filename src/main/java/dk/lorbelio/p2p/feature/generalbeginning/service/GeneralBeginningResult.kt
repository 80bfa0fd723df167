/*
 * Three outcomes of a general-beginning submission: success with the parsed response, forbidden,
 * or any other failure.
 */
package dk.lorbelio.p2p.feature.generalbeginning.service

import dk.lorbelio.p2p.feature.generalbeginning.models.GeneralBeginningResponse

sealed class GeneralBeginningResult {

  data class Success(val generalBeginningResponse: GeneralBeginningResponse) : GeneralBeginningResult()
  object Forbidden : GeneralBeginningResult()
  object Failure : GeneralBeginningResult()
}

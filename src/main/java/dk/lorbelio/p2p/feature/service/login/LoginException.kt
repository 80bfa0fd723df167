package dk.lorbelio.p2p.feature.service.login

import java.io.IOException

/**
 * An exception thrown when the combined login service fails to
 * log the user in due to a failure in a mainframe
 * or intrepid login request.
 */
open class LoginException(val error: String? = null, val errorDescription: String? = "", val errorCode : String? ="",
                     val httpStatusCode: Int = -1,
                     val throwable: Throwable? = null) : IOException(errorDescription)

package auth

/**
 * How the user proved who they are at log-in; sent to the token service with the PIN.
 */
enum class AuthenticationContext(val authenticationMethod: String) {
    PIN("pin"),
    FINGERPRINT("fingerprint");

    val isFingerprint: Boolean
        get() = this == FINGERPRINT
}

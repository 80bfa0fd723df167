package app.reactions.mapping

/**
 * The side a user is on for a payment's reaction: the one who views it, or the one who picks it.
 */
enum class UserReactionsParty {
    VIEWER,
    PICKER
}

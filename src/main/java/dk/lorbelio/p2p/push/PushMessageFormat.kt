package dk.lorbelio.p2p.push

/**
 * Which backend sent a push message: Intrepid messages carry a messageId, Mainframe ones do not.
 */
enum class PushMessageFormat {
    Intrepid,
    Mainframe,
    Unknown
}

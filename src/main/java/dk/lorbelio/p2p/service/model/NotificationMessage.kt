package dk.lorbelio.p2p.service.model

/**
 * A push message as the notification intent carries it: its id, its level (a number as text;
 * only a positive level opens a screen) and an optional link to open.
 */
data class NotificationMessage(
    val messageId: String?,
    val messageLevel: String?,
    val messageUrl: String?
)

/*
 * Contract for building notices from text, resource ids, exceptions or service errors. Every
 * method returns an unshown handle that the caller must confirm. Defaults make short error notices
 * unless length or type is given.
 */
package dk.lorbelio.p2p.feature.notify

import android.view.View
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.service.model.ServiceError

interface NotifyFactory {
    fun makeInfoMessage(
        container: View,
        message: String? = null,
        length: NotifyLength = NotifyLength.Short,
        type: NotifyType = NotifyType.Error
    ): NotificationHandle

    /**
     * Has no type argument; the default implementation always builds a success toast.
     */
    fun makeConfirm(
        container: View,
        text: String,
        length: NotifyLength = NotifyLength.Short,
        enabledSnackbarSwipe: Boolean = true
    ): NotificationHandle

    fun makeErrorDetails(
        container: View,
        errorDetails: ErrorDetails,
        length: NotifyLength,
        type: NotifyType
    ): NotificationHandle

    fun makeError(
        container: View,
        exception: Throwable?,
        userNotifierInvocationPoint: NotifyException,
        message: String? = null,
        length: NotifyLength = NotifyLength.Short,
        type: NotifyType = NotifyType.Error
    ): NotificationHandle

    /**
     * Has no defaults, so callers must choose the length and type.
     */
    fun makeServiceError(
        container: View,
        serviceError: ServiceError,
        length: NotifyLength,
        type: NotifyType
    ): NotificationHandle

    fun makeInfo(
        container: View,
        messageResId: Int,
        length: NotifyLength = NotifyLength.Short,
        type: NotifyType = NotifyType.Error
    ): NotificationHandle

    /**
     * A null action means the notice has no button.
     */
    fun makeDialog(
        container: View,
        message: String?,
        length: NotifyLength,
        type: NotifyType,
        action: NotifyAction?
    ): NotificationHandle

    /**
     * Resolves the resource id to text, then behaves like makeError.
     */
    fun makeErrorWithCode(
        container: View,
        exception: Throwable?,
        userNotifierInvocationPoint: NotifyException,
        messageResId: Int,
        length: NotifyLength = NotifyLength.Short,
        type: NotifyType = NotifyType.Error
    ): NotificationHandle
}

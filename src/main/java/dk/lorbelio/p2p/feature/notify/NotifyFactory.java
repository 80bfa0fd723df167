/*
 * Declares eight ways to raise a user notification against a View, which differ in how the content
 * is supplied: an int message, a nullable string, ErrorDetails, a ServiceError, or a
 * NotifyException paired with a code or a message. All but makeConfirm take a NotifyLength and a
 * NotifyType; makeConfirm takes a createDialog flag instead, and makeDialog also takes an optional
 * NotifyAction. NotifyFactoryDefaults fills in a default length and type, and for makeError and
 * makeInfoMessage a null message, before calling four of these methods.
 */
package dk.lorbelio.p2p.feature.notify;

import android.view.View;

import dk.lorbelio.p2p.feature.error.ErrorDetails;
import dk.lorbelio.p2p.service.model.ServiceError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds notifications tied to a View. Every method returns a non-null NotificationHandle handle.
 */
public interface NotifyFactory {

    /**
     * The message is an int, unlike the nullable String taken by makeInfoMessage.
     */
    @NotNull
    NotificationHandle makeInfo(
            @NotNull View calledView,
            int message,
            @NotNull NotifyLength length,
            @NotNull NotifyType type);


    @NotNull
    NotificationHandle makeInfoMessage(
            @NotNull View view,
            @Nullable String contentMessage,
            @NotNull NotifyLength length,
            @NotNull NotifyType type);

    @NotNull
    NotificationHandle makeErrorDetails(
            @NotNull View calledView,
            @NotNull ErrorDetails errorDetails,
            @NotNull NotifyLength length,
            @NotNull NotifyType type);

    /**
     * tag is a nullable Throwable kept apart from the required NotifyException, and code is a
     * plain int with no default in NotifyFactoryDefaults.
     */
    @NotNull
    NotificationHandle makeErrorWithCode(
            @NotNull View calledView,
            @Nullable Throwable tag,
            @NotNull NotifyException exception,
            int code,
            @NotNull NotifyLength length,
            @NotNull NotifyType type);

    /**
     * contentMessage may be null; makeErrorWithMessageDefaults passes null here when bit 8 of its
     * mask is set.
     */
    @NotNull
    NotificationHandle makeError(
            @NotNull View viewShowingNotification,
            @Nullable Throwable errorTag,
            @NotNull NotifyException exception,
            @Nullable String contentMessage,
            @NotNull NotifyLength length,
            @NotNull NotifyType type);

    @NotNull
    NotificationHandle makeServiceError(
            @NotNull View view,
            @NotNull ServiceError error,
            @NotNull NotifyLength length,
            @NotNull NotifyType type);

    /**
     * The only method without a NotifyType, and its message must be non-null.
     */
    @NotNull
    NotificationHandle makeConfirm(
            @NotNull View viewShowingNotification,
            @NotNull String message,
            @NotNull NotifyLength length,
            boolean createDialog);

    /**
     * buttonText is a nullable NotifyAction, not a String.
     */
    @NotNull
    NotificationHandle makeDialog(
            @NotNull View viewShowingNotification,
            @Nullable String message,
            @NotNull NotifyLength length,
            @NotNull NotifyType type,
            @Nullable NotifyAction buttonText);
}

/*
 * Static wrappers that forward to a NotifyFactory after substituting defaults:
 * makeErrorWithMessageDefaults calls makeError, makeErrorWithDefaults calls makeErrorWithCode, and
 * the two info variants call makeInfoMessage and makeInfo. Each one first rejects a non-null obj,
 * then tests fixed bits of i and leaves every argument whose bit is clear exactly as the caller
 * passed it. Bit positions differ between the error and info wrappers, so a mask built for one
 * must not be reused for the other.
 */
package dk.lorbelio.p2p.feature.notify;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
 * Default-argument helpers for NotifyFactory: each set bit in the mask replaces
 * the matching argument with its default value.
 */
public final class NotifyFactoryDefaults {

    @NotNull
    public static NotificationHandle makeErrorWithMessageDefaults(
            NotifyFactory instance,
            @NotNull View calledView,
            @Nullable Throwable tag,
            @NotNull NotifyException exception,
            @Nullable String contentMessageToUser,
            @NotNull NotifyLength length,
            @NotNull NotifyType type,
            int i,
            Object obj) {
        // obj must be null; any other value throws before any default is applied or the factory is
        // called.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: makeError");
        }
        // Bits 8, 16 and 32 select message, length and type; for example i = 40 (8 | 32) nulls the
        // message and forces type Error while keeping the caller's length.
        if ((i & 8) != 0) {
            contentMessageToUser = null;
        }
        if ((i & 16) != 0) {
            length = NotifyLength.Short.INSTANCE;
        }
        if ((i & 32) != 0) {
            type = NotifyType.Error.INSTANCE;
        }
        return instance.makeError(calledView, tag, exception, contentMessageToUser, length, type);
    }

    @NotNull
    public static NotificationHandle makeErrorWithDefaults(
            NotifyFactory instance,
            @NotNull View calledView,
            @Nullable Throwable tag,
            @NotNull NotifyException exception,
            int code,
            @NotNull NotifyLength length,
            @NotNull NotifyType type,
            int i,
            Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: makeError");
        }
        // Only length and type can be defaulted here, since the int code has no null value; i = 48
        // replaces both, giving Short and Error.
        if ((i & 16) != 0) {
            length = NotifyLength.Short.INSTANCE;
        }
        if ((i & 32) != 0) {
            type = NotifyType.Error.INSTANCE;
        }
        return instance.makeErrorWithCode(calledView, tag, exception, code, length, type);
    }

    @NotNull
    public static NotificationHandle makeInfoWithMessageDefaults(
            NotifyFactory instance,
            @NotNull View calledView,
            @Nullable String message,
            @NotNull NotifyLength length,
            @NotNull NotifyType type,
            int i,
            Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: makeInfo");
        }
        // The info wrappers use lower bits, 2 for message, 4 for length and 8 for type, so bit 8
        // means type here rather than message; i = 6 nulls the message and sets Short but keeps
        // the caller's type.
        if ((i & 2) != 0) {
            message = null;
        }
        if ((i & 4) != 0) {
            length = NotifyLength.Short.INSTANCE;
        }
        if ((i & 8) != 0) {
            // The default type is Error, the same as in the error wrappers.
            type = NotifyType.Error.INSTANCE;
        }
        return instance.makeInfoMessage(calledView, message, length, type);
    }

    @NotNull
    public static NotificationHandle makeInfoWithDefaults(
            NotifyFactory instance,
            @NotNull View calledView,
            int message,
            @NotNull NotifyLength length,
            @NotNull NotifyType type,
            int i,
            Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: makeInfo");
        }
        // Bits 4 and 8 set length Short and type Error; bit 2 changes nothing here, because the
        // int message is always passed through.
        if ((i & 4) != 0) {
            length = NotifyLength.Short.INSTANCE;
        }
        if ((i & 8) != 0) {
            type = NotifyType.Error.INSTANCE;
        }
        return instance.makeInfo(calledView, message, length, type);
    }
}

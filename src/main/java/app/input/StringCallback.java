/*
 * Receives one string result, which may be null.
 */
package app.input;

import org.jetbrains.annotations.Nullable;

public interface StringCallback {
    void onResult(@Nullable String result);
}

/*
 * Callback that receives one non-null text string on each call.
 */
package dk.lorbelio.p2p.helper.text;

import org.jetbrains.annotations.NotNull;

public interface TextReceiver {
    void accept(@NotNull String text);
}

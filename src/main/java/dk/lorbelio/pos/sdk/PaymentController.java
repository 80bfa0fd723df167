/*
 * Declares connection lifecycle calls, payment-flow actions, loyalty sending and a disconnect
 * callback taking an integer reason.
 */
package dk.lorbelio.pos.sdk;

import org.jetbrains.annotations.Nullable;

public interface PaymentController {
   void cancel();

   void complete();

   void onDisconnect(int reason);

   void connect();

   void close();

   boolean isConnected();

   void sendLoyalty(@Nullable String loyalty);

   void accept();

   void reserved();
}

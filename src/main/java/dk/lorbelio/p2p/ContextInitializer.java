/*
 * Exposes a static initialize method that takes a Context and has an empty body.
 */
package dk.lorbelio.p2p;

import android.content.Context;

public class ContextInitializer {

    public static void initialize(Context context) {
    }

}

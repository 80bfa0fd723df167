/*
 * Callback receiving a delivered Intent and notifications when an enabled flag changes.
 */
package app.callback;

import android.content.Intent;

public interface IntentListener {

	void onIntentReceived(Intent data);
	void onEnabledChanged(boolean enabled);
}

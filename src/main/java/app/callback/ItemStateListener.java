/*
 * Callback reporting that the item view at a position changed its checked state.
 */
package app.callback;

import android.view.View;

public interface ItemStateListener {
	void onItemStateChanged(View v, int position, boolean checked);
}

/*
 * Callback receiving the clicked TextView and the zero-based position of its link.
 */
package dk.lorbelio.p2p.ui.utils.listener;

import android.widget.TextView;

public interface LinkClickListener {
    void onLinkClick(TextView textView, int linkIndex);
}

/*
 * Four state values. @Keep keeps their names intact under code shrinking.
 */
package dk.lorbelio.p2p.feature.pos.service;

import androidx.annotation.Keep;

@Keep
public enum State {
	Reserved,
	Captured,
	Cancelled,
	Expired
}

/*
 * Two kind values. @Keep keeps their names intact under code shrinking.
 */
package dk.lorbelio.p2p.feature.pos.service;

import androidx.annotation.Keep;

@Keep
public enum Type {
	Payment,
	Refund
}

/*
 * Single no-argument callback signalling that a slider was updated.
 */
package dk.lorbelio.p2p.feature.component.slider;

public interface SliderChangeListener {

	void onSliderUpdated();
}

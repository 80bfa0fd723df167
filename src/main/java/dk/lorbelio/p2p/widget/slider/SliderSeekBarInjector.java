/*
 * Hands a SliderSeekBar the TrackingManager it reports full slides to.
 */
package dk.lorbelio.p2p.widget.slider;

import app.mvi.TrackingManager;

public final class SliderSeekBarInjector {
  public static void inject(SliderSeekBar target, TrackingManager trackingManager) {
    target.tracker = trackingManager;
  }
}

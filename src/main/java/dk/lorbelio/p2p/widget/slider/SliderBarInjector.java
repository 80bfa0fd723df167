/*
 * Hands a SliderBar the TrackingManager it reports completed slides to.
 */
package dk.lorbelio.p2p.widget.slider;

import app.mvi.TrackingManager;

public final class SliderBarInjector {
  public static void inject(SliderBar target, TrackingManager trackingManager) {
    target.tracker = trackingManager;
  }
}

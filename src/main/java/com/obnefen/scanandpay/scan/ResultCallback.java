package com.obnefen.scanandpay.scan;

// Receives the cropped luminance source of a processed frame.
public interface ResultCallback {

  /**
   * Installed through DecodeHandler.setResultCallback, which passes it on to the decoder handler.
   */
  public void onResult(CroppedLuminanceSource croppedSource);

}

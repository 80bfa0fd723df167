/*
 * Builds the BitmapFlowSource from the loader that the factory creates for the context, unwrapped
 * through ResultUnwrapper.
 */
package dk.lorbelio.p2p.ui.utils.bitmaps;

import android.content.Context;

import di.Factory;
import checks.ResultUnwrapper;

public final class BitmapSourceProvider_Factory implements Factory {

  public static BitmapFlowSource provideBitmapSource(
      ImageBitmapLoaderFactory telephotoLoaderFactory, Context context) {
    return ResultUnwrapper.unwrap(
        telephotoLoaderFactory.createImageBitmapLoader(context));
  }
}

/*
 * Exposes the views of a camera preview layout as final fields set once in the constructor: a
 * CameraX PreviewView, a ComposeView, an overlay view, an image and a hint text.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CameraPreviewBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final PreviewView previewView;

  public final ConstraintLayout layout;

  public final View overlayView;

  public final TextView hintText;

  public final ComposeView composeView;

  protected CameraPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, PreviewView previewView, ConstraintLayout layout, View overlayView,
      TextView hintText, ComposeView composeView) {
    // ViewDataBinding keeps the root view here; the view references below are then stored as
    // given, with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.previewView = previewView;
    this.layout = layout;
    this.overlayView = overlayView;
    this.hintText = hintText;
    this.composeView = composeView;
  }
}

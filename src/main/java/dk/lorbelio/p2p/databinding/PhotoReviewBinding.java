package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.photoreview.PhotoReviewViewModel;

/**
 * Base binding with a single overlay view. The int passed to super is the number of observed
 * fields.
 */
public abstract class PhotoReviewBinding extends ViewDataBinding {
  public final View overlay;
  
  protected PhotoReviewViewModel viewModel;
  
  protected PhotoReviewBinding(Object paramObject, View paramView, int paramInt, View paramView1) {
    super(paramObject, paramView, paramInt);
    this.overlay = paramView1;
  }
}

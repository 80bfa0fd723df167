/*
 * Drives a loading view and the web view's visibility from the loading LiveData of an
 * IdentityProviderViewModel. Setting the view model, or a change in that LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes the flags, re-registers the
 * observer and pushes the value to both views. Every access to the flags synchronizes on this.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class WebViewLoadingBinding
  extends IdentificationWebBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private final LoadingView loadingView;
  // bit 0: loading LiveData changed, bit 1: view model set, bit 2: full rebind
  private long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.toolbar, 3);
  }
  
  public WebViewLoadingBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // mapBindings fills a four-slot array; slot 3 is the toolbar, found by the id put into
    // sViewsWithIds.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 4, sIncludes, sViewsWithIds));
  }
  
  private WebViewLoadingBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 1, (ConstraintLayout)paramArrayOfObject[0], (View)paramArrayOfObject[3], (WebView)paramArrayOfObject[1]);
    this.loadingView = ((LoadingView)paramArrayOfObject[2]);
    // Views are found through their binding tags. Once mapped, those tags are cleared, and
    // setRootTag marks the root as belonging to this binding.
    this.loadingView.setTag(null);
    this.constraintLayout.setTag(null);
    this.webView.setTag(null);
    setRootTag(paramView);
    // Replaces the initial -1 with the full-rebind bit and schedules the first executeBindings.
    invalidateAll();
  }
  
  private boolean onLoadingChanged(NonNullLiveData<Boolean> paramNonNullLiveData, int paramInt)
  {
    // Only property id 0 sets bit 0 and returns true to ask for a rebind; any other id is ignored.
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x1;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Local field 0 is the loading LiveData registered in executeBindings, the only field this
    // class observes.
    if (paramInt1 != 0) {
      return false;
    }
    return onLoadingChanged((NonNullLiveData)paramObject, paramInt2);
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // Id 176 is the only variable this binding accepts. Returning false for any other id tells the
    // caller it was not set.
    if (176 == paramInt)
    {
      setViewModel((IdentityProviderViewModel)paramObject);
      return true;
    }
    return false;
  }
  
  public void setViewModel(IdentityProviderViewModel paramIdentityProviderViewModel)
  {
    this.viewModel = paramIdentityProviderViewModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long l;
    synchronized (this)
    {
      l = this.mDirtyFlags;
      // The flags are read and cleared under the lock, so a change that arrives during this pass
      // sets new flags and triggers another pass instead of being lost.
      this.mDirtyFlags = 0L;
    }
    IdentityProviderViewModel localIdentityProviderViewModel = this.viewModel;
    long dirty = l & 0x7;
    boolean bool1 = false;
    Boolean localLoading = null;
    if (dirty != 0L)
    {
      NonNullLiveData<Boolean> localLoadingData;
      if (localIdentityProviderViewModel != null) {
        localLoadingData = localIdentityProviderViewModel.getLoading();
      } else {
        localLoadingData = null;
      }
      // Re-registering on every pass moves the observer to the current view model's LiveData, or
      // removes it when the view model is null.
      updateLiveDataRegistration(0, localLoadingData);
      if (localLoadingData != null) {
        localLoading = localLoadingData.getValue();
      }
      // safeUnbox turns null into false, so bool1 is the negation with null counted as false.
      // Loading true gives false; loading false or null gives true.
      bool1 = !ViewDataBinding.safeUnbox(localLoading);
    }
    if (dirty != 0L)
    {
      BindingAdapters.setLoading(this.loadingView, localLoading);
      BindingAdapters.setVisible(this.webView, bool1);
    }
  }
}

/*
 * Drives a loading indicator layout from three boolean inputs: loading, error and empty. Each
 * setter stores its value, sets its own bit in a shared dirty mask under the object's lock and
 * schedules a rebind. executeBindings later takes and clears that mask and updates only the views
 * whose inputs changed. The loading view shows while loading or on error, the animation view shows
 * only when empty, and the animation resource is assigned only on a full invalidation.
 */
package dk.lorbelio.p2p.databinding;

import dk.lorbelio.p2p.feature.util.BindingAdapters2;

public class LoadingAnimationBinding extends LottieLoadingBinding {

    /**
     * Both are null because the layout includes no other layouts and has no views located only by
     * id.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings finds the two bound views among the roots; the private constructor reads
     * bindings[0] as the loading view and bindings[1] as the animation view.
     */
    public LoadingAnimationBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private LoadingAnimationBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[0]
            );
        // Clears each bound view's tag, then invalidateAll marks everything dirty so the first
        // pass sets every view.
        this.animationView.setTag(null);
        this.loadingView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This replaces the mask rather than ORing into it, because bit 0x8 alone means a full
        // refresh and every mask tested in executeBindings contains it.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (95 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (96 == variableId) {
            setError((Boolean) variable);
        }
        else if (20 == variableId) {
            setEmpty((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        // The value is stored before bit 0x1 is set, so the pass scheduled here reads it. The lock
        // keeps the mask consistent while executeBindings swaps it out.
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public void setError(boolean Error) {
        // Bit 0x2 reaches only the loading view, through mask 0xb.
        this.error = Error;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setEmpty(boolean Empty) {
        // Bit 0x4 reaches only the animation view, through mask 0xc.
        this.empty = Empty;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared in one locked step. A setter that runs during this pass
        // sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = this.loading;
        boolean loadingError = this.error;
        boolean empty = this.empty;
        int animationViewVisibility = 0;
        int loadingViewVisibility = 0;

        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                if (loading) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (empty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // INVISIBLE rather than GONE keeps the animation's space in the layout when not
                // empty.
                animationViewVisibility = empty ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0xbL) != 0) {

                // visible while loading or on error
                loadingError = ((loading)) ? (true) : (loadingError);
            if((dirtyFlags & 0xbL) != 0) {
                if(loadingError) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // For example, loading false and error true gives VISIBLE. Loading true gives
                // VISIBLE whatever error holds, and both false gives INVISIBLE.
                loadingViewVisibility = ((loadingError)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                this.animationView.setVisibility(animationViewVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Only a full invalidation (bit 0x8) sets the animation resource, so toggling the
                // three flags never reloads it.
                BindingAdapters2.setLottieAnimation(this.animationView, dk.lorbelio.mobilepay.R.raw.checkmark_blue);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                this.loadingView.setVisibility(loadingViewVisibility);
        }
    }
}

package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.CustomPspKeyboardView;
import dk.lorbelio.p2p.feature.card.addnew.cardnumber.CardNumberViewModel;
import dk.lorbelio.p2p.feature.card.addnew.cardnumber.PspWebBridge;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Switches between the loading view and the web view, driven by the loading state of the view
 * model's web bridge. Bits: 1 = loading, 2 = view model, 4 = full rebind.
 */
public class PspKeyboardBinding extends CardNumberBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public PspKeyboardBinding(DataBindingComponent bindingComponent, View root) {
        // Four bound views: root at 0, webView at 1, loadingView at 2, and the keyboard at 3,
        // which is found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Handles local field 0 only. Property id 0 sets bit 1 and reports a change.
     */
    private boolean onLoadingChanged(MutableLiveData<Boolean> loading, int fieldId) {
        boolean changed;
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }

                changed = true;
                break;
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            case 0:
                changed = this.onLoadingChanged((MutableLiveData)object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        switch(variableId) {
            case 176:
                this.setViewModel((CardNumberViewModel)variable);
                handled = true;
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public void setViewModel(CardNumberViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags = 0L;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CardNumberViewModel viewModel = this.mViewModel;
        boolean notLoading = false;
        Boolean loading = null;
        // Mask 7: any of the three bits refreshes both visibilities.
        long loadingFlags = flags & 7L;
        if (loadingFlags != 0L) {
            PspWebBridge webBridge = null;
            if (viewModel != null) {
                webBridge = viewModel.getWebBridge();
            }

            // A null view model or a null bridge leaves loadingData null.
            LiveData loadingData = null;
            if (webBridge != null) {
                loadingData = webBridge.getLoadingLiveData();
            }

            // Passing null removes the previous observer, so a replaced bridge no longer drives
            // visibility.
            this.updateLiveDataRegistration(0, loadingData);
            if (loadingData != null) {
                loading = (Boolean)loadingData.getValue();
            }

            // A null loading value counts as false: the web view shows and loadingView receives
            // null.
            notLoading = !ViewDataBinding.safeUnbox(loading);
        }

        if (loadingFlags != 0L) {
            VisibilityAdapter.setVisible(this.loadingView, loading);
            VisibilityAdapter.setVisible(this.webView, notLoading);
        }

    }

    private PspKeyboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field: the loading LiveData.
        super(bindingComponent, root, 1, (LoadingView)bindings[2], (CustomPspKeyboardView)bindings[3], (WebView)bindings[1]);
        this.dirtyFlags = -1L;
        this.loadingView.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.webView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pspKeyboard, 3);
    }
}

package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.box.BoxWebViewViewModel;

/**
 * Dirty bits: 1 is the loading LiveData, 2 the view model, 4 a full invalidate. Local field 0 is
 * that LiveData.
 */
public class FragmentBoxBindingImpl extends BoxWebViewBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Neither view has an expression. They are found by id at slots 1 and 2, with slot 0 being
        // the container.
        sViewsWithIds.put(R.id.loader_frame, 1);
        sViewsWithIds.put(R.id.wv_box, 2);
    }

    private long dirtyFlags = -1L;

    public FragmentBoxBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set. It falls under mask 7 like the other two bits.
            dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int field) {
        switch (localFieldId) {
            case 0:
                return onChangeIsLoadingLiveData((MutableLiveData<Boolean>) object, field);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((BoxWebViewViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(BoxWebViewViewModel viewModel) {
        this.mViewModel = viewModel;

        synchronized (this) {
            // Marks the view model dirty and requests a rebind, so the new model's loading state
            // is observed on the next pass.
            dirtyFlags |= 2L;
        }

        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        BoxWebViewViewModel viewModel;
        Boolean isLoading = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        viewModel = this.mViewModel;

        // Mask 7 covers every bit, so any change re-reads the loading value and resets the
        // background visibility.
        if ((dirtyFlags & 7L) != 0L) {
            LiveData isLoadingLiveData = null;

            if (viewModel != null) {
                isLoadingLiveData = viewModel.getLoading();
            }

            // Also runs with a null view model, which removes the observer from any earlier
            // LiveData.
            updateLiveDataRegistration(0, isLoadingLiveData);

            if (isLoadingLiveData != null) {
                isLoading = (Boolean) isLoadingLiveData.getValue();
            }
        }

        if ((dirtyFlags & 7L) != 0L) {
            // isLoading stays null when there is no view model or LiveData, and is passed on as
            // null.
            VisibilityAdapter.setVisibility(backgroundView, isLoading);
        }
    }

    private boolean onChangeIsLoadingLiveData(MutableLiveData<Boolean> isLoadingLiveData, int field) {
        // Only field 0 sets bit 1; other fields return false.
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    private FragmentBoxBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // Local field count 1 matches the single observed LiveData.
        super(bindingComponent, root, 1, (View) bindings[1], (FrameLayout) bindings[0],
                (WebView) bindings[2]);

        // Clears the layout tag that mapBindings consumed.
        this.containerLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}

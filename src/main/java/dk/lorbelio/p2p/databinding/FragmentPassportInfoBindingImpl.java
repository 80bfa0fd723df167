package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.identification.fullid.passport.base.BasePassportScanViewModel;
import dk.lorbelio.p2p.feature.identification.fullid.passport.info.PassportInfoViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;

/**
 * Binds the passport info layout to a PassportInfoViewModel. While an upload runs, it hides the
 * content and shows the loading view. It also sends the two clicks to the view model.
 */
public class FragmentPassportInfoBindingImpl extends PassportInfoBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have an id but no binding expression. The value is their slot in the
        // bindings array, after the bound views in slots 0 to 5.
        sViewsWithIds.put(R.id.tvHeader, 6);
        sViewsWithIds.put(R.id.tvInfo1, 7);
        sViewsWithIds.put(R.id.ivIllustration, 8);
        sViewsWithIds.put(R.id.tvInfo2, 9);
    }

    private final ConstraintLayout mRoot;
    private final LoadingView mLoading;
    private final android.view.View.OnClickListener mClickCallback1;
    private final android.view.View.OnClickListener mClickCallback2;
    /**
     * Dirty bits: 0x1 means uploading changed, 0x2 means the view model was replaced, 0x4 means
     * full rebind. Starting at -1 sets every bit until the first bind.
     */
    private long mDirtyFlags = -1;

    public FragmentPassportInfoBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root
    ) {
        // 10 is the size of the bindings array: slots 0 to 9 cover the tagged views and the ids
        // listed above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentPassportInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[3], (ImageView) bindings[8], (ConstraintLayout) bindings[2],
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[4],
                (FadingBottomEdgeScrollView) bindings[1]);
        this.button.setTag(null);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        mLoading = (LoadingView) bindings[5];
        mLoading.setTag(null);
        this.layout.setTag(null);
        this.fourthTextView.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // The second argument is the id handed back to onPositionClick, where it selects the view
        // model action.
        mClickCallback1 = new PositionClickListener(this, 1);
        mClickCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    private boolean onPassportStateChanged(NonNullLiveData<Boolean> ld, int fieldId) {
        // Only fieldId 0, a value change, marks uploading dirty. Any other id returns false, so no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x4 alone is enough, because it lies inside both the
            // 0x7 and 0x4 masks in executeBindings.
            mDirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPassportStateChanged((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 176 is the id of the viewModel variable. Any other id is reported as not handled.
        if (176 == variableId) {
            setViewModel((PassportInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onPositionClick(int id0, android.view.View callbackArg_0) {
        switch (id0) {
            case 1: {
                // localize variables for thread safety
                PassportInfoViewModel viewModel = this.viewModel;
                // A click that arrives before a view model is set is dropped.
                if (viewModel != null) {
                    viewModel.clearDismissEvents();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                PassportInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.clearNavigateEvents();
                }
                break;
            }
        }
    }

    public void setViewModel(PassportInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared under the lock, so bits set by another thread during the
            // bind stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BasePassportScanViewModel viewModel = this.viewModel;
        boolean notUploading = false;
        java.lang.Boolean ldUploadingGet = null;

        if ((dirtyFlags & 0x7l) != 0) {
            NonNullLiveData<Boolean> viewModelUploading = null;
            if (viewModel != null) {
                // read viewModel.uploading
                viewModelUploading = viewModel.getUploading();
            }
            // Registering null drops the previous model's LiveData, so a replaced model no longer
            // triggers rebinds.
            updateLiveDataRegistration(0, viewModelUploading);

            // safeUnbox turns null into false. With no view model or no value yet, the content is
            // therefore visible.
            if (viewModelUploading != null) {
                ldUploadingGet = viewModelUploading.getValue();
            }
            // the content is shown only while nothing is being uploaded
            notUploading = !ViewDataBinding.safeUnbox(ldUploadingGet);
        }

        if ((dirtyFlags & 0x4l) != 0) {
            // Listeners are set only on a full rebind. They read the current view model at click
            // time, so a new model needs no new listener.
            this.button.setOnClickListener(this.mClickCallback1);
            this.fourthTextView.setOnClickListener(this.mClickCallback2);
        }
        if ((dirtyFlags & 0x7l) != 0) {
            BindingAdapters.setVisible(this.button, notUploading);
            BindingAdapters.setLoading(this.mLoading, ldUploadingGet);
            BindingAdapters.setVisible(this.layout, notUploading);
            BindingAdapters.setVisible(this.fourthTextView, notUploading);
            BindingAdapters.setVisible(this.scrollView, notUploading);
        }
    }
}

package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.identification.missingaddress.base.BaseProvideDocumentationViewModel;

/**
 * Binds six LiveData of the view model to texts and visibilities. Bits 0x1 to 0x20 match local
 * field ids 0 to 5, 0x40 is a new view model and 0x80 a full invalidation. Each section's mask is
 * its own bit plus 0x40 and 0x80, e.g. 0xc4 = 0x80 | 0x40 | 0x04.
 */
public class FragmentBaseProvideDocumentationBindingImpl extends FragmentBaseProvideDocumentationBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.root, 8);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvInfo3, 9);
    }

    private final ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickCallback;
    private final dk.lorbelio.p2p.widget.progress.LoadingView loadingView;
    private long mDirtyFlags = -1L;

    public FragmentBaseProvideDocumentationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots: 0 to 7 are tagged views, 8 and 9 are found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentBaseProvideDocumentationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed LiveData, local field ids 0 to 5.
        super(bindingComponent, root, 6, (android.widget.Button) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[8], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[5], (dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView) bindings[1]);
        this.continueButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingView = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[7];
        this.loadingView.setTag(null);
        this.headerText.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80, the invalidate-all bit that also gates attaching the click listener.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((NonNullLiveData<Boolean>) object, fieldId);
            case 1:
                // Field 1 holds the button-text LiveData, despite the method name.
                return onChangeViewModelTitle((NonNullLiveData<String>) object, fieldId);
            case 2:
                // Field 2 holds the title-text LiveData.
                return onChangeViewModelMessage((NonNullLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelDescription((NonNullLiveData<java.lang.CharSequence>) object, fieldId);
            case 4:
                // Field 4 holds the error-text LiveData.
                return onChangeViewModelPrimaryText((NonNullLiveData<String>) object, fieldId);
            case 5:
                // Field 5 holds the subtitle-text LiveData.
                return onChangeViewModelFooter((NonNullLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(NonNullLiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(NonNullLiveData<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMessage(NonNullLiveData<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescription(NonNullLiveData<java.lang.CharSequence> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPrimaryText(NonNullLiveData<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFooter(NonNullLiveData<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 176 is the viewModel variable id; other ids are reported as not set.
        if (176 == variableId) {
            setViewModel((BaseProvideDocumentationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BaseProvideDocumentationViewModel ViewModel) {
        this.missingAddressModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared under the lock so changes arriving mid-pass schedule
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelDescription = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFooter = null;
        java.lang.String viewModelTitleGetValue = null;
        java.lang.CharSequence viewModelDescriptionGetValue = null;
        dk.lorbelio.p2p.feature.identification.missingaddress.base.BaseProvideDocumentationViewModel viewModel = missingAddressModel;
        java.lang.String viewModelFooterGetValue = null;
        boolean viewModelLoadingBoolean = false;
        java.lang.String viewModelMessageGetValue = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelSubtitleGetValue = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // Each section re-reads its LiveData only when its own bit, a new view model or a full
            // invalidation is set.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Registering null drops the observer on a previous view model's LiveData.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }

                // read !(viewModel.loading.getValue())
                viewModelLoadingBoolean = !(ViewDataBinding.safeUnbox(viewModelLoadingGetValue));
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        viewModelFooter = viewModel.getButtonText();
                    }
                    updateLiveDataRegistration(1, viewModelFooter);


                    if (viewModelFooter != null) {
                        viewModelFooterGetValue = viewModelFooter.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        viewModelMessage = viewModel.getTitleText();
                    }
                    updateLiveDataRegistration(2, viewModelMessage);


                    if (viewModelMessage != null) {
                        viewModelMessageGetValue = viewModelMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescriptionText();
                    }
                    updateLiveDataRegistration(3, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionGetValue = viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.getErrorText();
                    }
                    updateLiveDataRegistration(4, viewModelTitle);


                    if (viewModelTitle != null) {
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getSubtitleText();
                    }
                    updateLiveDataRegistration(5, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }
            }
        }
        // Attached only under 0x80, i.e. after construction or invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

            this.continueButton.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            VisibilityAdapter.setVisibility(this.continueButton, viewModelLoadingBoolean);
            // The loading view gets the raw Boolean, which may be null, rather than the unboxed
            // value.
            VisibilityAdapter.setVisibility(this.loadingView, viewModelLoadingGetValue);
            VisibilityAdapter.setVisibility(this.scrollView, viewModelLoadingBoolean);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueButton, viewModelFooterGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, viewModelDescriptionGetValue);
        }
    }

    @Override
    public final void onPositionClick(int position, android.view.View callbackArg_0) {
        // The field is copied once so the null check and submit use the same reference even if
        // setViewModel runs between them.
        dk.lorbelio.p2p.feature.identification.missingaddress.base.BaseProvideDocumentationViewModel missingAddressModel = this.missingAddressModel;
        boolean missingAddressModelJavaLangObjectNull = false;

        // The position is not checked. With no view model set, a click does nothing.
        missingAddressModelJavaLangObjectNull = (missingAddressModel) != (null);
        if (missingAddressModelJavaLangObjectNull) {
            missingAddressModel.submit();
        }
    }

}

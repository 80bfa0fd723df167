package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.onboarding.terms.OnboardingTermsViewModel;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;

/**
 * Binds the onboarding terms screen: loader, content shown when not loading, terms HTML in the web
 * view, and the accept button. Dirty bits: 0x1 loading, 0x2 terms text, 0x4 view model, 0x8 full
 * invalidation.
 */
public class FragmentOnboardingTermsBindingImpl extends TermsBinding implements PositionClickListener.PositionClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.FrameLayout termsContainer;
    private final android.view.View.OnClickListener clickListener;

    public FragmentOnboardingTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 sizes the bindings array; indices 0 to 4 are used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: slot 0 loading, slot 1 terms text.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (dk.lorbelio.p2p.widget.ObservableWebView) bindings[2]
            );
        this.button.setTag(null);
        this.loadingView.setTag(null);
        this.root.setTag(null);
        this.termsContainer = (android.widget.FrameLayout) bindings[0];
        this.termsContainer.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // This binding is the adapter's callback for the accept button.
        this.clickListener = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Sets the given variable.
     *
     * @param variableId The variable id
     * @param variable The variable value
     * @return {@code true} if the variable was set, {@code false} if the variable doesn't exist in
     *    the layout.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.onboarding.terms.OnboardingTermsViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(dk.lorbelio.p2p.feature.onboarding.terms.OnboardingTermsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone reaches every block, since each mask in executeBindings includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // LiveData changes arrive with field id 0. Slot 0 sets 0x1 and slot 1 sets 0x2.
            return onChangeViewModelLoading((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelText((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelText(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> ViewModelText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags = 0;
        synchronized(this) {
            localDirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so changes arriving mid-pass are kept for the next
            // pass.
            mDirtyFlags = 0;
        }
        OnboardingTermsViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelLoadingGetValue = null;
        NonNullLiveData<java.lang.String> termsText = null;
        java.lang.String viewModelTextGetValue = null;
        NonNullLiveData<java.lang.Boolean> loading = null;
        boolean viewModelLoadingBoolean = false;

        if ((localDirtyFlags & 0xfL) != 0) {


            // 0xd = loading, view model, invalidation. A text change alone (0x2) gives 0x2 & 0xd =
            // 0, so visibility is left untouched.
            if ((localDirtyFlags & 0xdL) != 0) {

                    if(viewModel != null) {
                        // read viewModel.getLoading()
                        loading = viewModel.getLoading();
                    }

                    updateLiveDataRegistration(0, loading);


                    if(loading != null) {
                        // read viewModel.getLoading().getValue()
                        viewModelLoadingGetValue = loading.getValue();
                    }


                    // read !ViewModelLoading.getValue()
                    viewModelLoadingBoolean = !ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
            // 0xe = text, view model, invalidation.
            if ((localDirtyFlags & 0xeL) != 0) {

                    if(viewModel != null) {
                        // read viewModel.getTermsText()
                        termsText = viewModel.getTermsText();
                    }

                    updateLiveDataRegistration(1, termsText);


                    if(termsText != null) {
                        // read viewModel.getTermsText().getValue()
                        viewModelTextGetValue = termsText.getValue();
                    }
            }
        }
        // The click listener depends on nothing observed, so it is attached only on full
        // invalidation.
        if ((localDirtyFlags & 0x8L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
        if ((localDirtyFlags & 0xdL) != 0) {
            VisibilityAdapter.setVisible(this.loadingView, viewModelLoadingGetValue);
            // safeUnbox turns a null loading value into false, so the content shows when no value
            // is present.
            VisibilityAdapter.setVisible(this.root, viewModelLoadingBoolean);
        }
        if ((localDirtyFlags & 0xeL) != 0) {
            // The text is null here when there is no view model or no value.
            BindingAdapters2.setWebViewHtml(this.webView, viewModelTextGetValue);
        }
    }
    /**
     * Accept taps go to the view model. Position and view are ignored, and a tap with no view
     * model does nothing.
     */
    public final void onPositionClick(int position, android.view.View sourceView) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        dk.lorbelio.p2p.feature.onboarding.terms.OnboardingTermsViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onAcceptClicked();
        }
    }
}

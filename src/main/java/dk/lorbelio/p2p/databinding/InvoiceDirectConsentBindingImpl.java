/*
 * Binds an InvoiceDirectConsentViewModel to a consent screen: it shows the loading view or the
 * content layout from the view model's loading LiveData, fills the title from the merchant name,
 * and routes clicks from three views to the view model. State lives in mDirtyFlags, where each bit
 * marks an input that changed. setViewModel, invalidateAll and LiveData changes set bits that lead
 * to a rebind. executeBindings then takes and clears the bits under the lock and updates only the
 * views those bits affect. Clicks go through PositionClickListener objects that call
 * onPositionClick with a fixed source id.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class InvoiceDirectConsentBindingImpl extends ActionButtonsBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a layout tag are found by id: the image goes to slot 7 and the title to
        // slot 8 of the array that mapBindings fills, after the tagged slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivInvoiceDirectConsent, 7);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvInvoiceDirectConsentTitle, 8);
    }
    // views
    @NonNull
    private final dk.lorbelio.p2p.widget.progress.LoadingView loadingView;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public InvoiceDirectConsentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in all, 0 to 6 for tagged views and 7 to 8 for the ids above. The private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InvoiceDirectConsentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves exactly one observable slot, slot 0, which
        // executeBindings uses for the loading LiveData.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.leftIcon.setTag(null);
        this.loadingView = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[6];
        this.loadingView.setTag(null);
        this.contentFrame.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 3);
        mCallback3 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        mCallback2 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet it passes every check in executeBindings: 0x4 & 0x7,
                // 0x4 & 0x6 and 0x4 & 0x4 are all nonzero. So the first bind sets listeners,
                // visibility and title.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 176 is the variable id this class routes to setViewModel and also reports in
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.invoice.ui.direct.InvoiceDirectConsentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable dk.lorbelio.p2p.feature.invoice.ui.direct.InvoiceDirectConsentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onConsentChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onConsentChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelConsent, int fieldId) {
        // A fieldId of 0 sets bit 0x1 and returns true, which reports a change and so leads to a
        // rebind. Any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes made during binding set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.lorbelio.p2p.feature.invoice.ui.direct.InvoiceDirectConsentViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelLoad = null;
        boolean viewModelLoadInverse = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.String stringFormatInvoiceConsentRequestBody = null;
        java.lang.String viewModelMerchantName = null;
        android.content.res.Resources titleTextResourcesInvoiceConsentRequestBody = null;
        java.lang.String stringFormatInvoiceConsentRequestBody1 = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.getLoading();
            }
            // Registers the LiveData in slot 0 so its later updates reach onFieldChange. This runs
            // even when viewModel is null, in which case the LiveData passed is null.
            updateLiveDataRegistration(0, viewModelLoading);


            if (viewModelLoading != null) {
                // read viewModel.loading.getValue()
                viewModelLoad = viewModelLoading.getValue();
            }


            // read !viewModel.loading.getValue()
            viewModelLoadInverse = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoad);
        // A loading change alone skips this block, since 0x1 & 0x6 is 0. The title is recomputed
        // only for a new view model (0x2) or a full invalidate (0x4).
        if((dirtyFlags & 0x6L) != 0) {
                if(viewModel != null) {
                    // read viewModel.merchantName
                    viewModelMerchantName = viewModel.getMerchantName();
                }

                    // read @string/invoice_consent_request_body
                    titleTextResourcesInvoiceConsentRequestBody = titleText.getResources();
                    // The merchant name fills both format arguments; with a null view model, null
                    // is passed in both places.
                    stringFormatInvoiceConsentRequestBody1 = titleTextResourcesInvoiceConsentRequestBody.getString(dk.lorbelio.mobilepay.R.string.invoice_consent_request_body, viewModelMerchantName, viewModelMerchantName);


                // read @string/invoice_consent_request_body
                stringFormatInvoiceConsentRequestBody = titleText.getResources().getString(dk.lorbelio.mobilepay.R.string.invoice_consent_request_body, viewModelMerchantName, viewModelMerchantName);
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {

            this.cancelButton.setOnClickListener(mCallback2);
            this.confirmButton.setOnClickListener(mCallback1);
            this.leftIcon.setOnClickListener(mCallback3);
        }

        if ((dirtyFlags & 0x7L) != 0) {

            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.loadingView, viewModelLoad);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.rootLayout, viewModelLoadInverse);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringFormatInvoiceConsentRequestBody);
        }
    }

    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // viewModel is read at click time, so a click after setViewModel reaches the newest model,
        // and a null model makes the click do nothing.
        dk.lorbelio.p2p.feature.invoice.ui.direct.InvoiceDirectConsentViewModel viewModel = this.viewModel;



        // Source ids 1, 2 and 3 match the ids given to the listeners in the constructor and call
        // declineConsent, acceptConsent and clearFinishedEvent. An unknown id does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.declineConsent();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.acceptConsent();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.clearFinishedEvent();
                }
                break;
            }
        }
    }
    /**
     * The start value sets all bits, but the constructor's invalidateAll replaces it with 0x4
     * before the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

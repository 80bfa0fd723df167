/*
 * Binds a receipt screen: a CoordinatorLayout root holding a loading view, a scroll view with an
 * included receipt summary binding, a seen-time text and a footer, plus confirmation views found
 * by id. Two variables feed it: setViewModel, whose loading, reconciled-receipt and receipt
 * LiveData are fetched and observed inside executeBindings, and setSeenLiveData, which is observed
 * directly and handed to the summary. Each change sets a bit in mDirtyFlags. executeBindings
 * snapshots and clears these bits, recomputes only the outputs whose mask matches, then runs the
 * summary's pending bindings. URL and click callbacks from the summary come back through
 * onIndexedString and onPositionClick and go on to the view model.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.myshop.repository.model.MyShopReceipt;
import dk.lorbelio.p2p.feature.myshop.ui.receipt.MyShopReceiptViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.generated.callback.StringCallbackAdapter;
import dk.lorbelio.p2p.helper.text.TextReceiver;
import dk.lorbelio.p2p.service.model.ReconciledReceipt;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.util.Calendar;
import java.util.Date;

public class MyShopReceiptBinding extends FragmentMyShopReceiptBinding implements PositionClickListener.PositionClickCallback, StringCallbackAdapter.IndexedStringCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 11 slots in total; the LinearLayout at slot 2 includes view_myshop_receipt,
        // whose binding fills slot 6 and becomes the summary field.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2
            , new String[] {"view_myshop_receipt"}
            , new int[] {6}
            , new int[] {R.layout.view_myshop_receipt});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 10 are found by id; the other slots come from binding tags in the layout.
        sViewsWithIds.put(R.id.wReconciliationConfirmation, 7);
        sViewsWithIds.put(R.id.tvReconcileOptionsText, 8);
        sViewsWithIds.put(R.id.bReceiptReconcileCancel, 9);
        sViewsWithIds.put(R.id.bReceiptReconcileConfirm, 10);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.TextView seenText;
    private final android.view.View.OnClickListener clickListener;
    private final TextReceiver textCallback;

    public MyShopReceiptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    // MyShopConfirmFragment inflates the receipt on its own, with no parent.
    public static MyShopReceiptBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // A null parent with attach set to false returns the root unattached, built with the
        // default DataBindingComponent.
        return ViewDataBinding.<MyShopReceiptBinding>inflateInternal(inflater, R.layout.fragment_my_shop_receipt, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    private MyShopReceiptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed fields, local ids 0 to 4, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ScrollView) bindings[1]
            , (ViewMyshopReceiptBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.loadingView.setTag(null);
        this.scrollView.setTag(null);
        this.seenText = (android.widget.TextView) bindings[4];
        this.seenText.setTag(null);
        // Marks summary as contained in this binding, so the summary's rebind requests go through
        // this binding.
        setContainedBinding(this.summary);
        this.footer.setTag(null);
        setRootTag(root);
        // Both callback objects send events back to this binding's onPositionClick and
        // onIndexedString; they are created once and handed to the summary only on a full
        // invalidate.
        this.clickListener = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 2);
        this.textCallback = new dk.lorbelio.p2p.generated.callback.StringCallbackAdapter(this, 1);
        invalidateAll();
    }
    /**
     * Bits: 0x1 loading LiveData, 0x2 seen LiveData, 0x4 reconciled LiveData, 0x8 summary, 0x10
     * receipt LiveData, 0x20 view model, 0x40 full invalidate. invalidateAll in the constructor
     * overwrites the all-ones start value.
     */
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
        // 88 and 176 are generated variable ids; any other id changes nothing and returns false.
        if (88 == variableId) {
            setSeenLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        } else if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.myshop.ui.receipt.MyShopReceiptViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSeenLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SeenLiveData) {
        // Observes the new LiveData at local id 1 before storing it, replacing any earlier
        // registration, so later value changes arrive as bit 0x2.
        updateLiveDataRegistration(1, SeenLiveData);
        this.isLoading = SeenLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    public void setViewModel(dk.lorbelio.p2p.feature.myshop.ui.receipt.MyShopReceiptViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in the loading, reconciled and receipt masks, so executeBindings fetches
            // all three LiveData from the new view model and registers them again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x40 is in every mask in executeBindings, so a full invalidate recomputes all
            // outputs; the summary is invalidated as well.
            mDirtyFlags = 0x40L;
        }
        this.summary.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included summary also counts as pending here.
        if (this.summary.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData observation in the included binding uses the same lifecycle
        // owner.
        summary.setLifecycleOwner(lifecycleOwner);
    }
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // localFieldId is the slot passed to updateLiveDataRegistration: 0 loading, 1 seen, 2
            // reconciled, 4 receipt; 3 is the summary binding.
            return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelSeen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeViewModelReconciled((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.service.model.ReconciledReceipt>) object, fieldId);
        case 3 :
            return onChangeReceiptLayout((ViewMyshopReceiptBinding) object, fieldId);
        case 4 :
            return onChangeViewModelReceipt((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.myshop.repository.model.MyShopReceipt>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        switch (fieldId) {
            // LiveData changes arrive with field id 0; returning true makes the base class
            // schedule a rebind, and any other id returns false.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSeen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSeen, int fieldId) {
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
    private boolean onChangeViewModelReconciled(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.service.model.ReconciledReceipt> ViewModelReconciled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeReceiptLayout(ViewMyshopReceiptBinding ReceiptLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelReceipt(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.myshop.repository.model.MyShopReceipt> ViewModelReceipt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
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
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits for the next rebind.
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> isLoading = MyShopReceiptBinding.this.isLoading;
        MyShopReceiptViewModel viewModel = this.viewModel;
        LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        LiveData<ReconciledReceipt> viewModelReconciled = null;
        ReconciledReceipt viewModelReconciledGetValue = null;
        boolean reconciledBoolean8 = false;
        boolean viewModelLoadingBoolean = false;
        Calendar viewModelReconciledGetValueTimeStamp = null;
        android.content.res.Resources seenTextAndroidResourcesSeen = null;
        java.lang.String DateAmountFormatterFormatDateAndTimeSeparatedSeen2 = null;
        LiveData<MyShopReceipt> viewModelReceipt = null;
        MyShopReceipt viewModelReceiptGetValue = null;
        int reconciledBooleanViewVISIBLEViewGONE = 0;
        java.lang.Boolean isLoadingGetValue = null;
        java.lang.String seenTextStringContentReceiptReconcileSeenTextSeen = null;
        MyShopReceipt receiptLiveDataGetValue = null;
        Date viewModelReconciledGetValueTimeStampTime = null;

        if ((localDirtyFlags & 0x42L) != 0 && isLoading != null) {
                    // read isLoading.getValue()
                    isLoadingGetValue = isLoading.getValue();
        }
        // 0x75 joins the three view-model masks below: 0x61 for loading, 0x64 for reconciled and
        // 0x70 for receipt, each of which includes 0x40 and 0x20.
        if ((localDirtyFlags & 0x75L) != 0) {


            if ((localDirtyFlags & 0x61L) != 0) {

                    if(viewModel != null) {
                        // read viewModel.getLoading()
                        viewModelLoading = viewModel.getLoading();
                    }

                    // Registering again on each pass moves observation to the current view model's
                    // LiveData; when no view model is set, the null stops observation.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if(viewModelLoading != null) {
                        // read viewModel.getLoading().getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }
                    // read !ViewModelLoading.getValue()
                    viewModelLoadingBoolean = !ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
            if ((localDirtyFlags & 0x64L) != 0) {

                    if(viewModel != null) {
                        // read viewModel.getReconciledReceipt()
                        viewModelReconciled = viewModel.getReconciledReceipt();
                    }

                    updateLiveDataRegistration(2, viewModelReconciled);


                    if(viewModelReconciled != null) {
                        // read viewModel.getReconciledReceipt().getValue()
                        viewModelReconciledGetValue = viewModelReconciled.getValue();
                    }


                    if(viewModelReconciledGetValue != null) {
                        // read ViewModelReconciled.getValue().getTimeStamp()
                        viewModelReconciledGetValueTimeStamp = viewModelReconciledGetValue.getTimeStamp();
                    }


                    // read ViewModelReconciled.getValue() != null
                    reconciledBoolean8 = (viewModelReconciledGetValue) != (null);
            if((localDirtyFlags & 0x64L) != 0) {
                if(reconciledBoolean8) {
                        localDirtyFlags |= 0x100L;
                }
                else {
                        localDirtyFlags |= 0x80L;
                }
            }


                    if(viewModelReconciledGetValueTimeStamp != null) {
                        // read viewModelReconciled.getValue().getTimeStamp().getTime()
                        viewModelReconciledGetValueTimeStampTime = viewModelReconciledGetValueTimeStamp.getTime();
                    }


                    // read ViewModelReconciled.getValue() != null ? View.VISIBLE : View.GONE
                    reconciledBooleanViewVISIBLEViewGONE = (reconciledBoolean8) ? (View.VISIBLE) : (View.GONE);


                    // Formats the timestamp's Date with the given separator; the Date is null when
                    // there is no reconciled receipt or no timestamp.
                    DateAmountFormatterFormatDateAndTimeSeparatedSeen2 = DateAmountFormatter.formatDateAndTimeSeparated(viewModelReconciledGetValueTimeStampTime, "\u00b7");
            if((localDirtyFlags & 0x64L) != 0) {
                    seenTextAndroidResourcesSeen = seenText.getResources();
            }
            if ((localDirtyFlags & 0x64L) != 0) {
                    // Puts the formatted date into the receipt_reconcile_seen_text format string.
                    seenTextStringContentReceiptReconcileSeenTextSeen = seenTextAndroidResourcesSeen.getString(R.string.receipt_reconcile_seen_text, DateAmountFormatterFormatDateAndTimeSeparatedSeen2);
            }
            }
            if ((localDirtyFlags & 0x70L) != 0) {

                    if(viewModel != null) {
                        // read viewModel.getReceipt()
                        viewModelReceipt = viewModel.getReceipt();
                    }

                    // Observed at local id 4, so a new receipt value sets bit 0x10 and reaches the
                    // summary.
                    updateLiveDataRegistration(4, viewModelReceipt);


                    if(viewModelReceipt != null) {
                        // read viewModel.getReceipt().getValue()
                        viewModelReceiptGetValue = viewModelReceipt.getValue();
                    }
                    receiptLiveDataGetValue = viewModelReceiptGetValue;
            }
        }
        if ((localDirtyFlags & 0x61L) != 0) {
            // The loading view and the scroll view get the opposite values computed above.
            VisibilityAdapter.setVisible(this.loadingView, viewModelLoadingGetValue);
            VisibilityAdapter.setVisible(scrollView, viewModelLoadingBoolean);
        }
        if ((localDirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seenText, seenTextStringContentReceiptReconcileSeenTextSeen);
            this.footer.setVisibility(reconciledBooleanViewVISIBLEViewGONE);

        }
        // Fixed setup that is pushed only on a full invalidate: summary visibility and the two
        // callback objects created in the constructor.
        if ((localDirtyFlags & 0x40L) != 0) {
            this.summary.setVisible(true);
            this.summary.setTextFormatter(textCallback);
            this.summary.setClickListener(clickListener);
        }
        if ((localDirtyFlags & 0x42L) != 0) {
            // Passes the seen LiveData object itself, not a value read from it.
            this.summary.setLoadingState(isLoading);
        }
        if ((localDirtyFlags & 0x70L) != 0) {

            this.summary.setReceipt(receiptLiveDataGetValue);
        }
        // Runs the summary's pending bindings now, after the setters above, so both layouts update
        // in the same pass.
        executeBindingsOn(summary);
    }
    public final void onIndexedString(int index, String url) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        dk.lorbelio.p2p.feature.myshop.ui.receipt.MyShopReceiptViewModel viewModel = this.viewModel;

        // With no view model set, the URL is ignored; the index is never read.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openUrl(url);
        }
    }
    public final void onPositionClick(int position, android.view.View sourceView) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        dk.lorbelio.p2p.feature.myshop.ui.receipt.MyShopReceiptViewModel viewModel = this.viewModel;

        // Position and source view are never read; when a view model is set, any click from the
        // summary calls dismissCloseEvent.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.dismissCloseEvent();
        }
    }
}

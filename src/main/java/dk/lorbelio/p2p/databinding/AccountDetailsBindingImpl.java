/*
 * Keeps two views of the account details screen in step with the state LiveData of an
 * AccountDetailsViewModel. A ConstraintLayout is shown for the Initial and Loaded states, and a
 * LoadingView is shown while the value is null or Loading. Three events each set a bit in
 * mDirtyFlags and request a rebind: setting the view model, a change of the observed LiveData, or
 * invalidateAll. executeBindings later takes and clears those bits under the instance lock, moves
 * the observer to the current LiveData and recomputes both visibilities.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public class AccountDetailsBindingImpl extends SendingAccountDetailsBinding  {

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 3 to 8 of the bindings array so mapBindings can find those views by
     * id; slots 0 to 2 are bound views that mapBindings locates through their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {

        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvAccountNumber, 3);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wAccountNumber, 4);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvName, 5);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.etName, 6);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.bContinue, 7);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.keyboard, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private final dk.lorbelio.p2p.widget.progress.LoadingView mboundView2;

    public AccountDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 9 is the size of the bindings array, one entry for each index 0 to 8 used in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AccountDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base class one LiveData observer slot; slot 0 receives the state
        // LiveData in executeBindings and is the only id onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.galbeto.design.component.paymentsource.BankAccountEditText) bindings[4]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // The tag was needed only to locate this view during mapBindings, so it is cleared once
        // the reference is held.
        this.mboundView1.setTag(null);
        this.mboundView2 = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[2];
        this.mboundView2.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind, with bit 0x4 set so every expression is evaluated even though
        // no view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the all-ones starting value of
                // mDirtyFlags; 0x4 lies inside the 0x7 mask of executeBindings, so the next pass
                // recomputes everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 176 is accepted; any other id leaves the binding unchanged and returns
        // false, so the caller can tell the variable was not consumed.
        if (176 == variableId) {
            setAccountDetails((dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.AccountDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAccountDetails(dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.AccountDetailsViewModel AccountDetails) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // view model, and bit 0x2 makes it re-read that model's state LiveData.
        this.accountDetailsViewModel = AccountDetails;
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
                // Local field id 0 is the only observer slot, the one filled by
                // updateLiveDataRegistration(0, ...); any other id returns false and causes no
                // rebind.
                return onChangeAccountDetailsState((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.AccountDetailsState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountDetailsState(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.AccountDetailsState> AccountDetailsState, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1 and returns true, which lets the base class schedule a
            // rebind; other field ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and causes another bind instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.AccountDetailsViewModel accountDetails = accountDetailsViewModel;
        long dirtyState = dirtyFlags & 0x7L;
        dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.AccountDetailsState accountDetailsStateValue = null;
        boolean contentVisible = false;
        boolean accountDetailsStateValueNull;
        boolean accountDetailsStateInitial;

        if (dirtyState != 0) {
            LiveData accountDetailsState;
            if (accountDetails != null) {
                // read AccountDetails.state
                accountDetailsState = accountDetails.getState();
            } else {
                accountDetailsState = null;
            }
            // Re-registering on each pass moves the observer to the LiveData of the current view
            // model; passing null when there is no view model drops the old registration.
            updateLiveDataRegistration(0, accountDetailsState);

            if (accountDetailsState != null) {
                // read AccountDetails.state.getValue()
                accountDetailsStateValue = (dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.AccountDetailsState) accountDetailsState.getValue();
            }

            // A null view model, a null LiveData and a null value all end here as a null value,
            // which shows the loading view and hides the content.
            accountDetailsStateValueNull = accountDetailsStateValue == null;
            // read AccountDetails.state.getValue() instanceof Initial
            accountDetailsStateInitial = accountDetailsStateValue instanceof dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.AccountDetailsState.Initial;
            // Bits 0x8 to 0x40 live only in this local copy and record which branch each
            // conditional took, so the Loading test below runs only for a non-null value and the
            // Loaded test only when the value is not Initial.
            if (dirtyState != 0) {
                if (accountDetailsStateValueNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (accountDetailsStateInitial) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        } else {
            accountDetailsStateValueNull = false;
            accountDetailsStateInitial = false;
        }
        // read AccountDetails.state.getValue() instanceof Loading
        boolean accountDetailsStateLoading = (dirtyFlags & 0x8L) != 0
                ? accountDetailsStateValue instanceof dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.AccountDetailsState.Loading : false;
        // read AccountDetails.state.getValue() instanceof Loaded
        boolean accountDetailsStateLoaded = (dirtyFlags & 0x20L) != 0
                ? accountDetailsStateValue instanceof dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.AccountDetailsState.Loaded : false;
        long dirtyStateAfter = dirtyFlags & 0x7L;
        boolean loadingVisible;
        if (dirtyStateAfter != 0) {
            // Worked case: a Loaded value sets 0x8 and 0x20, Loading tests false and Loaded tests
            // true, so content is visible and loading hidden; a null value sets 0x10 and 0x20,
            // giving loading visible and content hidden.
            loadingVisible = accountDetailsStateValueNull ? true : accountDetailsStateLoading;
            contentVisible = accountDetailsStateInitial ? true : accountDetailsStateLoaded;
        } else {
            loadingVisible = false;
        }
        if (dirtyStateAfter != 0) {

            // Both adapters run on every pass where any of bits 0x1, 0x2 or 0x4 was set, even if
            // the resulting visibility is the same as before.
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(this.mboundView1, contentVisible);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(this.mboundView2, loadingVisible);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): AccountDetails.state
        flag 1 (0x2L): AccountDetails
        flag 2 (0x4L): null
        flag 3 (0x8L): AccountDetails.state.getValue() != null
        flag 4 (0x10L): AccountDetails.state.getValue() == null
        flag 5 (0x20L): !(AccountDetails.state.getValue() instanceof Initial)
        flag 6 (0x40L): AccountDetails.state.getValue() instanceof Initial
    flag mapping end*/
}

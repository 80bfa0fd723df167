/*
 * Supplies the card-settings views to CardNameBinding. The constructor maps 16 slots: 15 by layout
 * id, and slot 0 as the root ConstraintLayout. No observable is tracked, the view model is only
 * stored, and executeBindings only clears the pending bits. The dirty word therefore only records
 * whether the first pass has run.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

public class CardSettingsBinding extends CardNameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each index must match the cast at that position in the CardNameBinding constructor call;
        // for example, 15 is bOk, cast to Button.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.etName, 2);
        sViewsWithIds.put(R.id.tvCardSettingsTitle, 3);
        sViewsWithIds.put(R.id.wFavoriteSetting, 4);
        sViewsWithIds.put(R.id.ivFavoriteCard, 5);
        sViewsWithIds.put(R.id.tvSetFavoriteTitle, 6);
        sViewsWithIds.put(R.id.swFavoriteToggle, 7);
        sViewsWithIds.put(R.id.tvSetFavoriteWhenCardExpiredDescription, 8);
        sViewsWithIds.put(R.id.tvSetFavoriteDescription, 9);
        sViewsWithIds.put(R.id.wCardStorebox, 10);
        sViewsWithIds.put(R.id.ivStoreBox, 11);
        sViewsWithIds.put(R.id.tvStoreBoxTitle, 12);
        sViewsWithIds.put(R.id.swStoreBoxToggle, 13);
        sViewsWithIds.put(R.id.tvStoreBoxDescription, 14);
        sViewsWithIds.put(R.id.bOk, 15);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The value -1 keeps hasPendingBindings true until invalidateAll sets 0x2 and the first
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public CardSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private CardSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are tracked, which is why onFieldChange returns false for any input.
        super(bindingComponent, root, 0
                , (Button) bindings[15]
                , (EditText) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[11]
                , (SwitchCompat) bindings[7]
                , (SwitchCompat) bindings[13]
                , (TextView) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[14]
                , (TextView) bindings[12]
                , (TextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the other views are found by id through sViewsWithIds.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value here just makes one pending pass, since executeBindings tests no
            // bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 176 is the only variable accepted; any other id returns false.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.card.addnew.cardname.CardNameViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable dk.lorbelio.p2p.feature.card.addnew.cardname.CardNameViewModel ViewModel) {
        // Only stores the reference. No dirty bit or rebind follows, and executeBindings reads no
        // view model.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the word is the whole pass; no view is updated from here.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

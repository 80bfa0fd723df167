/*
 * Shows or hides parts of a receiver-account row depending on which Country it is bound to. The
 * container view is visible only for Country.Denmark, and the prefix text only for
 * Country.Finland. setCountry and invalidateAll set dirty bits and ask for a rebind, and
 * executeBindings later reads and clears those bits and applies visibility through
 * VisibilityAdapter. The other views found by id are passed on to the CountryItemBinding
 * superclass, and nothing here changes them.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.Country;

public class ReceiverAccountBinding extends CountryItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the country changed and bit 2 means a full invalidation. The field starts at -1,
     * but the constructor's invalidateAll call replaces that with 2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView01;

    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers 3 to 8 are slots in the array returned by mapBindings, so the superclass
        // constructor can take these id-only views from fixed positions.
        sViewsWithIds.put(R.id.tvReceivingMoneyTitle, 3);
        sViewsWithIds.put(R.id.tvReceivingMoneySubtitle, 4);
        sViewsWithIds.put(R.id.wReceiverAccount, 5);
        sViewsWithIds.put(R.id.ivBankIcon, 6);
        sViewsWithIds.put(R.id.tvDenmarkBankAccountRegNumber, 7);
        sViewsWithIds.put(R.id.tvDenmarkBankAccountNumber, 8);
    }

    public ReceiverAccountBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the length of the bindings array, which covers slots 0 through 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ReceiverAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[6], (RelativeLayout) bindings[1], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (CardView) bindings[5]);
        this.mboundView01 = (LinearLayout) bindings[0];
        // mapBindings used these tags to find the bound views, so they are cleared once the views
        // are stored.
        this.mboundView01.setTag(null);
        this.container.setTag(null);
        this.prefixText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to apply visibility even if setCountry is never called.
        // With a null country, both instanceof checks are false, so both views get false.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given 0 observed fields, so no field change can arrive for this
        // binding to react to.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 26 is handled, the same id setCountry passes to notifyPropertyChanged. Any other
        // id returns false so the caller knows it was not consumed.
        if (26 == variableId) {
            setCountry((Country) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCountry(Country country) {
        this.country = country;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setCountry call that lands
            // during binding sets new bits and causes another pass.
            this.mDirtyFlags = 0;
        }
        Country country = this.country;
        boolean countryJavaLangObjectFinland = false;
        boolean countryJavaLangObjectDenmark = false;
        // Mask 3 covers the country bit (1) and the invalidation bit (2). For example, setCountry
        // after the first pass leaves flags at 1, and 1 & 3 is non-zero, so both views are
        // recomputed.
        if ((dirtyFlags & 3L) != 0) {
            countryJavaLangObjectFinland = country instanceof Country.Finland;
            countryJavaLangObjectDenmark = country instanceof Country.Denmark;
        }
        if ((dirtyFlags & 3L) != 0) {
            VisibilityAdapter.setVisible(this.container, countryJavaLangObjectDenmark);
            VisibilityAdapter.setVisible(this.prefixText, countryJavaLangObjectFinland);
        }
    }

}

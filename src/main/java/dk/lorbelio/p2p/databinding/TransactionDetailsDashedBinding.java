/*
 * Binds a receipt row that shows either detailsContainer or the view in slot 3, and drives an
 * included transaction-details binding with the row's values. Each setter stores its value, ORs in
 * its dirty bit and requests a rebind. executeBindings takes the bits, sets visibility from
 * favorite and pushes each changed value into the included binding. It then runs that binding's
 * own pass at once. invalidateAll and hasPendingBindings also reach the included binding, so both
 * refresh and report pending work together.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dk.lorbelio.p2p.feature.receipt.model.TransactionDetails;

/**
 * Binds the dashed receipt row and forwards every variable into the included
 * TransactionDetailsBinding, under that binding's names: iban as date (the card number), primary
 * as outgoing, expanded as pending and name (noteText) as title. Dirty bits: favorite 0x1, primary 0x2, iban 0x4, senderAccount 0x8,
 * amount 0x10, expanded 0x20, actionClick 0x40, noteText 0x80, reference 0x100, note 0x200, and
 * 0x400 forces a full rebind.
 */
public class TransactionDetailsDashedBinding extends ReceiptDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout dashedLineLayout;
    private final TransactionDetailsBinding mboundView4;
    private final View mboundView3;
    private final LinearLayout detailsContainer;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll() replaces it with 0x400.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The view in slot 2 hosts the view_transaction_details layout, and that layout's binding
        // object is placed in slot 4. The size of 7 matches the slot count given to mapBindings.
        sIncludes.setIncludes(2, new String[]{"view_transaction_details"}, new int[]{4}, new int[]{dk.lorbelio.mobilepay.R.layout.view_transaction_details});
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 are found by view id rather than by binding tag.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.vDashedLineBg, 5);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivDashedLine, 6);
    }

    public TransactionDetailsDashedBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TransactionDetailsDashedBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The superclass receives the ImageView in slot 6, the View in slot 5 and the FrameLayout
        // in slot 2, in that order.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (View) bindings[5], (FrameLayout) bindings[2]);
        this.dashedLineLayout = (FrameLayout) bindings[0];
        this.dashedLineLayout.setTag(null);
        this.detailsContainer = (LinearLayout) bindings[1];
        this.detailsContainer.setTag(null);
        this.mboundView4 = (TransactionDetailsBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // This must come after mboundView4 is assigned, because invalidateAll also invalidates the
        // included binding. It sets 0x400, so the first pass writes every value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, because executeBindings
        // runs it.
        if (this.mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x400L;
        }
        // Invalidating the included binding too makes its next pass rewrite all of its views, not
        // only the values forwarded from here.
        this.mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id here is the same one its setter passes to notifyPropertyChanged. Any other id
        // returns false. A wrong type throws ClassCastException, and a null for the three Boolean
        // ids throws NullPointerException when it is unboxed for the boolean setters.
        if (73 == variableId) {
            setFavorite((Boolean) variable);
        } else if (62 == variableId) {
            setPrimary((Boolean) variable);
        } else if (17 == variableId) {
            setIban((String) variable);
        } else if (142 == variableId) {
            setSenderAccount((dk.lorbelio.p2p.feature.receipt.model.TransactionDetails.SenderAccount) variable);
        } else if (165 == variableId) {
            setAmount((String) variable);
        } else if (74 == variableId) {
            setExpanded((Boolean) variable);
        } else if (163 == variableId) {
            setActionClick((android.view.View.OnClickListener) variable);
        } else if (99 == variableId) {
            setName((String) variable);
        } else if (167 == variableId) {
            setReference((String) variable);
        } else if (38 == variableId) {
            setNote((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIban(final String iban) {
        this.iban = iban;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        // requestRebind schedules executeBindings rather than running it now, so several setters
        // in a row are applied in one pass.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setNote(final String note) {
        this.note = note;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setPrimary(final boolean primary) {
        this.primary = primary;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setFavorite(final boolean favorite) {
        this.favorite = favorite;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setExpanded(final boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setName(final String noteText) {
        this.name = noteText;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public void setSenderAccount(final TransactionDetails.SenderAccount senderAccount) {
        this.senderAccount = senderAccount;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    public void setActionClick(final android.view.View.OnClickListener actionClick) {
        this.actionClick = actionClick;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setAmount(final String amount) {
        this.amount = amount;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under the lock and the fields are read afterwards. A
            // setter racing with this pass therefore leaves its bit set for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean booleanfavorite = this.favorite;
        // This stays false unless bit 0x1 or 0x400 is set, and it is only read under that same
        // mask.
        boolean booleanFavorite0 = false;
        java.lang.String stringiban = this.iban;
        boolean booleanprimary = this.primary;
        dk.lorbelio.p2p.feature.receipt.model.TransactionDetails.SenderAccount objectsenderAccount = this.senderAccount;
        java.lang.String stringamount = this.amount;
        boolean booleanexpanded = this.expanded;
        android.view.View.OnClickListener objectactionClick = this.actionClick;
        java.lang.String stringnoteText = TransactionDetailsDashedBinding.this.name;
        java.lang.String stringreference = this.reference;
        java.lang.String stringnote = this.note;
        // favorite is never forwarded to the included binding; it only decides visibility here.
        if ((dirtyFlags & 0x401L) != 0) {
            booleanFavorite0 = !booleanfavorite;
        }
        // The details container and the dashed line view are shown alternately
        if ((dirtyFlags & 0x401L) != 0) {
            // Example: favorite true makes booleanFavorite0 false, so detailsContainer is hidden
            // and mboundView3 is shown.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.detailsContainer, booleanFavorite0);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.mboundView3, booleanfavorite);
        }
        // Every mask below is 0x400 plus one setter's bit, so a full rebind applies all of them
        // while a single setter touches one target. Example: setAmount alone leaves 0x10, only
        // 0x410 matches, and only mboundView4.setAmount runs.
        if ((dirtyFlags & 0x404L) != 0) {
            this.mboundView4.setDate(stringiban);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            this.mboundView4.setNote(stringnote);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.mboundView4.setOutgoing(booleanprimary);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.mboundView4.setPending(booleanexpanded);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.mboundView4.setTitle(stringnoteText);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            this.mboundView4.setSender(objectsenderAccount);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            this.mboundView4.setClickListener(objectactionClick);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            this.mboundView4.setAmount(stringamount);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            this.mboundView4.setReference(stringreference);
        }
        // Runs the included binding's pending pass now, so the values just set on it reach its
        // views in this same pass instead of waiting for its own scheduled rebind.
        ViewDataBinding.executeBindingsOn(this.mboundView4);
    }

    @Override
    public void setReference(final String reference) {
        this.reference = reference;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner as this one, so any lifecycle-aware
        // work it does follows this row's owner.
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }
}

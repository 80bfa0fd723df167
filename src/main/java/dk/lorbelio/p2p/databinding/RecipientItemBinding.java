/*
 * Shows the formatted alias of a Recipient's contact in one TextView of a recipient row.
 * setRecipient stores the recipient, sets dirty bit 0x1 and requests a rebind. executeBindings
 * then walks from recipient to contact to alias with a null check at each step. It writes the
 * formatted alias, or null when any link is missing.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.feature.contacts.Contact;
import dk.lorbelio.p2p.ui.request.Recipient;

@SuppressWarnings("unchecked")
public class RecipientItemBinding extends ViewNonMpUserItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        // Slots 2 to 5 only expose views as fields; only slot 1 and the root are bound.
        sViewIds.put(dk.lorbelio.mobilepay.R.id.ivRecipient, 2);

        sViewIds.put(dk.lorbelio.mobilepay.R.id.tvRecipientAlias, 3);

        sViewIds.put(dk.lorbelio.mobilepay.R.id.tvAmount, 4);

        sViewIds.put(dk.lorbelio.mobilepay.R.id.ivRemoveRecipient, 5);

    }

    /**
     * Bits: 0x1 recipient changed, 0x2 full refresh; starting at -1 marks everything dirty.
     */
    private long mDirtyFlags = -1;

    public RecipientItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewIds));
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-refresh bit, which the 0x3 mask below also accepts.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Only variable id 136 is accepted; other ids return false and leave state unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (136 == variableId) {
            setRecipient((Recipient) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecipient(@Nullable Recipient Recipient) {
        this.recipient = Recipient;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    protected void executeBindings() {
        String alias = null;
        long mDirtyFlags = 0;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Recipient recipient = this.recipient;
        Contact recipientContact = null;
        Alias recipientContactAlias = null;
        String recipientContactAliasFormatted = null;

        // Mask 0x3 covers a new recipient or a full refresh. For example, a recipient whose
        // contact has no alias stops at the third check, so the text is set to null.
        if ((mDirtyFlags & 0x3L) != 0) {




            if (recipient != null) {
                // read recipient.contact
                recipientContact = recipient.getContact();
            }


            if (recipientContact != null) {
                // read recipient.contact.alias
                recipientContactAlias = recipientContact.getAlias();
            }


            if (recipientContactAlias != null) {
                // read recipient.contact.alias.formatted
                recipientContactAliasFormatted = recipientContactAlias.getFormatted();
            }
            alias = recipientContactAliasFormatted;
        }
        if ((mDirtyFlags & 0x3L) != 0) {

            // The alias text goes into the view held as emailText.
            TextViewBindingAdapter.setText(this.emailText, alias);
        }
    }

    private RecipientItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; slot 1 becomes emailText, slot 0 the root, and the remaining slots
        // fill the parent's other view fields.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        this.emailText.setTag(null);
        this.rootLayout.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}

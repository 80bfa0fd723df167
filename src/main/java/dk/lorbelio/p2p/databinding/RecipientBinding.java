/*
 * Shows one Recipient. Its formatted amount goes into inputField. Its request's to-name, or else
 * the contact's display name, goes into errorView. Its formatted alias, or a fixed resource string
 * when AliasTypeResolver.isOwnAlias holds, goes into hintView, and clearButton's visibility
 * follows the negation of that check. setRecipient is the only variable and nothing is observed,
 * so views change only on setRecipient or invalidateAll. executeBindings uses extra local bits to
 * read only the fallback text it will show, and writes the currency symbol into labelView only on
 * a full invalidation.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.feature.contacts.Contact;
import dk.lorbelio.p2p.service.model.Request;
import dk.lorbelio.p2p.ui.request.Recipient;

import java.math.BigDecimal;

public class RecipientBinding extends RecipientInputBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // ivRecipient and wAmount have ids but no bound expressions; slots 6 and 7 let the
        // superclass receive them.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivRecipient, 6);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wAmount, 7);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RecipientBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecipientBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.hintView.setTag(null);
        this.clearButton.setTag(null);
        this.labelView.setTag(null);
        this.inputField.setTag(null);
        this.errorView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit: it is part of mask 0x3 and is the only bit behind
                // the currency label.
                mDirtyFlags = 0x2L;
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
        if (136 == variableId) {
            setRecipient((dk.lorbelio.p2p.ui.request.Recipient) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecipient(@Nullable dk.lorbelio.p2p.ui.request.Recipient Recipient) {
        // Nothing inside the Recipient is observed, so a change made within the same object is
        // only shown after this setter or invalidateAll is called again.
        this.mRecipient = Recipient;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Recipient mRecipient = this.mRecipient;
        boolean toNameMissing = false;
        java.lang.String aliasText = null;
        Contact recipientContact;
        java.lang.String recipientRequestToName;
        Alias recipientContactAlias;
        java.lang.String recipientAmountText;
        boolean isOwn;
        boolean notOwn;

        if ((dirtyFlags & 0x3L) != 0) {
            Request recipientRequest;
            BigDecimal recipientAmount;

            // A null recipient makes the request, contact and amount all null, and every derived
            // text follows from those nulls.
            if (mRecipient != null) {
                recipientRequest = mRecipient.getRequest();
                recipientContact = mRecipient.getContact();
                recipientAmount = mRecipient.getAmount();
            }
            else {
                recipientAmount = null;
                recipientRequest = null;
                recipientContact = null;
            }
            if (recipientRequest != null) {
                recipientRequestToName = recipientRequest.getToName();
            }
            else {
                recipientRequestToName = null;
            }
            if (recipientContact != null) {
                recipientContactAlias = recipientContact.getAlias();
            }
            else {
                recipientContactAlias = null;
            }
            // formatAmount receives null when there is no recipient or no amount, and its result
            // is shown as is.
            recipientAmountText = dk.lorbelio.p2p.utils.DateAmountFormatter.formatAmount(recipientAmount);
            if (recipientRequestToName == null) {
                toNameMissing = true;
            }
            // isOwnAlias can receive null here when there is no contact or the contact has no
            // alias.
            isOwn = alias.AliasTypeResolver.isOwnAlias(recipientContactAlias);
            // mark which fallback texts have to be read below
            if ((dirtyFlags & 0x3L) != 0) {
                // Bits 0x4 to 0x20 are set only in this local copy, never in mDirtyFlags, so they
                // last just for this pass; of them only 0x8 and 0x10 are tested below.
                if (toNameMissing) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isOwn) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            notOwn = !isOwn;
        }
        else {
            notOwn = false;
            isOwn = false;
            recipientAmountText = null;
            recipientRequestToName = null;
            recipientContact = null;
            recipientContactAlias = null;
        }
        // Example: a request with to-name Ann sets 0x4, so the display name is never read and
        // nameText is Ann. With no to-name, 0x8 is set and the contact's display name is used, or
        // null when there is no contact.
        java.lang.String recipientContactDisplayName = (dirtyFlags & 0x8L) != 0 && recipientContact != null ? recipientContact.getDisplayName() : null;
        // The formatted alias is only read when the alias is not the own one; for an own alias,
        // hintView gets the p2p_split_this_is_you string from resources instead.
        java.lang.String recipientContactAliasFormatted = (dirtyFlags & 0x10L) != 0 && recipientContactAlias != null ? recipientContactAlias.getFormatted() : null;
        java.lang.String nameText;
        if ((dirtyFlags & 0x3L) != 0) {
            nameText = toNameMissing ? recipientContactDisplayName : recipientRequestToName;
            aliasText = isOwn ? this.hintView.getResources().getString(dk.lorbelio.mobilepay.R.string.p2p_split_this_is_you) : recipientContactAliasFormatted;
        }
        else {
            nameText = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, recipientAmountText);
            // notOwn goes to VisibilityAdapter, so the clear button's visibility is the opposite
            // of the own-alias result.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.clearButton, notOwn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, aliasText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorView, nameText);
        }
        // The currency symbol comes from the RegionConfig singleton and is only rewritten on
        // invalidateAll, never when the recipient changes.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, dk.lorbelio.p2p.helper.RegionConfig.getInstance().getCurrencySymbol());
        }
    }
}

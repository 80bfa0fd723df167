/*
 * Fills a receipt layout with the details of two GiftsSeller objects, seller and sellerAlt, each
 * driving its own group of five TextViews. Each setter stores its object, sets one dirty bit (0x2
 * for seller, 0x1 for sellerAlt), notifies the property id and requests a rebind. executeBindings
 * then snapshots and clears the bits and refreshes only the group whose bit, or the full-refresh
 * bit 0x4, is set. The constructor maps fifteen view slots, clears the binding tags and calls
 * invalidateAll, so the first pass fills both groups.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindingadapter.VisibilityBindingAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.gifts.model.GiftsSeller;

public class GiftsReceiptSellersBinding extends GiftsSellerBinding {

    /**
     * The superclass constructor is given 0 observable-field slots, so nothing is ever registered
     * and no field change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression onto their slots in the bindings array so
     * mapBindings can find them; slots 11 to 14 hold the two seller info containers and their
     * purchase-terms texts.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wExternalSellerInfo, 11);
        sViewsWithIds.put(R.id.tvExternalSellerPurchaseTerms, 12);
        sViewsWithIds.put(R.id.wMobilePaySellerInfo, 13);
        sViewsWithIds.put(R.id.tvMobilePaySellerPurchaseTerms, 14);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings; the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;


    public GiftsReceiptSellersBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the layout into a 15-slot array: slot 0 is the root, 1 to 10 are the
        // bound TextViews and 11 to 14 come from sViewsWithIds. The private constructor then casts
        // these slots by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private GiftsReceiptSellersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the superclass's parameter order and picked by layout slot
        // index, so changing an index here changes which superclass field points at which view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate each bound view, now that the references
        // are held in fields.
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.streetText.setTag(null);
        this.cityText.setTag(null);
        this.postalCodeText.setTag(null);
        this.phoneText.setTag(null);
        this.cvrText.setTag(null);
        this.ibanText.setTag(null);
        this.regNumberText.setTag(null);
        this.accountText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Schedules the first bind with the full-refresh bit set, so both groups are written even
        // before any setter runs. With null sellers, the plain texts are set to null and the
        // format strings get null as their argument.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit. Both the 0x5 mask and the 0x6 mask in executeBindings
            // include it, so both groups are redrawn.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes a generic variable id to its typed setter. An unknown id returns false so the
        // caller can tell the variable was not consumed; a value of the wrong type for a known id
        // fails in the cast.
        if (109 == variableId) {
            setSellerAlt((GiftsSeller) variable);
        }
        else if (47 == variableId) {
            setSeller((GiftsSeller) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSeller(@Nullable GiftsSeller Seller) {
        this.seller = Seller;
        synchronized(this) {
            // Bit 0x2 is matched only by the seller group's 0x6 mask in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setSellerAlt(@Nullable GiftsSeller SellerAlt) {
        this.sellerAlt = SellerAlt;
        synchronized(this) {
            // Bit 0x1 is matched only by the sellerAlt group's 0x5 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A setter running during this pass
            // therefore sets its bit afresh and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        GiftsSeller sellerAlt = this.sellerAlt;
        GiftsSeller seller = this.seller;
        java.lang.String sellerAltBusinessRegistrationNumber = null;
        java.lang.String sellerAltInvoiceNumber = null;
        java.lang.String sellerAltAddressLine1 = null;
        java.lang.String sellerAltAddressLine2 = null;
        java.lang.String sellerAltName = null;
        boolean sellerAltInvoiceNumberIsNotNull = false;
        java.lang.String sellerAltBusinessRegistrationNumberString = null;
        java.lang.String sellerAltInvoiceNumberString = null;
        java.lang.String sellerBusinessRegistrationNumber = null;
        java.lang.String sellerInvoiceNumber = null;
        java.lang.String sellerAddressLine1 = null;
        java.lang.String sellerAddressLine2 = null;
        java.lang.String sellerName = null;
        boolean sellerInvoiceNumberIsNotNull = false;
        java.lang.String sellerBusinessRegistrationNumberString = null;
        java.lang.String sellerInvoiceNumberString = null;

        // 0x5 is the sellerAlt bit 0x1 plus the full-refresh bit 0x4. Example: after only
        // setSeller the flags are 0x2, and 0x2 & 0x5 = 0, so this group is neither read nor
        // written.
        if ((dirtyFlags & 0x5L) != 0) {
            if(sellerAlt != null) {
                // read sellerAlt.businessRegistrationNumber
                sellerAltBusinessRegistrationNumber = sellerAlt.getBusinessRegistrationNumber();
                // read sellerAlt.invoiceNumber
                sellerAltInvoiceNumber = sellerAlt.getInvoiceNumber();
                // read sellerAlt.addressLine2
                sellerAltAddressLine2 = sellerAlt.getAddressLine2();
                // read sellerAlt.addressLine1
                sellerAltAddressLine1 = sellerAlt.getAddressLine1();
                // read sellerAlt.name
                sellerAltName = sellerAlt.getName();
            }
            // Formatting runs even when sellerAlt is null, in which case the format string
            // receives a null argument.
            sellerAltBusinessRegistrationNumberString = regNumberText.getResources().getString(R.string.gifts_receipt_details_business_regno, sellerAltBusinessRegistrationNumber);
            // read sellerAlt.invoiceNumber != null
            sellerAltInvoiceNumberIsNotNull = sellerAltInvoiceNumber != null;
            // accountText's visibility is later driven by the not-null flag computed just above,
            // passed to VisibilityBindingAdapter.setVisible.
            sellerAltInvoiceNumberString = accountText.getResources().getString(R.string.gifts_receipt_details_invoiceno, sellerAltInvoiceNumber);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if(seller != null) {
                // read seller.name
                sellerName = seller.getName();
                // read seller.invoiceNumber
                sellerInvoiceNumber = seller.getInvoiceNumber();
                // read seller.businessRegistrationNumber
                sellerBusinessRegistrationNumber = seller.getBusinessRegistrationNumber();
                // read seller.addressLine1
                sellerAddressLine1 = seller.getAddressLine1();
                // read seller.addressLine2
                sellerAddressLine2 = seller.getAddressLine2();
            }
            // read seller.invoiceNumber != null
            sellerInvoiceNumberIsNotNull = sellerInvoiceNumber != null;
            // As with sellerAlt, both strings are formatted even for a null seller, with null
            // arguments.
            sellerInvoiceNumberString = postalCodeText.getResources().getString(R.string.gifts_receipt_details_invoiceno, sellerInvoiceNumber);
            sellerBusinessRegistrationNumberString = cityText.getResources().getString(R.string.gifts_receipt_details_business_regno, sellerBusinessRegistrationNumber);
        }
        // The seller group writes its values as follows: nameText gets addressLine1, streetText
        // gets addressLine2, cityText gets the registration string, postalCodeText gets the
        // invoice string and phoneText gets the name.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, sellerAddressLine1);
            TextViewBindingAdapter.setText(this.streetText, sellerAddressLine2);
            TextViewBindingAdapter.setText(this.cityText, sellerBusinessRegistrationNumberString);
            TextViewBindingAdapter.setText(this.postalCodeText, sellerInvoiceNumberString);
            // postalCodeText's visibility follows whether the seller has an invoice number, so a
            // null seller or a null invoice number passes false.
            VisibilityBindingAdapter.setVisible(this.postalCodeText, sellerInvoiceNumberIsNotNull);
            TextViewBindingAdapter.setText(this.phoneText, sellerName);
        }
        // The sellerAlt group writes the other five views: cvrText, ibanText, regNumberText,
        // accountText (text and visibility) and statusText (the name).
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.cvrText, sellerAltAddressLine1);
            TextViewBindingAdapter.setText(this.ibanText, sellerAltAddressLine2);
            TextViewBindingAdapter.setText(this.regNumberText, sellerAltBusinessRegistrationNumberString);
            TextViewBindingAdapter.setText(this.accountText, sellerAltInvoiceNumberString);
            VisibilityBindingAdapter.setVisible(this.accountText, sellerAltInvoiceNumberIsNotNull);
            TextViewBindingAdapter.setText(this.statusText, sellerAltName);
        }
    }
}

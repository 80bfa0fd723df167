package dk.lorbelio.p2p.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galbeto.design.component.progressswitch.ProgressSwitch;

/**
 * Details form with three included product-info rows: the first follows the switch, the other two
 * get fixed content, and the third also shows the fifth label.
 */
public class ViewGiftProductDetailsBindingImpl extends ProgressSwitchFormBinding   {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 5 holds the three included rows at slots 6, 7 and 8, all inflated from the same
        // layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);sIncludes.setIncludes(5, new String[] { "view_gift_product_info", "view_gift_product_info", "view_gift_product_info" }, new int[] { 6, 7, 8 }, new int[] { dk.lorbelio.mobilepay.R.layout.view_gift_product_info, dk.lorbelio.mobilepay.R.layout.view_gift_product_info, dk.lorbelio.mobilepay.R.layout.view_gift_product_info });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.sGiftCardArchived, 10);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvGiftCardArchivedLabel, 9);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1, 0x2, 0x4 for local fields 0, 1, 2; 0x8 fifth, 0x10 first, 0x20 second, 0x40
     * switch, 0x80 fourth, 0x100 third label; 0x200 full refresh. 0x400 to 0x8000 are set only
     * inside q.
     */
    private long dirtyFlags = -1;
    public ViewGiftProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    // field id 0 stands for a change of the whole included binding
    private boolean onChangeProductInfo0(ViewGiftProductInfoBinding ProductInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductInfo2(ViewGiftProductInfoBinding ProductInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductInfo1(ViewGiftProductInfoBinding ProductInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Pending work in any included row counts too, so the form reports dirty when only a row has
     * changes.
     */
    @Override
    public boolean hasPendingBindings() {
        {
            synchronized (this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }
        }
        if (rowThree.hasPendingBindings()) {
            return true;
        }
        if (rowTwo.hasPendingBindings()) {
            return true;
        }
        if (rowOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * A full refresh here also invalidates each row, so the rows redraw along with the form.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        rowThree.invalidateAll();
        rowTwo.invalidateAll();
        rowOne.invalidateAll();
        requestRebind();
    }
    
    /**
     * Local field ids 0, 1 and 2 map to bits 0x1, 0x2 and 0x4; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProductInfo0((ViewGiftProductInfoBinding) object, fieldId);
            case 1 :
                return onChangeProductInfo1((ViewGiftProductInfoBinding) object, fieldId);
            case 2 :
                return onChangeProductInfo2((ViewGiftProductInfoBinding) object, fieldId);
        }
        return false;
    }
    
    /**
     * Each row gets the same lifecycle owner as the form.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rowThree.setLifecycleOwner(lifecycleOwner);
        rowTwo.setLifecycleOwner(lifecycleOwner);
        rowOne.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable){
        switch(variableId) {
            case 173 : {
                setFifthLabel((String) variable);
                return true;
            }
            case 34 : {
                setFirstLabel((String) variable);
                return true;
            }
            case 154 : {
                setSecondLabel((String) variable);
                return true;
            }
            case 66 : {
                setSwitchEnabled((Boolean) variable);
                return true;
            }
            case 159 : {
                setFourthLabel((String) variable);
                return true;
            }
            case 155 : {
                setThirdLabel((String) variable);
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setFirstLabel(String firstLabel) {
        this.firstLabel = firstLabel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    
    @Override
    public void setSwitchEnabled(Boolean switchEnabled) {
        this.switchEnabled = switchEnabled;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    
    @Override
    public void setSecondLabel(String secondLabel) {
        this.secondLabel = secondLabel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }
    
    @Override
    public void setThirdLabel(String thirdLabel) {
        this.thirdLabel = thirdLabel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    
    @Override
    public void setFourthLabel(String fourthLabel) {
        this.fourthLabel = fourthLabel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }
    
    @Override
    public void setFifthLabel(String fifthLabel) {
        this.fifthLabel = fifthLabel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String fifthLabel = this.fifthLabel;
        String firstLabel = this.firstLabel;
        String secondLabel = this.secondLabel;
        Boolean switchEnabled = this.switchEnabled;
        String fourthLabel = this.fourthLabel;
        String thirdLabel = this.thirdLabel;
        Drawable statusIcon = null;
        String statusDescription;
        String statusHeader;
        // Mask 0x240: switch changed or full refresh. A null switch unboxes to false, giving the
        // notification header, bell icon and notification description.
        if ((dirtyFlags & 0x240L) != 0) {
            // the first row shows the archived state when switched on, the notification state otherwise
            boolean switchEnabledtrue = ViewDataBinding.safeUnbox(switchEnabled);
            if(switchEnabledtrue) {
                    // These bits are not read after this point.
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
            }
            statusHeader = getRoot().getResources().getString(switchEnabledtrue
                    ? dk.lorbelio.mobilepay.R.string.gift_card_details_archived_header
                    : dk.lorbelio.mobilepay.R.string.gift_card_details_notification_header);
            statusIcon = AppCompatResources.getDrawable(getRoot().getContext(), switchEnabledtrue
                    ? dk.lorbelio.mobilepay.R.drawable.ic_checkmark_circular
                    : dk.lorbelio.mobilepay.R.drawable.ic_bell);
            Resources resources;
            int descriptionId;
            if (switchEnabledtrue) {
                resources = getRoot().getResources();
                descriptionId = dk.lorbelio.mobilepay.R.string.gift_card_details_archived_description;
            } else {
                resources = getRoot().getResources();
                descriptionId = dk.lorbelio.mobilepay.R.string.gift_card_details_notification_description;
            }
            statusDescription = resources.getString(descriptionId);
        } else {
            // Outside the 0x240 mask these stay null, but rowOne is written only under that same
            // mask, so the nulls never reach it.
            statusDescription = null;
            statusHeader = null;
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // Label to view: first to titleText, second to subtitleText, third to errorText,
            // fourth to valueText; each mask is the label's bit plus 0x200.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, firstLabel);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, secondLabel);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, thirdLabel);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, fourthLabel);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.rowOne.setDrawable(statusIcon);
            this.rowOne.setSubtitle(statusDescription);
            this.rowOne.setTitle(statusHeader);
        }
        // Rows two and three get their fixed icon, titles and text only on a full refresh; later
        // label changes leave this content alone.
        if ((dirtyFlags & 0x200L) != 0) {
            this.rowTwo.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(),
                    dk.lorbelio.mobilepay.R.drawable.ic_gogift_logo));
            this.rowTwo.setSubtitle(getRoot().getResources()
                    .getString(dk.lorbelio.mobilepay.R.string.gifts_marketplace_product_configuration_sold_by_gogift));
            this.rowTwo.setTitle(getRoot().getResources()
                    .getString(dk.lorbelio.mobilepay.R.string.gifts_marketplace_product_configuration_sold_by_header));
            this.rowThree.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(), dk.lorbelio.mobilepay.R.drawable.ic_calendar));
            this.rowThree.setTitle(getRoot().getResources()
                    .getString(dk.lorbelio.mobilepay.R.string.gifts_marketplace_product_configuration_validity_header));
        }
        // Mask 0x208: only the text of rowThree follows the fifth label; its icon and title stay
        // fixed.
        if ((dirtyFlags & 0x208L) != 0) {
            this.rowThree.setSubtitle(fifthLabel);
        }
        // The rows run on every pass, whatever the flags, so their own pending changes are applied
        // here too.
        ViewDataBinding.executeBindingsOn(this.rowThree);
        ViewDataBinding.executeBindingsOn(this.rowTwo);
        ViewDataBinding.executeBindingsOn(this.rowOne);
    }
    
    private ViewGiftProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the three ids handled in K.
        super(bindingComponent, root0, 3
            , (ProgressSwitch) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[5]
            , (ViewGiftProductInfoBinding) bindings[8]
            , (ViewGiftProductInfoBinding) bindings[7]
            , (ViewGiftProductInfoBinding) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.errorText.setTag(null);
        this.valueText.setTag(null);
        this.buttonRow.setTag(null);
        setContainedBinding(this.rowOne);
        setContainedBinding(this.rowTwo);
        setContainedBinding(this.rowThree);
        setRootTag(root0);
        invalidateAll();
    }
}

/*
 * Shows a remaining-contacts badge count by choosing which of several icons, texts and frames are
 * visible. The binding is built over an array of root views. The first root goes to the base
 * class, and the whole array is tagged. setBadgeNumber stores the count, sets bit 0 and requests a
 * rebind. executeBindings turns the count into comparisons and toggles each view through
 * VisibilityAdapter. Clip-to-outline on rootLayout is applied only on a full rebind.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.util.BindingAdapters;

public class RemainingContactsBinding extends BadgeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only slots 11 and 12 are found by id. The rest come from binding tags, which the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvRemainingContacts, 11);
        sViewsWithIds.put(R.id.brBody, 12);
    }

    private long mDirtyFlags = -1;
    private final ConstraintLayout mBoundView0;

    public RemainingContactsBinding(DataBindingComponent bindingComponent, View[] root) {
        // 13 slots, indexes 0 to 12, gathered across every root in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RemainingContactsBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
                , (Barrier) bindings[12]
                , (ImageView) bindings[4]
                , (ImageView) bindings[10]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (TextView) bindings[0]
                , (FrameLayout) bindings[9]
                , (ConstraintLayout) bindings[3]
        );
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.iconFour.setTag(null);
        // The ConstraintLayout kept here is taken from slot 1, while the TextView in slot 0 is
        // handed to the base class.
        this.mBoundView0 = (ConstraintLayout) bindings[1];
        this.mBoundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.frame.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-rebind bit. Bit 0 belongs to the badge number.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 113 is the badge number id, the same one setBadgeNumber notifies.
        if (113 == variableId) {
            setBadgeNumber((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBadgeNumber(@Nullable Integer badgeNumber) {
        this.badgeNumber = badgeNumber;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int badgeNumber = 0;
        Integer badgeNumberInt = this.badgeNumber;
        boolean moreThanZero = false;
        boolean moreThanOne = false;
        boolean moreThanTwo = false;
        boolean moreThanThree = false;
        boolean isZero = false;
        boolean isOne = false;
        boolean notZero = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null count into 0, so an unset badge renders like zero.
            badgeNumber = ViewDataBinding.safeUnbox(badgeNumberInt);
            moreThanZero = badgeNumber > 0;
            moreThanTwo = badgeNumber > 2;
            isZero = badgeNumber == 0;
            moreThanOne = badgeNumber > 1;
            moreThanThree = badgeNumber > 3;
            notZero = badgeNumber != 0;
            isOne = badgeNumber == 1;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a count of 1 shows iconOne, iconTwo, subtitleText, dateText and rootLayout,
            // and hides the rest. A count of 4 shows all four icons, titleText and frame, and
            // hides subtitleText, dateText and statusText.
            VisibilityAdapter.setVisible(this.iconOne, moreThanZero);
            VisibilityAdapter.setVisible(this.iconTwo, moreThanZero);
            VisibilityAdapter.setVisible(this.iconThree, moreThanOne);
            VisibilityAdapter.setVisible(this.iconFour, moreThanTwo);
            VisibilityAdapter.setVisible(this.titleText, moreThanOne);
            VisibilityAdapter.setVisible(this.subtitleText, isOne);
            VisibilityAdapter.setVisible(this.dateText, isOne);
            // statusText shows only at 0, but rootLayout is hidden at 0. A negative count such as
            // -1 shows rootLayout with statusText, subtitleText and the icons all hidden.
            VisibilityAdapter.setVisible(this.statusText, isZero);
            VisibilityAdapter.setVisible(this.frame, moreThanThree);
            VisibilityAdapter.setVisible(this.rootLayout, notZero);
        }
        // only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // setBadgeNumber sets only bit 0, so clipping is applied on the first pass and after
            // invalidateAll, not on each count change.
            BindingAdapters.setClipToOutline(this.rootLayout, Boolean.TRUE);
        }
    }
}

/*
 * Holds the views of the picture review layout for the parent binding class by looking each one up
 * by id in a slot array. The layout declares no variables and watches no observable fields, so
 * binding work is just one dirty bit. The constructor fills the slots, hands the typed views to
 * the superclass and calls invalidateAll, which sets the bit and requests a rebind.
 * executeBindings later clears the bit.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PictureReviewBinding extends FragmentPhotoReviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root
     * ConstraintLayout, so ten slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.svContainer, 1);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvPictureReviewHeader, 2);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvPictureReviewDescription, 3);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvPictureReviewDescriptionDots, 4);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.cvRoot, 5);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivPreview, 6);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivZoom, 7);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.bPrimary, 8);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.bSecondary, 9);
    }
    // views
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public PictureReviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PictureReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views come out of slot order: slot 8 (bPrimary) is first and slot 1 (svContainer) is
        // sixth.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks bindings dirty.
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit used; executeBindings() merely clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means an invalidation since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId , Object variable)  {
        // Reports success for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings return false afterwards. No view is
            // touched.
            mDirtyFlags = 0;
        }
    }
}

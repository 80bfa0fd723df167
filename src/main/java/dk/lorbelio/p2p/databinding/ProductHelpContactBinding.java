/*
 * Binds four string properties to a contact-help layout: each setter stores its value, marks a
 * dirty bit and schedules a rebind, and executeBindings later copies the marked values into three
 * text views and an image's content description. The dirty bits are shared state guarded by
 * synchronized blocks, so setters and the rebind never see a half-updated flag set. invalidateAll
 * sets a separate bit that forces every view to refresh.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.mobilepay.R;

public class ProductHelpContactBinding extends StringPropertiesBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps a view id to its slot in the array built by mapBindings, so slot 5 is found by id
     * rather than by a binding tag.
     */
    private static final SparseIntArray viewIdsByKey;
    private final ConstraintLayout mboundView0;
    /**
     * Bits 1, 2, 4 and 8 mark fourthText, thirdText, secondText and firstText as changed, and bit
     * 16 marks a full refresh.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdsByKey = sparseIntArray;
        sparseIntArray.put(R.id.tvProductHelpContactInfo, 5);
    }

    public ProductHelpContactBinding(DataBindingComponent dataBindingComponent, View view) {
        // Six slots are collected: slot 0 is the root layout, and slot 5 comes from viewIdsByKey.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, includes, viewIdsByKey));
    }

    private ProductHelpContactBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (ImageView) objArr[3], (TextView) objArr[2], (TextView) objArr[5], (TextView) objArr[4], (TextView) objArr[1]);
        this.mDirtyFlags = -1;
        // Clears the binding tags that mapBindings used to locate these views.
        this.imageView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.textView.setTag(null);
        this.thirdTextView.setTag(null);
        this.fourthTextView.setTag(null);
        setRootTag(view);
        // Replaces the -1 set above with only the full-refresh bit, so the first bind writes every
        // view.
        invalidateAll();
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
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Each id here is the same one its setter passes to notifyPropertyChanged; any other id
        // returns false.
        if (159 == i) {
            setFourthText((String) obj);
        } else if (141 == i) {
            setThirdText((String) obj);
        } else if (124 == i) {
            setSecondText((String) obj);
        } else if (12 != i) {
            return false;
        } else {
            setFirstText((String) obj);
        }
        return true;
    }

    @Override
    public void setFirstText(String str) {
        this.firstText = str;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setSecondText(String str) {
        this.secondText = str;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setThirdText(String str) {
        this.thirdText = str;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    public void setFourthText(String str) {
        this.fourthText = str;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        // Reading and clearing the flags in one locked step means a setter that runs during the
        // bind sets its bit again and requests another pass, so its value is not dropped.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str = this.fourthText;
        String str2 = this.thirdText;
        String str3 = this.secondText;
        String str4 = this.firstText;
        // Each mask is one property bit plus 16; for example, after only setSecondText, j is 4, 20
        // & 4 is nonzero, and only thirdTextView is rewritten, with secondText.
        if ((17 & j) != 0) {
            TextViewBindingAdapter.setText(this.fourthTextView, str);
        }
        if ((20 & j) != 0) {
            TextViewBindingAdapter.setText(this.thirdTextView, str3);
        }
        if ((24 & j) != 0) {
            TextViewBindingAdapter.setText(this.textView, str4);
        }
        // Content descriptions need API level 4, hence the build SDK check; bit 2 from
        // setThirdText drives this image.
        if ((j & 18) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.imageView.setContentDescription(str2);
        }
    }
}

/*
 * Binds three strings (name, phone and email) onto an avatar image and two text views that the
 * superclass holds. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object lock and updates only
 * the views whose inputs changed. The avatar uses all three strings, the title text uses the
 * email, and the subtitle uses the name, shortened to 30 characters when it is a non-null string.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.util.BindingAdapters;

public class ImageTextDetailBinding extends ProfileImageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slot 4 is found by resource id; slots 1 to 3 are filled by mapBindings from the
     * layout's other mapped views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.w_details, 4);
    }
    private final ConstraintLayout rootLayout;

    /**
     * Starting with every bit set makes hasPendingBindings true until the constructor's
     * invalidateAll narrows the mask.
     */
    private long mDirtyFlags = -1L;

    public ImageTextDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root layout, which is why the array has 5 slots for four child views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImageTextDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags are cleared once mapping has used them, so they are not left on the live views.
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Called last so the first binding pass runs after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No setter uses 0x8, and the masks 0xf, 0xc and 0x9 all include it, so a full
                // invalidation rewrites the avatar, the title and the subtitle.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A value that is not a String makes the cast throw ClassCastException; an unknown id
        // returns false and changes nothing.
        if (171 == variableId) {
            setName((String) variable);
        }
        else if (172 == variableId) {
            setPhone((String) variable);
        }
        else if (170 == variableId) {
            setEmail((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmail(String Email) {
        this.email = Email;
        synchronized(this) {
            // Bit 0x4 is in masks 0xf and 0xc, so a new email reloads the avatar and the title but
            // leaves the subtitle alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }
    @Override
    public void setName(String Name) {
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    @Override
    public void setPhone(String Phone) {
        this.phone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(172);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared in one locked step, so a setter called during
            // binding marks a bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        java.lang.String name = this.name;
        java.lang.String phone = this.phone;
        boolean nameInstanceofString = false;
        java.lang.String email = this.email;

        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0x9L) != 0) {
                        // A null name tests false, which selects 0x10 and skips truncation; 0x10
                        // and 0x20 exist only in this local copy.
                        nameInstanceofString = name instanceof java.lang.String;
                        if((dirtyFlags & 0x9L) != 0) {
                            if(nameInstanceofString) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }
                }
        }
        // a name is shortened to 30 characters
        java.lang.String nameName = ((dirtyFlags & 0x20L) != 0) ? dk.lorbelio.p2p.feature.util.extensions.StringKt.truncate(name, 30) : null;
        // For example, setName with a 45-character string sets 0x1, which passes the 0x9 test and
        // selects 0x20, so the subtitle gets truncate(name, 30); a null name is passed through as
        // null.
        if ((dirtyFlags & 0x9L) != 0) {
                if(!nameInstanceofString) {
                    nameName = name;
                }
        }
        else {
                nameName = null;
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // The second argument is always null here.
            BindingAdapters.loadPlaceholderImage(this.avatarImage, null, phone, email, name);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setTextOrEmpty(this.titleText, email);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, nameName);
        }
    }
}

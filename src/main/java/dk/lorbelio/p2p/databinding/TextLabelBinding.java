/*
 * Binds a title into the private label view, and binds a subtitle together with a TextReceiver
 * model into the superclass's textView through bindClickableText. Each of the three setters raises
 * one bit (model 0x1, title 0x2, subtitle 0x4), and invalidateAll raises 0x8. Nothing is observed,
 * so only these calls lead to a rebind.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class TextLabelBinding extends ViewP2bReceiptMessageBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The root LinearLayout and the title view come from slots 0 and 1 and are kept here, because
     * the superclass receives only textView, which is slot 2.
     */
    private final android.widget.LinearLayout mContainer;
    private final android.widget.TextView mLabelView;
    public TextLabelBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
        );
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mLabelView = (android.widget.TextView) bindings[1];
        this.mLabelView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, so a full refresh rewrites the label and the clickable
                // text.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 108, 121 and 107 map to subtitle, text model and title; any other id returns false.
        if (108 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (121 == variableId) {
            setTextModel((dk.lorbelio.p2p.helper.text.TextReceiver) variable);
        }
        else if (107 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    @Override
    public void setTextModel(@Nullable dk.lorbelio.p2p.helper.text.TextReceiver TextModel) {
        this.mTextModel = TextModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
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
        dk.lorbelio.p2p.helper.text.TextReceiver mTextModel = this.mTextModel;
        java.lang.String mTitle = this.mTitle;
        java.lang.String mSubtitle = this.mSubtitle;

        // Mask 0xa means title or full refresh, so a change to the subtitle or the model alone
        // leaves the label untouched.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLabelView, mTitle);
        }
        // Subtitle and model are always passed together, so a change to either one (0x4 or 0x1)
        // rebinds the clickable text with both current values, nulls included.
        if ((dirtyFlags & 0xdL) != 0) {

            dk.lorbelio.p2p.feature.util.BindingAdapters.bindClickableText(this.textView, mSubtitle, mTextModel);
        }
    }
}

package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker;

/**
 * Binds a layout with several root views, and root[0] becomes the primary root. Bits: 0x1
 * fifthText, 0x2 first listener, 0x4 second listener, 0x8 firstText, 0x10 rebind everything.
 */
public class ViewOnlineReceiptTransactionDetailsBindingImpl extends ClickableItemBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    public ViewOnlineReceiptTransactionDetailsBindingImpl(DataBindingComponent component, View[] views) {
        // 8 slots with no includes or id-only views, so every slot is a bound view. Slot 0 is
        // content.
        this(component, views, mapBindings(component, views, 8, sIncludes, sViewsWithIds));
    }

    private ViewOnlineReceiptTransactionDetailsBindingImpl(DataBindingComponent db, View[] root, Object[] objects) {
        super(db, root[0], 0, (ImageView) objects[2], (ImageView) objects[3], (TextView) objects[4], (TextView) objects[5], (TextView) objects[7], (TextView) objects[6], (TextView) objects[0], (ConstraintLayout) objects[1]);
        this.imageView.setTag(null);
        this.secondImageView.setTag(null);
        this.textView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        this.fourthTextView.setTag(null);
        this.fifthTextView.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
        }
        requestRebind();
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
    public void setSecondText(String FifthText) {
        this.secondText = FifthText;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // 16 here is the variable id. It is unrelated to the dirty value 16 used by invalidateAll.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setFirstClickListener(View.OnClickListener FirstClickListener) {
        this.firstClickListener = FirstClickListener;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setSecondClickListener(View.OnClickListener SecondClickListener) {
        this.secondClickListener = SecondClickListener;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setFirstText(String FirstText) {
        this.firstText = FirstText;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // ids of the generated binding variables
        boolean variableSet = true;
        if (16 == variableId) {
            setSecondText((String) variable);
        } else if (50 == variableId) {
            setFirstClickListener((View.OnClickListener) variable);
        } else if (36 == variableId) {
            setSecondClickListener((View.OnClickListener) variable);
        } else if (99 == variableId) {
            setFirstText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean cardValueTextViewVisible = false;
        String fifthText;
        View.OnClickListener firstClickListener;
        View.OnClickListener secondClickListener;
        String firstText;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        fifthText = this.secondText;
        firstClickListener = this.firstClickListener;
        secondClickListener = this.secondClickListener;
        firstText = this.firstText;

        String cardPrefixTextViewStr = null;
        String cardSuffixTextViewStr;
        String cardValueTextViewStr;
        // Every card-number piece derives from firstText alone. 0x18 = firstText 0x8 | 0x10.
        if ((dirtyFlags & 0x18L) != 0) {
            cardSuffixTextViewStr = CardNumberMasker.suffixAfterMask(firstText);
            cardValueTextViewStr = CardNumberMasker.maskDigitsOnly(firstText);
            // TextUtils.isEmpty treats null as empty. With null or "", all three parts are still
            // computed and set, but they are hidden.
            boolean empty = TextUtils.isEmpty(firstText);
            cardPrefixTextViewStr = CardNumberMasker.prefixBeforeMask(firstText);
            cardValueTextViewVisible = !empty;
        } else {
            cardSuffixTextViewStr = null;
            cardValueTextViewStr = null;
        }

        // Uses the same mask as the derivation, so texts and visibility always change together.
        if ((dirtyFlags & 0x18L) != 0) {
            VisibilityAdapter.setVisibility(this.imageView, cardValueTextViewVisible);
            VisibilityAdapter.setVisibility(this.secondImageView, cardValueTextViewVisible);
            // Visibility follows firstText, while the text comes from fifthText under 0x11. A
            // payment id with no card number stays hidden.
            VisibilityAdapter.setVisibility(this.textView, cardValueTextViewVisible);
            TextViewBindingAdapter.setText(this.secondTextView, cardPrefixTextViewStr);
            VisibilityAdapter.setVisibility(this.secondTextView, cardValueTextViewVisible);
            TextViewBindingAdapter.setText(this.thirdTextView, cardSuffixTextViewStr);
            VisibilityAdapter.setVisibility(this.thirdTextView, cardValueTextViewVisible);
            TextViewBindingAdapter.setText(this.fourthTextView, cardValueTextViewStr);
            VisibilityAdapter.setVisibility(this.fourthTextView, cardValueTextViewVisible);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.textView, fifthText);
        }
        // 0x14 sends the second listener to content, and 0x12 sends the first to parent. A null
        // listener removes the previous one.
        if ((dirtyFlags & 0x14L) != 0) {
            this.fifthTextView.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.layout.setOnClickListener(firstClickListener);
        }
    }

    static {
        sIncludes = null;
        //noinspection ConstantConditions
        sViewsWithIds = null;
    }
}

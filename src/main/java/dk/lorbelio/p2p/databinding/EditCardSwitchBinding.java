/*
 * Shows a payment card's favourite state: one FavouriteState value controls the card image, the
 * switch's checked state and visibility, the animation's visibility and the label text. setCard
 * stores the state, sets bit 0x1 and requests a rebind. invalidateAll, called from the
 * constructor, sets 0x2. executeBindings clears the flags under the lock, works out every view
 * value from the state's subtype, and writes them all together when either bit is set.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindingadapter.VisibilityBindingAdapter;

import dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel;

public class EditCardSwitchBinding extends ViewEditPaymentCardBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public EditCardSwitchBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        5,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private EditCardSwitchBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (android.widget.ImageView) bindings[3],
                (androidx.appcompat.widget.SwitchCompat) bindings[2],
                (com.airbnb.lottie.LottieAnimationView) bindings[4],
                (android.widget.TextView) bindings[1]
        );
        this.cardImage.setTag(null);
        // The root ConstraintLayout is held here only so its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cardSwitch.setTag(null);
        this.cardAnimation.setTag(null);
        this.cardNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The only accepted variable id; any other id returns false.
        if (132 == variableId) {
            setCard(
                    (dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel.FavouriteState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCard(
            dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel.FavouriteState Card) {
        // Bit 0x1 falls in mask 0x3, so every view is rewritten from the new state.
        this.mCard = Card;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditPaymentCardViewModel.FavouriteState mCard = this.mCard;
        long cardFlags = dirtyFlags & 0x3L;
        boolean showSwitch = false;
        boolean isFavourite;
        boolean isNotFavourite;
        boolean lacksFavourite;
        String favouriteLabelText;

        if (cardFlags != 0) {
            // instanceof is false for null, so a null state is handled like a state that is
            // neither subtype.
            isFavourite = mCard instanceof EditPaymentCardViewModel.FavouriteState.Favourite;
            isNotFavourite = mCard instanceof EditPaymentCardViewModel.FavouriteState.NotFavourite;
            if (cardFlags != 0) {
                // These bits are set on the local copy only; mDirtyFlags has already been cleared,
                // so they last for this pass alone.
                dirtyFlags |= isFavourite ? 0x8L : 0x4L;
            }
            lacksFavourite = !isFavourite;
            // The label comes from resources: the on-switch string for Favourite, and the
            // off-switch string for every other state, including NotFavourite and null.
            favouriteLabelText = cardNameText.getResources()
                    .getString(isFavourite ? dk.lorbelio.mobilepay.R.string.card_edit_favourite_on_switch
                    : dk.lorbelio.mobilepay.R.string.card_edit_favourite_off_switch);
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x20 marks that the card is not a favourite, 0x10 that it is
                if (lacksFavourite) {
                    // 0x20 records the non-favourite branch and gates the NotFavourite test below.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            favouriteLabelText = null;
            isNotFavourite = false;
            isFavourite = false;
            lacksFavourite = false;
        }
        // True only on the 0x20 branch and when the state is not NotFavourite; in every other case
        // it is false.
        boolean lacksNotFavourite = (0x20L & dirtyFlags) != 0 ? !isNotFavourite : false;
        long bindFlags = dirtyFlags & 0x3L;
        // the switch is only shown when the state is neither Favourite nor NotFavourite
        if (bindFlags != 0 && lacksFavourite) {
            showSwitch = lacksNotFavourite;
        }

        // Trace of outcomes. Favourite shows the image, checks but hides the switch, hides the
        // animation and uses the on label. NotFavourite hides the image, leaves the switch
        // unchecked and hidden, shows the animation and uses the off label. Any other state or
        // null shows an unchecked switch and uses the off label.
        if (bindFlags != 0) {
            VisibilityBindingAdapter.setVisible(this.cardImage, isFavourite);
            CompoundButtonBindingAdapter.setChecked(this.cardSwitch, isFavourite);
            VisibilityBindingAdapter.setVisible(this.cardSwitch, showSwitch);
            VisibilityBindingAdapter.setVisible(this.cardAnimation, isNotFavourite);
            TextViewBindingAdapter.setText(this.cardNameText, favouriteLabelText);
        }
    }
}

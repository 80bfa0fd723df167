/*
 * Binds the gift product configuration screen to a MarketplaceProductConfigurationViewModel. It
 * pushes the view model's LiveData values into text views, a background image and a loading view,
 * and fills three included info rows. Each observed LiveData or included row has a local field id
 * from 0 to 10 and a bit in mDirtyFlags. onFieldChange routes a change to the matching onChange
 * method, which sets that bit, and the data binding base class then schedules a rebind.
 * executeBindings takes the flags, clears them and refreshes only the views whose masks intersect
 * them. setViewModel sets a bit that every LiveData mask contains, and invalidateAll sets another
 * that also triggers the fixed setup of the included rows.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration.MarketplaceProductConfigurationViewModel;
import dk.lorbelio.p2p.feature.util.BindingAdapters;

/**
 * Supplies the concrete binding logic for the view fields that ProductConfigurationBinding
 * declares and receives through its constructor.
 */
public class GiftProductConfigurationBinding extends ProductConfigurationBinding {

    /**
     * Layout include table: the view in binding slot 7 hosts three inflations of
     * view_gift_product_info, which are stored in slots 10, 11 and 12.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expression; mapping them to slots 13 to 17 lets
     * mapBindings hand them to the superclass constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 18 matches the slot count passed to mapBindings, covering slots 0 to 17.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(7,
                new String[]{"view_gift_product_info", "view_gift_product_info", "view_gift_product_info"},
                new int[]{10, 11, 12},
                new int[]{R.layout.view_gift_product_info, R.layout.view_gift_product_info, R.layout.view_gift_product_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wProductConfigurationAppBar, 13);
        sViewsWithIds.put(R.id.wCollapsingToolbar, 14);
        sViewsWithIds.put(R.id.productConfigurationToolbar, 15);
        sViewsWithIds.put(R.id.ivDashedLine, 16);
        sViewsWithIds.put(R.id.amountQuantitySelector, 17);
    }

    @NonNull
    private final CoordinatorLayout rootLayout;
    /**
     * Bits 0x1 through 0x400 equal 1 shifted left by local field ids 0 to 10, 0x800 marks a new
     * view model and 0x1000 marks a full invalidation; all reads and writes lock on this. The
     * initial -1 sets every bit, but the constructor's invalidateAll replaces it with 0x1000,
     * which every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    public GiftProductConfigurationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy once and returns the 18-slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18,
                sIncludes, sViewsWithIds));
    }

    private GiftProductConfigurationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 11 is the number of observed local fields, ids 0 to 10 as dispatched by onFieldChange;
        // slot 0, the root CoordinatorLayout, is kept by this class rather than passed up.
        super(bindingComponent, root, 11
                , (com.galbeto.design.view.selector.AmountOrQuantitySelectorView) bindings[17]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[1]
                , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[15]
                , (dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeNestedScrollView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
                , (com.google.android.material.appbar.AppBarLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[7]
                , (dk.lorbelio.p2p.databinding.ViewGiftProductInfoBinding) bindings[12]
                , (dk.lorbelio.p2p.databinding.ViewGiftProductInfoBinding) bindings[11]
                , (dk.lorbelio.p2p.databinding.ViewGiftProductInfoBinding) bindings[10]);
        // mapBindings found these views through their binding tags; clearing the tags after
        // capture leaves the views' tags empty.
        this.backgroundImage.setTag(null);
        this.loadingView.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.descriptionText.setTag(null);
        this.actionText.setTag(null);
        this.optionsContainer.setTag(null);
        // Registers each included row binding as contained by this one, so it is treated as a
        // child of this binding.
        setContainedBinding(this.includedOne);
        setContainedBinding(this.includedTwo);
        setContainedBinding(this.includedThree);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets the full-invalidation bit and requests the first rebind, which applies the fixed
        // row content as well as every LiveData value.
        invalidateAll();
    }

    /**
     * Only fieldId 0, the id a LiveData change arrives with, is handled; any other id returns
     * false, so no bit is set and no rebind is scheduled. Bit 0x2 is read through the 0x1802 mask,
     * which refreshes subtitleText from getHeaderText.
     */
    private boolean onChangeSubtitleText(MutableLiveData<String> SubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 leads, through the 0x1808 mask, to titleText being set from getDescriptionBuyer.
     */
    private boolean onChangeDescriptionBuyer(MutableLiveData<String> DescriptionBuyer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 leads, through the 0x1880 mask, to the background image being reloaded from
     * getImageUrl.
     */
    private boolean onChangeImageUrl(MutableLiveData<String> ImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 leads, through the 0x1820 mask, to the visibility of three views being recomputed
     * from the loading value.
     */
    private boolean onChangeLoading(NonNullLiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 leads, through the 0x1c00 mask, to priceText being set from getSubtitle.
     */
    private boolean onChangeSubtitle(MutableLiveData<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 leads, through the 0x1801 mask, to descriptionText being set from getTag.
     */
    private boolean onChangeTag(MutableLiveData<String> Tag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 leads, through the 0x1804 mask, to actionText being set from getTitle.
     */
    private boolean onChangeTitle(MutableLiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 leads, through the 0x1900 mask, to the third row's title being set from the
     * validity text.
     */
    private boolean onChangeValidityText(NonNullLiveData<String> ValidityText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The row bits 0x200, 0x10 and 0x40 lie outside every mask in executeBindings. Setting one
     * makes hasPendingBindings report true until the next pass clears it, and each pass rebinds
     * all three rows through executeBindingsOn anyway.
     */
    private boolean onChangeIncludedThree(ViewGiftProductInfoBinding IncludedThree, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludedOne(ViewGiftProductInfoBinding IncludedOne, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludedTwo(ViewGiftProductInfoBinding IncludedTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the writers use; after that each included row is
        // asked, so pending work in any row counts as pending here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedThree.hasPendingBindings()) {
            return true;
        }
        if (includedTwo.hasPendingBindings()) {
            return true;
        }
        if (includedOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough because 0x1000 is in every mask and already
            // covers every other bit; the rows are then invalidated too, and a single rebind is
            // requested.
            mDirtyFlags = 0x1000L;
        }
        includedThree.invalidateAll();
        includedTwo.invalidateAll();
        includedOne.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each cast matches the type observed under that id. Ids 0 to 3, 5, 7, 8 and 10 are the
        // LiveData registered in executeBindings, and ids 4, 6 and 9 are the included rows. Any
        // other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTag((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeSubtitleText((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeDescriptionBuyer((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeIncludedOne((ViewGiftProductInfoBinding) object, fieldId);
            case 5:
                return onChangeLoading((NonNullLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeIncludedTwo((ViewGiftProductInfoBinding) object, fieldId);
            case 7:
                return onChangeImageUrl((MutableLiveData<String>) object, fieldId);
            case 8:
                return onChangeValidityText((NonNullLiveData<String>) object, fieldId);
            case 9:
                return onChangeIncludedThree((ViewGiftProductInfoBinding) object, fieldId);
            case 10:
                return onChangeSubtitle((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the same owner to the rows keeps their LiveData observation tied to the
        // lifecycle this binding uses.
        super.setLifecycleOwner(lifecycleOwner);
        includedThree.setLifecycleOwner(lifecycleOwner);
        includedTwo.setLifecycleOwner(lifecycleOwner);
        includedOne.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 176, the id that setViewModel announces, is accepted; any other id returns false
        // so the caller can tell the variable was not consumed.
        if (176 == variableId) {
            setViewModel((MarketplaceProductConfigurationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MarketplaceProductConfigurationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x800 is in every LiveData mask, so the next pass re-fetches and re-registers
            // every LiveData from the new model, while the 0x1000 block of fixed row content is
            // skipped. notifyPropertyChanged informs observers of this binding, and requestRebind
            // schedules the pass.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a change arriving while views are being
        // updated sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDescriptionBuyerGetValue = null;
        java.lang.String viewModelSubtitleGetValue = null;
        java.lang.String viewModelImageUrlGetValue = null;
        java.lang.String viewModelSubtitleTextGetValue = null;
        java.lang.String viewModelValidityTextGetValue = null;
        java.lang.String viewModelTagGetValue = null;
        java.lang.String viewModelTitleGetValue = null;
        // A null view model is allowed: each getter is skipped, the LiveData registrations are
        // pointed at null, and the views receive null values.
        MarketplaceProductConfigurationViewModel dirtyField = viewModel;
        LiveData<java.lang.String> viewModelDescriptionBuyer = null;
        java.lang.Boolean isLoading = null;
        LiveData<java.lang.String> viewModelSubtitle = null;
        LiveData<java.lang.String> viewModelImageUrl = null;
        boolean bindingAdaptersVisibilityViewModelLoadingGetValue = false;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> viewModelLoading = null;
        LiveData<java.lang.String> viewModelSubtitleText = null;
        LiveData<java.lang.String> viewModelTag = null;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> viewModelValidityText = null;
        LiveData<java.lang.String> viewModelTitle = null;

        // 0x1daf is the union of the 0x1000 and 0x800 bits with the eight LiveData bits, so a
        // change in an included row alone fetches nothing.
        if ((dirtyFlags & 0x1dafL) != 0) {


            // Example: the tag LiveData changes, onFieldChange(0, ...) sets 0x1, and dirtyFlags
            // 0x1 meets 0x1801 only here and in the descriptionText update below.
            // updateLiveDataRegistration points local field 0 at the current LiveData so its next
            // change returns with id 0.
            if ((dirtyFlags & 0x1801L) != 0) {
                viewModelTag = ((dirtyField != null) ? dirtyField.getTag() : null);
                updateLiveDataRegistration(0, viewModelTag);
                viewModelTagGetValue = ((viewModelTag != null) ? viewModelTag.getValue() : null);
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                viewModelSubtitleText = ((dirtyField != null) ? dirtyField.getHeaderText() : null);
                updateLiveDataRegistration(1, viewModelSubtitleText);
                viewModelSubtitleTextGetValue = ((viewModelSubtitleText != null) ? viewModelSubtitleText.getValue() : null);
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                viewModelTitle = ((dirtyField != null) ? dirtyField.getTitle() : null);
                updateLiveDataRegistration(2, viewModelTitle);
                viewModelTitleGetValue = ((viewModelTitle != null) ? viewModelTitle.getValue() : null);
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                viewModelDescriptionBuyer = ((dirtyField != null) ? dirtyField.getDescriptionBuyer() : null);
                updateLiveDataRegistration(3, viewModelDescriptionBuyer);
                viewModelDescriptionBuyerGetValue = ((viewModelDescriptionBuyer != null) ? viewModelDescriptionBuyer.getValue() : null);
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                viewModelLoading = ((dirtyField != null) ? dirtyField.getLoading() : null);
                updateLiveDataRegistration(5, viewModelLoading);
                isLoading = ((viewModelLoading != null) ? viewModelLoading.getValue() : null);
                // safeUnbox turns a null Boolean into false, so a missing loading value yields
                // true here. backgroundImage and scrollView receive this negated flag, while
                // loadingView receives the raw isLoading.
                bindingAdaptersVisibilityViewModelLoadingGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                viewModelImageUrl = ((dirtyField != null) ? dirtyField.getImageUrl() : null);
                updateLiveDataRegistration(7, viewModelImageUrl);
                viewModelImageUrlGetValue = ((viewModelImageUrl != null) ? viewModelImageUrl.getValue() : null);
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                viewModelValidityText = ((dirtyField != null) ? dirtyField.getValidityText() : null);
                updateLiveDataRegistration(8, viewModelValidityText);
                viewModelValidityTextGetValue = ((viewModelValidityText != null) ? viewModelValidityText.getValue() : null);
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                viewModelSubtitle = ((dirtyField != null) ? dirtyField.getSubtitle() : null);
                updateLiveDataRegistration(10, viewModelSubtitle);
                viewModelSubtitleGetValue = ((viewModelSubtitle != null) ? viewModelSubtitle.getValue() : null);
            }
        }
        // This uses the same mask as the fetch above, so the values it reads were computed in this
        // pass rather than left at their defaults.
        if ((dirtyFlags & 0x1820L) != 0) {

            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(this.backgroundImage, bindingAdaptersVisibilityViewModelLoadingGetValue);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(this.loadingView, isLoading);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(this.scrollView, bindingAdaptersVisibilityViewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // The same error drawable resource is passed for both drawable arguments of loadImage.
            BindingAdapters.loadImage(this.backgroundImage, viewModelImageUrlGetValue, R.drawable.ic_tile_image_error, R.drawable.ic_tile_image_error);
        }
        // The text views are filled as follows: titleText from getDescriptionBuyer, subtitleText
        // from getHeaderText, priceText from getSubtitle, descriptionText from getTag and
        // actionText from getTitle. Any change to the layout must follow this mapping, not the
        // field names.
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDescriptionBuyerGetValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleTextGetValue);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelTagGetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelTitleGetValue);
        }
        // This runs only after invalidateAll and sets the fixed icons, strings and content
        // descriptions of the three rows. The third row gets no title here because its title
        // follows the validity text under mask 0x1900.
        if ((dirtyFlags & 0x1000L) != 0) {
            // content descriptions need API level 4 or later
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.includedOne.getRoot().setContentDescription("Gift handover");
                this.includedTwo.getRoot().setContentDescription("GoGift");
                this.includedThree.getRoot().setContentDescription("Calendar");
            }
            // Drawables are loaded from the root view's context through AppCompatResources, and
            // strings come from the root view's resources.
            this.includedOne.setDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), dk.lorbelio.mobilepay.R.drawable.ic_gift_handover));
            this.includedOne.setTitle(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.gifts_marketplace_product_configuration_gift_description));
            this.includedOne.setSubtitle(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.gifts_marketplace_product_configuration_gift_header));
            this.includedTwo.setDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), dk.lorbelio.mobilepay.R.drawable.ic_gogift_logo));
            this.includedTwo.setTitle(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.gifts_marketplace_product_configuration_sold_by_gogift));
            this.includedTwo.setSubtitle(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.gifts_marketplace_product_configuration_sold_by_header));
            this.includedThree.setDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), dk.lorbelio.mobilepay.R.drawable.ic_calendar));
            this.includedThree.setSubtitle(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.gifts_marketplace_product_configuration_validity_header));
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            this.includedThree.setTitle(viewModelValidityTextGetValue);
        }
        // Each included row then applies its own pending bindings, so the row values set above
        // show up in this same pass; this runs on every pass whatever the flags are.
        executeBindingsOn(includedThree);
        executeBindingsOn(includedTwo);
        executeBindingsOn(includedOne);
    }

}

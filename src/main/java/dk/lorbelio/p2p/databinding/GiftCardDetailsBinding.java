/*
 * Binds a gift card details screen to a GiftCardDetailsViewModel. Five LiveData sources (loading,
 * cover image URL, coupon details, help content and product details) feed the cover image, the
 * loading view, the scroll container and three included layouts. Each source is observed in its
 * own local slot, and its emission only ORs its own bit into dirtyFlags, so executeBindings
 * re-reads just that source unless the view model or invalidate-all bit is set. Values for the
 * product-details and help layouts are pushed into those child bindings, whose pending work is
 * then run in the same pass. Invalidation, pending checks and the lifecycle owner are forwarded to
 * all three children.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.gifts.card.GiftCardDetailsViewModel;
import dk.lorbelio.p2p.feature.gifts.marketplace.model.CouponDetails;
import dk.lorbelio.p2p.feature.gifts.ui.components.coupon.GiftCouponStripComponent;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class GiftCardDetailsBinding extends FragmentGiftCardDetailsBinding {
  private static final IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;
  static {
    // The three layouts are included inside the view at slot 3 (the details container) and take
    // slots 5, 6 and 7. The layout ids, the slot ids and the names passed to setIncludes must stay
    // in the same order.
    int[] layouts = { R.layout.view_gift_product_details, R.layout.view_dashed_separator, R.layout.view_gift_card_help };
    int[] layoutIds = { 5, 6, 7 };
    // 12 is the bindings array size: slots 0 to 7 come from the layout and includes, and slots 8
    // to 11 from viewsWithIds.
    includes = new IncludedLayouts(12);
    includes.setIncludes(3, new String[] {"view_gift_product_details", "view_dashed_separator", "view_gift_card_help"}, 
        layoutIds, layouts);

    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.wGiftCardDetailsAppBar, 8);
    viewsWithIds.put(R.id.wCollapsingToolbar, 9);
    viewsWithIds.put(R.id.giftCardDetailsToolbar, 10);
    viewsWithIds.put(R.id.cCouponStrip, 11);
  }
  // 0x1: loading, 0x2: cover image url, 0x4: coupon details, 0x8: texts,
  // 0x10: product details, 0x20: view model, 0x40: invalidate all
  private long dirtyFlags = -1L;

  private final CoordinatorLayout coordinatorRoot;
  private final LinearLayout detailsContainer;

  /**
   * Child bindings for the included layouts. setContainedBinding in the constructor ties each
   * child to this binding.
   */
  private final ProgressSwitchFormBinding includedProductDetails;
  private final ImageOnlyBinding includedDivider;
  private final StringPropertiesBinding includedHelp;

  public GiftCardDetailsBinding(DataBindingComponent bindingComponent, View
      root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
  }
  private GiftCardDetailsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 5 is the number of observed LiveData slots, one per onFieldChange case 0 to 4.
    super(bindingComponent, root, 5
        , (GiftCouponStripComponent) bindings[11]
        , (Toolbar) bindings[10]
        , (ImageView) bindings[1]
        , (LoadingView) bindings[4]
        , (NestedScrollView) bindings[2]
        , (CollapsingToolbarLayout) bindings[9]
        , (AppBarLayout) bindings[8]
        );
    this.cardImage.setTag(null);
    this.loadingView.setTag(null);
    this.coordinatorRoot = (CoordinatorLayout) bindings[0];
    this.coordinatorRoot.setTag(null);
    this.detailsContainer = (LinearLayout) bindings[3];
    this.detailsContainer.setTag(null);
    this.includedProductDetails = (ProgressSwitchFormBinding) bindings[5];
    setContainedBinding(this.includedProductDetails);
    this.includedDivider = (ImageOnlyBinding) bindings[6];
    setContainedBinding(this.includedDivider);
    this.includedHelp = (StringPropertiesBinding) bindings[7];
    setContainedBinding(this.includedHelp);
    this.scrollContainer.setTag(null);
    setRootTag(root);
    // Sets the invalidate-all bit here and in every child, so the first pass fills everything.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // A screen counts as pending while any child still has work, even if this binding's own flags
    // are clear. The children are checked outside the lock.
    if (includedProductDetails.hasPendingBindings()) {
        return true;
    }
    if (includedDivider.hasPendingBindings()) {
        return true;
    }
    if (includedHelp.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 alone passes every mask in executeBindings, including 0x7f, so plain assignment is
        // enough.
        dirtyFlags = 0x40L;
    }
    // The children are invalidated too. Otherwise a full refresh would leave their own expressions
    // stale until their values changed.
    includedProductDetails.invalidateAll();
    includedDivider.invalidateAll();
    includedHelp.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is loading, 1
    // cover URL, 2 coupon details, 3 help content and 4 product details.
    switch (localFieldId) {
      case 0 :
        return onChangeGiftCardViewModelLoading((NonNullLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeGiftCardViewModelCoverImageUrlLiveData((MutableLiveData<String>) object, fieldId);
      case 2 :
        return onChangeGiftCardViewModelCouponDetailsLiveData((MutableLiveData<CouponDetails>) object, fieldId);
      case 3 :
        return onChangeGiftCardViewModelTexts((MutableLiveData<GiftCardDetailsViewModel.HelpContent>) object, fieldId);
      case 4 :
        return onChangeGiftCardViewModelProductDetailsLiveData((MutableLiveData<GiftCardDetailsViewModel.ProductDetailsContent>) object, fieldId);
    }
    return false;
  }
  // field id 0 means the whole observed object changed
  private boolean onChangeGiftCardViewModelLoading(NonNullLiveData<Boolean> GiftCardViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeGiftCardViewModelCoverImageUrlLiveData(MutableLiveData<String> GiftCardViewModelCoverImageUrlLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeGiftCardViewModelCouponDetailsLiveData(MutableLiveData<CouponDetails> GiftCardViewModelCouponDetailsLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeGiftCardViewModelTexts(MutableLiveData<GiftCardDetailsViewModel.HelpContent> GiftCardViewModelTexts, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeGiftCardViewModelProductDetailsLiveData(MutableLiveData<GiftCardDetailsViewModel.ProductDetailsContent> GiftCardViewModelProductDetailsLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passing the owner on lets any LiveData observed by the included bindings follow the same
    // lifecycle as this binding's own.
    super.setLifecycleOwner(lifecycleOwner);
    this.includedProductDetails.setLifecycleOwner(lifecycleOwner);
    this.includedDivider.setLifecycleOwner(lifecycleOwner);
    this.includedHelp.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 176 is the id of the variable held by setViewModel
    if (176 == variableId) {
      setViewModel((GiftCardDetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(GiftCardDetailsViewModel ViewModel) {
    this.giftCardViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so emissions during the pass are kept for
      // the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean giftCardViewModelCouponDetailsLiveDataJavaLangObjectNullInclu = false;
    String giftCardViewModelCoverImageUrlLiveDataValue = null;
    MutableLiveData<CouponDetails> giftCardViewModelCouponDetailsLiveData = null;
    CouponDetails giftCardViewModelCouponDetailsLiveDataValue = null;
    NonNullLiveData<Boolean> giftCardViewModelLoading1 = null;
    MutableLiveData<GiftCardDetailsViewModel.HelpContent> giftCardViewModelTexts = null;
    boolean giftCardViewModelCouponDetailsLiveDataValueArchived = false;
    boolean giftCardViewModelLoadingJavaLangObjectNull = false;

    GiftCardDetailsViewModel.ProductDetailsContent giftCardViewModelProductDetailsLiveDataValue1 = null;
    String giftCardViewModelProductDetailsLiveDataValueDate1 = null;
    String giftCardViewModelProductDetailsLiveDataValueVendor1 = null;
    MutableLiveData<String> giftCardViewModelCoverImageUrlLiveData1 = null;
    GiftCardDetailsViewModel.HelpContent giftCardViewModelTextsValue1 = null;
    MutableLiveData<GiftCardDetailsViewModel.ProductDetailsContent> giftCardViewModelProductDetailsLiveData = null;
    Boolean giftCardViewModelLoadingValue1 = null;
    String giftCardViewModelTextsValueCardNumber = null;
    String giftCardViewModelProductDetailsLiveDataValueName1 = null;
    String giftCardViewModelProductDetailsLiveDataValueTitle = null;
    String giftCardViewModelTextsValueHelpTitle1 = null;
    String giftCardViewModelTextsValueHelpDescription1 = null;
    String giftCardViewModelTextsValueHelpReference = null;
    String giftCardViewModelProductDetailsLiveDataValueDescription1 = null;

    GiftCardDetailsViewModel giftCardViewModel = this.giftCardViewModel;
    // 0x7f is any bit. Each inner mask is one source bit plus 0x60 (view model 0x20 and invalidate
    // all 0x40). For example, a cover URL emission (0x2) passes only 0x62, so only that branch and
    // its image load run.
    if ((dirtyFlags & 0x7fL) != 0) {
        if ((dirtyFlags & 0x61L) != 0) {
            // read giftCardViewModel.loadingLiveData
            if (giftCardViewModel != null) {

                giftCardViewModelLoading1 = giftCardViewModel.getLoadingLiveData();
            }
            // Re-points slot 0 at the current loading LiveData, or unregisters it when the view
            // model or getter gives null.
            updateLiveDataRegistration(0, giftCardViewModelLoading1);


            if (giftCardViewModelLoading1 != null) {
                // read giftCardViewModel.loadingLiveData.value
                giftCardViewModelLoadingValue1 = giftCardViewModelLoading1.getValue();
            }


            // safeUnbox turns a null value into false, so with nothing loaded the image and scroll
            // container get true while the loading view gets null.
            giftCardViewModelLoadingJavaLangObjectNull = !ViewDataBinding.safeUnbox(giftCardViewModelLoadingValue1);
        }
        if ((dirtyFlags & 0x62L) != 0) {



                // read giftCardViewModel.coverImageUrlLiveData
                if (giftCardViewModel != null) {

                    giftCardViewModelCoverImageUrlLiveData1 = giftCardViewModel.getCoverImageUrlLiveData();
                }
            updateLiveDataRegistration(1, giftCardViewModelCoverImageUrlLiveData1);


            if (giftCardViewModelCoverImageUrlLiveData1 != null) {
                // read giftCardViewModel.coverImageUrlLiveData.value
                giftCardViewModelCoverImageUrlLiveDataValue = giftCardViewModelCoverImageUrlLiveData1.getValue();
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {



                // read giftCardViewModel.couponDetailsLiveData
                if (giftCardViewModel != null) {

                    giftCardViewModelCouponDetailsLiveData = giftCardViewModel.getCouponDetailsLiveData();
                }
            updateLiveDataRegistration(2, giftCardViewModelCouponDetailsLiveData);


            if (giftCardViewModelCouponDetailsLiveData != null) {
                // read giftCardViewModel.couponDetailsLiveData.value
                giftCardViewModelCouponDetailsLiveDataValue = giftCardViewModelCouponDetailsLiveData.getValue();
            }


            // When the coupon LiveData, its value or the view model is null, the archived flag
            // stays false.
            giftCardViewModelCouponDetailsLiveDataJavaLangObjectNullInclu = (giftCardViewModelCouponDetailsLiveDataValue) != (null);


                // read giftCardViewModel.couponDetailsLiveData.value != null ? giftCardViewModel.couponDetailsLiveData.value.isArchived() : false
                giftCardViewModelCouponDetailsLiveDataValueArchived = ((giftCardViewModelCouponDetailsLiveDataJavaLangObjectNullInclu) ? (giftCardViewModelCouponDetailsLiveDataValue.isArchived()) : (false));
        }
        if ((dirtyFlags & 0x68L) != 0) {



                // read giftCardViewModel.helpContentLiveData
                if (giftCardViewModel != null) {

                    giftCardViewModelTexts = giftCardViewModel.getHelpContentLiveData();
                }
            updateLiveDataRegistration(3, giftCardViewModelTexts);


            if (giftCardViewModelTexts != null) {
                // read giftCardViewModel.helpContentLiveData.value
                giftCardViewModelTextsValue1 = giftCardViewModelTexts.getValue();
            }


            // With a null help value all four texts stay null and are still pushed to the help
            // layout below.
            if (giftCardViewModelTextsValue1 != null) {
                // read giftCardViewModel.helpContentLiveData.value.sellerName
                giftCardViewModelTextsValueCardNumber = giftCardViewModelTextsValue1.getSellerName();
                // read giftCardViewModel.helpContentLiveData.value.title
                giftCardViewModelTextsValueHelpTitle1 = giftCardViewModelTextsValue1.getTitle();
                // read giftCardViewModel.helpContentLiveData.value.orderNumber
                giftCardViewModelTextsValueHelpReference = giftCardViewModelTextsValue1.getOrderNumber();
                // read giftCardViewModel.helpContentLiveData.value.body
                giftCardViewModelTextsValueHelpDescription1 = giftCardViewModelTextsValue1.getBody();
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {



                // read giftCardViewModel.productDetailsLiveData
                if (giftCardViewModel != null) {

                    giftCardViewModelProductDetailsLiveData = giftCardViewModel.getProductDetailsLiveData();
                }
            updateLiveDataRegistration(4, giftCardViewModelProductDetailsLiveData);


            if (giftCardViewModelProductDetailsLiveData != null) {
                // read giftCardViewModel.productDetailsLiveData.value
                giftCardViewModelProductDetailsLiveDataValue1 = giftCardViewModelProductDetailsLiveData.getValue();
            }


            // With a null product value all five labels stay null and are still pushed below.
            if (giftCardViewModelProductDetailsLiveDataValue1 != null) {
                // read giftCardViewModel.productDetailsLiveData.value.expires
                giftCardViewModelProductDetailsLiveDataValueDate1 = giftCardViewModelProductDetailsLiveDataValue1.getExpires();
                // read giftCardViewModel.productDetailsLiveData.value.tag
                giftCardViewModelProductDetailsLiveDataValueVendor1 = giftCardViewModelProductDetailsLiveDataValue1.getTag();
                // read giftCardViewModel.productDetailsLiveData.value.subtitle
                giftCardViewModelProductDetailsLiveDataValueName1 = giftCardViewModelProductDetailsLiveDataValue1.getSubtitle();
                // read giftCardViewModel.productDetailsLiveData.value.description
                giftCardViewModelProductDetailsLiveDataValueDescription1 = giftCardViewModelProductDetailsLiveDataValue1.getDescription();
                // read giftCardViewModel.productDetailsLiveData.value.title
                giftCardViewModelProductDetailsLiveDataValueTitle = giftCardViewModelProductDetailsLiveDataValue1.getTitle();
            }
        }
    }
    // The image and scroll container follow the negated loading value, and the loading view takes
    // the raw Boolean.
    if ((dirtyFlags & 0x61L) != 0) {

        VisibilityAdapter.setVisibility(this.cardImage, giftCardViewModelLoadingJavaLangObjectNull);
        VisibilityAdapter.setVisibility(this.loadingView, giftCardViewModelLoadingValue1);
        VisibilityAdapter.setVisibility(this.scrollContainer, giftCardViewModelLoadingJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        // The URL may be null here. Both trailing arguments are the same error drawable.
        dk.lorbelio.p2p.feature.util.BindingAdapters.loadImage(this.cardImage, giftCardViewModelCoverImageUrlLiveDataValue, R.drawable.ic_tile_image_error, R.drawable.ic_tile_image_error);
    }
    if ((dirtyFlags & 0x70L) != 0) {

        // Label mapping: first is description, second subtitle, third tag, fourth title and fifth
        // expires.
        this.includedProductDetails.setFirstLabel(giftCardViewModelProductDetailsLiveDataValueDescription1);
        this.includedProductDetails.setThirdLabel(giftCardViewModelProductDetailsLiveDataValueVendor1);
        this.includedProductDetails.setFifthLabel(giftCardViewModelProductDetailsLiveDataValueDate1);
        this.includedProductDetails.setFourthLabel(giftCardViewModelProductDetailsLiveDataValueTitle);
        this.includedProductDetails.setSecondLabel(giftCardViewModelProductDetailsLiveDataValueName1);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        // Receives the archived flag computed above, false when there are no coupon details.
        this.includedProductDetails.setSwitchEnabled(giftCardViewModelCouponDetailsLiveDataValueArchived);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        // Help mapping: first text is title, second order number, third body and fourth seller
        // name.
        this.includedHelp.setFirstText(giftCardViewModelTextsValueHelpTitle1);
        this.includedHelp.setSecondText(giftCardViewModelTextsValueHelpReference);
        this.includedHelp.setFourthText(giftCardViewModelTextsValueCardNumber);
        this.includedHelp.setThirdText(giftCardViewModelTextsValueHelpDescription1);
    }
    // Runs each child's pending work now, after the setters above have marked it dirty, so the
    // included layouts update in this same pass. The divider gets no values here but is flushed
    // all the same.
    ViewDataBinding.executeBindingsOn(this.includedProductDetails);
    ViewDataBinding.executeBindingsOn(this.includedDivider);
    ViewDataBinding.executeBindingsOn(this.includedHelp);
  }
}

package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.online.delivery.AddressTextViewBinder;
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address;
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserDeliveryData;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData;
import dk.lorbelio.p2p.feature.online.payment.information.OnlineAddressInformationViewModel;
import dk.lorbelio.p2p.feature.online.payment.repository.model.OnlinePaymentDetails;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Binds the address-information view model to the payment screen. It also receives clicks from
 * three listeners, which it tells apart by the number each listener was created with.
 */
public class FragmentOnlineAddressInformationBindingImpl extends FragmentOnlineAddressInformationBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        // Lists views that have an id but no binding expression, with their slot in the bindings
        // array. Slots 0–15 are the views that carry expressions and 16–23 are these.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.wTopContainer, 16);
        viewsWithIds.put(R.id.ivAddressShopLogo, 17);
        viewsWithIds.put(R.id.ivBgReceiptCurve, 18);
        viewsWithIds.put(R.id.wAddressInfo, 19);
        viewsWithIds.put(R.id.wHomeAddress, 20);
        viewsWithIds.put(R.id.tvAddressSenderTitle, 21);
        viewsWithIds.put(R.id.ivDashedLine, 22);
        viewsWithIds.put(R.id.tvAddressDeliveryTitle, 23);
    }

    // views
    private final ConstraintLayout containerLayout;
    private final LoadingView loadingView;
    // listeners
    private final View.OnClickListener iconFourClickListener;
    private final View.OnClickListener summaryLayoutClickListener;
    private final View.OnClickListener buttonClickListener;
    // Bits: 0x1 address, 0x2 loading, 0x4 home address, 0x8 user delivery data, 0x10 view model, 0x20 full rebind
    private long mDirtyFlags = -1L;

    public FragmentOnlineAddressInformationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 is the total slot count. It must be above the highest index used below (23), or the
        // casts would read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includes, viewsWithIds));
    }

    private FragmentOnlineAddressInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData fields. It matches local ids 0–3 in
        // onFieldChange and in the updateLiveDataRegistration calls.
        super(bindingComponent, root, 4
                , (Button) bindings[14]
                , (ScrollView) bindings[1]
                , (RoundedImageView) bindings[17]
                , (ImageView) bindings[18]
                , (ImageView) bindings[22]
                , (ImageView) bindings[9]
                , (ImageView) bindings[3]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[10]
                , (TextView) bindings[23]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[21]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[19]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[20]
                , (LinearLayout) bindings[16]
        );
        // These tags were only needed to locate the views during mapping, so they are cleared once
        // the views are found.
        this.button.setTag(null);
        this.scrollView.setTag(null);
        this.iconThree.setTag(null);
        this.iconFour.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[11];
        this.containerLayout.setTag(null);
        this.loadingView = (LoadingView) bindings[15];
        this.loadingView.setTag(null);
        this.progressContainer.setTag(null);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.referenceText.setTag(null);
        this.totalText.setTag(null);
        this.noteText.setTag(null);
        this.statusText.setTag(null);
        this.footerText.setTag(null);
        this.summaryLayout.setTag(null);
        setRootTag(root);
        // listeners
        iconFourClickListener = new PositionClickListener(this, 1);
        summaryLayoutClickListener = new PositionClickListener(this, 2);
        buttonClickListener = new PositionClickListener(this, 3);
        // Starts from the full-rebind bit alone, so the first pass sets every view, including the
        // click listeners that are only attached on 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. The 0x20 bit alone passes every mask in
            // executeBindings, because each mask includes it.
            mDirtyFlags = 0x20L;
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
        // 176 is the id of the viewModel variable. Any other id returns false to report that it
        // was not handled here.
        if (176 == variableId) {
            setViewModel((OnlineAddressInformationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(OnlineAddressInformationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Every group mask contains 0x10. A new view model therefore recomputes all values and
            // re-registers all four LiveData sources.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the first argument of updateLiveDataRegistration in executeBindings. An
        // unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeAddressData((MutableLiveData<Address>) object, fieldId);
            case 1:
                return onChangeLoadingData((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeHomeAddressData((MutableLiveData<Address.Home>) object, fieldId);
            case 3:
                return onChangeUserDeliveryData((MutableLiveData<UserDeliveryData>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAddressData(MutableLiveData<Address> AddressData, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, marks the address bit. Other ids
        // are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingData(MutableLiveData<Boolean> LoadingData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHomeAddressData(MutableLiveData<Address.Home> HomeAddressData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserDeliveryData(MutableLiveData<UserDeliveryData> UserDeliveryData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during binding
        // then sets bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnlineAddressInformationViewModel viewModel = this.viewModel;
        Address addressData = null;
        boolean isHomeAddress = false;
        boolean isNotHomeAddress = false;
        String addressNickname = null;
        boolean hasAddressNickname = false;
        Boolean isLoading = null;
        boolean isNotLoading = false;
        Address.Home homeAddressData = null;
        String footerTextViewString = null;
        Integer deliveryAddressDisallowedReasonCode = null;
        String merchantName = null;
        boolean deliveryAddressAllowed = false;
        String email = null;
        String statusTextRenderingString = null;
        // 0x3f covers all six bits. Each group below combines its own data bit with 0x10 (view
        // model) and 0x20 (full rebind). For example, a loading change sets only 0x2, which passes
        // 0x32 alone.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Address> addressLiveData = null;
                if (viewModel != null) {
                    // read viewModel.addressData
                    addressLiveData = viewModel.getPaymentAddress();
                }
                // Registration is redone on every pass through this group, even with a null
                // LiveData. This moves slot 0 to whatever the current view model exposes.
                updateLiveDataRegistration(0, addressLiveData);
                if (addressLiveData != null) {
                    // read viewModel.addressData.getValue()
                    addressData = addressLiveData.getValue();
                }
                // instanceof is false for null. With no address, containerLayout is shown and
                // titleText is hidden.
                isHomeAddress = addressData instanceof Address.Home;
                if (addressData != null) {
                    addressNickname = addressData.getAddressNickname();
                }
                isNotHomeAddress = !isHomeAddress;
                hasAddressNickname = !(addressNickname != null ? addressNickname.isEmpty() : true);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Boolean> loadingData = null;
                if (viewModel != null) {
                    // read viewModel.loadingData
                    loadingData = viewModel.isLoading();
                }
                updateLiveDataRegistration(1, loadingData);
                if (loadingData != null) {
                    // read viewModel.loadingData.getValue()
                    isLoading = loadingData.getValue();
                }
                // safeUnbox treats a null Boolean as false. Until a loading value is posted,
                // isNotLoading is true and scrollView is shown.
                isNotLoading = !ViewDataBinding.safeUnbox(isLoading);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<Address.Home> homeAddressLiveData = null;
                if (viewModel != null) {
                    // read viewModel.homeAddressData
                    homeAddressLiveData = viewModel.getHomeAddress();
                }
                updateLiveDataRegistration(2, homeAddressLiveData);
                if (homeAddressLiveData != null) {
                    // read viewModel.homeAddressData.getValue()
                    homeAddressData = homeAddressLiveData.getValue();
                }

                String homeAddressDataFirstName = null;
                String homeAddressDataLastName = null;
                if (homeAddressData != null) {
                    // read homeAddressData.getFirstName()
                    homeAddressDataFirstName = homeAddressData.getFirstName();
                    // read homeAddressData.getLastName()
                    homeAddressDataLastName = homeAddressData.getLastName();
                }

                // First and last name are joined with a single space. For example, "A" and "B"
                // give "A B".
                footerTextViewString = new StringBuilder().append(homeAddressDataFirstName).append(" ").append(homeAddressDataLastName).toString();
            }
            // Payment data is read directly, not through LiveData. It is only refreshed when the
            // view model is set or on a full rebind (0x30).
            if ((dirtyFlags & 0x30L) != 0) {
                OnlinePaymentData paymentData = null;
                OnlinePaymentDetails dataPaymentDetails = null;
                if (viewModel != null) {
                    paymentData = viewModel.getPaymentData();
                }
                if (paymentData != null) {
                    dataPaymentDetails = paymentData.getPaymentDetails();
                }
                // Without payment details, deliveryAddressAllowed stays false. iconThree is then
                // hidden, summaryLayout disabled, and the reason code passed on as null.
                if (dataPaymentDetails != null) {
                    deliveryAddressDisallowedReasonCode = dataPaymentDetails.getDeliveryAddressDisallowedReasonCode();
                    // read dataPaymentDetails.getMerchantName()
                    merchantName = dataPaymentDetails.getMerchantName();
                    deliveryAddressAllowed = dataPaymentDetails.getDeliveryAddressAllowed();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<UserDeliveryData> userDeliveryLiveData = null;
                UserDeliveryData userDeliveryData = null;
                String userDeliveryDataPhone = null;
                if (viewModel != null) {
                    // read viewModel.userDeliveryData
                    userDeliveryLiveData = viewModel.getUserDeliveryData();
                }
                updateLiveDataRegistration(3, userDeliveryLiveData);
                if (userDeliveryLiveData != null) {
                    // read viewModel.userDeliveryData.getValue()
                    userDeliveryData = userDeliveryLiveData.getValue();
                }

                if (userDeliveryData != null) {
                    // read userDeliveryData.getPhone()
                    userDeliveryDataPhone = userDeliveryData.getPhone();
                    // read userDeliveryData.getEmail()
                    email = userDeliveryData.getEmail();
                }
                // getRenderingString is called whenever a view model exists, even if there is no
                // delivery data and the phone is null.
                if (viewModel != null) {
                    // read viewModel.formatAlias(userDeliveryDataPhone)
                    statusTextRenderingString = viewModel.formatAlias(userDeliveryDataPhone);
                }
            }
        }
        // Listeners are attached only on a full rebind. They read mViewModel at click time, so
        // swapping the view model needs no re-attachment.
        if ((dirtyFlags & 0x20L) != 0) {
            this.button.setOnClickListener(buttonClickListener);
            this.iconFour.setOnClickListener(iconFourClickListener);
            this.summaryLayout.setOnClickListener(summaryLayoutClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Both views are driven by the same loading value with opposite sense, so exactly one
            // of content or spinner is intended to show.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.scrollView, isNotLoading);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.loadingView, isLoading);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.iconThree, deliveryAddressAllowed);
            AddressTextViewBinder.bindDisallowedReason(this.titleText, deliveryAddressDisallowedReasonCode, deliveryAddressAllowed);
            TextViewBindingAdapter.setText(this.amountText, merchantName);
            // While delivery is not allowed, summaryLayout is disabled, so its
            // onConfirmAddress listener cannot fire.
            this.summaryLayout.setEnabled(deliveryAddressAllowed);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.containerLayout, isNotHomeAddress);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.titleText, isHomeAddress);
            AddressTextViewBinder.bindAddress(this.totalText, addressData);
            TextViewBindingAdapter.setText(this.noteText, addressNickname);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.noteText, hasAddressNickname);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, email);
            TextViewBindingAdapter.setText(this.referenceText, statusTextRenderingString);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            AddressTextViewBinder.bindAddress(this.statusText, homeAddressData);
            TextViewBindingAdapter.setText(this.footerText, footerTextViewString);
        }
    }

    @Override
    public final void onPositionClick(int sourceId, View view) {
        // sourceId is the number given to PositionClickListener in the constructor. With no view
        // model set, a click does nothing.
        switch (sourceId) {
            case 1: {
                OnlineAddressInformationViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onEditAddress();
                }
                break;
            }
            case 2: {
                OnlineAddressInformationViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onConfirmAddress();
                }
                break;
            }
            case 3: {
                OnlineAddressInformationViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onPaymentAddressConfirmed();
                }
                break;
            }
        }
    }
}

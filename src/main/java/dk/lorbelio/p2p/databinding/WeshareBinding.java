package dk.lorbelio.p2p.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.component.slider.SliderChangeListener;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;
import dk.lorbelio.p2p.feature.weshare.WeShareViewModel;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;
import dk.lorbelio.p2p.widget.imageview.UserImageView;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Binds WeShareViewModel to the WeShare layout. Dirty bits: 0x1 loading, 0x2 profile loading, 0x4
 * subtitle, 0x8 view model replaced, 0x10 full invalidation. executeBindings derives 0x20/0x40
 * (loading / not loading) and 0x80/0x100 (data hidden / shown) in its local copy.
 */
public class WeshareBinding extends FragmentWeshareTransferBinding {

    // Views with IDs
    @NonNull
    private static final SparseIntArray sViewsWithIds;

    // Includes
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // =================================================================================================================
    // Members
    // =================================================================================================================

    private long mDirtyFlags = -1;

    /**
     * Both listeners are created on the first pass that has a view model and reused after that.
     * Each rebind only swaps the view model they hold.
     */
    @Nullable
    private WeshareClickListener mClickListener;

    @Nullable
    private WeshareSliderListener mSliderListener;

    /**
     * The views at binding indexes 1 and 6 are kept here because the superclass does not take
     * them.
     */
    @NonNull
    private final ScrollView mScrollView;

    @NonNull
    private final LoadingView mLoadingView;

    // =================================================================================================================
    // Constructor(s)
    // =================================================================================================================

    /**
     * Construct a new binding object
     *
     * @param bindingComponent The binding component to use
     * @param view             The view to reflect
     */
    public WeshareBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // The array has 18 slots. Indexes 10 to 17 are the plain-id views from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    /**
     * CONTRUCTOR
     */
    private WeshareBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] bindings) {
        // 3 observed LiveData slots, ids 0 to 2, matching onFieldChange.
        super(bindingComponent, view, 3
                , (Button) bindings[9]
                , (UserImageView) bindings[14]
                , (ImageView) bindings[11]
                , (LottieAnimationView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (Slider) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[16]
                , (TextView) bindings[13]
                , (TextView) bindings[17]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[12]
                , (CardView) bindings[10]
                , (ScrollView) bindings[15]);
        actionButton.setTag(null);
        animationView.setTag(null);
        mScrollView = (ScrollView) bindings[1];
        mScrollView.setTag(null);
        mLoadingView = (LoadingView) bindings[6];
        mLoadingView.setTag(null);
        layout.setTag(null);
        slider.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        nameText.setTag(null);
        noteText.setTag(null);
        setRootTag(view);
        // This leaves only bit 0x10 set, and every mask in executeBindings includes it.
        invalidateAll();
    }

    /**
     * Invalidate all bindings
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Flag for pending bindings
     *
     * @return true if there are pending bindings
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Called when one of the observed LiveData fields has changed
     *
     * @param localFieldId The local id of the changed LiveData
     * @param liveData     The changed liveData
     * @param fieldId      The field id
     * @return true if the bindings have been invalidated
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, @NonNull final Object liveData, final int fieldId) {
        // Slots: 0 loading, 1 profile loading, 2 subtitle. Any other slot id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibility((MutableLiveData<Boolean>) liveData, fieldId);
            case 1 :
                return onChangeViewModelEnabled((MutableLiveData<Boolean>) liveData, fieldId);
            case 2 :
                return onChangeViewModelText((MutableLiveData<String>) liveData, fieldId);
        }
        return false;
    }

    /**
     * Called when the ViewModelVisibility was changed
     *
     * @param liveData The observed liveData
     * @param fieldId  The field id
     * @return true if the bindings have been invalidated
     */
    private boolean onChangeViewModelVisibility(@NonNull final MutableLiveData<Boolean> liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Called when the ViewModelEnabled was changed
     *
     * @param liveData The observed liveData
     * @param fieldId  The field id
     * @return true if the bindings have been invalidated
     */
    private boolean onChangeViewModelEnabled(@NonNull final MutableLiveData<Boolean> liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Called when the ViewModelText was changed
     *
     * @param liveData The observed liveData
     * @param fieldId  The field id
     * @return true if the bindings have been invalidated
     */
    private boolean onChangeViewModelText(@NonNull final MutableLiveData<String> liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    // =================================================================================================================
    // Setters
    // =================================================================================================================

    /**
     * Set the ViewModel variable
     *
     * @param variableId The variable id
     * @param value      The value to set
     * @return true if variable has been set
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        // 176 is the only accepted variable id. Other ids return false.
        if (176 == variableId) {
            setViewModel((WeShareViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Set the viewModel
     *
     * @param viewModel The viewModel
     */
    public void setViewModel(@Nullable final WeShareViewModel viewModel) {
        // A null view model is accepted. On the next pass the listeners become null and the
        // observed slots are registered with null.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    // =================================================================================================================
    // Execution of bindings
    // =================================================================================================================

    /**
     * Executes pending bindings synchronously
     */
    @Override
    protected void executeBindings() {

        // Get a copy of the dirtyFlags
        long dirtyFlags;
        // The flags are copied and cleared under the lock. Changes that arrive mid-pass set fresh
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Get current viewModel
        @Nullable final WeShareViewModel viewModel = this.viewModel;

        // Local UI variables
        @Nullable Boolean visibility = null;
        @Nullable Boolean profileLoading = null;
        @Nullable MutableLiveData<Boolean> profileLoadingData = null;
        @Nullable String formattedPhoneNumber = null;
        @Nullable String name = null;
        @Nullable String title = null;
        @Nullable String subtitle = null;
        @Nullable WeshareSliderListener sliderListener = null;
        @Nullable WeshareClickListener clickListener = null;
        boolean notLoading = false;
        boolean profileLoaded = false;
        boolean enabled = false;
        int dataVisibility = View.VISIBLE;

        // Check if the viewModel or one of its observed values has changed
        if ((0x1fL & dirtyFlags) != 0) {

            // if statement: (27 & dirtyFlags) != 0
            if ((0x1bL & dirtyFlags) != 0) {

                // Update data when the loading state is changed
                @Nullable LiveData loadingData = viewModel != null ? viewModel.getLoading() : null;
                // Slot 0 follows loading. Its raw value drives the loading view. Negated, it
                // drives the slider, the scroll view and the derived bits.
                updateLiveDataRegistration(0, loadingData);
                visibility = loadingData != null ? (Boolean) loadingData.getValue() : null;
                notLoading = !ViewDataBinding.safeUnbox(visibility);
                // notLoading picks derived bit 0x40 (not loading) or 0x20 (loading). A null
                // loading value counts as not loading. enabled is true only when mask 0x19 matched
                // and loading is not true.
                if ((0x1bL & dirtyFlags) != 0) {
                    dirtyFlags |= notLoading
                            ? 0x40L
                            : 0x20L;
                }

                // The slider is only enabled when loading has completed
                enabled = (0x19L & dirtyFlags) != 0 && ViewDataBinding.safeUnbox(Boolean.valueOf(notLoading));
            }

            // if statement: (24 & dirtyFlags) != 0
            if ((0x18L & dirtyFlags) != 0) {
                // Phone, name and the listeners are not observed. A later change to them appears
                // only after the view model is set again or all bindings are invalidated.
                @Nullable String rawPhoneNumber = null;
                if (viewModel != null) {
                    sliderListener = mSliderListener;
                    if (sliderListener == null) {
                        sliderListener = mSliderListener = new WeshareSliderListener();
                    }
                    sliderListener = sliderListener.withViewModel(viewModel);

                    // Get the user information
                    rawPhoneNumber = viewModel.getPhone();
                    name = viewModel.getName();

                    clickListener = mClickListener;
                    if (clickListener == null) {
                        clickListener = mClickListener = new WeshareClickListener();
                    }
                    clickListener = clickListener.withViewModel(viewModel);
                }
                formattedPhoneNumber = PhoneNumberHelper.formatForDisplay(rawPhoneNumber);
            }

            // if statement: (26 & dirtyFlags) != 0
            if ((0x1aL & dirtyFlags) != 0) {

                // Update data when the profile loading state is changed
                profileLoadingData = viewModel != null ? viewModel.getProfileLoading() : null;
                // Slot 1 follows profile loading. Null unboxes to false, so profileLoaded is true
                // before any value is posted.
                updateLiveDataRegistration(1, profileLoadingData);
                profileLoading = profileLoadingData != null ? profileLoadingData.getValue() : null;
                profileLoaded = !ViewDataBinding.safeUnbox(profileLoading);
            }

            // if statement: (28 & dirtyFlags) != 0
            if ((0x1cL & dirtyFlags) != 0) {

                // Update data when the email (the subtitle) is updated
                @Nullable LiveData subtitleData = viewModel != null ? viewModel.getEmail() : null;
                updateLiveDataRegistration(2, subtitleData);
                if (subtitleData != null) {
                    subtitle = (String) subtitleData.getValue();
                }
            }
        }

        // if statement: (64 & dirtyFlags) != 0
        if ((0x40L & dirtyFlags) != 0) {

            // The profile loading state is needed once loading has completed
            @Nullable LiveData data = viewModel != null ? viewModel.getProfileLoading() : profileLoadingData;
            // This is needed when only loading changed (bit 0x1). The profile block above is then
            // skipped, and without this read profileLoaded would stay false and keep the data
            // hidden.
            updateLiveDataRegistration(1, data);
            if (data != null) {
                profileLoading = (Boolean) data.getValue();
            }
            profileLoaded = !ViewDataBinding.safeUnbox(profileLoading);
        }

        // if statement: (27 & dirtyFlags) != 0
        if ((0x1bL & dirtyFlags) != 0) {

            // The data is shown when loading and profile loading have completed
            boolean showData = notLoading && profileLoaded;

            // Toggle visibility based on if the data has successfully loaded
            if ((0x1bL & dirtyFlags) != 0) {

                // Update visibility flags
                dirtyFlags |= showData
                        ? 0x100L
                        : 0x80L;
            }
            // INVISIBLE keeps the scroll view's space in the layout, unlike GONE. For example,
            // notLoading true with profileLoading null gives VISIBLE. Either kind of loading still
            // running gives INVISIBLE.
            dataVisibility = showData ? View.VISIBLE : View.INVISIBLE;
        }

        // if statement: (24 & dirtyFlags) != 0
        if ((0x18L & dirtyFlags) != 0) {

            // Update views with data
            actionButton.setOnClickListener(clickListener);
            // Under mask 0x18 these may be null, which removes both listeners when the view model
            // is cleared.
            slider.setSliderListener(sliderListener);
            TextViewBindingAdapter.setText(nameText, name);
            TextViewBindingAdapter.setText(noteText, formattedPhoneNumber);
        }

        // Update views based on the profile loading state
        if ((0x1aL & dirtyFlags) != 0) {
            // The action button follows the raw profile loading value, while the slider and title
            // follow its negation.
            BindingAdapters.setVisibility(actionButton, profileLoading);
            BindingAdapters.setVisible(slider, profileLoaded);
            BindingAdapters.setVisible(titleText, profileLoaded);
        }

        // if statement: (16 & dirtyFlags) != 0
        if ((0x10L & dirtyFlags) != 0) {
            // The animation and the slider text depend on nothing observed, so they are set only
            // on full invalidation.
            BindingAdapters2.setLottieAnimation(animationView, R.raw.checkmark_green);

            // Format resources
            @NonNull Resources res = slider.getResources();
            title = res.getString(R.string.we_share_confirm_slider_authorisation);

            // Update view with formatted title
            BindingAdapters2.setSliderText(slider, title);
        }

        // if statement: (27 & dirtyFlags) != 0
        if ((0x1bL & dirtyFlags) != 0) {
            mScrollView.setVisibility(dataVisibility);
        }

        // if statement: (25 & dirtyFlags) != 0
        if ((0x19L & dirtyFlags) != 0) {

            // Update visibility state of the loading views
            BindingAdapters.setVisibility(mLoadingView, visibility);
            // enabled is false whenever loading is true. A null loading value enables the slider.
            slider.setEnabled(enabled);
        }

        // if statement: (28 & dirtyFlags) != 0
        if ((0x1cL & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(subtitleText, subtitle);
        }
    }

    // =================================================================================================================
    // Static initializer
    // =================================================================================================================

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.w_data_frame, 10);
        sViewsWithIds.put(R.id.iv_weshare, 11);
        sViewsWithIds.put(R.id.tv_weshare, 12);
        sViewsWithIds.put(R.id.tv_label_information_transfer, 13);
        sViewsWithIds.put(R.id.iv_profile, 14);
        sViewsWithIds.put(R.id.w_transfer_success, 15);
        sViewsWithIds.put(R.id.tv_header_information_transferred, 16);
        sViewsWithIds.put(R.id.tv_label_information_transferred, 17);
    }

    // =================================================================================================================
    // Static classes
    // =================================================================================================================

    public static class WeshareClickListener implements View.OnClickListener {

        // =============================================================================================================
        // Members
        // =============================================================================================================

        @Nullable
        private WeShareViewModel viewModel;

        // =============================================================================================================
        // Setters
        // =============================================================================================================

        /**
         * Set the viewModel
         *
         * @param viewModel The viewModel
         * @return this object, or null if the viewModel is null
         */
        @Nullable
        public WeshareClickListener withViewModel(@Nullable final WeShareViewModel viewModel) {
            this.viewModel = viewModel;
            // A null view model returns null, so the button gets no listener rather than one with
            // nothing to call.
            return viewModel == null ? null : this;
        }

        // =============================================================================================================
        // Click listener
        // =============================================================================================================

        @Override
        public void onClick(@NonNull final View view) {
            viewModel.onConfirmClick(view);
        }
    }

    public static class WeshareSliderListener implements SliderChangeListener {

        // =============================================================================================================
        // Members
        // =============================================================================================================

        @Nullable
        private WeShareViewModel viewModel;

        // =============================================================================================================
        // Setters
        // =============================================================================================================

        /**
         * Set the viewModel
         *
         * @param viewModel The viewModel
         * @return this object, or null if the viewModel is null
         */
        @Nullable
        public WeshareSliderListener withViewModel(@Nullable final WeShareViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        // =============================================================================================================
        // Slider listener
        // =============================================================================================================

        /**
         * Method is called whenever the slider is updated
         */
        @Override
        public void onSliderUpdated() {
            viewModel.loadSignedProfile();
        }
    }
}

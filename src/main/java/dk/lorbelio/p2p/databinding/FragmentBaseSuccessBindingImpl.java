package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessIconInfo;
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessViewModel;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;
import visibility.VisibilityBindings;

/**
 * Dirty bits: 0x1 is getMessage, 0x2 getTitle, 0x4 getSecondaryButtonText and 0x8
 * getPrimaryButtonText, which are LiveData slots 0 to 3. Then 0x10 is successState, 0x20
 * successViewModel and 0x40 a full rebind. For example, 0x52 covers the title LiveData, the view
 * model or a full rebind.
 */
public class FragmentBaseSuccessBindingImpl extends SuccessScreenBinding implements PositionClickListener.PositionClickCallback {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.wScrollView, 7);
		sViewsWithIds.put(R.id.root, 8);
	}

	private final ConstraintLayout mBoundView0;
	private final View.OnClickListener firstClickListener;
	private final View.OnClickListener secondClickListener;
	private long mDirtyFlags = -1L;

	public FragmentBaseSuccessBindingImpl(
		DataBindingComponent bindingComponent,
		View root) {
		// There are 9 slots. Indices 0 to 6 come from tagged views and 7 and 8 from the id table.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private FragmentBaseSuccessBindingImpl(
		DataBindingComponent bindingComponent,
		View root,
		Object[] bindings) {
		// The 4 is the number of observed LiveData slots, matching localFieldId 0 to 3.
		super(bindingComponent, root, 4, (Button) bindings[4]
			, (Button) bindings[5]
			, (ImageView) bindings[6]
			, (ImageView) bindings[1]
			, (ConstraintLayout) bindings[8]
			, (TextView) bindings[2]
			, (TextView) bindings[3]
			, (FadingBottomEdgeScrollView) bindings[7]
		);
		this.primaryButton.setTag(null);
		this.secondaryButton.setTag(null);
		this.topImage.setTag(null);
		this.bottomImage.setTag(null);
		this.mBoundView0 = (ConstraintLayout) bindings[0];
		this.mBoundView0.setTag(null);
		this.titleText.setTag(null);
		this.messageText.setTag(null);
		setRootTag(root);
		// Source ids 1 and 2 route clicks through onPositionClick to the primary and the secondary
		// button handler.
		this.firstClickListener = new PositionClickListener(this, 1);
		this.secondClickListener = new PositionClickListener(this, 2);
		invalidateAll();
	}

	private boolean onChangeButtonText(
		NonNullLiveData<String> ButtonText,
		int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 8L;
			}
			return true;
		}
		return false;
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
	public void invalidateAll() {
		synchronized (this) {
			// Sets only the full-rebind bit. Every mask includes 0x40, so the next pass updates
			// all views.
			mDirtyFlags = 0x40L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(
		int localFieldId,
		Object object,
		int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeTitleText((NonNullLiveData<String>) object, fieldId);
			case 1:
				return onChangeSubtitleText((NonNullLiveData<String>) object, fieldId);
			case 2:
				return onChangeDescriptionText((NonNullLiveData<String>) object, fieldId);
			case 3:
				return onChangeButtonText((NonNullLiveData<String>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeTitleText(
		NonNullLiveData<String> TitleText,
		int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeSubtitleText(
		NonNullLiveData<String> SubtitleText,
		int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeDescriptionText(
		NonNullLiveData<String> DescriptionText,
		int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(
		int variableId,
		Object variable) {
		boolean variableSet = true;
		if (176 == variableId) {
			setViewModel((BaseSuccessViewModel) variable);
		} else if (54 == variableId) {
			setConfig((BaseSuccessIconInfo) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void onPositionClick(
		int sourceId,
		View button) {
		switch (sourceId) {
			case 1: {
				// The view model is read at click time, so the one set most recently handles the
				// click. With none set, the click is dropped.
				BaseSuccessViewModel viewModel = this.successState;
				if (viewModel != null) {
					viewModel.onPrimaryButtonClicked();
				}
				return;
			}
			case 2: {
				BaseSuccessViewModel viewModel = this.successState;
				if (viewModel != null) {
					viewModel.onSecondaryButtonClicked();
				}
				return;
			}
		}
	}

	public void setConfig(
		BaseSuccessIconInfo Config) {
		this.successViewModel = Config;
		synchronized (this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(54);
		super.requestRebind();
	}

	public void setViewModel(
		BaseSuccessViewModel ViewModel) {
		this.successState = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(176);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		BaseSuccessViewModel ViewModel = this.successState;
		BaseSuccessIconInfo iconInfo = this.successViewModel;
		String messageValue = null;
		String titleValue = null;
		String secondaryButtonValue = null;
		String primaryButtonValue = null;
		boolean secondaryButtonVisible = false;
		boolean topImageVisible = false;
		int iconResource = 0;
		String iconContentDescription = null;

		// 0x5f holds every bit that depends on the view model. A change to the icon info (0x20)
		// alone skips this block.
		if ((dirtyFlags & 0x5fL) != 0) {
			if ((dirtyFlags & 0x51L) != 0) {
				NonNullLiveData<String> TitleText = null;
				if (ViewModel != null) {
					TitleText = ViewModel.getBodyLiveData();
				}
				// Slot 0 follows getBodyLiveData, whose value is shown in messageText.
				updateLiveDataRegistration(0, TitleText);
				if (TitleText != null) {
					messageValue = TitleText.getValue();
				}
			}
			if ((dirtyFlags & 0x52L) != 0) {
				NonNullLiveData<String> SubtitleText = null;
				if (ViewModel != null) {
					SubtitleText = ViewModel.getHeaderLiveData();
				}
				// Slot 1 follows getTitle, whose value is shown in titleText.
				updateLiveDataRegistration(1, SubtitleText);
				if (SubtitleText != null) {
					titleValue = SubtitleText.getValue();
				}
			}
			if ((dirtyFlags & 0x54L) != 0) {
				NonNullLiveData<String> DescriptionText = null;
				if (ViewModel != null) {
					DescriptionText = ViewModel.getSecondaryButtonLiveData();
				}
				updateLiveDataRegistration(2, DescriptionText);
				if (DescriptionText != null) {
					secondaryButtonValue = DescriptionText.getValue();
				}

				// Hidden only for an empty text; a missing text keeps the button shown
				secondaryButtonVisible = !(secondaryButtonValue != null ? secondaryButtonValue.isEmpty() : false);
			}
			if ((dirtyFlags & 0x58L) != 0) {
				NonNullLiveData<String> ButtonText = null;
				if (ViewModel != null) {
					ButtonText = ViewModel.getPrimaryButtonLiveData();
				}
				updateLiveDataRegistration(3, ButtonText);
				if (ButtonText != null) {
					primaryButtonValue = ButtonText.getValue();
				}
			}
			if ((dirtyFlags & 0x50L) != 0 && ViewModel != null) {
				topImageVisible = ViewModel.isImageClickable();
			}
		}
		// With no icon info, the resource stays 0 and the description null.
		if ((dirtyFlags & 0x60L) != 0 && iconInfo != null) {
			iconResource = iconInfo.getResource();
			iconContentDescription = iconInfo.getContentDescription();
		}
		// Listeners are attached only on a full rebind, which the constructor triggers. They never
		// change afterwards.
		if ((dirtyFlags & 0x40L) != 0) {
			this.primaryButton.setOnClickListener(this.firstClickListener);
			this.secondaryButton.setOnClickListener(this.secondClickListener);
		}
		if ((dirtyFlags & 0x58L) != 0) {
			TextViewBindingAdapter.setText(this.primaryButton, primaryButtonValue);
		}
		if ((dirtyFlags & 0x54L) != 0) {
			TextViewBindingAdapter.setText(this.secondaryButton, secondaryButtonValue);
			VisibilityBindings.setVisible(this.secondaryButton, secondaryButtonVisible);
		}
		if ((dirtyFlags & 0x50L) != 0) {
			VisibilityBindings.setVisible(this.topImage, topImageVisible);
		}
		if ((dirtyFlags & 0x60L) != 0) {
			// The content description is skipped only when the build SDK level is below 4.
			if (getBuildSdkInt() >= 4) {
				this.bottomImage.setContentDescription(iconContentDescription);
			}

			BindingAdapters.setImageResourceId(this.bottomImage, iconResource);
		}
		if ((dirtyFlags & 0x52L) != 0) {
			TextViewBindingAdapter.setText(this.titleText, titleValue);
		}
		if ((dirtyFlags & 0x51L) != 0) {
			TextViewBindingAdapter.setText(this.messageText, messageValue);
		}
	}
}

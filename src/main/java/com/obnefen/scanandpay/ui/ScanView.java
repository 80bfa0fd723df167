/*
 * Connects a camera preview controller to a scan mode chosen from the configured document type,
 * and passes results and messages on to the caller's listeners. The constructor loads the
 * settings. onViewCreated then looks up the views, wires the header buttons, starts the camera
 * controller and applies the debug visibility, in that order. On API levels below 23 the mode is
 * built straight away in startScanner; on 23 and above it is built when onComplete is called.
 * Recognition results reach the mode through onResult or onResultWithPoints, and its final result
 * comes back through modeListener, which closes the camera before notifying the caller.
 */
package com.obnefen.scanandpay.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnefen.scanandpay.camera.CameraManager;
import com.obnefen.scanandpay.helper.CompletionCallback;
import com.obnefen.scanandpay.helper.LayoutUtils;
import com.obnefen.scanandpay.scan.LinkedResult;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.scan.ResultType;
import com.obnefen.scanandpay.ui.mode.AlternateFieldsMode;
import com.obnefen.scanandpay.ui.mode.BarSegmentScanMode;
import com.obnefen.scanandpay.ui.mode.ButtonScanMode;
import com.obnefen.scanandpay.ui.mode.DrivingLicenseScanMode;
import com.obnefen.scanandpay.ui.mode.MultiLineMode;
import com.obnefen.scanandpay.ui.mode.OcrFieldsMode;
import com.obnefen.scanandpay.ui.mode.PassportFieldsMode;
import com.obnefen.scanandpay.ui.mode.PassportScanMode;
import com.obnefen.scanandpay.ui.mode.PaymentScanMode;
import com.obnefen.scanandpay.ui.mode.ReferenceScanMode;
import com.obnefen.scanandpay.ui.mode.ScanMode;
import com.obnefen.scanandpay.ui.mode.SequentialPaymentMode;
import com.obnefen.scanandpay.ui.mode.SingleLineMode;
import com.obnefen.scanandpay.ui.mode.SlipOcrMode;
import com.obnefen.scanandpay.ui.widget.ViewfinderView;

import app.model.DocumentType;
import app.model.DrawableIds;
import app.model.OcrScanCallback;
import app.model.OcrScanResult;
import app.model.StringsCallback;
import app.model.ViewIds;

import java.util.ArrayList;

/**
 * Hosts the camera scanner and the scan mode user interface for the configured document type.
 *
 * Users of this class should call the lifecycle methods:
 * onDestroy
 * pauseScanner
 * resumeScanner
 */
public class ScanView implements CameraSurfaceController.Host, CompletionCallback {
	private SurfaceView surfaceView;
	private ImageView backButton;
	private ImageView torchButton;
	
	private Activity activity;
	private CameraSurfaceController scanner;
	private ViewfinderView viewfinder;
	private View focusIndicator;
	private TextView debugText;
	private Button retryButton;
	private TextView titleView;
	private ViewGroup modeContainer;
	private ScanMode mode;
	
	/**
	 * The mode reports its final result here, and the camera controller is given this same
	 * listener. The camera is closed before the caller's listener runs.
	 */
	private OcrScanCallback modeListener = new OcrScanCallback() {
		@Override
		public void onResult(OcrScanResult result) {
			scanner.close();
			if (resultListener!= null) {
				resultListener.onResult(result);
			}
		}

		// Cancellation is only forwarded; unlike onResult it leaves the camera open.
		@Override
		public void onCancelled() {
			if (resultListener!= null) {
				resultListener.onCancelled();
			}
		}
	};
	
	/**
	 * Gives the mode a fixed, non-null listener. ScanMode.sendMessage calls its listener without a
	 * null check, so a null caller listener is handled here instead.
	 */
	private StringsCallback messageForwarder = new StringsCallback() {
		@Override
		public void onStrings(String... strings) {
			if (messageListener != null) {
				messageListener.onStrings(strings);
			}
		}
	};

	private OcrScanCallback resultListener;
	private StringsCallback messageListener;
	private boolean torchOn = false;

	
	/**
	 * Extras are loaded into the static ScanAndPaySettings before any view or mode exists, because
	 * createMode, every mode constructor and updateDebugViews read from it.
	 */
	public ScanView(Activity context, Bundle extras, OcrScanCallback resultListener,
			StringsCallback messageListener) {
		this.activity = context;
		this.resultListener = resultListener;
		this.messageListener = messageListener;
		
		ScanAndPaySettings.load(extras);
	}

	@Override
	public void onCameraOpened() {
		// The viewfinder needs the manager of the opened camera, and invalidate redraws it with
		// that manager.
		viewfinder.setCameraManager(scanner.getCameraManager());
		viewfinder.invalidate();
	}

	@Override
	public DocumentType getSettings() {
		// Returns the document type held in the static settings, not a separate settings object.
		return ScanAndPaySettings.getMode();
	}

	@Override
	public void onPreviewStart() {
		viewfinder.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResult(Result result) {
		// In debug mode a linked result is shown as one "confidence: text" line per sub-result.
		// For example, two sub-results with confidences 80 and 95 give two lines; any other result
		// gives a single line.
		if (ScanAndPaySettings.isDebugMode()) {
			if (result.getType() != ResultType.LINKED) {
				debugText.setText(result.getConfidence()+": "+result.getText());
				viewfinder.setDecodeResultForDebug(result);
			} else {
				String text = "";
				for(Result res : ((LinkedResult)result).getResults()) {
					text+= res.getConfidence() + ": " + res.getText() + "\n";
				}
				debugText.setText(text);
				viewfinder.setDecodeResultForDebug(result);
			}
		}
		// Results without points get an empty timestamp list, so the mode never receives null
		// timestamps from this path.
		mode.handleResult(result,new ArrayList<Long>());
	}
	
	@Override
	public void onComplete(){
		// The mode is built here only on API 23 and above, because startScanner has already built
		// it on lower levels; this check prevents a second mode.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			createMode();
		}
	}

	@Override
	public void onResultWithPoints(Result result, ArrayList<Long> points) {
		if (ScanAndPaySettings.isDebugMode()) {
			if (result.getType() != ResultType.LINKED) {
				debugText.setText(result.getConfidence()+": "+result.getText());
				viewfinder.setDecodeResultForDebug(result);
			} else {
				String text = "";
				for(Result res : ((LinkedResult)result).getResults()) {
					text+= res.getConfidence() + ": " + res.getText() + "\n";
				}
				debugText.setText(text);
				viewfinder.setDecodeResultForDebug(result);
			}
		}
		// Same debug display as onResult, but the controller's points are passed on to the mode.
		mode.handleResult(result,points);
		
	}

	@Override
	public void onTouch(MotionEvent event) {
		// Moves the focus indicator's top-left corner to the touch point at once (duration 0).
		// Over 500 ms it then shrinks from twice its size to normal while rotating from 90 degrees
		// back to 0. It is visible only while this animation runs.
		float x = event.getX();
		float y = event.getY();

		PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.X, x);
		PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.Y, y);
		ObjectAnimator positionChange = ObjectAnimator.ofPropertyValuesHolder(focusIndicator, pvhX, pvhY)
			.setDuration(0);

		PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 2f, 1f);
		PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 2f, 1f);
		ObjectAnimator scaleChange = ObjectAnimator.ofPropertyValuesHolder(focusIndicator,
				pvhScaleX, pvhScaleY)
			.setDuration(500);

		// rotate from 90 degrees back to 0
		ObjectAnimator rotationChange = ObjectAnimator.ofFloat(focusIndicator,
				View.ROTATION, 90f, 0)
			.setDuration(500);

		AnimatorSet s = new AnimatorSet();
		s.playTogether(positionChange, rotationChange, scaleChange);

		s.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				focusIndicator.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				focusIndicator.setVisibility(View.GONE);
			}
		});

		s.start();
	}

	public long getFrameTime() {
		return ScanAndPaySettings.getWaitAfterScan();
	}

	public void onViewCreated(View view) {
		// A null view returns before anything is set up, leaving scanner and mode null.
		if (view == null) return;
		
		LayoutUtils.setAppContext(view.getContext());
		findViews(view);
		bindHeaderViews(view);
		// Must follow findViews: the controller needs surfaceView, and on API levels below 23
		// createMode also uses viewfinder and retryButton.
		startScanner();
		updateDebugViews();
	}

	protected void bindHeaderViews(View view) {
		titleView = (TextView)view.findViewById(ViewIds.TITLE);
		backButton = (ImageView)view.findViewById(ViewIds.BACK_BUTTON);
		torchButton = (ImageView)view.findViewById(ViewIds.TORCH_BUTTON);
		
		// The back button finishes the hosting activity.
		if (backButton != null) {
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
		}
		if (torchButton != null) {
			torchButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is toggled before setTorch and the icon change, so the icon always
					// matches the state that was just requested.
					torchOn = !torchOn;
					setTorch(torchOn);
					torchButton.setImageResource(torchOn? DrawableIds.TORCH_ON : DrawableIds.TORCH_OFF);
				}
			});
			
			// On devices without a flash the button is hidden, though its listener stays attached.
			if (!CameraManager.hasFlash(activity)) {
				torchButton.setVisibility(View.GONE);
			}
		}
	}
	protected void createMode(){
		// Each listed document type maps to exactly one mode class; the default case leaves mode
		// as it was.
		switch (ScanAndPaySettings.getMode()) {
		case DK_BILLS:
			mode = new BarSegmentScanMode(activity);
			break;
		case DK_IDENTIFICATION_CARDS:
			mode = new SingleLineMode(activity);
			break;
		case DK_IDENTIFICATION_CARDS_PROTECTED_ADDRESS:
			mode = new MultiLineMode(activity);
			break;
		case FOREIGN_PASSPORT:
			// The foreign passport mode also takes the retry button, whose click, set in
			// findViews, captures a snapshot.
			mode = new ButtonScanMode(activity);
			((ButtonScanMode)mode).bindButton(retryButton);
			break;
		case DK_DRIVERS_LICENSE_1997_TO_2013:
			mode = new DrivingLicenseScanMode(activity);
			break;
		case DK_DRIVERS_LICENSE_AFTER_2013:
			mode = new PassportFieldsMode(activity);
			break;
		case NO_BILLS_THREE_STEP:
			mode = new PaymentScanMode(activity);
			break;
		case FI_BARCODES:
			mode = new SlipOcrMode(activity);
			break;
		case SE_BILLS_FREE_STEPS:
			mode = new OcrFieldsMode(activity);
			break;
		case SE_BILLS_FIXED_STEPS:
			mode = new SequentialPaymentMode(activity);
			break;
		case NO_BILLS_SINGLE_STEP:
			mode = new ReferenceScanMode(activity);
			break;
		case DK_DRIVERS_LICENSE_PRE_1997:
			mode = new AlternateFieldsMode(activity);
			break;
		case DK_PASSPORT:
			mode = new PassportScanMode(activity);
			break;
		default:
			break;
		}
		// The mode sends its final strings through modeListener and its progress strings through
		// messageForwarder.
		mode.setResultListener(modeListener);
		mode.setMessageListener(messageForwarder);
		// The layout is inflated only when both the container and the title exist; attachOverlay
		// and the framing rectangle are applied either way.
		if (modeContainer != null && titleView != null) {
			mode.inflateLayout(modeContainer, titleView);
		}
		mode.attachOverlay(viewfinder);
		
		// The viewfinder's frame comes from the mode, so its size depends on which mode was built.
		viewfinder.setViewFinderFramingRectInGui(mode.getViewfinderRect());
	}
	protected void startScanner() {
		// This view is passed both as the controller's host and as its completion callback,
		// alongside modeListener.
		scanner = new CameraSurfaceController(activity, this, surfaceView, modeListener, this);
		scanner.setInverted(ScanAndPaySettings.isSaveResultToMemory());
		// On API level 23 and above the mode is created in onComplete()
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			createMode();
		}
	}

	protected void findViews(View view) {
		modeContainer = (ViewGroup)view.findViewById(ViewIds.MODE_CONTAINER);
		viewfinder = (ViewfinderView)view.findViewById(ViewIds.VIEWFINDER);
		focusIndicator = view.findViewById(ViewIds.FOCUS_INDICATOR);
		debugText = (TextView)view.findViewById(ViewIds.DEBUG_TEXT);
		retryButton = (Button)view.findViewById(ViewIds.RETRY_BUTTON);
		// The retry button starts hidden; updateDebugViews shows it again only in debug mode.
		if (retryButton != null) {
			retryButton.setVisibility(View.GONE);
			retryButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					scanner.captureSnapshot();
					
				}
			});
		}
		surfaceView = (SurfaceView)view.findViewById(ViewIds.SURFACE_VIEW);
	}
	
	public void onDestroy() {
		// Assumes onViewCreated has run and a mode exists. Releasing the mode frees its sound and
		// resets the cached screen size.
		scanner.pause();
		mode.release();
		// The activity reference is dropped only when running inside the SAP activity setting.
		if (ScanAndPaySettings.isRunInSapActivity())
			activity = null;
	}

	public void pauseScanner() {
		// The null checks let pause and resume be called before onViewCreated has created the
		// controller.
		if (scanner != null) {
			scanner.close();
		}
	}

	public void resumeScanner() {
		if (scanner != null) {
			scanner.open();
		}
	}

	protected void updateDebugViews() {
		boolean isDebugModeOn = ScanAndPaySettings.isDebugMode();
		// The same visibility is applied to the retry button and the debug text, and each is
		// skipped if the layout lacks it.
		int visibility = isDebugModeOn ? View.VISIBLE : View.GONE;
		if (retryButton != null) {
			retryButton.setVisibility(visibility);
		}
		if (debugText != null) {
			debugText.setVisibility(visibility);
		}
		viewfinder.setDebug(isDebugModeOn);
		boolean showDecodedImage = ScanAndPaySettings.isShowDecodedImage();
		viewfinder.setDebugShowDecodedImage(showDecodedImage);
	}

	/**
	 * Sets the state of the device's torch (also known as flash).
	 *
	 * @param torch <tt>true</tt> to turn the torch on, <tt>false</tt> to turn it off
	 */
	public void setTorch(boolean torch) {
		// Storing the state keeps the torch button's next toggle consistent when the torch is set
		// from outside.
		torchOn = torch;
		scanner.setTorch(torch);
	}

}

package com.obnefen.scanandpay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import app.model.LayoutIds;
import app.model.OcrScanCallback;
import app.model.OcrScanResult;
import app.model.StringsCallback;

import com.obnefen.scanandpay.helper.AvailabilityUtils;

/**
 * Full-screen scanning activity. Finishes with result code 100 and the scanned
 * value in the "return.result" extra, or with 101 when the scan is cancelled.
 * The back key finishes with <code>RESULT_CANCELED</code>.
 */
public class ScanAndPayScanActivity extends Activity {

	private ScanView session;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Force the screen to stay on, rather than letting it dim and shut off
		// while the user is scanning.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Removing progress bar and title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Window features must be requested before setContentView(); requestWindowFeature above
		// throws if it runs after this call.
		setContentView(LayoutIds.SCAN_LAYOUT);

		session = new ScanView(this, getIntent().getExtras(), new OcrScanCallback() {
			
			
			@Override
			public void onResult(final OcrScanResult result) {
				// Finishing is delayed by session.getFrameTime() milliseconds. new Handler() binds
				// to the calling thread's Looper, so this callback must arrive on a thread that
				// has one.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						Intent i = new Intent();
						i.putExtra("return.result", result.getValues());
						setResult(100, i);
						finish();
					}
				},session.getFrameTime());
				
			}
			
			@Override
			public void onCancelled() {
				// Same delay as a result, but finishes with 101 and no data.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						setResult(101);
						finish();	
					}
				}, session.getFrameTime());
				
			}
		}, new StringsCallback() {
			
			@Override
			public void onStrings(String... beiUser) {
			}
		});

		session.onViewCreated(findViewById(android.R.id.content));
		
		// The toast shows only when logging is enabled in ScanAndPaySettings and vision is not
		// AVAILABLE. Before ScanAndPaySettings.load() runs, logging reads as false.
		if (ScanAndPaySettings.isLogEnabled() && AvailabilityUtils.checkAvailability(ScanAndPayScanActivity.this) != AvailabilityUtils.AvailabilityStatus.AVAILABLE) {
			Toast.makeText(ScanAndPayScanActivity.this, "Vision is NOT working - check logs for failure messages", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	protected void onDestroy() {
		// The scan view is torn down before the activity's own teardown.
		session.onDestroy();
		super.onDestroy();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // Back gives RESULT_CANCELED, which differs from the 101 sent by onCancelled.
        case KeyEvent.KEYCODE_BACK:
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        // Returning true consumes these keys so default handling never sees them.
        case KeyEvent.KEYCODE_FOCUS:
        case KeyEvent.KEYCODE_CAMERA:
            // Consume the camera and focus keys
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	/**
	 * Any pause ends the scan. The activity finishes, so onResume only ever runs for the first
	 * start of an instance.
	 */
	@Override
	protected void onPause() {
		session.pauseScanner();
		super.onPause();
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		session.resumeScanner();
	}

}

package com.obnefen.scanandpay.ui;

import android.content.Intent;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;

import app.model.OcrScanCallback;
import app.model.OcrScanResult;

/**
 * Fragment-based scanning activity. Finishes with result code 100 and the
 * scanned value in the "return.result" extra, or with 101 when the scan is
 * cancelled, after the delay given by "extra.wait_after_scan".
 */
public class ScanAndPayScanFragmentActivity extends FragmentActivity implements OcrScanCallback{
	
	@Override
	public void onResult(final OcrScanResult result) {
		// The delay comes from "extra.wait_after_scan". It falls back to 600 ms when the intent,
		// its extras or the key is absent.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Intent i = new Intent();
				i.putExtra("return.result", result.getValues());
				setResult(100, i);
				finish();
			}
		}, getIntent() != null && getIntent().getExtras() != null?getIntent().getExtras().getLong("extra.wait_after_scan",600):600);
	}

	@Override
	public void onCancelled() {
		// Same delay rule as onResult; finishes with 101 and no data.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				setResult(101);
				finish();	
			}
		}, getIntent() != null && getIntent().getExtras() != null?getIntent().getExtras().getLong("extra.wait_after_scan",600):600);
		
	}
	
}

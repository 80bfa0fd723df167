/*
 * Provides a debug screen that steps through images in the TestImages asset folder and runs the
 * OCR recognizer on each one. For every image it shows the segmenter's debug bitmap and the
 * recognized string. Each seek bar writes directly into a static OcrSettings field and re-runs
 * recognition, so changes apply globally and at once. onCreate() loads the asset paths, builds the
 * settings, binds the views and shows the first image; the start button advances to the next one.
 */
package com.obnefen.scanandpay.ui;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.model.LayoutIds;
import app.model.ViewIds;

import com.obnefen.scanandpay.scan.ocr.OcrSettings;
import com.obnefen.scanandpay.scan.ocr.StringVoter;
import com.obnefen.scanandpay.scan.ocr.configuration.DanishCodeConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.FinnishPaymentSlipConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.NorwegianGiroConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.OcrConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.SeCodeConfig;
import com.obnefen.scanandpay.scan.ocr.recognizer.BarSegmenter;
import com.obnefen.scanandpay.scan.ocr.recognizer.OcrRecognizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ScanAndPayTestActivity extends Activity {

	/**
	 * Maps one seek bar position to one OcrSettings field and back.
	 */
	private interface Setting {
		public void setValue(int value);

		public String getText();

		public int getValue();
	}

	/**
	 * Pairs a Setting with its label and seek bar. bindView() must run before refresh(), because
	 * refresh() uses both views.
	 */
	private class SettingItem {
		private String name;
		private Setting setting;
		private int max;
		private TextView label;
		private SeekBar seekBar;

		public SettingItem(String name, int max, Setting setting) {
			this.name = name;
			this.max = max;
			this.setting = setting;
		}

		public String getName() {
			return name;
		}

		public void bindView(View view) {
			label = (TextView) view.findViewById(ViewIds.SETTING_LABEL);
			seekBar = (SeekBar) view.findViewById(ViewIds.SETTING_SEEK_BAR);
			seekBar.setMax(max);
			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// refresh() calls setProgress, which reports fromUser as false, so refreshing
					// the bars does not start another recognition.
					if (fromUser) {
						setting.setValue(progress);
						runRecognition();
					}
				}
			});
			refresh();
		}

		public void refresh() {
			label.setText(getName() + ": " + setting.getText());
			seekBar.setProgress(setting.getValue());
		}
	}

	View startButton;
	ImageView imageView;
	TextView resultView;
	ViewGroup settingsContainer;
	List<String> imagePaths = new ArrayList<>();
	List<SettingItem> settings = new ArrayList<ScanAndPayTestActivity.SettingItem>();
	private OcrRecognizer recognizer;

	/**
	 * Starts at -1 so that the first showNextImage() call lands on index 0.
	 */
	private int imageIndex = -1;
	private Bitmap currentBitmap;

	/**
	 * Stores paths relative to the asset root, for example "TestImages/" plus the file name. A
	 * listing failure is rethrown unchecked.
	 */
	private void loadImagePaths() {
		String folder = "TestImages";
		try {
			String[] list = getAssets().list(folder);
			for (String string : list) {
				imagePaths.add(folder + "/" + string);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private void createSettings() {
		settings.clear();
		settings.add(new SettingItem("Mean factor", 100, new Setting() {

			@Override
			public void setValue(int value) {
				// Float settings divide the slider value by 100, so a slider at 50 gives 0.5f and
				// getValue() returns 50 again.
				OcrSettings.minScale = value / 100.0f;

			}

			@Override
			public String getText() {
				return Float.toString(OcrSettings.minScale);
			}

			@Override
			public int getValue() {
				return (int) (100 * (OcrSettings.minScale));
			}
		}));
		settings.add(new SettingItem("kRecognitionThreshold", 100, new Setting() {

			@Override
			public void setValue(int value) {
				OcrSettings.threshold = (value / 100.0f);

			}

			@Override
			public String getText() {
				return Float.toString(OcrSettings.threshold);
			}

			@Override
			public int getValue() {
				return (int) (100 * OcrSettings.threshold);
			}
		}));
		settings.add(new SettingItem("lowerBlacksOnLineWidthRatioThreshold", 100, new Setting() {

			@Override
			public void setValue(int value) {
				OcrSettings.margin = (value / 100.0f);

			}

			@Override
			public String getText() {
				return Float.toString(OcrSettings.margin);
			}

			@Override
			public int getValue() {
				return (int) (100 * OcrSettings.margin);
			}
		}));
		settings.add(new SettingItem("symbolMinWidth", 100, new Setting() {

			@Override
			public void setValue(int value) {
				// Integer settings take the slider value unchanged, within 0 to 100 because of the
				// bar's max.
				OcrSettings.stepX = value;

			}

			@Override
			public String getText() {
				return Integer.toString(OcrSettings.stepX);
			}

			@Override
			public int getValue() {
				return OcrSettings.stepX;
			}
		}));
		settings.add(new SettingItem("symbolMaxWidth", 100, new Setting() {

			@Override
			public void setValue(int value) {
				OcrSettings.size = value;

			}

			@Override
			public String getText() {
				return Integer.toString(OcrSettings.size);
			}

			@Override
			public int getValue() {
				return OcrSettings.size;
			}
		}));
		settings.add(new SettingItem("symbolMinHeight", 100, new Setting() {

			@Override
			public void setValue(int value) {
				OcrSettings.stepY = value;

			}

			@Override
			public String getText() {
				return Integer.toString(OcrSettings.stepY);
			}

			@Override
			public int getValue() {
				return OcrSettings.stepY;
			}
		}));

	}

	private void setupRecognizer(String imagePath) {
		OcrConfiguration config = null;
		// The configuration is picked from the first two characters of the asset file name,
		// upper-cased.
		int nameStart = imagePath.lastIndexOf('/') + 1;
		// For "TestImages/fi_slip.png", nameStart points just past the slash, and "fi" becomes
		// "FI", which selects the Finnish configuration. A file name shorter than two characters
		// makes substring throw.
		String currency = imagePath.substring(nameStart, nameStart + 2).toUpperCase();
		switch (currency) {
		// Any unknown prefix falls through together with "DK" and gets the Danish configuration.
		default:
		case "DK":
			config = new DanishCodeConfiguration();
			break;
		case "FI":
			config = new FinnishPaymentSlipConfiguration();
			break;
		case "NO":
			config = new NorwegianGiroConfiguration();
			break;
		case "SE":
			config = new SeCodeConfig();
			break;
		}
		// A new recognizer is built for each image, with a StringVoter as post-processor.
		recognizer = new OcrRecognizer(this, config);
		recognizer.setPostProcessor(new StringVoter());
	}

	private void bindViews() {
		startButton = findViewById(ViewIds.START_BUTTON);
		startButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showNextImage();
			}
		});
		imageView = (ImageView) findViewById(ViewIds.IMAGE_VIEW);
		resultView = (TextView) findViewById(ViewIds.RESULT_VIEW);
		settingsContainer = (ViewGroup) findViewById(ViewIds.SETTINGS_CONTAINER);
		// Clears earlier rows before inflating one row per SettingItem, so settings must be
		// created before this runs.
		settingsContainer.removeAllViews();
		for (SettingItem item : settings) {
			View view = getLayoutInflater().inflate(LayoutIds.SETTING_ITEM_LAYOUT, settingsContainer, false);
			item.bindView(view);
			settingsContainer.addView(view);
		}
	}

	private void showNextImage() {
		// Wraps around: with three paths, index 2 is followed by 0. An empty asset folder makes
		// the modulo divide by zero.
		imageIndex = (imageIndex + 1) % imagePaths.size();
		String imagePath2 = imagePaths.get(imageIndex);
		currentBitmap = loadBitmap(imagePath2);
		setupRecognizer(imagePaths.get(imageIndex));

		runRecognition();
	}

	/**
	 * Runs on the calling thread, which is the UI thread for onCreate() and the view listeners.
	 */
	private void runRecognition() {
		// Refreshes every label first, so the screen shows the values the recognition below uses.
		for (SettingItem item : settings) {
			item.refresh();
		}

		Bitmap debugBitmap = new BarSegmenter(this, currentBitmap, recognizer.getConfig().getConfidence(), recognizer
				.getConfig().getMargin()).renderDebugBitmap(true);

		imageView.setImageBitmap(debugBitmap);

		// After reset(), the same bitmap is recognized three times and only the third result is
		// displayed.
		recognizer.reset();
		recognizer.recognize(currentBitmap);
		recognizer.recognize(currentBitmap);
		String result = recognizer.recognize(currentBitmap);

		resultView.setText(result);
	}

	/**
	 * An open failure is rethrown unchecked. decodeStream returns null for data it cannot decode,
	 * and that null is returned as is.
	 */
	protected Bitmap loadBitmap(String imagePath) {
		AssetManager assets = getAssets();
		InputStream inputStream;
		try {
			inputStream = assets.open(imagePath);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		try {
			return BitmapFactory.decodeStream(inputStream);
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				// Nothing to do; the bitmap has already been decoded.
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.TEST_LAYOUT);
		// The settings are created before bindViews() inflates their rows, and the views are bound
		// before showNextImage() uses imageView and resultView.
		loadImagePaths();
		createSettings();
		bindViews();
		showNextImage();
	}

}

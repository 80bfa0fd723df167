/*
 * Static helpers that hide or show the system soft keyboard and a CustomKeyboardView, and that
 * wire an EditText to open one of them on focus or click. setupAutoAdvance watches the text length
 * and either moves focus to the next view or hides the custom keyboard. Most helpers return
 * silently on null arguments; setAdjustResize, setViewBackground and the two attach methods do not
 * check.
 */
package dk.lorbelio.p2p.widget.keyboard;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

public class KeyboardUtils {

	/**
	 * Sentinel compared by reference in setupAutoAdvance: passing it as nextView means hide the
	 * custom keyboard instead of moving focus.
	 */
	public static final View NULL_VIEW = null;

	public static void hideKeyboardInActivity(Activity activity) {
		if (activity == null) return;
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The window token comes from the focused view, so nothing is hidden when no view in the
		// activity has focus.
		View view = activity.getCurrentFocus();
		if (view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void hideKeyboard(final Activity activity, View view) {
		if (activity != null && view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void hideKeyboardForView(final View view) {
		if (view == null) {
			return;
		}
		// Uses the view's own context, so no activity reference is needed.
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideCustomKeyboard(CustomKeyboardView customKeyboard) {
		if (customKeyboard != null) {
			customKeyboard.hide();
		}
	}

  /**
   * This replaces the whole soft input mode with always-hidden plus adjust-resize. The
   * activity must not be null.
   */
  public static void setAdjustResize(Activity activity) {
    activity.getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    );
  }

	private static void showKeyboardOnFocus(Activity activity, EditText editText, View v, boolean hasFocus) {
		if (hasFocus) {
			showKeyboard(activity, editText);
		}
	}

	private static void showKeyboardOnClick(Activity activity, EditText editText, View v) {
		showKeyboard(activity, editText);
	}

	public static void setupAutoAdvance(
			final CustomKeyboardView keyboard,
			@Nullable final EditText editText,
			final View nextView,
			final int lengthToMatch) {
		// A null field returns without adding any watcher.
		if (editText == null) return;
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Fires only while the field has focus and its length equals lengthToMatch
				// exactly; with 4, typing the fourth character advances, while pasting five
				// characters at once does not.
				if (editText.hasFocus() && s.length() == lengthToMatch) {
					if (nextView == NULL_VIEW) {
						if (keyboard != null) {
							keyboard.hide();
						}
					} else {
						// Focus moves 50 ms later, after the watcher has returned, rather than
						// during the text change.
						editText.postDelayed(new Runnable() {
							@Override
							public void run() {
								nextView.requestFocus();
							}
						}, 50);
					}
				}
			}
		});
	}

	public static void setViewBackground(View view, Drawable background) {
    view.setBackground(background);
  }

  public static void showKeyboard(Activity activity, EditText editText) {
    if (activity != null && editText != null) {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
      // SHOW_FORCED asks the system to show the keyboard even without an explicit user request.
      imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
  }

  public static void showCustomKeyboard(CustomKeyboardView customKeyboard) {
    if (customKeyboard != null) {
      customKeyboard.show();
    }
  }

    public static void attachKeyboardListeners(final Activity activity, final EditText editText) {
        // Each setter replaces the field's single focus or click listener, so this method and
        // attachCustomKeyboard overwrite each other's listeners on the same field.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				KeyboardUtils.showKeyboardOnFocus(activity, editText, v, hasFocus);
			}
		});

        editText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyboardUtils.showKeyboardOnClick(activity, editText, v);
			}
		});
	}

	public static void attachCustomKeyboard(final CustomKeyboardView keyboard, final EditText editText) {

        // Shows the custom keyboard only on gaining focus; losing focus does not hide it.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					KeyboardUtils.showCustomKeyboard(keyboard);
				}
			}
		});

        editText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyboardUtils.showCustomKeyboard(keyboard);
			}
		});
	}
}

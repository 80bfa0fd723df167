/*
 * Formats CPR input with a dash after the sixth character and sets up keyboard behaviour for CPR
 * fields. One shared instance holds a single TextWatcher. bindTextWatcher points that watcher at
 * an EditText and returns it, so a caller must bind before adding the watcher. Binding another
 * field redirects the same watcher, which keeps its remembered previous text. setupKeyboard
 * separately configures a primary field driven by a CustomKeyboardView with the system keyboard
 * hidden, and an optional secondary field that uses the system keyboard.
 */
package dk.lorbelio.p2p.ui.cpr.danish;

import android.app.Activity;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils;

public class CprFieldHelper {

    /**
     * Created on the first getInstance call; every caller then shares it, its bound field and its
     * watcher.
     */
    private static CprFieldHelper instance;

    /**
     * The field the watcher reads and rewrites; it must be set through bindTextWatcher before the
     * watcher sees any change.
     */
    private EditText editText;
    private TextWatcher textWatcher = new TextWatcher() {
        // Text as it stood after the last pass, used to tell typing from deleting. Example:
        // backspacing "123456-" to "123456" gives length 6 < 7, so the dash is not put back and
        // the user can delete it.
        private String previous = "";
        @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
        @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void afterTextChanged(Editable editable) {
            editText.removeTextChangedListener(this); //Remove listener to prevent double calls
            String str = editable.toString();
            String digits = str.replace("-", "");
            // Formats only when the text grew and has at least six characters besides dashes.
            if (digits.length() >= 6 && previous.length() < str.length()) {
                if (digits.length() > 6) {
                    // Existing dashes are dropped and a single dash is placed after the sixth
                    // character. Example: "123456-8" stays "123456-8", "12345678" becomes "123456-78".
                    String newText = digits.substring(0, 6) + "-" + digits.substring(6);
                    editText.setText(newText);
                }
                else {
                    String newText = digits + "-";
                    editText.setText(newText);
                }
                // setText places the cursor at the start, so it is moved back to the end to let
                // typing continue after the dash.
                editText.setSelection(editText.getText().length());
            }
            editText.addTextChangedListener(this); //Add listener again
            // Records the formatted text, so after "123456" becomes "123456-" the next comparison
            // uses length 7.
            previous = editText.getText().toString();
        }
    };

    private CprFieldHelper() {

    }

    /**
     * Returns the singleton instance of the helper.
     *
     * @return the singleton.
     */
    public static CprFieldHelper getInstance() {
        if (instance == null) {
            instance = new CprFieldHelper();
        }
        return instance;
    }

    /**
     * Binds a text change watcher to a CPR EditText. This will listen for changes to the entered CPR text and format it
     * correctly (i.e. 123456-3210).
     *
     * @param toEditText EditText to listen for changes on.
     * @return the TextWatcher instance that listens for changes. Use this in editText.addTextChangedListener(...).
     */
    public TextWatcher bindTextWatcher(EditText toEditText) {
        // Only one field is bound at a time; a later call replaces this reference for the shared
        // watcher.
        editText = toEditText;
        return textWatcher;
    }

    /**
     * The primary field gets the custom keyboard: the window starts with the system keyboard
     * hidden and panned, and TYPE_NULL stops the system keyboard from opening on the field.
     */
    public void setupKeyboard(Activity activity, final EditText editTextPrimary, final EditText editTextSecondary, final CustomKeyboardView keyboardView, final View nextView) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        KeyboardUtils.hideKeyboard(activity, editTextPrimary);

        editTextPrimary.setInputType(InputType.TYPE_NULL);
        editTextPrimary.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Matches any Enter event whatever its action; it hides the custom keyboard, moves
                // focus to nextView when one is given, and consumes the event.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    keyboardView.hide();
                    if (nextView != null)
                        nextView.requestFocus();
                    return true;
                }
                return false;
            }
        });

        editTextPrimary.setRawInputType(InputType.TYPE_CLASS_TEXT);
        if (editTextSecondary != null) editTextSecondary.setTextIsSelectable(true);

        // On devices matching this manufacturer and model check, losing focus leaves the custom
        // keyboard shown, as the focus listener below returns early.
        boolean samsungS53 = !TextUtils.isEmpty(Build.MODEL) && !TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.equalsIgnoreCase("samsung") && Build.MODEL.contains("S53");
        editTextPrimary.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focusGained) {
                // With no keyboard view, focus changes do nothing.
                if (keyboardView == null) return;
                if (focusGained) {
                    keyboardView.show();
                } else {
                    if (samsungS53 == true) return;
                    keyboardView.hide();
                }
            }
        });

        if (editTextSecondary != null) {
            editTextSecondary.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean focusGained) {
                    // The secondary field opens and closes the system keyboard with its focus.
                    if (focusGained) {
                        KeyboardUtils.showKeyboard(activity, editTextSecondary);
                    } else {
                        KeyboardUtils.hideKeyboard(activity, editTextSecondary);
                    }
                }
            });

            // A click reopens the system keyboard even when the field already has focus, when no
            // focus change would fire.
            editTextSecondary.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) { KeyboardUtils.showKeyboard(activity, editTextSecondary); }
            });

            // Consume left/right D-pad key presses
            editTextSecondary.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down of left or right is consumed; key-up events and other keys
                    // pass on to default handling.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }
}

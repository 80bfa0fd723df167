package dk.lorbelio.p2p.widget.passcode;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import dk.lorbelio.p2p.utils.AppPreferences;

/**
 * A hidden-digit field for the user's PIN. A confirmed user's PIN has the length stored at the last
 * login (4 or 6 digits); before that the field takes up to 6 digits and counts 4 or more as
 * complete.
 */
public class PasscodeView extends AppCompatEditText {

    public interface PasscodeInputListener {
        /**
         * Called on every change of the passcode.
         */
        void onPasscodeChanged(PasscodeView view, int length, String passcode);
    }

    private static final int MIN_PASSCODE_LENGTH = 4;
    private static final int MAX_PASSCODE_LENGTH = 6;

    private PasscodeInputListener passcodeInputListener;
    private View fingerprintView;

    public PasscodeView(Context context) {
        this(context, null);
    }

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_PASSCODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onPasscodeChanged();
            }
        });
    }

    private void onPasscodeChanged() {
        String passcode = getPasscode();

        // Typing a digit puts the fingerprint prompt away.
        if (fingerprintView != null && !passcode.isEmpty()) {
            fingerprintView.setVisibility(View.GONE);
        }

        if (passcodeInputListener != null) {
            passcodeInputListener.onPasscodeChanged(this, passcode.length(), passcode);
        }
    }

    public void setPasscodeInputListener(PasscodeInputListener listener) {
        this.passcodeInputListener = listener;
    }

    public String getPasscode() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * 6 before the app is confirmed, otherwise the length of the user's own PIN.
     */
    public int getMaxPasscodeLength() {
        AppPreferences preferences = AppPreferences.getInstance();
        if (!preferences.isAppConfirmed() || preferences.getCustomerHasSixDigitCode()) {
            return MAX_PASSCODE_LENGTH;
        }
        return MIN_PASSCODE_LENGTH;
    }

    public boolean isComplete() {
        int length = getPasscode().length();
        if (!AppPreferences.getInstance().isAppConfirmed()) {
            return length >= MIN_PASSCODE_LENGTH;
        }
        return length == getMaxPasscodeLength();
    }

    public boolean isFilled() {
        return isComplete();
    }

    public void clear() {
        setText("");
    }

    public void clearPasscode() {
        clear();
    }

    public void setFingerprintView(View fingerprintView) {
        this.fingerprintView = fingerprintView;
    }

    public void setFingerprintAnimationView(View fingerprintAnimationView) {
        setFingerprintView(fingerprintAnimationView);
    }

    /**
     * A short pulse that tells the user the field is full; the listener hears when it ends.
     */
    public void animateFilled(Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f, 1f);
        animator.setDuration(300);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}

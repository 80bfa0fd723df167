/*
 * Implements an on-screen numeric keypad. Digit, OK and backspace clicks report string keys to a
 * single KeyListener. Backspace touches also send DEL key events to whichever view has focus in
 * the host Activity's window. Holding backspace deletes at once, repeats after 400 ms, then
 * repeats every 50 ms until the finger lifts or the touch is cancelled. The OK button's text,
 * color and reported key can be changed after construction.
 */
package dk.lorbelio.p2p;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.nineoldandroids.animation.Animator;

import dk.lorbelio.mobilepay.R;

public class CustomPspKeyboardView extends RelativeLayout {

    private Button okButton;
    private ImageButton backspaceButton;
    private KeyListener keyListener;
    private Animator.AnimatorListener _visible;
    private Animator.AnimatorListener _invisible;

    public interface KeyListener {

        void onKeyPressed(String key);
    }

    /**
     * A message with what 1 triggers a delete, and arg1 1 marks a repeat that posts itself again.
     * The no-argument Handler binds to the looper of the thread that constructs the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.arg1 == 1) {
                        // Action 2 is KeyEvent.ACTION_MULTIPLE, which is sent for each repeated
                        // delete, and re-posting keeps the 50 ms chain going until
                        // removeMessages(1).
                        sendKeyEvent(2, KeyEvent.KEYCODE_DEL);
                        sendMessageDelayed(obtainMessage(1, 1, 0), 50);

                    } else {
                        // The first delete is a key-down, and the matching key-up comes from the
                        // touch listener on release.
                        sendKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private void sendKeyEvent(int keyAction, int specialKeyCode) {
        // The view must have an Activity as its context, or this cast throws. When no view has
        // focus, the event is dropped without haptic feedback.
        Activity currentActivity = (Activity) getContext();
        Window window = currentActivity.getWindow();
        View focusedView = window.getCurrentFocus();
        if (focusedView != null) {
            focusedView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            focusedView.dispatchKeyEvent(new KeyEvent(keyAction, specialKeyCode));
        }
    }

    public CustomPspKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Each call builds a new listener holding the key, which replaces any earlier click handler on
     * that button.
     */
    public void setButtonKey(Button button, final String key) {
        button.setText(key);
        button.setOnClickListener(new KeyClickListener(key));
        button.setHapticFeedbackEnabled(true);
        button.setSoundEffectsEnabled(true);
    }

    public void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View keyboard = layoutInflater.inflate(R.layout.custom_webview_keyboard, this);
        Button b0 = keyboard.findViewById(R.id.b_button0);
        Button b1 = keyboard.findViewById(R.id.b_button1);
        Button b2 = keyboard.findViewById(R.id.b_button2);
        Button b3 = keyboard.findViewById(R.id.b_button3);
        Button b4 = keyboard.findViewById(R.id.b_button4);
        Button b5 = keyboard.findViewById(R.id.b_button5);
        Button b6 = keyboard.findViewById(R.id.b_button6);
        Button b7 = keyboard.findViewById(R.id.b_button7);
        Button b8 = keyboard.findViewById(R.id.b_button8);
        Button b10 = keyboard.findViewById(R.id.b_button10);
        okButton = keyboard.findViewById(R.id.b_button11);
        backspaceButton = keyboard.findViewById(R.id.ib_button9_image);

        // Button ids are offset from their labels: b_button0 through b_button8 show 1 through 9,
        // and b_button10 shows 0.
        setButtonKey(b0, "1");
        setButtonKey(b1, "2");
        setButtonKey(b2, "3");
        setButtonKey(b3, "4");
        setButtonKey(b4, "5");
        setButtonKey(b5, "6");
        setButtonKey(b6, "7");
        setButtonKey(b7, "8");
        setButtonKey(b8, "9");
        setButtonKey(b10, "0");
        setButtonKey(okButton, context.getString(R.string.okay));

        // A backspace click reports the literal string 'backspace', quotes included, on top of the
        // DEL events from the touch listener.
        backspaceButton.setOnClickListener(new KeyClickListener("'backspace'"));

        // This replaces the listener set just above, so a label X is reported as 'X'. It must run
        // after setButtonKey, because it reads the text that call set.
        okButton.setOnClickListener(new KeyClickListener("'" + okButton.getText().toString() + "'"));

        okButton.setTextColor(ContextCompat.getColor(context, R.color.white));

        _visible = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.VISIBLE);
            }
        };

        _invisible = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
            }
        };

        backspaceButton.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press deletes once immediately and schedules the first repeat 400 ms later.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        handler.sendMessage(handler.obtainMessage(1));
                        handler.sendMessageDelayed(handler.obtainMessage(1, 1, 0), 400);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Removing what 1 cancels both a pending first repeat and a running repeat
                        // chain before the key-up is sent.
                        handler.removeMessages(1);
                        sendKeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled touch stops repeats but sends no DEL key-up.
                        handler.removeMessages(1);
                        break;
                }
                // Passing the event on lets the button complete its own click handling, so a tap
                // also reaches its KeyClickListener.
                return v.onTouchEvent(event);
            }
        });
    }

    public void showNextLabel() {
        okButton.setText(getResources().getString(R.string.next));
        // getDimension already returns pixels, so the size is set in px units to avoid scaling it
        // twice.
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_keyboard_next));
    }

    public void showOkLabel() {
        okButton.setText(getResources().getString(R.string.okay));
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.webview_keyboard_ok_button_text_size));
    }

    public void setActionLabel(String label) {
        // The label is matched against ok case-insensitively, and null or any other label shows
        // the Next text. For example, Ok shows the OK text and reports 'Ok'.
        if (label != null && "ok".equals(label.toLowerCase())) {
            showOkLabel();
        } else {
            showNextLabel();
        }

        // The reported key uses the label as passed, not the displayed resource text, so a null
        // label reports 'null'.
        okButton.setOnClickListener(new KeyClickListener("'" + label + "'"));
    }

    public void setKeyListener(KeyListener listener) {
        keyListener = listener;
    }

    /**
     * The argument is used as the color int for the OK button text, after the button switches to
     * the Next label.
     */
    public void setNext(int next) {
        showNextLabel();
        okButton.setTextColor(next);
    }

    private class KeyClickListener implements View.OnClickListener {
        private String value;

        public KeyClickListener(String value) {
            this.value = value;
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so it can be set after construction, and clicks
            // are ignored until it is set.
            if (keyListener != null) {
                keyListener.onKeyPressed(value);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}

/*
 * A numeric keypad, inflated from R.layout.customkeyboard, that types into whichever view holds
 * focus in the host Activity by dispatching KeyEvents to it. The digit, comma and OK buttons each
 * send a down and up pair through KeyClickListener. The delete button sends a single down event on
 * click, and while it is held a Handler keeps repeating delete events. The context must be an
 * Activity, because every dispatch casts it to reach the window's focused view. show and hide
 * toggle visibility, and hide also clears focus.
 */
package dk.lorbelio.p2p.widget.keyboard

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.nineoldandroids.animation.Animator
import dk.lorbelio.mobilepay.R

class CustomKeyboardView : RelativeLayout {
    /**
     * Comma key, which shares its slot with button9Image.
     */
    private lateinit var button9Text: Button
    private lateinit var buttonOk: Button
    /**
     * Delete key; showButton9Text hides it in favour of button9Text.
     */
    private lateinit var button9Image: ImageButton
    /**
     * Built in initViews so that the view's visibility is set when a show or hide animation ends.
     */
    private var showListener: Animator.AnimatorListener? = null
    private var hideListener: Animator.AnimatorListener? = null
    // Keeps sending delete key events while the delete key is held down
    private val repeatHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // A message with what 1 repeats only when arg1 is 1: it sends a delete and queues
            // itself again after 50 ms, so a held key deletes about 20 times a second until
            // removeMessages(1) stops it. A message with arg1 0 does nothing.
            when (msg.what) {
                1 ->
                    if (msg.arg1 == 1){
                        dispatchKey(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_DEL)
                        sendMessageDelayed(obtainMessage(1, 1, 0), 50)
                    }

            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    /**
     * Consumes every touch on the keyboard's own area, so touches do not fall through to views
     * beneath it; child buttons still get their touches first.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    /**
     * A click on the button sends keyCode to the focused view; buttonText is only the label shown.
     */
    private fun setupButton(button: Button, buttonText: String, keyCode: Int) {
        button.text = buttonText
        button.setOnClickListener(KeyClickListener(keyCode))
        button.isHapticFeedbackEnabled = true
        button.isSoundEffectsEnabled = true
    }

    private fun dispatchKey(actionValue: Int, keyCode: Int) {
        // Throws if the context is not an Activity, and does nothing when no view in the window
        // has focus.
        val focusedView = (context as Activity).window.currentFocus
        if (focusedView != null) {
            focusedView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            focusedView.dispatchKeyEvent(KeyEvent(actionValue, keyCode))
        }
    }

    fun hide() {
        val focusedView = (context as Activity).window.currentFocus
        // Clearing focus first leaves no view to receive further key events from this keyboard.
        focusedView?.clearFocus()

        visibility = View.GONE
    }

    fun initViews(context: Context) {
        // Inflating with this as the root attaches the layout's children directly to this
        // RelativeLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.customkeyboard, this)

        val button0 = view.findViewById(R.id.button0) as Button
        val button1 = view.findViewById(R.id.button1) as Button
        val button2 = view.findViewById(R.id.button2) as Button
        val button3 = view.findViewById(R.id.button3) as Button
        val button4 = view.findViewById(R.id.button4) as Button
        val button5 = view.findViewById(R.id.button5) as Button
        val button6 = view.findViewById(R.id.button6) as Button
        val button7 = view.findViewById(R.id.button7) as Button
        val button8 = view.findViewById(R.id.button8) as Button
        // Ids and labels are offset: button0 types 1, and the id button10 is the 0 key.
        val button9 = view.findViewById(R.id.button10) as Button

        buttonOk = view.findViewById(R.id.button11) as Button
        button9Text = view.findViewById(R.id.button9_text) as Button
        button9Image = view.findViewById(R.id.button9_image) as ImageButton

        setupButton(button0, "1", KeyEvent.KEYCODE_1)
        setupButton(button1, "2", KeyEvent.KEYCODE_2)
        setupButton(button2, "3", KeyEvent.KEYCODE_3)
        setupButton(button3, "4", KeyEvent.KEYCODE_4)
        setupButton(button4, "5", KeyEvent.KEYCODE_5)
        setupButton(button5, "6", KeyEvent.KEYCODE_6)
        setupButton(button6, "7", KeyEvent.KEYCODE_7)
        setupButton(button7, "8", KeyEvent.KEYCODE_8)
        setupButton(button8, "9", KeyEvent.KEYCODE_9)
        setupButton(button9, "0", KeyEvent.KEYCODE_0)

        setupButton(button9Text, ",", KeyEvent.KEYCODE_COMMA)
        // OK sends ENTER, which leaves submission to the focused view.
        setupButton(buttonOk, context.getString(R.string.okay), KeyEvent.KEYCODE_ENTER)

        buttonOk.setTextColor(ContextCompat.getColor(context, R.color.white))

        showListener = object : Animator.AnimatorListener {
            override
            fun onAnimationEnd(animation: Animator) {
                visibility = View.VISIBLE
            }

            override
            fun onAnimationStart(animation: Animator) {

            }

            override
            fun onAnimationCancel(animation: Animator) {

            }

            override
            fun onAnimationRepeat(animation: Animator) {

            }
        }

        hideListener = object : Animator.AnimatorListener {
            override
            fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }

            override
            fun onAnimationStart(animation: Animator) {

            }

            override
            fun onAnimationCancel(animation: Animator) {

            }

            override
            fun onAnimationRepeat(animation: Animator) {

            }
        }

        button9Image.setOnClickListener(object: OnClickListener {
            override
            fun onClick(v: View) {
                // A tap sends only a down event; the matching up event is sent from the touch
                // listener on ACTION_UP.
                dispatchKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
            }
        })
        button9Image.setOnTouchListener(object: OnTouchListener {
            override
            fun onTouch(v: View, event: MotionEvent): Boolean {
                when(event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The immediate message carries arg1 0, so the handler ignores it. The
                        // delayed one, with arg1 1, starts repeating after 400 ms. A short press
                        // therefore deletes once, through onClick, and a long press keeps
                        // deleting.
                        repeatHandler.sendMessage(repeatHandler.obtainMessage(1))
                        repeatHandler.sendMessageDelayed(repeatHandler.obtainMessage(1, 1, 0), 400)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        // Cancel stops the repetition without sending an up event.
                        repeatHandler.removeMessages(1)
                    }
                    MotionEvent.ACTION_UP -> {
                        repeatHandler.removeMessages(1)
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
                    }
                }
                // Passing the event on keeps the button's own pressed state and click handling, so
                // onClick still fires on release.
                return v.onTouchEvent(event)
            }
        })
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun showButton9Text() {
        button9Image.visibility = View.GONE
        button9Text.visibility = View.VISIBLE
        // Set to 32dp, the comma fills the slot the delete icon occupied.
        button9Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32f)
    }

    private inner class KeyClickListener (private val keyCode: Int) : OnClickListener{

        override fun onClick(v: View) {
            val focusedView = (context as Activity).window.currentFocus
            if (focusedView != null) {
                // A down followed by an up makes one full key press, so each tap types one
                // character into a focused text field.
                focusedView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                focusedView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
                focusedView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
            }
        }
    }

    fun resetCardMargins() {
        // Throws if the inflated layout has no cv_keyboard.
        val cardView = this.findViewById<CardView>(R.id.cv_keyboard)!!
        cardView.useCompatPadding = false
        cardView.radius = 0f
        val layoutParams = cardView.layoutParams as RelativeLayout.LayoutParams
        // With compat padding off and a zero radius, these zero margins make the card sit flush
        // with the keyboard's edges.
        layoutParams.setMargins(0, 0, 0, 0)
    }

    companion object
}

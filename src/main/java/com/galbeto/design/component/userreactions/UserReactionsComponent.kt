/*
 * Shows a card of emoji reactions in one of two modes, chosen by setUp. Each assignment to
 * userReactionsState stores the state and, if it is non-null, calls render, which sends it to
 * renderViewer or renderPicker according to the mode. In picker mode each emoji view is clickable.
 * A click sets HasSelectedReaction, which shows the selected emoji and slides it in from the
 * clicked emoji's position on screen. setUp must run before any non-null state is assigned,
 * because render reads the lateinit mode.
 */
package com.galbeto.design.component.userreactions

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.accessibility.AccessibilityEvent
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.emoji.widget.EmojiTextView

import com.galbeto.design.ColorIds
import com.galbeto.design.DimenIds
import com.galbeto.design.LayoutIds
import com.galbeto.design.databinding.CardToastBinding

import util.exhaustive

/**
 * Component that shows user reactions.
 * The user reactions component can be configured for viewer or picker mode. If the component is set to be VIEWER,
 * then the given state is displayed. If the user reaction component is set to be PICKER, then the
 * emoji picker is enabled, and each reaction the user clicks becomes the current state.
 *
 * [init] inflates the layout of the UserReactionsComponent.
 */
class UserReactionsComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Backing field for userReactionsState; null means no state has been set.
     */
    private var state: ReactionsState? = null

    private lateinit var binding: CardToastBinding
    /**
     * Reading this before setUp throws UninitializedPropertyAccessException, so a non-null
     * userReactionsState assigned before setUp fails inside render.
     */
    private lateinit var type: Mode

    private enum class Mode { VIEWER, PICKER }

    init {
        // In a layout preview the layout is inflated without data binding, so binding is never
        // initialized and setUp or render would throw there.
        if (!isInEditMode) {
            val inflater = LayoutInflater.from(context)
            binding = DataBindingUtil.inflate(
                inflater,
                LayoutIds.viewUserReactions,
                this,
                true
            )
        } else {
            LayoutInflater.from(context).inflate(LayoutIds.viewUserReactions, this, true)
        }
    }

    var userReactionsState: ReactionsState?
        get() {
            return state
        }
        set(value) {
            // Assigning null stores it but leaves the views as last rendered.
            state = value
            value?.let { render(it) }
        }

    /**
     * In both branches type is set before userReactionsState, because the setter renders with it
     * at once. Each call appends emoji views to wReactions and never removes old ones, so calling
     * setUp twice doubles the row.
     */
    fun setUp(configuration: UserReactionsConfiguration) {
        when (configuration) {
            is UserReactionsConfiguration.Viewer -> {
                type = Mode.VIEWER
                userReactionsState = configuration.initialState
                setupEmojiChildViewsForViewer(configuration.emojis)
            }
            is UserReactionsConfiguration.Picker -> {
                // The transition is installed before the first render, so later size changes of
                // cvReactions's children animate.
                setupLayoutTransition()
                type = Mode.PICKER
                // This text is the default message; HasLoadedReaction later replaces it with its
                // own reactionText.
                binding.tvSelectedReactionMessage.text = configuration.reactionPickedText
                userReactionsState = configuration.initialState
                addPickerReactions(configuration.emojis, configuration.reactionContentDescription, configuration.onReactionClicked)
            }
        }
    }

    /**
     * The target is the emoji's start margin plus its text size in pixels plus its screen x.
     * Example: margin 8, text size 84 px (28sp at density 3) and screen x 100 give 192.
     */
    private fun getTargetOffset(view: EmojiTextView) = ((view.layoutParams as LinearLayout.LayoutParams).marginStart + view.textSize + getScreenX(view)).toInt()

    private fun createReactionView(reaction: ReactionEmoji): EmojiTextView {
        val reactionView = EmojiTextView(context)
        reactionView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // The dimension is read in pixels and truncated to an Int.
            this.marginStart = reactionView.resources.getDimension(DimenIds.reaction_margin).toInt()
        }

        reactionView.includeFontPadding = false
        // textSize later returns this value converted to pixels, and getTargetOffset adds it to
        // the offset.
        reactionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        reactionView.setTextColor(ContextCompat.getColor(reactionView.context, ColorIds.reaction_text))
        reactionView.text = reaction.emoji

        return reactionView
    }

    private fun fadeIn(view: View) {
        // Alpha is reset to 0 first, so the fade always starts from transparent, even if the view
        // was already visible.
        view.alpha = 0f
        view.visibility = View.VISIBLE

        view.animate().setDuration(400).alpha(1f).start()
    }

    private fun renderPicker(reactionsState: ReactionsState) {
        when (reactionsState) {
            // wReactions is INVISIBLE rather than GONE, so the emoji row keeps its space while the
            // loader shows.
            ReactionsState.IdleState -> {
                binding.lavLoader.visibility = View.VISIBLE
                binding.wReactions.visibility = View.INVISIBLE
                binding.tvError.visibility = View.GONE
                binding.wSelectedReaction.visibility = View.GONE
            }
            // LoadingState fades the emoji row in rather than showing the loader.
            ReactionsState.LoadingState -> {
                binding.tvError.visibility = View.GONE
                binding.lavLoader.visibility = View.GONE
                binding.wSelectedReaction.visibility = View.GONE

                fadeIn(binding.wReactions)
            }
            is ReactionsState.ErrorState -> {
                binding.tvError.text = reactionsState.message
                binding.tvError.visibility = View.VISIBLE

                binding.lavLoader.visibility = View.GONE
                binding.wReactions.visibility = View.INVISIBLE
                binding.wSelectedReaction.visibility = View.GONE
            }
            is ReactionsState.HasLoadedReaction -> {
                binding.tvSelectedReactionMessage.text = reactionsState.reactionText
                binding.etvSelectedReaction.text = reactionsState.reaction
                updateContentDescription()
                binding.tvError.visibility = View.GONE
                binding.lavLoader.visibility = View.GONE
                binding.wReactions.visibility = View.GONE
                binding.wSelectedReaction.visibility = View.VISIBLE
            }
            is ReactionsState.HasSelectedReaction -> {
                // The selected emoji copies the clicked view's text. The message is hidden, then
                // faded in while the slide runs. getTargetOffset runs in the same pass, before the
                // layout requested by these visibility changes, so it reads the clicked emoji's
                // last laid-out position.
                binding.etvSelectedReaction.text = reactionsState.selectedReactionView.text
                updateContentDescription()
                binding.tvSelectedReactionMessage.visibility = View.INVISIBLE
                binding.wSelectedReaction.visibility = View.VISIBLE
                binding.tvError.visibility = View.GONE
                binding.lavLoader.visibility = View.GONE
                binding.wReactions.visibility = View.GONE
                animateSelectedReaction(getTargetOffset(reactionsState.selectedReactionView))
                fadeIn(binding.tvSelectedReactionMessage)
            }
        }.exhaustive
    }

    private fun renderViewer(reactionsState: ReactionsState) {
        when (reactionsState) {
            // In viewer mode idle and loading hide the whole component.
            ReactionsState.IdleState, ReactionsState.LoadingState -> {
                this.visibility = View.GONE
            }
            is ReactionsState.ErrorState -> {
                // The component is hidden first, so fadeIn brings the error in from alpha 0.
                this.visibility = View.GONE
                binding.tvError.text = reactionsState.message
                binding.tvError.visibility = View.VISIBLE
                binding.lavLoader.visibility = View.GONE
                binding.wReactions.visibility = View.INVISIBLE
                binding.wSelectedReaction.visibility = View.GONE
                fadeIn(this@UserReactionsComponent)
            }
            is ReactionsState.HasSelectedReaction -> {
                /* Ignored in viewer mode */
            }
            is ReactionsState.HasLoadedReaction -> {
                // Same pattern as the error case: hide the component, fill the views, then fade
                // the whole component in.
                this.visibility = View.GONE
                binding.tvSelectedReactionMessage.text = reactionsState.reactionText
                binding.etvSelectedReaction.text = reactionsState.reaction
                updateContentDescription()
                binding.wSelectedReaction.visibility = View.VISIBLE
                binding.tvError.visibility = View.GONE
                binding.lavLoader.visibility = View.GONE
                binding.wReactions.visibility = View.GONE
                fadeIn(this@UserReactionsComponent)
            }
        }.exhaustive
    }

    /**
     * Dispatches on the mode set by setUp.
     */
    private fun render(reactionsState: ReactionsState) {
        when (type) {
            Mode.VIEWER -> renderViewer(reactionsState)
            Mode.PICKER -> renderPicker(reactionsState)
        }
    }

    private fun updateContentDescription() {
        // The message text and the emoji are joined with one space, so a screen reader says both
        // as one label.
        binding.tvSelectedReactionMessage.contentDescription = "${binding.tvSelectedReactionMessage.text} ${binding.etvSelectedReaction.text}"
    }

    private fun addPickerReactions(
        emojis: List<ReactionEmoji>,
        contentDescription: String,
        onReactionClicked: (ReactionEmoji) -> Unit
    ) {
        emojis.forEach { reaction ->
            val reactionView = createReactionView(reaction)
            // contentDescription is used as a format string with the emoji as its only argument.
            // Example: "React with %s" gives "React with " followed by the emoji.
            reactionView.contentDescription = String.format(contentDescription, reactionView.text)

            // The order on click is: set the state (which renders and starts the slide), notify
            // the caller, then move accessibility focus to the message and announce the emoji.
            reactionView.setOnClickListener {
                val emojiView = it as EmojiTextView
                userReactionsState = ReactionsState.HasSelectedReaction(
                    selectedReactionView = emojiView
                )
                onReactionClicked.invoke(reaction)
                binding.tvSelectedReactionMessage.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                binding.tvSelectedReactionMessage.announceForAccessibility(emojiView.text)
            }

            binding.wReactions.addView(reactionView)
        }
    }

    /**
     * Only the size changes of cvReactions's children animate, over 400 ms. Appear and disappear
     * animations are disabled, so fadeIn alone controls how views appear.
     */
    private fun setupLayoutTransition() {
        val layoutTransition = LayoutTransition().apply {
            setDuration(LayoutTransition.CHANGE_DISAPPEARING, 400)
            setDuration(LayoutTransition.CHANGE_APPEARING, 400)
            disableTransitionType(LayoutTransition.APPEARING)
            disableTransitionType(LayoutTransition.DISAPPEARING)
        }

        binding.cvReactions.layoutTransition = layoutTransition
    }

    private fun animateSelectedReaction(targetX: Int) {
        val messageView = binding.etvSelectedReaction

        // Screen positions are current only when the view is laid out with no layout pending.
        // Otherwise the measurement waits for the next layout pass.
        if (ViewCompat.isLaidOut(messageView) && !messageView.isLayoutRequested) {
            val currentX = getScreenX(binding.etvSelectedReaction)
            val delta = (targetX - currentX).toFloat()
            // The view starts delta pixels along x and slides back to its laid-out place. Example:
            // target 192 and current 50 give delta 142, so it starts 142 px to the right and moves
            // left.
            val slideAnimation = TranslateAnimation(delta, 0.0f, 0.0f, 0.0f)
            slideAnimation.interpolator = DecelerateInterpolator()
            slideAnimation.duration = 400
            binding.etvSelectedReaction.startAnimation(slideAnimation)
        } else {
            messageView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the slide runs once per selection.
                    view.removeOnLayoutChangeListener(this)
                    val currentX = getScreenX(binding.etvSelectedReaction)
                    val delta = (targetX - currentX).toFloat()
                    val slideAnimation = TranslateAnimation(delta, 0.0f, 0.0f, 0.0f)
                    slideAnimation.interpolator = DecelerateInterpolator()
                    slideAnimation.duration = 400
                    binding.etvSelectedReaction.startAnimation(slideAnimation)
                }
            })
        }
    }

    /**
     * Screen coordinates let positions of views in different parents be compared.
     */
    private fun getScreenX(view: View): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location[0]
    }

    /**
     * Viewer emojis get no click listener and no content description.
     */
    private fun setupEmojiChildViewsForViewer(emojis: List<ReactionEmoji>) {
        emojis.forEach { reaction ->
            val reactionView = createReactionView(reaction)
            binding.wReactions.addView(reactionView)
        }
    }

    companion object {}
}

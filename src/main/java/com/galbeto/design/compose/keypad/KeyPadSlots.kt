/*
 * Holds ready-made composable lambdas that fill keypad slots: image and text key contents, whole
 * keypads with a labelled right key, blank slots, and divider drawers. The keypad lambdas build
 * SquareKeyPad or RoundedKeyPad at a fixed width with no-op click handlers. They plug other
 * members of this object in as their left key content, and those members are read only when the
 * lambda is composed.
 */
package com.galbeto.design.compose.keypad

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import resources.Drawables

/**
 * Composable slot contents shared by the keypad composables.
 */
internal object KeyPadSlots {

    /**
     * Renders nothing, for a slot that must be supplied but should stay blank.
     */
    val emptyContent: @Composable () -> Unit = {}

    val backButton: @Composable () -> Unit = {
        KeyPadImageButtonContent(resId = Drawables.back, contentDescription = "Back button")
    }
    val backButtonIcon: @Composable () -> Unit = {
        KeyPadImageButtonContent(resId = Drawables.back, contentDescription = "Back button")
    }

    /**
     * Fixed 240 dp width, and every click callback is a no-op, so this keypad only displays.
     */
    val nextButton: @Composable () -> Unit = {
        SquareKeyPad(
            modifier = Modifier.width(240.dp),
            onNumberButtonClick = {},
            leftSpecialButtonContent = backButton,
            leftSpecialButtonClick = {},
            rightSpecialButtonText = "Next",
            onRightSpecialButtonClick = {},
        )
    }
    /**
     * Differs from nextButton only in passing backButtonIcon as the left special button content.
     */
    val nextButtonAlt: @Composable () -> Unit = {
        SquareKeyPad(
            modifier = Modifier.width(240.dp),
            onNumberButtonClick = {},
            leftSpecialButtonContent = backButtonIcon,
            leftSpecialButtonClick = {},
            rightSpecialButtonText = "Next",
            onRightSpecialButtonClick = {},
        )
    }

    /**
     * commaKey is declared further down but is read only when this lambda runs, after the object's
     * initializer has assigned every property.
     */
    val sendButton: @Composable () -> Unit = {
        RoundedKeyPad(
            modifier = Modifier.width(200.dp),
            onNumberButtonClick = {},
            leftSpecialButtonContent = commaKey,
            rightSpecialButtonText = "Send",
            onRightSpecialButtonClick = {},
        )
    }

    /**
     * Unlike nextButton it passes no leftSpecialButtonClick, leaving that parameter to
     * SquareKeyPad's default, and fills the left key with the blank previewEmpty.
     */
    val doneButton: @Composable () -> Unit = {
        SquareKeyPad(
            modifier = Modifier.width(320.dp),
            onNumberButtonClick = {},
            leftSpecialButtonContent = previewEmpty,
            rightSpecialButtonText = "Done",
            onRightSpecialButtonClick = {},
        )
    }
    /**
     * Same arguments as doneButton, so it produces the same 320 dp keypad.
     */
    val doneButtonAlt: @Composable () -> Unit = {
        SquareKeyPad(
            modifier = Modifier.width(320.dp),
            onNumberButtonClick = {},
            leftSpecialButtonContent = previewEmpty,
            rightSpecialButtonText = "Done",
            onRightSpecialButtonClick = {},
        )
    }

    /**
     * Shows a comma as text key content and serves as sendButton's left key.
     */
    val commaKey: @Composable () -> Unit = {
        KeyPadTextButtonContent(char = ',')
    }

    // Empty slot contents
    val previewEmpty: @Composable () -> Unit = {}
    val filler: @Composable () -> Unit = {}
    val placeholder: @Composable () -> Unit = {}
    val spacer: @Composable () -> Unit = {}

    /**
     * Delegates to drawDivider, while keyRow below uses drawFullWidthDivider instead.
     */
    val keyboard: @Composable () -> Unit = { drawDivider() }
    val keyRow: @Composable () -> Unit = { drawFullWidthDivider() }
}

package com.galbeto.design.compose.keypad

import androidx.compose.foundation.layout.i0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.f_2
import y.g

/**
 * Composable slot contents shared by the keypad composables.
 */
internal object KeyPadSlots {

    /**
     * Composes nothing, for slots that must be filled but should stay blank.
     */
    val emptyContent: @Composable () -> Unit = {}

    val backButton: @Composable () -> Unit = {
        ImageButtonContent(icon = a3.a_2.d, contentDescription = "Back button")
    }
    val backButtonIcon: @Composable () -> Unit = {
        ImageButtonContent(icon = a3.a_2.d, contentDescription = "Back button")
    }

    val nextButton: @Composable () -> Unit = {
        SquareKeyPad(
            modifier = i0_2.n(
                f_2.c,
                g.p(240),
            ),
            onClick = {},
            keyboard = backButton,
            background = {},
            text = "Next",
            textColor = {},
        )
    }
    /**
     * Differs from nextButton only in passing backButtonIcon as the keyboard slot.
     */
    val nextButtonAlt: @Composable () -> Unit = {
        SquareKeyPad(
            modifier = i0_2.n(
                f_2.c,
                g.p(240),
            ),
            onClick = {},
            keyboard = backButtonIcon,
            background = {},
            text = "Next",
            textColor = {},
        )
    }

    /**
     * commaKey is declared further down. This works because the lambda body reads it only when the
     * content composes, after the object has set every property. Reading it directly in a property
     * initializer here would give null.
     */
    val sendButton: @Composable () -> Unit = {
        RoundedKeyPad(
            modifier = i0_2.n(
                f_2.c,
                g.p(200),
            ),
            onClick = {},
            prefix = commaKey,
            text = "Send",
            onClickLabel = {},
        )
    }

    /**
     * previewEmpty is also read only at composition, so its later declaration does not matter.
     */
    val doneButton: @Composable () -> Unit = {
        SquareKeyPad(
            modifier = i0_2.n(
                f_2.c,
                g.p(320),
            ),
            onClick = {},
            keyboard = previewEmpty,
            text = "Done",
            textColor = {},
        )
    }
    val doneButtonAlt: @Composable () -> Unit = {
        SquareKeyPad(
            modifier = i0_2.n(
                f_2.c,
                g.p(320),
            ),
            onClick = {},
            keyboard = previewEmpty,
            text = "Done",
            textColor = {},
        )
    }

    val commaKey: @Composable () -> Unit = {
        TextButtonContent(text = ',')
    }

    // Empty slot contents
    val previewEmpty: @Composable () -> Unit = {}
    val filler: @Composable () -> Unit = {}
    val placeholder: @Composable () -> Unit = {}
    val spacer: @Composable () -> Unit = {}

    val keyboard: @Composable () -> Unit = { PreviewDivider() }
    val keyRow: @Composable () -> Unit = { FullWidthDivider() }
}

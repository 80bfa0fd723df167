/*
 * Draws the home screen for entering a money amount. A gradient background sits behind a title and
 * the amount field, a 50.dp row crossfades between a contact capsule and the send, request and
 * scan buttons, and a keypad sits at the bottom. The data comes in as flows and is collected into
 * Compose state, and user input goes back out through the callbacks held in the configuration
 * objects. Keypad presses forward digits and the comma through onTextButtonClicked. The screen
 * stores no amount of its own; it only passes moneyAmountFlow on to the amount text.
 */
package com.galbeto.design.screen.home

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galbeto.design.R
import com.galbeto.design.compose.keypad.RoundedKeyPad
import com.galbeto.design.compose.text.AmountInputText
import com.galbeto.design.compose.text.Text
import com.galbeto.design.compose.theme.AppTheme
import com.galbeto.design.screen.Screen
import image.ImageResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * Renders the screen in the IDE with fixed sample flows and callbacks that do nothing. The keypad
 * height of 315.dp becomes a keypad area of 291.dp after HomeScreen subtracts 24.dp.
 */
@Preview(name = "HomeScreen", showSystemUi = true)
@Composable
internal fun HomeScreenPreviewContent() {
    // The capsule data has no contacts, so this preview shows the control buttons in
    // ActiveSelection. The amount starts empty.
    HomeScreen(
        capsuleDataFlow = MutableStateFlow(value = CapsuleData(isSend = true, contacts = emptyList())),
        controlButtonsDataFlow = flowOf(
            value = ControlButtonsData(selection = ControlButtonsData.ControlButtonsSelection.ActiveSelection)
        ),
        moneyAmountFlow = MutableStateFlow(""),
        animateAmountFlow = flowOf(Unit),
        keyPadConfiguration = KeyPadConfiguration(
            height = 315.dp,
            onTextButtonClicked = {},
            rightSpecialButtonText = "Next",
            onRightSpecialButtonClicked = {},
        ),
        controlButtonsConfiguration = ControlButtonsConfiguration(
            sendButtonText = "Send",
            requestButtonText = "Request",
            scanButtonText = "Scan",
            scanImageResource = ImageResource(
                painter = painterResource(R.drawable.ic_scan80),
                contentDescription = ""
            ),
            onSendClicked = {},
            onRequestClicked = {},
            onScanClicked = {}
        ),
        capsuleConfiguration = CapsuleConfiguration(
            sendToText = "Send to",
            requestFromText = "Request from",
            onContactClicked = {},
            onDismissContactClicked = {}
        ),
        amountInputConfiguration = AmountInputConfiguration(
            currencySymbolText = "kr.",
            onBackspaceClicked = {}
        ),
    )
}

/**
 * A null title renders as an empty Text, so the header slot and its 28.dp top padding stay in
 * place, and the amount field is still anchored below it. bottomSpacing and horizontalSpacing only
 * change the padding around the amount field, the control row and the keypad.
 */
@Composable
fun HomeScreen(
    title: String? = "MobilePay",
    capsuleDataFlow: StateFlow<CapsuleData>,
    controlButtonsDataFlow: Flow<ControlButtonsData>,
    moneyAmountFlow: StateFlow<String>,
    animateAmountFlow: Flow<Unit>,
    keyPadConfiguration: KeyPadConfiguration,
    amountInputConfiguration: AmountInputConfiguration,
    controlButtonsConfiguration: ControlButtonsConfiguration,
    capsuleConfiguration: CapsuleConfiguration,
    bottomSpacing: Dp = 16.dp,
    horizontalSpacing: Dp = 16.dp,
) {
    Screen {
        BoxWithConstraints {
            ConstraintLayout(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Each reference is used by exactly one constrainAs. Links may point at references
                // whose children come later, such as the background linking to amountInput.bottom,
                // because ConstraintLayout solves all constraints together.
                val (background, header, amountInput, keypad, controls) = createRefs()

                // Declared first so it draws beneath the later children, which ConstraintLayout
                // paints in declaration order.
                Box(
                    modifier = Modifier
                        .background(
                            Brush.verticalGradient(
                                listOf(AppTheme.colors.backgroundGradientStart, AppTheme.colors.backgroundGradientEnd)
                            )
                        )
                        .constrainAs(background) {
                            top.linkTo(parent.top)
                            // The gradient stops at the bottom edge of the amount field. The
                            // control row and the keypad below it lie outside the gradient.
                            bottom.linkTo(amountInput.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // With fillToConstraints in both directions, the box stretches between
                            // its linked edges instead of sizing to content, which it has none of.
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        }
                )

                Text(
                    text = title ?: "",
                    color = AppTheme.colors.text,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(top = 28.dp)
                        .testTag("TAG_HEADER_TEXT")
                        .constrainAs(header) {
                            // Linking both start and end with wrapContent width centres the title
                            // horizontally.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.wrapContent
                        }
                )
                // The field is linked both to header.bottom and to controls.top while its height
                // wraps content, so the default bias centres it vertically in the gap between the
                // title and the control row.
                Box(
                    modifier = Modifier
                        .testTag("TAG_INPUT_FIELD")
                        .padding(horizontal = horizontalSpacing)
                        .constrainAs(amountInput) {
                            top.linkTo(header.bottom)
                            // Vertical positions form a chain from the bottom up: the keypad is
                            // pinned to the parent bottom, the controls sit on the keypad, and the
                            // amount field sits on the controls. Changing the keypad height moves
                            // everything above it.
                            bottom.linkTo(controls.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.wrapContent
                            height = Dimension.wrapContent
                            Alignment.CenterHorizontally
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The amount and animation flows are passed on unchanged instead of being
                    // collected here, so amount changes do not recompose HomeScreen itself.
                    AmountInputText(
                        amountInputConfiguration.currencySymbolText,
                        moneyAmountFlow,
                        animateAmountFlow,
                        amountInputConfiguration.onBackspaceClicked
                    )
                }

                // IdleSelection is shown until the flow's first emission arrives. In the preview,
                // flowOf then replaces it with ActiveSelection. This value is read inside the
                // Crossfade content, so button changes update in place without starting a fade,
                // because only capsuleData is the fade target.
                val controlButtonsData by controlButtonsDataFlow.collectAsState(
                    initial = ControlButtonsData(selection = ControlButtonsData.ControlButtonsSelection.IdleSelection)
                )
                // A StateFlow always has a current value, so no initial value is needed. Any new
                // CapsuleData triggers the Crossfade, even when the contacts list stays empty.
                val capsuleData by capsuleDataFlow.collectAsState()
                // Shows the capsule while contacts are selected, otherwise the control buttons
                Crossfade(
                    targetState = capsuleData,
                    modifier = Modifier.constrainAs(controls) {
                        // Only the bottom edge is linked vertically, so the row's 50.dp height
                        // plus 20.dp bottom padding sits directly on top of the keypad.
                        bottom.linkTo(keypad.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                ) { state ->
                    Box(
                        modifier = Modifier
                            .padding(start = horizontalSpacing, end = horizontalSpacing, bottom = 20.dp)
                            .height(50.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // An empty contacts list shows the control buttons, whatever isSend
                        // holds.
                        if (state.contacts.isNotEmpty()) {
                            // The lambda's state is used rather than capsuleData, so content that
                            // is fading out keeps showing the contacts it was created with.
                            Capsule(
                                capsuleConfiguration = capsuleConfiguration,
                                capsuleData = state
                            )
                        } else {
                            // Buttons in both the incoming and the outgoing content read the
                            // latest controlButtonsData, not a snapshot tied to the fade.
                            ControlButtons(
                                controlButtonsData = controlButtonsData,
                                controlButtonsConfiguration = controlButtonsConfiguration
                            )
                        }
                    }
                }

                // Modifier order sets the size. widthIn caps the outer width at 400.dp including
                // the horizontal padding, so with 16.dp spacing the keys get at most 368.dp.
                // height applies inside the padding, so 315.dp becomes 291.dp of keys plus 16.dp
                // of bottomSpacing, which is 307.dp in all. The remembered click lambdas keep the
                // same instances across recompositions until keyPadConfiguration changes. The left
                // special button sends a comma through the same onTextButtonClicked callback as
                // the digits.
                RoundedKeyPad(
                    modifier = Modifier
                        .testTag("TAG_KEYPAD")
                        .widthIn(Dp.Unspecified, 400.dp)
                        .padding(horizontalSpacing, 0.dp, horizontalSpacing, bottomSpacing)
                        .height(keyPadConfiguration.height - 24.dp)
                        .constrainAs(keypad) {
                            // The keypad is the only child anchored to the parent bottom, and the
                            // rest of the vertical layout rests on it.
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.wrapContent
                            height = Dimension.wrapContent
                        },
                    rightSpecialButtonText = keyPadConfiguration.rightSpecialButtonText,
                    onRightSpecialButtonClick = keyPadConfiguration.onRightSpecialButtonClicked,
                    onNumberButtonClick = remember(keyPadConfiguration) {
                        { char: Char -> keyPadConfiguration.onTextButtonClicked(char) }
                    },
                    leftSpecialButtonContent = { Text(text = ",") },
                    leftSpecialButtonClick = remember(keyPadConfiguration) {
                        { keyPadConfiguration.onTextButtonClicked(',') }
                    },
                )
            }
        }
    }
}

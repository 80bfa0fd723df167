/*
 * Holds the labels and click callbacks for send, request and scan buttons, plus an image for scan,
 * as one value.
 */
package com.galbeto.design.screen.home

import image.ImageResource
import kotlin.Unit
import kotlin.Function0

data class ControlButtonsConfiguration(
    val sendButtonText: String,
    val requestButtonText: String,
    val scanButtonText: String,
    val scanImageResource: ImageResource,
    val onSendClicked: Function0<Unit>,
    val onRequestClicked: Function0<Unit>,
    val onScanClicked: Function0<Unit>
)

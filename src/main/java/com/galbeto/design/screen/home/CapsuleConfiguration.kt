/*
 * Header texts and click callbacks that Capsule uses for either capsule form.
 */
package com.galbeto.design.screen.home

data class CapsuleConfiguration(
    val sendToText: String,
    val requestFromText: String,
    val onContactClicked: () -> Unit,
    val onDismissContactClicked: () -> Unit
)

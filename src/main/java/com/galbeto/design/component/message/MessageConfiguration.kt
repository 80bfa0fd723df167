/*
 * Everything MessageComponent needs from its host: callbacks for picking and deleting an image and
 * for text edits, the initial message and hint, the field and attach toggles, and the delete
 * dialog texts.
 */
package com.galbeto.design.component.message

data class MessageComponentConfiguration(
    val onPickImageClicked: (permissions: List<String>, hasPermissions: Boolean) -> Unit,
    val onImageDeleted: () -> Unit,
    val onTextChanged: (newText: String) -> Unit,
    val message: String,
    val isMessageFieldEnabled: Boolean,
    val isImageAttachingEnabled: Boolean,
    val hintText: String,
    val deleteImageDialogTitleText: String,
    val deleteImageDialogPrimaryButtonText: String,
    val deleteImageDialogSecondaryButtonText: String
)

package app.text

import android.text.Editable
import android.text.TextWatcher
import dk.lorbelio.p2p.helper.FormatHelper

class MaxLengthWatcher(val callback: CardNameView, private val maxLength: Int) :
  TextWatcher {
  private var lastValidText: String? = null

  //Restores valid text if max-length condition has been broken
  override fun afterTextChanged(editable: Editable?) {
    // Length is checked on the text with formatting stripped, so separators do not count toward
    // maxLength.
    val valueComponents = FormatHelper.getInstance().stripFormatting(editable.toString())
    // Null or empty text records the empty field as lastValidText.
    if (valueComponents.isNullOrEmpty()) {
      lastValidText = editable?.toString()
      return
    }
    if (valueComponents.length > maxLength) {
      // Until a valid text has been recorded, this restores null.
      callback.restoreText(lastValidText)
    } else {
      // The formatted text is stored, not the stripped one.
      lastValidText = editable.toString()
    }
  }

  override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
  override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
}

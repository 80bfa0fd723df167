/*
 * A Material chip that also holds a phone number string, empty until set.
 */
package com.galbeto.design.component

import android.content.Context
import com.google.android.material.chip.Chip

class PhoneNumberChip(
    context: Context
) : Chip(context) {

    var phoneNumber: String = ""
}

/*
 * Carries one phone number between Android components as a Parcelable, written and read as a
 * single string in the same order.
 */
package dk.lorbelio.p2p.feature.generalbeginning.ssn

import android.os.Parcel
import android.os.Parcelable

data class GeneralBeginningSsnDataModel(val phoneNumber: String) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(phoneNumber)
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<GeneralBeginningSsnDataModel> {
      override fun createFromParcel(parcel: Parcel): GeneralBeginningSsnDataModel {
        // The non-null assertion throws if the parcel holds a null string where writeToParcel
        // wrote the number.
        return GeneralBeginningSsnDataModel(
            phoneNumber = parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<GeneralBeginningSsnDataModel?> = arrayOfNulls(size)
    }
  }
}

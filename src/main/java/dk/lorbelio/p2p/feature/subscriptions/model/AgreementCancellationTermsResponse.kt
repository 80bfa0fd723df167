/*
 * Parcelable answer to whether an agreement can be cancelled, with an optional denial reason;
 * writeToParcel and createFromParcel must handle the same fields in the same order, or reading
 * shifts onto the wrong values.
 */
package dk.lorbelio.p2p.feature.subscriptions.model

import android.os.Parcel
import android.os.Parcelable

data class AgreementCancellationTermsResponse(
    val canCancel: Boolean,
    val denialReason: DenialReason?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AgreementCancellationTermsResponse> {
        // A leading int marks whether a denial reason follows
        override fun createFromParcel(parcel: Parcel) = AgreementCancellationTermsResponse(
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else DenialReason.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<AgreementCancellationTermsResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            // Stored as 1 or 0, and read back as true for any nonzero value.
            it.writeInt(if (canCancel) 1 else 0)
            if (denialReason == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                // The reason is written right after its flag of 1, so DenialReason.CREATOR reads
                // it from that position.
                denialReason.writeToParcel(it, flags)
            }
        }
    }

}

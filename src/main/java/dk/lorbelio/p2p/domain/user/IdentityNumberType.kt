/*
 * Identity number formats that each check a candidate number against a fixed length and can travel
 * in a Parcel. A caller is expected to run normalize and isValid through the base type, with each
 * subclass choosing how much cleanup happens first. Only the length field is parcelled, so a
 * format is fully rebuilt from that one int.
 */
package dk.lorbelio.p2p.domain.user

import android.os.Parcel
import android.os.Parcelable

sealed class IdentityNumberType(open val length: Int) : Parcelable {

    abstract fun normalize(identityNumber: String): String

    abstract fun isValid(identityNumber: String): Boolean

    class SSN(override val length: Int) : IdentityNumberType(length) {
        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SSN> = SsnCreator()
        }

        /**
         * Compares the raw input with no cleanup, so any separator character counts toward the
         * length.
         */
        override fun isValid(identityNumber: String): Boolean {
            return identityNumber.length == length
        }

        override fun normalize(identityNumber: String): String {
            return identityNumber
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The length is the only state written, and createFromParcel reads exactly one int back in
         * the same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(length)
        }

        private class SsnCreator : Parcelable.Creator<SSN> {
            override fun createFromParcel(parcel: Parcel): SSN {
                return dk.lorbelio.p2p.domain.user.IdentityNumberType.SSN(
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SSN?> {
                return arrayOfNulls(size)
            }
        }
    }

    class CPR(override val length: Int) : IdentityNumberType(length) {
        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<CPR> = CprCreator()
        }

        /**
         * Strips every hyphen and leaves all other characters, e.g. "010190-1234" becomes
         * "0101901234".
         */
        override fun normalize(identityNumber: String): String {
            return identityNumber
                .replace("-", "")
        }

        /**
         * Validates the normalized form, so with length 10 both "010190-1234" and "0101901234"
         * pass, while "010190-123" (9 digits) fails.
         */
        override fun isValid(identityNumber: String): Boolean {
            return normalize(
                identityNumber
            ).length == length
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(length)
        }

        private class CprCreator : Parcelable.Creator<CPR> {
            override fun createFromParcel(parcel: Parcel): dk.lorbelio.p2p.domain.user.IdentityNumberType.CPR {
                return dk.lorbelio.p2p.domain.user.IdentityNumberType.CPR(
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<dk.lorbelio.p2p.domain.user.IdentityNumberType.CPR?> {
                return arrayOfNulls(size)
            }
        }
    }
}

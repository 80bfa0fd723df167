/*
 * Country is a closed set of singleton countries that can travel through a Parcel. Each object
 * writes one int and has its own CREATOR. Unparcelling reads that int, ignores it and returns the
 * same singleton, so the CREATOR used decides which country comes back.
 */
package dk.lorbelio.p2p

import android.os.Parcel
import android.os.Parcelable

sealed class Country : Parcelable {

    object Denmark : Country() {

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Denmark> = DenmarkParcelCreator()

        private class DenmarkParcelCreator : Parcelable.Creator<Denmark> {

            override fun createFromParcel(parcel: Parcel): Denmark {
                // The int has to be read so the parcel stays aligned for later reads. Its value
                // plays no part, since both countries write 1.
                parcel.readInt()
                return Denmark
            }

            override fun newArray(size: Int): Array<Denmark?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Finland : Country() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Finland> = FinlandParcelCreator()

        private class FinlandParcelCreator : Parcelable.Creator<Finland> {

            override fun createFromParcel(parcel: Parcel): Finland {
                parcel.readInt()
                return Finland
            }

            override fun newArray(size: Int): Array<Finland?> {
                return arrayOfNulls(size)
            }
        }
    }
}

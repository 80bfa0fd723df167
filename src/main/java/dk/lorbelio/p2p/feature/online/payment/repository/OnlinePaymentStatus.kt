/*
 * Models the outcome of an online payment as a sealed hierarchy of loading, success and error
 * states. Each state can be written to a Parcel and rebuilt by its own CREATOR, so it can pass
 * between Android components. Every subtype writes only its payload and no type tag, so the reader
 * must already know the concrete class, as the framework does when a Parcelable is written
 * together with its class name. Each CREATOR must read exactly the fields its writeToParcel wrote,
 * in the same order, or later values in the same Parcel are misread.
 */
package dk.lorbelio.p2p.feature.online.payment.repository

import android.os.Parcel
import android.os.Parcelable
import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Sealed, so a when over a status can be exhaustive across the Loading, Success and Error branches
 * without an else.
 */
sealed class OnlinePaymentStatus : Parcelable {

    /**
     * Singleton with no payload; because it is an object, equality is identity and deserialising
     * hands back the same instance.
     */
    object Loading : OnlinePaymentStatus() {
        /**
         * Zero declares that the Parcel holds no special contents such as file descriptors; every
         * subtype here returns the same.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a placeholder int with no meaning of its own, so that the creator has a
            // matching value to consume and the Parcel position stays aligned.
            dest.writeInt(1)
        }

        private class LoadingCreator : Parcelable.Creator<Loading> {
            /**
             * Returns an array of the requested size filled with nulls, which the Parcelable
             * contract allows for arrays filled in later.
             */
            override fun newArray(size: Int): Array<out Loading?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel): Loading {
                val loading = Loading
                // Consumes the placeholder written above; without this read the Parcel cursor
                // would be one int behind for whatever follows.
                source.readInt()
                return loading
            }
        }

        /**
         * JvmField exposes this as a static CREATOR field on the Loading class, which is where the
         * Parcelable machinery looks it up by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Loading> = LoadingCreator()
    }

    /**
     * Groups the outcomes that are not failures: a finished payment, one that needs a 3-D Secure
     * step, and one still pending.
     */
    sealed class Success : OnlinePaymentStatus() {

        /**
         * redirectUrl may be null; writeString and readString both carry null through, so a null
         * written comes back as null.
         */
        data class Completed(
            val redirectUrl: String?
        ) : Success() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(redirectUrl)
            }

            private class CompletedCreator : Parcelable.Creator<Completed> {
                override fun newArray(size: Int): Array<out Completed?> = arrayOfNulls(size)
                override fun createFromParcel(source: Parcel): Completed = Completed(
                    redirectUrl = source.readString()
                )
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Completed> = CompletedCreator()
            }
        }

        /**
         * Carries the URL for the 3-D Secure step, declared non-null.
         */
        data class ThreeDSecureRequired(
            val threeDSecureUrl: String
        ) : Success() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(threeDSecureUrl)
            }

            private class ThreeDSecureRequiredCreator : Parcelable.Creator<ThreeDSecureRequired> {
                override fun newArray(size: Int): Array<out ThreeDSecureRequired?> = arrayOfNulls(size)
                /**
                 * The not-null assertion matches the non-null property: a Parcel holding a null
                 * string here throws NullPointerException rather than building an instance with a
                 * null URL.
                 */
                override fun createFromParcel(source: Parcel): ThreeDSecureRequired = ThreeDSecureRequired(
                    threeDSecureUrl = source.readString()!!
                )
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ThreeDSecureRequired> = ThreeDSecureRequiredCreator()
            }
        }

        /**
         * Same placeholder scheme as Loading: one int written, one int read, and the singleton
         * returned.
         */
        object Pending : Success() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            private class PendingCreator : Parcelable.Creator<Pending> {
                override fun newArray(size: Int): Array<out Pending?> = arrayOfNulls(size)
                override fun createFromParcel(source: Parcel): Pending {
                    val pending = Pending
                    source.readInt()
                    return pending
                }
            }

            /**
             * Declared directly in the object as in Loading, whereas the data classes keep theirs
             * in a companion object; both forms produce a static CREATOR field.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Pending> = PendingCreator()
        }
    }

    /**
     * Every error subtype wraps one ServiceError and has the same Parcel layout, so only the
     * subtype tells, for example, a suspected fraud from an expired request.
     */
    sealed class Error : OnlinePaymentStatus() {

        /**
         * Abstract so callers can read the error from any Error branch without matching on the
         * concrete subtype.
         */
        abstract val serviceError: ServiceError

        data class Generic(
            override val serviceError: ServiceError
        ) : Error() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Delegates the whole payload to ServiceError and passes flags through; the Parcel
                // holds nothing but the ServiceError's own fields.
                serviceError.writeToParcel(dest, flags)
            }

            private class GenericCreator : Parcelable.Creator<Generic> {
                override fun newArray(size: Int): Array<out Generic?> = arrayOfNulls(size)
                /**
                 * Rebuilds the ServiceError with its CREATOR from the same Parcel position,
                 * mirroring the delegated write.
                 */
                override fun createFromParcel(source: Parcel): Generic = Generic(
                    serviceError = ServiceError.CREATOR.createFromParcel(source)
                )
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Generic> = GenericCreator()
            }
        }

        data class GenericPaymentError(
            override val serviceError: ServiceError
        ) : Error() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                serviceError.writeToParcel(dest, flags)
            }

            private class GenericPaymentErrorCreator : Parcelable.Creator<GenericPaymentError> {
                override fun newArray(size: Int): Array<out GenericPaymentError?> = arrayOfNulls(size)
                override fun createFromParcel(source: Parcel): GenericPaymentError = GenericPaymentError(
                    serviceError = ServiceError.CREATOR.createFromParcel(source)
                )
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<GenericPaymentError> = GenericPaymentErrorCreator()
            }
        }

        /**
         * Written and read exactly like Generic, so reading these bytes with another Error creator
         * would still succeed and yield a different subtype.
         */
        data class ThreeDSecureTimedOut(
            override val serviceError: ServiceError
        ) : Error() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                serviceError.writeToParcel(dest, flags)
            }

            private class ThreeDSecureTimedOutCreator : Parcelable.Creator<ThreeDSecureTimedOut> {
                override fun newArray(size: Int): Array<out ThreeDSecureTimedOut?> = arrayOfNulls(size)
                override fun createFromParcel(source: Parcel): ThreeDSecureTimedOut = ThreeDSecureTimedOut(
                    serviceError = ServiceError.CREATOR.createFromParcel(source)
                )
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ThreeDSecureTimedOut> = ThreeDSecureTimedOutCreator()
            }
        }

        /**
         * The layout is the single ServiceError, as in every Error subtype, so a new field added
         * here must be written in writeToParcel and read in the creator in the same order.
         */
        data class TryAgainWithDifferentCard(
            override val serviceError: ServiceError
        ) : Error() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                serviceError.writeToParcel(dest, flags)
            }

            private class TryAgainWithDifferentCardCreator : Parcelable.Creator<TryAgainWithDifferentCard> {
                override fun newArray(size: Int): Array<out TryAgainWithDifferentCard?> = arrayOfNulls(size)
                override fun createFromParcel(source: Parcel): TryAgainWithDifferentCard = TryAgainWithDifferentCard(
                    serviceError = ServiceError.CREATOR.createFromParcel(source)
                )
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TryAgainWithDifferentCard> = TryAgainWithDifferentCardCreator()
            }
        }

        /**
         * Same delegated layout as the other errors; the subtype alone carries which failure
         * occurred.
         */
        data class WebPaymentsDisabledForCard(
            override val serviceError: ServiceError
        ) : Error() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                serviceError.writeToParcel(dest, flags)
            }

            private class WebPaymentsDisabledForCardCreator : Parcelable.Creator<WebPaymentsDisabledForCard> {
                override fun newArray(size: Int): Array<out WebPaymentsDisabledForCard?> = arrayOfNulls(size)
                override fun createFromParcel(source: Parcel): WebPaymentsDisabledForCard = WebPaymentsDisabledForCard(
                    serviceError = ServiceError.CREATOR.createFromParcel(source)
                )
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<WebPaymentsDisabledForCard> = WebPaymentsDisabledForCardCreator()
            }
        }

        /**
         * Deserialising depends entirely on ServiceError.CREATOR, so any failure while reading the
         * ServiceError surfaces from this creator too.
         */
        data class FraudSuspected(
            override val serviceError: ServiceError
        ) : Error() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                serviceError.writeToParcel(dest, flags)
            }

            private class FraudSuspectedCreator : Parcelable.Creator<FraudSuspected> {
                override fun newArray(size: Int): Array<out FraudSuspected?> = arrayOfNulls(size)
                override fun createFromParcel(source: Parcel): FraudSuspected = FraudSuspected(
                    serviceError = ServiceError.CREATOR.createFromParcel(source)
                )
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FraudSuspected> = FraudSuspectedCreator()
            }
        }

        /**
         * Like the other errors, its data class equality compares the wrapped ServiceError using
         * ServiceError's equals, so two instances holding equal errors are equal.
         */
        data class RequestExpired(
            override val serviceError: ServiceError
        ) : Error() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                serviceError.writeToParcel(dest, flags)
            }

            private class RequestExpiredCreator : Parcelable.Creator<RequestExpired> {
                override fun newArray(size: Int): Array<out RequestExpired?> = arrayOfNulls(size)
                override fun createFromParcel(source: Parcel): RequestExpired = RequestExpired(
                    serviceError = ServiceError.CREATOR.createFromParcel(source)
                )
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<RequestExpired> = RequestExpiredCreator()
            }
        }
    }
}

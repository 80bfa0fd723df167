package dk.lorbelio.p2p.service.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A failed service call as the screens see it: what kind of failure it was, the backend's error
 * code and origin, the id shown to the user (e.g. "IE-X-500", see toServiceError), which backend
 * answered, a technical description for logs and tracking, and the URL that was called.
 *
 * It is written to a parcel inline (ErrorDetails and OnlinePaymentStatus read it back through
 * CREATOR), so the read order mirrors writeToParcel.
 */
class ServiceError(
    type: ErrorType,
    val code: String? = null,
    val origin: String? = null,
    details: String? = null,
    backend: BackendType? = null,
    val technicalDescription: String? = null,
    val url: String? = null
) : Parcelable {

    val errorType: ErrorType = type
    val errorId: String? = details
    val backendType: BackendType? = backend

    enum class ErrorType {
        Backend,
        Timeout,
        Io,
        Connection,
        NotFound,
        AccessTokenExpired,
        TooManyRequests,
        HighRiskActionAuthorization,
        Unknown
    }

    enum class BackendType {
        Intrepid,
        Mainframe
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(errorType.name)
        dest.writeString(code)
        dest.writeString(origin)
        dest.writeString(errorId)
        dest.writeString(backendType?.name)
        dest.writeString(technicalDescription)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<ServiceError> {
        override fun createFromParcel(parcel: Parcel): ServiceError = ServiceError(
            ErrorType.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()?.let { BackendType.valueOf(it) },
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ServiceError?> = arrayOfNulls(size)
    }
}

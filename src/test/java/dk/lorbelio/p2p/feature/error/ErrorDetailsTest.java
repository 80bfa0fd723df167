package dk.lorbelio.p2p.feature.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import dk.lorbelio.p2p.service.model.ServiceError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The details of an error travel in a parcel (to the error viewer); the service error only when there is one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ErrorDetailsTest {

    private static ErrorDetails throughParcel(ErrorDetails details) {
        Parcel parcel = Parcel.obtain();
        details.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ErrorDetails read = ErrorDetails.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void theServiceErrorTravelsWithTheMessage() {
        ServiceError serviceError = new ServiceError(ServiceError.ErrorType.Timeout, "MH-504", null, "42", null, null, null);

        ErrorDetails read = throughParcel(new ErrorDetails("The request timed out (42)", "at A.b(A.kt:1)", serviceError));

        assertEquals("The request timed out (42)", read.getUserMessage());
        assertEquals("at A.b(A.kt:1)", read.getInvocationPoint());
        assertEquals(ServiceError.ErrorType.Timeout, read.getServiceError().getErrorType());
        assertEquals("42", read.getServiceError().getErrorId());
    }

    @Test
    public void detailsWithoutAServiceErrorComeBackWithout() {
        ErrorDetails read = throughParcel(new ErrorDetails("Something went wrong", "at A.b(A.kt:1)", null));

        assertEquals("Something went wrong", read.getUserMessage());
        assertNull(read.getServiceError());
    }
}

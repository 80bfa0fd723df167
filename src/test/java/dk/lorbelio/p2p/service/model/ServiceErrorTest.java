package dk.lorbelio.p2p.service.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A ServiceError travels to other screens inline in a parcel (ErrorDetails, OnlinePaymentStatus)
 * and is read back through CREATOR.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServiceErrorTest {

    @Test
    public void errorSurvivesTheParcelWithTheFieldsAfterIt() {
        ServiceError error = new ServiceError(ServiceError.ErrorType.HighRiskActionAuthorization, "1004", "BOX",
                "BOX-1004-403", ServiceError.BackendType.Intrepid, "Error Code: 1004", "http://h/occasions-restapi/x");
        Parcel parcel = Parcel.obtain();
        error.writeToParcel(parcel, 0);
        parcel.writeString("after");
        parcel.setDataPosition(0);

        ServiceError read = ServiceError.CREATOR.createFromParcel(parcel);

        assertEquals(ServiceError.ErrorType.HighRiskActionAuthorization, read.getErrorType());
        assertEquals("1004", read.getCode());
        assertEquals("BOX-1004-403", read.getErrorId());
        assertEquals(ServiceError.BackendType.Intrepid, read.getBackendType());
        assertEquals("http://h/occasions-restapi/x", read.getUrl());
        assertEquals("after", parcel.readString());
        parcel.recycle();
    }
}

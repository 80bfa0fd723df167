/*
 * Base for document scan handlers. It leaves the preview and decode rectangles as given and turns
 * a list of scan results into one string per result. Each string is read from the result's region
 * according to the region's configuration type.
 */
package scan;

import android.graphics.Rect;

import com.obnefen.scanandpay.scan.ScanRegion;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.scan.face.configuration.ErrorLimitedFaceConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.CountedScanConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.DriversLicenseConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.SocialSecurityNumberConfiguration;

import java.util.ArrayList;

public abstract class OcrScanHandler extends ScanHandler {

    public OcrScanHandler() {
        super(false);
    }

    @Override
    public Rect adjustPreviewRect(Rect initialPreviewRect) {
        return initialPreviewRect;
    }

    @Override
    public Rect adjustDecodeRect(Rect initialDecodeRect) {
        return initialDecodeRect;
    }

    @Override
    public String[] extractValues(ArrayList<Result> result) {
        String[] values = new String[result.size()];

        // Only a list of exactly four results is sorted into fixed slots; a list of any other size
        // keeps its input order.
        boolean shouldReorder = result.size() == 4;

        for (int i = 0; i < values.length; i++) {
            Result current = result.get(i);
            ScanRegion region = current.getRegion();

            // A region that matches none of the known types yields an empty string at its own
            // position.
            String value = "";
            int index = i;

            // Slots by region type: driver license 0, social security number 1, counted scan 2,
            // face 3. The face slot holds the face version rather than a scanned value.
            if (region instanceof DriversLicenseConfiguration) {
                DriversLicenseConfiguration driverLicense = (DriversLicenseConfiguration) region;
                value = driverLicense.getLastValue();
                index = 0;
            } else if (region instanceof SocialSecurityNumberConfiguration) {
                SocialSecurityNumberConfiguration socialSecurity = (SocialSecurityNumberConfiguration) region;
                value = socialSecurity.getLastValue();
                index = 1;
            } else if (region instanceof CountedScanConfiguration) {
                CountedScanConfiguration passport = (CountedScanConfiguration) region;
                value = passport.getLastValue();
                index = 2;
            } else if (region instanceof ErrorLimitedFaceConfiguration) {
                ErrorLimitedFaceConfiguration face = (ErrorLimitedFaceConfiguration) region;
                value = face.getVersion();
                index = 3;
            }

            // For example, four results ordered face, counted scan, social security, driver
            // license become [license, social security, counted, face version].
            if (shouldReorder) {
                values[index] = value;
            } else {
                values[i] = value;
            }
        }

        return values;
    }
}

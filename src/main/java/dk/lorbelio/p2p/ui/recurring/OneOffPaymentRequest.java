/*
 * Adds a required one_off_payment_id to the agreement request and reports that id as the agreement
 * name.
 */
package dk.lorbelio.p2p.ui.recurring;

import android.net.Uri;
import android.text.TextUtils;

import com.google.common.base.Preconditions;

import java.io.UnsupportedEncodingException;

class OneOffPaymentRequest extends AgreementRequest {
    private final String oneOffPaymentId;

    /**
     * The parent checks run first, so a link missing agreement_id fails before this id is read.
     */
    private OneOffPaymentRequest(final Uri uri) throws UnsupportedEncodingException {
        super(uri);

        String id = uri.getQueryParameter("one_off_payment_id");
        Preconditions.checkArgument(!TextUtils.isEmpty(id), "one_off_payment_id is missing");

        this.oneOffPaymentId = id;
    }

    public static OneOffPaymentRequest create(
            final Uri uri) throws UnsupportedEncodingException {
        return new OneOffPaymentRequest(uri);
    }

    @Override
    public String getAgreementName() {
        return this.oneOffPaymentId;
    }
}

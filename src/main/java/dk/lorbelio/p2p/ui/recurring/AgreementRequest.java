/*
 * Parses a deep-link Uri into an agreement id and two callback URIs, and throws when a required
 * part is missing. The id comes from agreement_id. The success and failure targets come from
 * param_success and param_failure; when either is empty, it falls back to the same redirect_url,
 * decoded as UTF-8. Both targets must parse to a URI that has a scheme.
 */
package dk.lorbelio.p2p.ui.recurring;

import android.net.Uri;
import android.text.TextUtils;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class AgreementRequest implements Serializable, AgreementLinks {
  private final String agreementId;
  private final Uri successUri;
  private final Uri failureUri;

  AgreementRequest(final Uri uri)
      throws UnsupportedEncodingException {

    // A null uri throws NullPointerException, and each failed checkArgument below throws
    // IllegalArgumentException with its message.
    Preconditions.checkNotNull(uri, "Recurring payments request uri is null");

    final String id = uri.getQueryParameter("agreement_id");
    Preconditions.checkArgument(!TextUtils.isEmpty(id), "agreement_id is missing");

    String success = uri.getQueryParameter("param_success");
    String failure = uri.getQueryParameter("param_failure");
    String link = uri.getQueryParameter("redirect_url");  // URL

    if (TextUtils.isEmpty(success)) {
      Preconditions.checkArgument(!TextUtils.isEmpty(link), "success url is missing");

      success = URLDecoder.decode(link, "UTF-8");
    }

    Uri.decode(success);

    if (TextUtils.isEmpty(failure)) {
      Preconditions.checkArgument(!TextUtils.isEmpty(link), "failure url is missing");

      failure = URLDecoder.decode(link, "UTF-8");
    }

    this.agreementId = id;
    this.successUri = Uri.parse(success);

    // A relative value such as "done" has no scheme and is rejected here.
    Preconditions.checkArgument(
        !TextUtils.isEmpty(this.successUri.getScheme()), "Success uri scheme missing");

    this.failureUri = Uri.parse(failure);
    Preconditions.checkArgument(
        !TextUtils.isEmpty(this.failureUri.getScheme()), "Failure uri scheme missing");

  }


  public static AgreementRequest create(
       final Uri uri)
      throws UnsupportedEncodingException {
    return new AgreementRequest(uri);
  }

  @Override
  public String getAgreementId() {
      return agreementId;
  }

  @Override
  public Uri getTermsUri() {
      return failureUri;
  }

  @Override
  public Uri getHelpUri() {
      return successUri;
  }

  @Override
  public String getAgreementName() {
    return null;
  }
}

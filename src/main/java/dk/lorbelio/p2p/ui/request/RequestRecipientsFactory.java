package dk.lorbelio.p2p.ui.request;

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;

import java.util.List;

public final class RequestRecipientsFactory implements b8.a_2 {
  /**
   * Supplies the recipients live data built from the fragment, passed through q4.d_2.e.
   */
  public static NonNullLiveData<List<Recipient>> provideRecipients(RequestConfirmFragment fragment) {
    return q4.d_2.e(RequestConfirmHelpers.getRecipientsLiveData(fragment));
  }
}

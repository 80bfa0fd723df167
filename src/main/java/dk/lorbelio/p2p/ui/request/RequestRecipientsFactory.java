package dk.lorbelio.p2p.ui.request;

import dagger.internal.Preconditions;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;

import java.util.List;

public final class RequestRecipientsFactory {
  /**
   * Supplies the recipients live data built from the fragment, passed through Preconditions.checkNotNullFromProvides.
   */
  public static NonNullLiveData<List<Recipient>> provideRecipients(RequestConfirmFragment fragment) {
    return Preconditions.checkNotNullFromProvides(RequestConfirmHelpers.getRecipientsLiveData(fragment));
  }
}

package dk.lorbelio.p2p.ui.request;

import dagger.internal.Preconditions;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;

public final class RequestTitleFactory {
  /**
   * Supplies the title live data built from the fragment, passed through Preconditions.checkNotNullFromProvides.
   */
  public static NonNullLiveData<String> provideTitle(RequestConfirmFragment fragment) {
    return Preconditions.checkNotNullFromProvides(RequestConfirmHelpers.Companion.getMessageLiveData(fragment));
  }
}

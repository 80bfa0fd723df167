package dk.lorbelio.p2p.ui.request;

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;

public final class RequestTitleFactory implements b8.a_2 {
  /**
   * Supplies the title live data built from the fragment, passed through q4.d_2.e.
   */
  public static NonNullLiveData<String> provideTitle(RequestConfirmFragment fragment) {
    return q4.d_2.e(RequestConfirmHelpers.Companion.getTitle(fragment));
  }
}

/*
 * Delegates to HomeModule.provideRecipients with the HomeFragment and returns the resulting
 * NonNullLiveData of recipient lists after passing it through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.home;

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.ui.request.Recipient;

import java.util.List;

import checks.ResultUnwrapper;

public final class HomeRecipientsFactory {
  public static NonNullLiveData<List<Recipient>> provideRecipients(HomeModule instance,
      HomeFragment fragment) {
    return ResultUnwrapper.checkNotNull(instance.provideRecipients(fragment));
  }
}

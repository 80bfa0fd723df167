/*
 * Although it is named for a title, this factory returns HomeModule.provideMessages(fragment)
 * after passing it through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.home;

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;

import checks.ResultUnwrapper;

public final class HomeTitleFactory {
  public static NonNullLiveData<String> provideTitle(HomeModule instance, HomeFragment fragment) {
    return ResultUnwrapper.checkNotNull(instance.provideMessages(fragment));
  }
}

/*
 * Gets a MutableLiveData of SendUriModel from HomeModule.provideSendUriModel for the fragment and
 * returns it through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.home;

import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.helper.model.SendUriModel;

import checks.ResultUnwrapper;

public final class HomeSendUriFactory {
  public static MutableLiveData<SendUriModel> provideSendUri(HomeModule instance,
      HomeFragment fragment) {
    return ResultUnwrapper.checkNotNull(instance.provideSendUriModel(fragment));
  }
}

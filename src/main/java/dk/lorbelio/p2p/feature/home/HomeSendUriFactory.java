package dk.lorbelio.p2p.feature.home;

import androidx.lifecycle.a0_2;

import app.di.Provider;

import dk.lorbelio.p2p.helper.model.SendUriModel;

import checks.ResultUnwrapper;

public final class HomeSendUriFactory implements Provider {
  /**
   * Returns the module's SendUriModel holder for this fragment through
   * ResultUnwrapper.checkNotNull.
   */
  public static a0_2<SendUriModel> provideSendUri(HomeModule instance,
      HomeFragment fragment) {
    return ResultUnwrapper.checkNotNull(instance.provideSendUriModel(fragment));
  }
}

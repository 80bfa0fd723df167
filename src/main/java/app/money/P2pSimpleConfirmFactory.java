package app.money;

import app.di.Provider;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pReceiptRepository;

import kotlinx.coroutines.g0_2;

public final class P2pSimpleConfirmFactory implements Provider {
   public static P2pReceiptRepository createSimpleConfirm(P2pConfirmModule module, g0_2 scope) {
      // Produces the P2pReceiptRepository type that createConfirm takes as simpleConfirmService.
      return ResultUnwrapper.unwrap(module.createP2pConfirmService(scope));
   }
}

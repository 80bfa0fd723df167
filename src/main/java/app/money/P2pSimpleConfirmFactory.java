/*
 * Asks the module for a receipt repository on the given dispatcher and returns what
 * ResultUnwrapper.unwrap extracts from the result.
 */
package app.money;


import checks.ResultUnwrapper;

import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pReceiptRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class P2pSimpleConfirmFactory {
   public static P2pReceiptRepository createSimpleConfirm(P2pConfirmModule module, CoroutineDispatcher scope) {
      return ResultUnwrapper.unwrap(module.createP2pConfirmService(scope));
   }
}

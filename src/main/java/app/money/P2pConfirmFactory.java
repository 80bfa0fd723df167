/*
 * Builds the P2P payment repository by passing the dispatcher, receipt repository, POS payment
 * service, alias lookup, feature flags and region config to the module's createConfirmFlow, then
 * returning what ResultUnwrapper.unwrap extracts from that result.
 */
package app.money;


import app.features.FeatureFlags;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pPaymentRepository;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pReceiptRepository;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.service.PosPaymentService;
import dk.lorbelio.p2p.service.alias.AliasLookupService;

import kotlinx.coroutines.CoroutineDispatcher;

public final class P2pConfirmFactory {
   public static P2pPaymentRepository createConfirm(P2pConfirmModule module, CoroutineDispatcher scope, P2pReceiptRepository simpleConfirmService, PosPaymentService posPaymentService, AliasLookupService aliasLookupService, FeatureFlags featureFlags, RegionConfig regionConfig) {
      return ResultUnwrapper.unwrap(module.createConfirmFlow(scope, simpleConfirmService, posPaymentService, aliasLookupService, featureFlags, regionConfig));
   }
}

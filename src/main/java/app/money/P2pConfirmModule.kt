/*
 * Builds the repositories for the P2P confirm step. A repository passed to the constructor
 * replaces the real payment repository. Otherwise that repository is assembled from the receipt
 * repository, payment service, alias lookup, feature flags and region config, where
 * createP2pConfirmService can supply the receipt repository.
 */
package app.money

import app.features.FeatureFlags
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pPaymentRepository
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pReceiptRepository
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pRepositoryImpl
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pServiceImpl
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.alias.AliasLookupService
import kotlinx.coroutines.CoroutineDispatcher

class P2pConfirmModule(
    private val override: P2pPaymentRepository? = null
) {
    /**
     * When an override was given, it is returned and every argument is ignored; otherwise each
     * call builds a new P2pRepositoryImpl.
     */
    fun createConfirmFlow(
        ioDispatcher: CoroutineDispatcher,
        p2pService: P2pReceiptRepository,
        moneyService: PosPaymentService,
        aliasService: AliasLookupService,
        features: FeatureFlags,
        countryHelper: RegionConfig
    ): P2pPaymentRepository = override ?: P2pRepositoryImpl(
        ioDispatcher,
        p2pService,
        moneyService,
        aliasService,
        features,
        countryHelper
    )

    /**
     * The override does not apply here, and each call returns a new instance.
     */
    fun createP2pConfirmService(
        ioDispatcher: CoroutineDispatcher
    ): P2pReceiptRepository = P2pServiceImpl(
        ioDispatcher
    )
}

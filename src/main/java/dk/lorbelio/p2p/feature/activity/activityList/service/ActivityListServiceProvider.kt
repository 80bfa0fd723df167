/*
 * Hands out the activity list and POS receipt services, preferring an instance given to the
 * constructor and otherwise building a default implementation with the supplied dispatcher.
 */
package dk.lorbelio.p2p.feature.activity.activityList.service

import dk.lorbelio.p2p.feature.pos.service.PosReceiptService
import dk.lorbelio.p2p.feature.pos.service.PosReceiptServiceImpl
import filehelper.FileDataModelHelper
import kotlinx.coroutines.CoroutineDispatcher

internal class ActivityListServiceProvider(
    private val service: ActivityListService? = null,
    private val posService: PosReceiptService? = null
) {
    /**
     * Without an injected service, each call creates a fresh ActivityListServiceImpl, so instances
     * are not shared between callers.
     */
    fun getService(
        ioDispatcher: CoroutineDispatcher,
        fileDataModelHelper: FileDataModelHelper,
    ): ActivityListService = service ?: ActivityListServiceImpl(
        ioDispatcher = ioDispatcher,
        fileDataModelHelper = fileDataModelHelper
    )

    fun getPosService(ioDispatcher: CoroutineDispatcher): PosReceiptService = posService
        ?: PosReceiptServiceImpl(ioDispatcher)
}

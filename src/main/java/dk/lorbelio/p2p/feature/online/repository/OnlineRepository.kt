package dk.lorbelio.p2p.feature.online.repository

import io.reactivex.i_2

interface OnlineRepository {
    fun getOnlinePaymentsFlow(): i_2<HasUserOnlineEnabled>
    /**
     * Sends the requested setting; Success carries no value, only completion.
     */
    fun getOnlineUserFlow(enable: Boolean): i_2<UserOnlineEnabled>
}

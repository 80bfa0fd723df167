package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import android.view.View
import androidx.lifecycle.MutableLiveData
import java.math.BigDecimal
import java.util.Date

/**
 * Read-only state for the confirm screen plus one click handler; every getter is declared
 * non-null. (Kotlin form of P2pConfirmViewModel2.java: its Kotlin implementer, P2pReceiptViewModel,
 * overrides these as properties.)
 */
interface P2pConfirmViewModel2 {

    val paymentDate: MutableLiveData<Date>

    val message: MutableLiveData<String>

    val senderName: MutableLiveData<String>

    val receiverName: MutableLiveData<String>

    val aliasText: MutableLiveData<String>

    val cardType: MutableLiveData<String>

    /**
     * Name and title are typed Object, so readers must handle whatever type is put there.
     */
    val name: MutableLiveData<Any>

    val title: MutableLiveData<Any>

    val isReceiptEnabled: MutableLiveData<Boolean>

    val isSendEnabled: MutableLiveData<Boolean>

    val amount: MutableLiveData<BigDecimal>

    val note: MutableLiveData<String>

    val dateText: MutableLiveData<String>

    val accountText: MutableLiveData<String>

    /**
     * Receives the clicked view.
     */
    fun onContinueClick(view: View)
}

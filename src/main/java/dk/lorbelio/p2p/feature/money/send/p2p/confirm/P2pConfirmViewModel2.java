/*
 * Declares the observable state of a P2P payment confirm screen as LiveData holders, plus one
 * click handler. Each getter returns a MutableLiveData, so callers can both observe values and
 * post them, and onContinueClick takes the clicked View.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.math.BigDecimal;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public interface P2pConfirmViewModel2 {

    @NotNull
    MutableLiveData<Date> getPaymentDate();

    @NotNull
    MutableLiveData<String> getMessage();

    @NotNull
    MutableLiveData<String> getSenderName();

    @NotNull
    MutableLiveData<String> getReceiverName();

    @NotNull
    MutableLiveData<String> getAliasText();

    @NotNull
    MutableLiveData<String> getCardType();

    /**
     * Name and title are typed as Object, so observers must handle whatever value type an
     * implementation posts.
     */
    @NotNull
    MutableLiveData<Object> getName();

    @NotNull
    MutableLiveData<Object> getTitle();

    /**
     * These two Boolean holders carry the enabled flags for the receipt action and the send
     * action.
     */
    @NotNull
    MutableLiveData<Boolean> isReceiptEnabled();

    @NotNull
    MutableLiveData<Boolean> isSendEnabled();

    @NotNull
    MutableLiveData<BigDecimal> getAmount();

    @NotNull
    MutableLiveData<String> getNote();

    @NotNull
    MutableLiveData<String> getDateText();

    @NotNull
    MutableLiveData<String> getAccountText();

    void onContinueClick(@NotNull View view);
}

package dk.lorbelio.p2p.feature.money.send.p2p.confirm;

import android.view.View;

import androidx.lifecycle.a0_2;

import java.math.BigDecimal;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Read-only state for the confirm screen plus one click handler; every getter is declared
 * non-null.
 */
public interface P2pConfirmViewModel2 {

    @NotNull
    a0_2<Date> getPaymentDate();

    @NotNull
    a0_2<String> getMessage();

    @NotNull
    a0_2<String> getSenderName();

    @NotNull
    a0_2<String> getReceiverName();

    @NotNull
    a0_2<String> getAliasText();

    @NotNull
    a0_2<String> getCardType();

    /**
     * Name and title are typed Object, so readers must handle whatever type is put there.
     */
    @NotNull
    a0_2<Object> getName();

    @NotNull
    a0_2<Object> getTitle();

    @NotNull
    a0_2<Boolean> isReceiptEnabled();

    @NotNull
    a0_2<Boolean> isSendEnabled();

    @NotNull
    a0_2<BigDecimal> getAmount();

    @NotNull
    a0_2<String> getNote();

    @NotNull
    a0_2<String> getDateText();

    @NotNull
    a0_2<String> getAccountText();

    /**
     * Receives the clicked view.
     */
    void onContinueClick(@NotNull View view);
}

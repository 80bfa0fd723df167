/*
 * Maps a bank identifier string to an Int icon id from BankIconIds, or to null when no icon is
 * known. The lookup is one exact string match, so callers must pass the identifier as stored, with
 * no trimming or number parsing.
 */
package com.galbeto.design.component.paymentsource

import com.galbeto.design.BankIconIds

object BankIconMapper {
    /**
     * Lets Java callers call iconForBank directly on BankIconMapper instead of going through its
     * INSTANCE.
     */
    @JvmStatic
    fun iconForBank(bankIdentifier: String): Int? {
        // Several identifiers share one icon: "20", "21" and "106" all give bank20, "61" and "62"
        // give bank61, and "70" and "71" give bank70. Matching is literal, so "01" or " 1" falls
        // to else and returns null, as does any unlisted or empty identifier, and callers must
        // handle that null.
        return when (bankIdentifier) {
            "1" -> BankIconIds.bank1
            "4" -> BankIconIds.bank4
            "6" -> BankIconIds.bank6
            "7" -> BankIconIds.bank7
            "11" -> BankIconIds.bank11
            "13" -> BankIconIds.bank13
            "19" -> BankIconIds.bank19
            "20", "21" -> BankIconIds.bank20
            "23" -> BankIconIds.bank23
            "25" -> BankIconIds.bank25
            "27" -> BankIconIds.bank27
            "28" -> BankIconIds.bank28
            "29" -> BankIconIds.bank29
            "31" -> BankIconIds.bank31
            "32" -> BankIconIds.bank32
            "33" -> BankIconIds.bank33
            "34" -> BankIconIds.bank34
            "36" -> BankIconIds.bank36
            "38" -> BankIconIds.bank38
            "40" -> BankIconIds.bank40
            "42" -> BankIconIds.bank42
            "43" -> BankIconIds.bank43
            "44" -> BankIconIds.bank44
            "47" -> BankIconIds.bank47
            "49" -> BankIconIds.bank49
            "50" -> BankIconIds.bank50
            "51" -> BankIconIds.bank51
            "52" -> BankIconIds.bank52
            "54" -> BankIconIds.bank54
            "55" -> BankIconIds.bank55
            "56" -> BankIconIds.bank56
            "58" -> BankIconIds.bank58
            "59" -> BankIconIds.bank59
            "61", "62" -> BankIconIds.bank61
            "66" -> BankIconIds.bank66
            "70", "71" -> BankIconIds.bank70
            "72" -> BankIconIds.bank72
            "73" -> BankIconIds.bank73
            "74" -> BankIconIds.bank74
            "76" -> BankIconIds.bank76
            "77" -> BankIconIds.bank77
            "78" -> BankIconIds.bank78
            "79" -> BankIconIds.bank79
            "80" -> BankIconIds.bank80
            "81" -> BankIconIds.bank81
            "82" -> BankIconIds.bank82
            "83" -> BankIconIds.bank83
            "84" -> BankIconIds.bank84
            "85" -> BankIconIds.bank85
            "86" -> BankIconIds.bank86
            "87" -> BankIconIds.bank87
            "88" -> BankIconIds.bank88
            "90" -> BankIconIds.bank90
            "94" -> BankIconIds.bank94
            "96" -> BankIconIds.bank96
            "102" -> BankIconIds.bank102
            "106" -> BankIconIds.bank20
            else -> null
        }
    }
}

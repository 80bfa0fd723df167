/*
 * Groups store, brand and POS names with a logo URL, all strings.
 */
package com.galbeto.pos.websocket.v3

data class PosInfo(
        val storeName: String,
        val brandName: String,
        val posName: String,
        val logoUrl: String
)

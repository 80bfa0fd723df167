package com.galbeto.pos.model

/**
 * Which backend runs a terminal payment: the mainframe (payment requests from the Bluetooth
 * terminals) or the Intrepid flows (two-step payments over the v2 socket, Titanium over v3).
 */
enum class PaymentType {
    Mainframe,
    IntrepidTwoStep,
    IntrepidTitanium
}

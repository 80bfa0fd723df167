package dk.lorbelio.p2p.feature.component.receipt

// No-op default for Receipt.onPrinted.
internal object EmptyPrintCallback : () -> Unit {

    /**
     * As an object, one instance serves every Receipt that has no callback set.
     */
    override fun invoke() = Unit
}

package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self

// Maps an unknown service error to an error receipt result.
fun UnknownErrorResult.toReceiptResult(): ReceiptResult = when (this) {
    is UnknownErrorResult.UnknownServiceError -> ReceiptResult.ReceiptError(serviceError)
}

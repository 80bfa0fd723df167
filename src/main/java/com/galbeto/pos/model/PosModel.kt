package com.galbeto.pos.model

import io.reactivex.Observable
import io.reactivex.subjects.Subject

/**
 * The payment flow with one shop terminal (PosModelImpl; PosModelMock in tests): the screen pushes
 * its actions into [actions] and follows the flow through [states]. [initialize] starts the flow
 * once both are subscribed; [dispose] ends it and closes the terminal connection.
 */
interface PosModel {
    val actions: Subject<PosModelAction>
    val states: Observable<PosModelState>

    fun initialize()

    fun dispose()
}

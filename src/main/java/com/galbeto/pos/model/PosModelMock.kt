/*
 * PosModel whose states are exactly what callers push into publishStates; pushed actions are only
 * held, and initialize and dispose do nothing.
 */
package com.galbeto.pos.model

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class PosModelMock : PosModel {

    /**
     * Subscribers see only states pushed after they subscribe.
     */
    val publishStates: PublishSubject<PosModelState> = PublishSubject.create<PosModelState>()

    override val actions: BehaviorSubject<PosModelAction> = BehaviorSubject.create()
    override val states: Observable<PosModelState> = publishStates

    override fun initialize() {
    }

    override fun dispose() {
    }

}

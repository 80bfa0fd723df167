/*
 * Holds the name being edited and decides on submit whether it is acceptable. It reports the
 * outcome through two single-shot events that the fragment observes.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.name

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel

class AddressApprovalNameViewModel(showDocumentStatus: Boolean) : BaseViewModel() {

    val nextEvent = SingleLiveEvent<Unit?>()
    val errorEvent = SingleLiveEvent<Unit?>()
    val name = NonNullLiveData("")
    val showDocumentStatus = NonNullLiveData(showDocumentStatus)

    fun setName(newName: String) {
        name.value = newName
    }

    fun submit() {
        if (hasSpace(name.value)) {
            showDocumentStatus.value = false
            nextEvent.clear()
        } else {
            errorEvent.clear()
        }
    }

    /**
     * Trimming first means outer spaces don't count. " A " trims to "A" and fails, while "A B"
     * passes, so a valid name needs an inner space.
     */
    private fun hasSpace(name: String): Boolean {
        return name.trim().contains(" ")
    }
}

/*
 * Holds the card name screen's state as three LiveData values, each set through value by its
 * matching method, so callers must be on the main thread.
 */
package dk.lorbelio.p2p.feature.card.addnew.cardname

import androidx.lifecycle.MutableLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel

class CardNameViewModel : BaseViewModel() {

    val cardName = MutableLiveData<String>()
    val favorite = MutableLiveData<Boolean>()
    val preselect = MutableLiveData<Boolean>()

    fun submitCardName(cardName: String) {
        this.cardName.value = cardName
    }

    fun setPreselect(selected: Boolean) {
        this.preselect.value = selected
    }

    fun setFavorite(selected: Boolean) {
        this.favorite.value = selected
    }
}

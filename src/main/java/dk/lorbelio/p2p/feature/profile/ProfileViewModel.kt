/*
 * Loads the user's name and alias into one settings item and the profile menu into a list of
 * display items, delivering both on the main thread and sending load failures to a one-shot error
 * event. Menu items carry a highlight flag and a gifts badge count, both read from live data owned
 * by the parent view model. This view model observes that live data forever from init and stops
 * observing in onCleared. Marking a highlight seen asks a use case and, on a true result, removes
 * the entry from the parent's list, which notifies the highlight observer again.
 */
package dk.lorbelio.p2p.feature.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.domain.profile.HasProfileFlagUseCase
import dk.lorbelio.p2p.domain.profile.LoadProfileMenuUseCase
import dk.lorbelio.p2p.domain.profile.model.HighlightedMenuItem
import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem
import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem.*
import dk.lorbelio.p2p.domain.user.GetUserAlias
import dk.lorbelio.p2p.domain.user.GetUserName
import dk.lorbelio.p2p.feature.MainActivityViewModel
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.profile.model.ProfileMenuListItem
import dk.lorbelio.p2p.feature.profile.model.ProfileSettingsItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class ProfileViewModel(
    private val getUserNameUseCase: GetUserName,
    private val getUserAliasUseCase: GetUserAlias,
    private val seenUseCase: HasProfileFlagUseCase,
    private val getUserMenuItemListUseCase: LoadProfileMenuUseCase,
    private val parentViewModel: MainActivityViewModel
) : BaseViewModel() {

    /**
     * Set only when both name and alias load successfully.
     */
    val settingsItems = MutableLiveData<ProfileSettingsItem>()

    /**
     * Every update replaces the whole list, and the observers treat a null or empty value as not
     * loaded yet.
     */
    internal val menuItems = MutableLiveData<List<ProfileMenuListItem>>()

    /**
     * Receives failures from settings and menu loading; failures in markHighlightSeen are only
     * logged.
     */
    val errors = SingleLiveEvent<Throwable>()

    /**
     * Skipped before the menu has loaded, which loses nothing, since handleMenuList applies the
     * parent's current highlights right after setting the list.
     */
    private val highlightsObserver = androidx.lifecycle.Observer<List<HighlightedMenuItem>> {
        if (!menuItems.value.isNullOrEmpty()) applyHighlights(it)
    }

    /**
     * The emitted count is ignored here; updateGiftsBadge reads the count from the parent again.
     */
    private val seenObserver = Observer<@JvmSuppressWildcards Int> {
        if (!menuItems.value.isNullOrEmpty()) updateGiftsBadge()
    }

    init {
        loadSettings()
        loadMenuItems()

        // observeForever is not tied to a lifecycle, so the removals in onCleared are what stop
        // the parent from keeping these observers after this view model is cleared.
        parentViewModel.highlightedMenuItems.observeForever(highlightsObserver)
        parentViewModel.giftsCount.observeForever(seenObserver)
    }

    override fun onCleared() {
        parentViewModel.highlightedMenuItems.removeObserver(highlightsObserver)
        parentViewModel.giftsCount.removeObserver(seenObserver)
        super.onCleared()
    }

    /**
     * Returns without any call when the parent has no highlights, none matches the item, or the
     * matching id is empty.
     */
    fun markHighlightSeen(item: ProfileMenuItem) {
        val highlightItem = parentViewModel.highlightedMenuItems.value
            ?.findHighlightId(item)

        if (highlightItem.isNullOrEmpty()) return

        // A false result leaves the highlight in place, and an error is only logged.
        disposables += seenUseCase.execute(highlightItem)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onNext = {
                    if (it) removeHighlight(item)
                },
                onError = {
                    Timber.w("Failed to set highlight seen")
                    Timber.d(it)
                }
            )
    }

    /**
     * Each call adds another subscription to disposables.
     */
    fun refreshSettings() {
        loadSettings()
    }

    private fun loadSettings() {
        // zip pairs the emissions of both use cases in order, so a settings item is produced only
        // once each has emitted.
        disposables += Observable.zip(
            getUserNameUseCase.execute(Unit),
            getUserAliasUseCase.execute(Unit),
            createNameAliasZipper()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onNext = { settingsItems.value = it },
                onError = {
                    errors.value = it
                    Timber.d(it)
                }
            )
    }

    private fun createNameAliasZipper(): BiFunction<
            GetUserName.UserName,
            GetUserAlias.UserAlias,
            ProfileSettingsItem> = BiFunction { name, alias ->
        combineNameAndAlias(name, alias)
    }

    /**
     * An exception thrown inside the zip function ends the stream through onError, so either
     * failure reaches errors.
     */
    private fun combineNameAndAlias(
        name: GetUserName.UserName,
        alias: GetUserAlias.UserAlias
    ): ProfileSettingsItem = if (name is GetUserName.UserName.Success && alias is GetUserAlias.UserAlias.Success) {
        ProfileSettingsItem(name.name, alias.alias)
    } else {
        throw Exception("Failed to get name and alias")
    }

    private fun loadMenuItems() {
        disposables += getUserMenuItemListUseCase.execute(Unit)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onNext = ::handleMenuList,
                onError = {
                    errors.value = it
                    Timber.d(it)
                }
            )
    }

    /**
     * An exception thrown from onNext is passed by the lambda subscriber to onError, so it reaches
     * errors and ends the menu subscription.
     */
    private fun handleMenuList(state: LoadProfileMenuUseCase.UserMenuList) = when (state) {
        is LoadProfileMenuUseCase.UserMenuList.Success -> {
            menuItems.value = state.menuList.map(ProfileMenuItem::toMenuListItem)

            // The list must be set first, because applyHighlights and updateGiftsBadge both
            // rebuild menuItems.value.
            applyHighlights(parentViewModel.highlightedMenuItems.value ?: emptyList())
            updateGiftsBadge()
        }
        else -> throw Exception("Failed to get profile menu list")
    }

    /**
     * Recomputes the flag for every item, so an item whose highlight was removed goes back to
     * false; highlights [GIFTS] over menu [HELP, GIFTS] gives false, true.
     */
    private fun applyHighlights(highlights: List<HighlightedMenuItem>) {
        menuItems.value =
            menuItems.value?.map {
                it.copy(
                    isHighlighted = highlights.any { highlight -> highlight.profileMenuItem == it.item }
                )
            }
    }

    /**
     * Uses the first entry for the item, or null when none matches.
     */
    private fun List<HighlightedMenuItem>.findHighlightId(item: ProfileMenuItem): String? =
        this.firstOrNull { it.profileMenuItem == item }?.highlightId

    private fun removeHighlight(item: ProfileMenuItem) {
        parentViewModel.highlightedMenuItems.value =
            parentViewModel.highlightedMenuItems.value?.filter { it.profileMenuItem != item }
    }

    /**
     * Does nothing when the count is null, the menu is empty, or the parent's containsMenuItem
     * reports GIFTS; with count 3 and menu [HELP, GIFTS], only GIFTS gets badge 3.
     */
    private fun updateGiftsBadge() {
        parentViewModel.giftsCount.value?.let {
            val items = menuItems.value

            if (items.isNullOrEmpty()) return
            if (parentViewModel.containsMenuItem(ProfileMenuItem.GIFTS)) return

            menuItems.value = items.map { item ->
                if (item.item == ProfileMenuItem.GIFTS) {
                    item.copy(badgeCount = it)
                } else {
                    item
                }
            }
        }
    }

    companion object
}

/**
 * The when is used as a return value, so it must cover every constant, and a new ProfileMenuItem
 * constant will not compile until it gets a branch here.
 */
private fun ProfileMenuItem.toMenuListItem(): ProfileMenuListItem {
    return when (this) {
        SUBSCRIPTIONS -> ProfileMenuListItem(
            this,
            R.drawable.ic_subscriptions,
            R.string.menu_recurring
        )
        GIFTS -> ProfileMenuListItem(
            item = this,
            iconRes = R.drawable.ic_gift,
            textRes = R.string.menu_gifts
        )
        HELP -> ProfileMenuListItem(
            item = this,
            iconRes = R.drawable.ic_help,
            textRes = R.string.menu_help
        )
        RECEIPTS -> ProfileMenuListItem(
            item = this,
            iconRes = R.drawable.ic_receipts,
            textRes = R.string.menu_receipts
        )
        LOYALTY -> ProfileMenuListItem(
            item = this,
            iconRes = R.drawable.ic_loyalty,
            textRes = R.string.menu_loyalty_title
        )
        WALLET -> ProfileMenuListItem(item = this,
            iconRes = R.drawable.ic_cards,
            textRes = R.string.menu_wallet_title
        )
        NEWS -> ProfileMenuListItem(
            item = this,
            iconRes = R.drawable.ic_news,
            textRes = R.string.menu_news
        )
        BOX -> ProfileMenuListItem(
            item = this,
            iconRes = R.drawable.ic_box_logo,
            textRes = R.string.menu_occasions
        )
        TIP_A_FRIEND -> ProfileMenuListItem(
            item = this,
            iconRes = R.drawable.ic_invite,
            textRes = R.string.tab_bar_tip_item
        )
        LOGOUT -> ProfileMenuListItem(
            item = this,
            iconRes = R.drawable.ic_log_off,
            textRes = R.string.log_out
        )
    }
}

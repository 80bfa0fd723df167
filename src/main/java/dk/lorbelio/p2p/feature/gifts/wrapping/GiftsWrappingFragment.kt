/*
 * Shows the gift wrapping choices in a three-column grid and sends the user on once a wrapping is
 * picked. Each list from the view model's wrappingItems goes through submitCategories into a
 * WrappingsAdapter that is created lazily. A span lookup lets tiles share a row while the intro
 * and header rows fill it. A tile tap is tracked and then, by the view model's gift type, either
 * navigates to a greeting screen or starts MoneyGiftsActivity for a result. A successful result
 * from that activity is put on the back stack and this screen is closed. introText must be set in
 * onViewCreated before the adapter is first built, since the adapter keeps the text it was created
 * with.
 */
package dk.lorbelio.p2p.feature.gifts.wrapping

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.GiftState
import app.features.FeatureFlags
import app.gifts.GiftMapper
import app.links.LinkOpener
import app.mvi.TrackingManager
import util.exhaustive
import com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.MarketplaceBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.gifts.greeting.model.GiverScenario
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.money.MoneyGiftsActivity
import dk.lorbelio.p2p.feature.gifts.repository.GiftsWrappingResult
import dk.lorbelio.p2p.feature.gifts.ui.GiftsViewModel
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.feature.util.extensions.setBackStackResult
import java.math.BigDecimal
import javax.inject.Inject

class GiftsWrappingFragment : InjectableBindingFragment<MarketplaceBinding, GiftsWrappingViewModel>() {

    @Inject
    lateinit var features: FeatureFlags

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var userNotifier: NotifyFactory

    private val navArgs: GiftsWrappingFragmentArgs by navArgs()
    private val giftsViewModel: GiftsViewModel by activityViewModels()

    private lateinit var introText: String

    override val layoutId: Int = R.layout.fragment_gifts_wrapping

    override fun initViewModel(viewModel: GiftsWrappingViewModel) {
        super.initViewModel(viewModel)
        // Each new list of categories rebuilds the whole adapter list, intro and headers included,
        // through submitCategories.
        viewModel.wrappingItems.observe(viewLifecycleOwner, Observer { submitCategories(it) })
        viewModel.resultEvent.observe(
            viewLifecycleOwner,
            Observer {
                // A Failure result is consumed here without any visible action in this fragment.
                when (it) {
                    is GiftsWrappingResult.Failure -> Unit
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code used when starting MoneyGiftsActivity is handled; other codes pass
        // through untouched.
        when (requestCode) {
            MONEY_GIFTS_REQUEST_CODE -> {
                // Any result other than RESULT_OK, such as the user backing out of the activity,
                // leaves this screen open so another wrapping can be chosen.
                if (resultCode == Activity.RESULT_OK) {
                    // The flag is set before this screen is left, so it is already in place when
                    // the previous destination comes back.
                    setBackStackResult("MONEY_GIFTS_ACTIVITY_FINISHED", true)
                    onBackPressed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the help menu inflated in onCreateOptionsMenu is not shown.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.itemHelp) {
            // Opening help is tracked as leaving the gift flow, even though this fragment stays
            // where it is.
            tracker.track(GiftState.GiftAction.ExitGiftFlow)
            val helpUrl = getString(R.string.gifts_overview_help_url)
            LinkOpener.openLinkFromFragment(this, helpUrl, userNotifier)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun clearViewCache() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain the error view and its retry button, or the non-null assertion
        // throws. The retry re-requests the wrapping items, and the results arrive through the
        // wrappingItems observer set up in initViewModel.
        this.view?.findViewById<View>(ViewIds.errorView)!!
            .findViewById<TextView>(ViewIds.btnRetry).setOnClickListener {
                viewModel.fetchWrappingItems()
            }
        // Only a recipient who is a known MobilePay user gets the shortcut intro. A null
        // configuration, a null contact or an unknown user (a bare number) all get the default intro.
        introText = if (navArgs.moneyGiftConfiguration?.recipientContact?.isUnknownUser == false) {
            getString(R.string.gifts_wrapping_intro_p2p_shortcut)
        } else {
            getString(R.string.gifts_wrapping_intro)
        }
        // This runs after introText is assigned, so an adapter built later gets the chosen intro.
        setupGrid()
    }

    /**
     * Returns the adapter already on the list, or creates one with the current introText and
     * attaches it, so the span lookup and submitCategories share one instance. Reading introText
     * before onViewCreated assigns it throws, because the property is lateinit.
     */
    private fun getWrappingAdapter(): WrappingsAdapter {
        return view?.findViewById<OrientationAwareRecyclerView>(ViewIds.rvWrappings)!!
            .adapter as? WrappingsAdapter
            ?: WrappingsAdapter(::onWrappingSelected, introText)
                .also { adapter ->
                    view?.findViewById<OrientationAwareRecyclerView>(ViewIds.rvWrappings)!!.adapter = adapter
                }
    }

    private fun setupGrid() {
        val layoutManager = GridLayoutManager(context, MAX_SPAN /* 3 items per row */)
        layoutManager.spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Tiles take one of three columns, and the intro and section header rows take the
                // full width. For example, a category with four wrappings lays out as a header
                // row, a row of three tiles and a row with one tile.
                return when (getWrappingAdapter().getItemViewType(position)) {
                    R.layout.view_gifts_wrapping_tile -> 1
                    else -> MAX_SPAN
                }
            }
        }
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // A fixed size tells the list that its own dimensions do not depend on the adapter
        // content, so content updates do not resize it.
        view?.findViewById<OrientationAwareRecyclerView>(ViewIds.rvWrappings)!!.setHasFixedSize(true)
        view?.findViewById<OrientationAwareRecyclerView>(ViewIds.rvWrappings)!!.layoutManager = layoutManager
    }

    private fun submitCategories(data: List<GiftsWrappingItem>) {
        getWrappingAdapter().submitWithHeaders(data)
    }

    private fun onWrappingSelected(
        wrappingId: String,
        price: BigDecimal,
        wrappingText: String?,
        position: Int
    ) {
        // Tracking happens before any navigation, for every gift type.
        trackWrappingSelection(wrappingId, price, position)
        val type = viewModel.giftType
        when (type) {
            GiftType.MarketplaceProduct -> {
                // With the greeting card flag on, the values are bundled in a GiverScenario. The
                // non-null assertions throw if message or sender is null, and a null wrappingText
                // becomes an empty string.
                if (features.isGreetingCardForGiversEnabled()) {
                    val action = WrappingDirections.toGiftGreeting(
                        giverScenario = GiverScenario(
                            wrappingThemeId = wrappingId,
                            wrappingPrice = price,
                            wrappingText = wrappingText.orEmpty(),
                            orderId = viewModel.message!!,
                            productTitle = viewModel.sender!!,
                            giftType = viewModel.giftType
                        )
                    )
                    navigate(action)
                } else {
                    // Without the flag the same values go as separate arguments and may stay null.
                    val action = WrappingDirections.toGiftGreetingConfiguration(
                        orderId = viewModel.message,
                        productTitle = viewModel.sender,
                        wrappingThemeId = wrappingId,
                        wrappingPrice = price,
                        wrappingText = wrappingText,
                        giftType = viewModel.giftType
                    )
                    navigate(action)
                }
            }
            GiftType.MoneyGift -> {
                // Money gifts leave the navigation graph for a separate activity. The recipient
                // configuration from the navigation arguments is passed on as is, and a RESULT_OK
                // coming back closes this screen in onActivityResult.
                startActivityForResult(
                    MoneyGiftsActivity.newIntent(
                        context = requireContext(),
                        wrappingThemeId = wrappingId,
                        wrappingPrice = price,
                        configuration = navArgs.moneyGiftConfiguration,
                        wrappingText = wrappingText
                    ),
                    MONEY_GIFTS_REQUEST_CODE
                )
            }
        }.exhaustive
    }

    private fun trackWrappingSelection(
        wrappingId: String,
        price: BigDecimal,
        position: Int
    ) {
        // position is the adapter position, so it counts the intro and header rows: the first tile
        // of the first category is at position 2. The BigDecimal price is reported as a Double.
        tracker.track(
            GiftState.WrappingState.SelectGiftWrapping(
                wrappingType = GiftMapper.toWrapping(wrappingId),
                wrappingPrice = price.toDouble(),
                wrappingCarouselPlacement = position
            )
        )
    }

    companion object {
        /**
         * MAX_SPAN is both the grid's column count and the span that the intro and header rows
         * take.
         */
        private const val MAX_SPAN = 3
        private const val MONEY_GIFTS_REQUEST_CODE = 5401
    }
}

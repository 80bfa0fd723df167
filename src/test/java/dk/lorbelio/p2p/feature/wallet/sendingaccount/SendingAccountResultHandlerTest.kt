package dk.lorbelio.p2p.feature.wallet.sendingaccount

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The wallet reads the edit screen's changes only from its own request with an OK result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SendingAccountResultHandlerTest {

    private val changes = Intent().putParcelableArrayListExtra(
        "EXTRA_EDIT_SENDING_ACCOUNT_CHANGES",
        arrayListOf<EditSendingAccountActions>(EditSendingAccountActions.ChangedName, EditSendingAccountActions.Deleted)
    )

    @Test
    fun eachListedChangeRunsItsCallback() {
        var renamed = 0
        var deleted = 0
        handleResult(53440, Activity.RESULT_OK, changes, { renamed++ }, { deleted++ })
        assertEquals(1, renamed)
        assertEquals(1, deleted)
    }

    @Test
    fun otherRequestsAndCancelledResultsAreIgnored() {
        var calls = 0
        handleResult(1, Activity.RESULT_OK, changes, { calls++ }, { calls++ })
        handleResult(53440, Activity.RESULT_CANCELED, changes, { calls++ }, { calls++ })
        assertEquals(0, calls)
    }
}

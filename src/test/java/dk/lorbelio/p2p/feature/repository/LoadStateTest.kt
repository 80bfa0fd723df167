package dk.lorbelio.p2p.feature.repository

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A repository load reports Idle first, then the mapped answer, or the mapped failure. */
class LoadStateTest {

    @Test
    fun theAnswerFollowsIdle() = runBlocking {
        val states = load<String, String, Int>(
            call = { 42 },
            mapResult = { Result.Success("got $it") },
            onException = { "failed" }
        ).toList()

        assertEquals(2, states.size)
        assertTrue(states[0] is Result.Idle)
        assertEquals(Result.Success<String, String>("got 42"), states[1])
    }

    @Test
    fun aFailingCallEndsInOneMappedError() = runBlocking {
        val states = load<String, String, Int>(
            call = { throw IllegalStateException("down") },
            mapResult = { Result.Success("got $it") },
            onException = { "failed: ${it.message}" }
        ).toList()

        assertEquals(2, states.size)
        assertTrue(states[0] is Result.Idle)
        assertEquals(Result.Error<String, String>("failed: down"), states[1])
    }
}

package dk.lorbelio.p2p.feature.online.delivery.edit.other

import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rule the address edit form rests on: blank or whitespace-only required fields are each
 * reported, before the form is refused; such an address never reaches the save.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddressValidatorTest {

    @Test
    fun blankRequiredFieldsAreEachReportedAndTheFormIsRefused() {
        val calls = mutableListOf<String>()
        AddressValidator.validate(
            Address.Other("a-1", "Sommerhus", "8000", "Aarhus C", false, "DK", "   ", "", "  ", "Andersen"),
            onMissingFirstName = { calls += "firstName" },
            onMissingLastName = { calls += "lastName" },
            onMissingCity = { calls += "city" },
            onMissingZipCode = { calls += "zip" },
            onMissingAddressLine1 = { calls += "addressLine1" },
            onInvalidForm = { calls += "invalid" },
            onValidForm = { calls += "saved" }
        )
        assertEquals(listOf("addressLine1", "firstName", "invalid"), calls)
    }
}

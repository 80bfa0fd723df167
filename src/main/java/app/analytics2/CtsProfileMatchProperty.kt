package app.analytics2

import app.core.base.Property

/**
 * Whether the attestation reported a CTS profile match; a missing answer is sent as false.
 */
class CtsProfileMatchProperty(override val value: Boolean) : Property<Boolean>("CTS Profile Match")

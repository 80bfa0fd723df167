package app.analytics2

import app.core.base.Property

/**
 * Whether the attestation reported basic integrity; a missing answer is sent as false.
 */
class BasicIntegrityProperty(override val value: Boolean) : Property<Boolean>("Basic Integrity")

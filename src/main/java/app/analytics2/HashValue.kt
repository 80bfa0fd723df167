/*
 * Wraps raw bytes as a Property whose name is always "Hash Value".
 */
package app.analytics2

import app.core.base.Property

class HashValue(override val value: ByteArray) : Property<ByteArray>(name = "Hash Value")

package app.analytics2

import app.core.base.Property

/**
 * The category number the harmful-app check gave the app it found.
 */
class ApkCategoryProperty(override val value: Int) : Property<Int>("APK Category")

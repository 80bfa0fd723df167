/*
 * Labels the app language, naming Danish, English and Finnish. Any other value goes to
 * logUnknownValue and is reported as "Unknown".
 */
package app.analytics.properties

import app.action.AppLanguage
import app.core.base.Property
import app.setup.logUnknownValue

class LanguageProperty(private val language: AppLanguage) : Property<String>(name = "Language") {
  override val value: String
    get() = when (language) {
      AppLanguage.Danish -> "Danish"
      AppLanguage.English -> "English"
      AppLanguage.Finnish -> "Finnish"
      else -> logUnknownValue(language).let { "Unknown" }
    }
}

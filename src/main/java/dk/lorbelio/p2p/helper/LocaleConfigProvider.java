package dk.lorbelio.p2p.helper;

import android.content.Context;

import dagger.internal.Preconditions;

public final class LocaleConfigProvider {
  /**
   * Static factory: gets the country helper for the context and passes it through Preconditions.checkNotNullFromProvides.
   */
  public static RegionConfig provide(CountryHelperProvider countryHelper,
      Context context) {
    return Preconditions.checkNotNullFromProvides(countryHelper.getCountryHelper(context));
  }
}

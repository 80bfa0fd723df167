package dk.lorbelio.p2p.helper;

import android.content.Context;

import q4.d_2;

public final class LocaleConfigProvider implements b8.a_2 {
  /**
   * Static factory: gets the country helper for the context and passes it through d_2.e.
   */
  public static RegionConfig provide(CountryHelperProvider countryHelper,
      Context context) {
    return d_2.e(countryHelper.getCountryHelper(context));
  }
}

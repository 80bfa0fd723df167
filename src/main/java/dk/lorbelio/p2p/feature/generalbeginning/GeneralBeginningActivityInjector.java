/*
 * Lets a generated component fill the injected fields of a GeneralBeginningActivity.
 */
package dk.lorbelio.p2p.feature.generalbeginning;

public interface GeneralBeginningActivityInjector {
  void injectActivity(GeneralBeginningActivity arg0);
}

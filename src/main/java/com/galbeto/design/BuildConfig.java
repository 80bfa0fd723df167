package com.galbeto.design;

/**
 * The build facts of the design system, as the build writes them.
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
}

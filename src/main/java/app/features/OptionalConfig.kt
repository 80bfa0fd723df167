package app.features

class OptionalConfig(
    private val config: FeatureToggleSet? = null
) {

    /**
     * Return either a custom config or fallback defaults.
     *
     * @return Defaults if requested instance is null.
     */
    fun getConfig(): FeatureToggleSet {
        // With no config given, each call builds a new default set.
        return config ?: FeatureToggleSet()
    }
}

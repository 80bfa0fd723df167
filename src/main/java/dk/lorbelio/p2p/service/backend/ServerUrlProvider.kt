package dk.lorbelio.p2p.service.backend

interface ServerUrlProvider {
    /**
     * @param serverType which server you want the URL for
     * @return the URL for the specified server
     */
    fun urlFor(serverType: ServerType): String

    /**
     * @return the base URL of the Danish address web service for the specified server
     */
    fun addressUrlFor(serverType: ServerType): String

    /**
     * The private constructor stops instantiation; createProvider is the only entry point.
     */
    class ProviderFactory private constructor() {
        companion object {
            /**
             * Lets Java call createProvider without going through Companion.
             */
            @JvmStatic
            fun createProvider(): ServerUrlProvider {
                return DefaultServerUrlProvider()
            }
        }
    }
}

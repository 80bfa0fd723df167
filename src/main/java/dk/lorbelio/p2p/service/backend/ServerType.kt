/*
 * Lists the backend environments; environmentName is the lookup key, and description is what
 * toString returns.
 */
package dk.lorbelio.p2p.service.backend

enum class ServerType(val environmentName: String, private val description: String) {

    NEW_SYST("DB Syst", "Syst"),
    NEW_PROD("DB Prod", "Prod"),
    ME_MOCK("ME Mock", "Mock"),
    INTREPID_INSECURE("Intrepid Insecure", "Intrepid dev"),
    QA_INTREPID("QA Intrepid (WebSocket)", "QA Intrepid"),
    SANDPROD_NO_LOGIN("PoS Vendor (No Login)", "Integrator Sandbox (No Login)"),
    SANDPROD_WITH_LOGIN("PoS Vendor (With Login)", "Integrator Sandbox (With Login)"),
    PROD_BOX_QA("DB Prod, Box QA", "Prod | BOX QA");

    override fun toString() = description

    companion object {
        /**
         * Matches environmentName ignoring case, so "db syst" gives NEW_SYST, while a description
         * such as "Syst" or any unknown name falls back to NEW_PROD.
         */
        fun fromName(type: String): ServerType {
            return ServerType.values().find { it.environmentName.equals(type, true) } ?: NEW_PROD
        }
    }
}

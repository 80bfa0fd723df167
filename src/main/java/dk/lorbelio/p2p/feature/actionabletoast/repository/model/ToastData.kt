/*
 * One toast: required id, body and type; optional title, button, and image URL or resource.
 */
package dk.lorbelio.p2p.feature.actionabletoast.repository.model

data class ToastData(
        val id: String,
        val title: String?,
        val body: String,
        val buttonText: String?,
        val buttonUrl: String?,
        val imageUrl: String?,
        val imageRes: Int?,
        val toastType: ToastType
)

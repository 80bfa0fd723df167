package licenses

import app.licenses.LicenseModel

/**
 * The open-source libraries the app is built with, each under the Apache License 2.0.
 */
class LicenseRepository {

    fun getLicenses(): List<LicenseModel> = listOf(
        LicenseModel("Android Jetpack (AndroidX)"),
        LicenseModel("Coil"),
        LicenseModel("Dagger"),
        LicenseModel("EventBus"),
        LicenseModel("Glide"),
        LicenseModel("Gson"),
        LicenseModel("Kotlin"),
        LicenseModel("Kotlin Coroutines"),
        LicenseModel("Ktor"),
        LicenseModel("Lottie"),
        LicenseModel("Material Components for Android"),
        LicenseModel("Mixpanel"),
        LicenseModel("NineOldAndroids"),
        LicenseModel("OkHttp"),
        LicenseModel("Okio"),
        LicenseModel("RoundedImageView"),
        LicenseModel("RxAndroid"),
        LicenseModel("RxJava"),
        LicenseModel("RxKotlin"),
        LicenseModel("Timber")
    )
}

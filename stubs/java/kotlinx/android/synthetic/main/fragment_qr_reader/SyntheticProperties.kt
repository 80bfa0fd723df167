// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_qr_reader
// (kotlinx.android.synthetic.main.fragment_qr_reader.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_qr_reader

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.wQrReaderCompose: androidx.compose.ui.platform.ComposeView
    get() = view!!.findViewById<androidx.compose.ui.platform.ComposeView>(R.id.composeView)!!

val androidx.fragment.app.Fragment.scannerDimmer: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.overlayView)!!

val androidx.fragment.app.Fragment.root: androidx.constraintlayout.widget.ConstraintLayout
    get() = view!!.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.layout)!!

val androidx.fragment.app.Fragment.scanner: androidx.camera.view.PreviewView
    get() = view!!.findViewById<androidx.camera.view.PreviewView>(R.id.previewView)!!

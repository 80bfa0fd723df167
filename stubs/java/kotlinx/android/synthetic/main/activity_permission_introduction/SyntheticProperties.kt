// Stands in for the Kotlin Android Extensions synthetic properties of layout activity_permission_introduction
// (kotlinx.android.synthetic.main.activity_permission_introduction.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_permission_introduction

import dk.lorbelio.mobilepay.R

val android.app.Activity.vpPermissionIntroduction: dk.lorbelio.p2p.widget.NonSwipeableViewPager
    get() = findViewById<dk.lorbelio.p2p.widget.NonSwipeableViewPager>(R.id.vpPermissionIntroduction)!!

val android.app.Activity.ivClose: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.ivDismiss)!!

// Stands in for the Kotlin Android Extensions synthetic properties of layout view_rounded_user_image
// (kotlinx.android.synthetic.main.view_rounded_user_image.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.view_rounded_user_image

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.cv_profile_image: androidx.cardview.widget.CardView
    get() = view!!.findViewById<androidx.cardview.widget.CardView>(R.id.cv_profile_image)!!

val androidx.fragment.app.Fragment.avatarImage: dk.lorbelio.p2p.widget.imageview.UserImageView
    get() = view!!.findViewById<dk.lorbelio.p2p.widget.imageview.UserImageView>(R.id.ivProfileImage)!!

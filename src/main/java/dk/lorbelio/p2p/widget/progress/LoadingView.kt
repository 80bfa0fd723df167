/*
 * A ConstraintLayout that loads the view_loading layout into itself as soon as it is constructed.
 */
package dk.lorbelio.p2p.widget.progress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import dk.lorbelio.mobilepay.R

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as root attaches the inflated children directly to this layout.
        View.inflate(context, R.layout.view_loading, this)
    }
}

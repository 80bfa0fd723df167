package dk.lorbelio.p2p.feature.gifts.helpers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The marketplace's large-tile row: a horizontal list whose tiles are each [width] pixels wide
 * (the row's visible width, as the page adapter computes it).
 */
fun createLayoutManager(context: Context, width: Int): RecyclerView.LayoutManager =
    object : LinearLayoutManager(context, HORIZONTAL, false) {
        override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
            lp.width = width
            return true
        }
    }

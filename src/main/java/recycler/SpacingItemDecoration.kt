/*
 * Every item gets half the dimension on each side. Two neighbours are therefore separated by the
 * full dimension, while items at the list's outer edges get only half.
 */
package recycler

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item the same gap, read from [spacingRes], on each side.
 */
class SpacingItemDecoration(context: Context, @DimenRes spacingRes: Int) : RecyclerView.ItemDecoration() {

    /**
     * Integer division: 16 px gives 8 per side, while 15 px gives 7, leaving a 14 px gap.
     */
    private val spacing = context.resources.getDimensionPixelSize(spacingRes) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing, spacing, spacing, spacing)
    }
}

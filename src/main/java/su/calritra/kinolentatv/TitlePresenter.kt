/*
 * Renders String items as large white text views with a glow, which take neither focus nor clicks
 * and serve as display-only cells.
 */
package su.calritra.kinolentatv

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter

class TitlePresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = TextView(parent.context).apply {
            textSize = 24f
            setTextColor(Color.WHITE)
            setShadowLayer(8f, 0f, 0f, Color.parseColor("#4db2ff"))
            setPadding(32, 32, 32, 32)
            // Because the cell cannot take focus, D-pad navigation passes over it.
            isFocusable = false
            isClickable = false
        }
        return Presenter.ViewHolder(view)
    }

    /**
     * The item must be a String; any other type makes the cast throw.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder.view as TextView).text = item as String
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}
}

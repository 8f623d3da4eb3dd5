/*
 * Builds one glowing, padded TextView per item and binds only the Player's name to it, so
 * unbinding has nothing to clear.
 */
package su.calritra.kinolentatv

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter

/** Shows a Player's name as a focusable item of the players row. */
class PlayerPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = TextView(parent.context).apply {
            textSize = 18f
            setTextColor(Color.WHITE)
            setShadowLayer(8f, 0f, 0f, Color.parseColor("#4db2ff"))
            // Raw pixels, not scaled by density.
            setPadding(32, 16, 32, 16)
            // Focusable so the remote can land on a name and click it; the tests click one to
            // start playback.
            isFocusable = true
            isFocusableInTouchMode = true
        }
        return Presenter.ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder.view as TextView).text = (item as Player).name
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}
}

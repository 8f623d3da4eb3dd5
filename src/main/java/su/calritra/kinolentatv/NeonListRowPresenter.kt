/*
 * After the stock binding, gives each row header white text with a centered 8-pixel-radius glow,
 * matching PlayerPresenter's labels.
 */
package su.calritra.kinolentatv

import android.graphics.Color
import android.widget.TextView
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter

/** A ListRowPresenter whose header glows like TitlePresenter's title. */
class NeonListRowPresenter : ListRowPresenter() {

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        super.onBindRowViewHolder(holder, item)
        // The ?. chain leaves a row that lacks a header view or a row_header TextView unstyled
        // rather than throwing.
        val header = holder.headerViewHolder?.view?.findViewById<TextView>(androidx.leanback.R.id.row_header)
        header?.setTextColor(Color.WHITE)
        header?.setShadowLayer(8f, 0f, 0f, Color.parseColor("#4db2ff"))
    }
}

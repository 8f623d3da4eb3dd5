/*
 * Each bind sets the Film's title on a focusable ImageCardView and starts an asynchronous Glide
 * load of its poster.
 */
package su.calritra.kinolentatv

import android.view.ViewGroup
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide

/** A card with a Film's title and its poster, loaded with Glide. */
class PosterCardPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val card = ImageCardView(parent.context).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            // A fixed pixel size, so every card matches whatever the poster's size.
            setMainImageDimensions(313, 470)
        }
        return Presenter.ViewHolder(card)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val film = item as Film
        val card = viewHolder.view as ImageCardView
        card.titleText = film.title
        // Glide cancels any earlier load into this ImageView, so a reused card drops the previous
        // film's pending poster.
        Glide.with(card.context).load(film.poster).into(card.mainImageView)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}
}

/*
 * Builds a details screen from the launching activity's intent extras: a title row, a row of
 * players and a blurred poster as the background. Each player extra is a string with two parts
 * separated by "|", and clicking a player starts PlaybackActivity with that player's url.
 */
package su.calritra.kinolentatv

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.leanback.app.DetailsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import jp.wasabeef.glide.transformations.BlurTransformation

class VideoDetailsFragment : DetailsSupportFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When extras are missing, the title gets a placeholder, the poster becomes empty so no
        // background loads, and the player list is empty.
        val title = activity?.intent?.getStringExtra("film_title") ?: "Без названия"
        val poster = activity?.intent?.getStringExtra("film_poster") ?: ""
        val players = activity?.intent?.getStringArrayExtra("film_players") ?: arrayOf()

        val presenterSelector = ClassPresenterSelector()
        // Only ListRow has a presenter here, which covers both rows added below.
        presenterSelector.addClassPresenter(ListRow::class.java, ListRowPresenter())

        val rowsAdapter = ArrayObjectAdapter(presenterSelector)

        // Заголовок
        val titleAdapter = ArrayObjectAdapter(TitlePresenter())
        titleAdapter.add(title)
        rowsAdapter.add(ListRow(HeaderItem(0, ""), titleAdapter))

        // Плееры
        val playerAdapter = ArrayObjectAdapter(PlayerPresenter())
        players.forEach { entry ->
            val parts = entry.split("|")
            if (parts.size == 2) {
                playerAdapter.add(Player(parts[0], parts[1]))
            }
        }
        // The players row is added even when no entry parsed.
        rowsAdapter.add(ListRow(HeaderItem(1, "Плееры"), playerAdapter))

        adapter = rowsAdapter

        // Блюр фона
        if (poster.isNotBlank()) {
            // The image is centre-cropped, then blurred. If the fragment has no view when it
            // arrives, no background is set.
            Glide.with(requireContext())
                .load(poster)
                .transform(CenterCrop(), BlurTransformation(25, 3))
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        view?.background = resource
                    }
                    // Nothing needs releasing, because the drawable is only assigned to the view
                    // background.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }

        setOnItemViewClickedListener { _, item, _, _ ->
            if (item is Player) {
                val intent = Intent(requireContext(), PlaybackActivity::class.java)
                // The URL travels under the "player_url" extra key.
                intent.putExtra("player_url", item.url)
                startActivity(intent)
            }
        }
    }
}

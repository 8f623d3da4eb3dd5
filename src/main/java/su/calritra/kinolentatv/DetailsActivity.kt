/*
 * Shows one film: createIntent flattens a Film into extras, and onCreate only inflates
 * activity_details, whose details_fragment reads them back.
 */
package su.calritra.kinolentatv

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

class DetailsActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details)
    }

    /**
     * Each player becomes name|url. The tests show that entries which do not split into exactly
     * two parts are dropped, so neither part may hold '|'.
     */
    companion object {
        /** Puts the extras that VideoDetailsFragment reads, one "name|url" string a player. */
        fun createIntent(context: Context, film: Film): Intent =
            Intent(context, DetailsActivity::class.java)
                .putExtra("film_title", film.title)
                .putExtra("film_poster", film.poster)
                .putExtra("film_players", film.players.map { "${it.name}|${it.url}" }.toTypedArray())
    }
}

/*
 * Runs a Leanback search screen in which submitting a query calls KinoApi.search and replaces the
 * results with one row of poster cards. onCreate builds the API client, registers this fragment as
 * the result provider and makes Film clicks open DetailsActivity. onViewCreated only recolours the
 * built-in search views. rowsAdapter is the state shared between getResultsAdapter and each search
 * coroutine.
 */
package su.calritra.kinolentatv

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.leanback.app.SearchSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SearchFragment : SearchSupportFragment(), SearchSupportFragment.SearchResultProvider {

    /**
     * Assigned in onCreate before the provider is registered, so a submitted query always finds it
     * set.
     */
    private lateinit var api: KinoApi
    /**
     * Each successful search clears this and adds one row, so it holds at most one row at a time.
     */
    private val rowsAdapter = ArrayObjectAdapter(NeonListRowPresenter())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setBadgeDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon))

        // The base URL comes from the "kinolenta.api" system property and falls back to the
        // built-in default when the property is unset.
        api = Retrofit.Builder()
            .baseUrl(System.getProperty("kinolenta.api", "https://films-api.example/meow/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(KinoApi::class.java)

        setSearchResultProvider(this)

        // Clicks on anything other than a Film are ignored.
        setOnItemViewClickedListener { _, item, _, _ ->
            if (item is Film) {
                startActivity(DetailsActivity.createIntent(requireContext(), item))
            }
        }

}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Чёрный фон
        view.setBackgroundColor(Color.BLACK)

        // Убирает серую подложку в окне ввода
        val searchFrame = view.findViewById<ViewGroup>(androidx.leanback.R.id.lb_search_frame)
        // The safe calls skip the recolouring when the layout has no view with this id.
        searchFrame?.setBackgroundColor(Color.BLACK)
        val searchBar = view.findViewById<ViewGroup>(androidx.leanback.R.id.lb_search_bar)
        searchBar?.setBackgroundColor(Color.BLACK)
        // Цвета текста, подсказки и подсветки поля ввода
        val searchEdit = searchBar
            ?.findViewById<EditText>(androidx.leanback.R.id.lb_search_text_editor)
        searchEdit?.setTextColor(Color.WHITE)
        searchEdit?.setHintTextColor(Color.LTGRAY)
        searchEdit?.setShadowLayer(6f, 0f, 0f, Color.parseColor("#4db2ff"))
    }

    override fun getResultsAdapter(): ArrayObjectAdapter = rowsAdapter

    /**
     * Returning true without searching means results change only on submit, not while typing.
     */
    override fun onQueryTextChange(newQuery: String?): Boolean {
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Null or blank queries start no request but are still reported as handled.
        if (!query.isNullOrBlank()) {
            // The coroutine is cancelled with the fragment's lifecycle. If two submits overlap,
            // whichever finishes last fills the results.
            lifecycleScope.launch {
                try {
                    // Any exception from the request or its conversion goes to the catch block, so
                    // a failed search leaves the previous row on screen.
                    val results = api.search(query)

                    val adapter = ArrayObjectAdapter(PosterCardPresenter())
                    results.forEach { adapter.add(it) }

                    // The old row is cleared only after results arrive. An empty result list still
                    // produces a row with no cards.
                    rowsAdapter.clear()
                    // For example, the query "matrix" gives the header "Результаты розыска:
                    // matrix".
                    rowsAdapter.add(ListRow(HeaderItem(0, "Результаты розыска: $query"), adapter))
                } catch (e: Exception) {
                    Log.e("SearchFragment", "Ошибка розыска", e)
                }
            }
        }
        return true
    }
}

/*
 * Drives the app under Robolectric against a local HTTP server: each test starts MainActivity,
 * submits queries to its SearchFragment and checks the rows, posters, details screen and playback
 * that follow. Replies and image loads finish off the main thread, so checks go through await,
 * which idles the main looper and polls. Robolectric only records started activities, so tests
 * build each next one from the recorded intent.
 */
package su.calritra.kinolentatv

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.ListRow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server on a fresh port, and
     * its URL is in the kinolenta.api property before start runs.
     */
    private val stub = FilmsApiStub().also { System.setProperty("kinolenta.api", it.url) }

    @After
    fun stop() = stub.stop()

    private fun <T : View> Activity.all(type: Class<T>): List<T> {
        // A pre-order walk from decorView: a group with two TextView children yields the group,
        // then both texts, so filterIsInstance keeps hierarchy order.
        fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: listOf())
        return walk(window.decorView).filterIsInstance(type)
    }

    private fun Activity.texts() = all(TextView::class.java).map { it.text.toString() }

    /**
     * Runs up to 500 rounds of idle-then-check with 10 ms sleeps, about five seconds, before
     * failing.
     */
    private fun await(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun Activity.search() = (this as MainActivity).supportFragmentManager.findFragmentById(R.id.main_browse_fragment) as SearchFragment

    private fun row(search: SearchFragment) = search.resultsAdapter[0] as ListRow

    /** Submits the query, waits for its row and gives the titles in it. */
    private fun submit(search: SearchFragment, query: String): List<String> {
        search.setSearchQuery(query, true)
        // Matching the exact header tells the new row from the previous query's row, which stays
        // until it is replaced.
        await { search.resultsAdapter.size() == 1 && row(search).headerItem.name == "Результаты розыска: $query" }
        return (0 until row(search).adapter.size()).map { (row(search).adapter[it] as Film).title }
    }

    @Test
    fun startShowsSearchScreenWithBadge() {
        val search = start().search()
        assertTrue(search.view!!.isShown)
        assertNotNull(search.badgeDrawable)
        assertEquals(Color.BLACK, (search.view!!.background as ColorDrawable).color)
        assertEquals(Color.WHITE, search.view!!.requireViewById<TextView>(androidx.leanback.R.id.lb_search_text_editor).currentTextColor)
    }

    @Test
    fun eachQueryReplacesTheRowWithItsFilmsAndPosters() {
        val activity = start()
        // The server matches titles ignoring case, so 'ЗЕРК' still finds Зеркало.
        assertEquals(listOf("Сталкер", "Солярис"), submit(activity.search(), "с"))
        assertEquals(listOf("Зеркало"), submit(activity.search(), "ЗЕРК"))
        await { activity.all(ImageCardView::class.java).any { it.mainImage != null } }
        assertTrue(activity.texts().contains("Зеркало"))
    }

    @Test
    fun blankQuerySendsNothing() {
        val search = start().search()
        search.setSearchQuery("  ", true)
        // One idle is enough here, since a blank query starts no request to wait for.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, stub.searches.get())
        assertEquals(0, search.resultsAdapter.size())
    }

    @Test
    fun unreachableServerKeepsPreviousResults() {
        val search = start().search()
        submit(search, "с")
        stub.stop()
        search.setSearchQuery("зерк", true)
        // The failure only shows as a SearchFragment log entry, so that entry is the signal that
        // the request has ended.
        await { ShadowLog.getLogsForTag("SearchFragment").isNotEmpty() }
        assertEquals("Результаты розыска: с", row(search).headerItem.name)
    }

    @Test
    fun filmOpensDetailsAndPlayerOpensPlayback() {
        val activity = start()
        submit(activity.search(), "солярис")
        await { activity.all(ImageCardView::class.java).isNotEmpty() }
        activity.all(ImageCardView::class.java)[0].performClick()
        // nextStartedActivity is the intent recorded by the card click, so building from it runs
        // DetailsActivity with the real extras.
        val details = Robolectric.buildActivity(DetailsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        await { details.texts().containsAll(listOf("Солярис", "Альфа", "Бета", "Гамма")) }
        val background = details.supportFragmentManager.findFragmentById(R.id.details_fragment)!!.view!!
        // The fragment's background is set some time after its view exists, so the test waits for
        // it.
        await { background.background != null }

        details.all(TextView::class.java).first { it.text == "Гамма" }.performClick()
        val playback = Robolectric.buildActivity(PlaybackActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        assertEquals("https://gamma.example/solaris", shadowOf(playback.all(WebView::class.java)[0]).lastLoadedUrl)
    }

    @Test
    fun detailsKeepOnlyWellFormedPlayers() {
        val intent = Intent().putExtra("film_title", "Сталкер").putExtra("film_players", arrayOf("Альфа|https://a.example", "a|b|c", "Бета"))
        val details = Robolectric.buildActivity(DetailsActivity::class.java, intent).setup().get()
        await { details.texts().containsAll(listOf("Сталкер", "Альфа")) }
        assertTrue(details.texts().none { it == "a" || it == "Бета" })
    }
}

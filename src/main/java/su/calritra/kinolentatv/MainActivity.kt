/*
 * Only inflates activity_main, whose main_browse_fragment is the SearchFragment that does the
 * searching.
 */
package su.calritra.kinolentatv

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}

/*
 * Loads the page from the player_url extra into a JavaScript-enabled WebView that is the
 * activity's whole content.
 */
package su.calritra.kinolentatv

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity

/** Players are web pages, so the "player_url" extra opens in a full-screen WebView. */
class PlaybackActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps clicked links loading inside this WebView instead of opening
        // another app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra("player_url")?.let { webView.loadUrl(it) }
    }
}

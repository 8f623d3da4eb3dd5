/*
 * A searched film with its poster URL and named player page URLs.
 */
package su.calritra.kinolentatv

data class Film(val title: String, val poster: String, val players: List<Player>)

data class Player(val name: String, val url: String)

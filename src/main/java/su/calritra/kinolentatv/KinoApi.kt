/*
 * Retrofit GET search?query=…, suspending until the decoded film list arrives.
 */
package su.calritra.kinolentatv

import retrofit2.http.GET
import retrofit2.http.Query

interface KinoApi {
    @GET("search")
    suspend fun search(@Query("query") query: String): List<Film>
}

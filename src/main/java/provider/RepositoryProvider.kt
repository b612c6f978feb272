/*
 * Keeps one NewsRepository over ApiClient.service, built on the first request and returned every
 * time after.
 */
package provider

import com.drasabex.app.news.infostream.model.net.ApiClient
import repository.NewsRepository

object RepositoryProvider {
    private val repository by lazy { NewsRepository(ApiClient.service) }

    @JvmStatic
    fun provideRepository(): NewsRepository = repository
}

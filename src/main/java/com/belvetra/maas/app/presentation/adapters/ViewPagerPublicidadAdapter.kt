/*
 * Fills a RecyclerView with advertising banners, loading each banner's image with Glide from a URL
 * that StorageS3ViewModel resolves, and handling a tap by logging events and opening the banner's
 * link. Callers hand the list over through setupList, and onBindViewHolder passes each item to its
 * holder with a one-based position. Link handling runs in the activity's lifecycle coroutine
 * scope. A link from a fixed set is sent as a view intent; any other link is fetched over HTTP and
 * opened either externally or in WebViewActivity, depending on whether its first lines contain a
 * script tag.
 */
package com.belvetra.maas.app.presentation.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belvetra.maas.app.core.BackendHost
import com.belvetra.maas.app.data.models.UrlAdvertisingSchedule
import com.belvetra.maas.app.databinding.EspacioPublicitarioLayoutBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.screens.appPolicy.home.WebViewActivity
import com.belvetra.maas.app.presentation.util.Utils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewPagerPublicidadAdapter(
    private val storageS3ViewModel: StorageS3ViewModel,
    private val context: Context,
    private val isHome: Boolean = false
) : RecyclerView.Adapter<ViewPagerPublicidadAdapter.ViewHolder>() {

    private val advertisingScheduleArrayList = ArrayList<UrlAdvertisingSchedule>()
    /**
     * The cast runs at construction, so passing a context that is not an AppCompatActivity throws
     * ClassCastException; goToUrl needs this activity for its lifecycleScope.
     */
    val activity = context as AppCompatActivity
    val home = isHome

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val espacioPublicitarioViewHolder = EspacioPublicitarioLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(espacioPublicitarioViewHolder)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is made one-based here, so the third page is reported as Posicion 3 in the
        // banner event.
        holder.bind(advertisingScheduleArrayList[position], context, position + 1)
    }

    override fun getItemCount(): Int {
        return advertisingScheduleArrayList.size
    }

    /**
     * Replaces the whole list in place, leaving no items from an earlier call behind.
     */
    fun setupList(advertisingScheduleList: List<UrlAdvertisingSchedule>) {
        advertisingScheduleArrayList.clear()
        advertisingScheduleArrayList.addAll(advertisingScheduleList)
    }

    inner class ViewHolder(private val view: EspacioPublicitarioLayoutBinding) :
        RecyclerView.ViewHolder(view.root) {
        /**
         * Records the item most recently bound, because holders are recycled while URL lookups are
         * still pending.
         */
        private var boundItem: UrlAdvertisingSchedule? = null

        fun bind(item: UrlAdvertisingSchedule, context: Context, position: Int) {
            boundItem = item

            storageS3ViewModel.getStorageUrl(item.urlImage, {
                print("viewPagerPublicidadStatus -> ${it.message}")
                Utils.somethingWrong(context, "login", true)
            }) { url ->
                if (boundItem === item) {
                    Glide.with(context.applicationContext)
                        .load(url)
                        .fitCenter()
                        .into(view.imgPublicidad)
                }
            }

            view.imgPublicidad.setOnClickListener {
                enviarEventoClevertap(item, position)
                // A link that is empty or the literal text null, compared case-insensitively,
                // still logs the event but opens nothing.
                if (item.webview.isNotEmpty() && !item.webview.equals("null", true)) {
                    goToUrl(context, item.webview)
                }
            }
        }
    }

    private fun goToUrl(context: Context, url: String) {
        activity.lifecycleScope.launch {
            // Coroutines in this scope are cancelled with the activity, so a slow page fetch
            // cannot start an activity after it is gone.
            if (isDeepLink(url)) {
                val intentDeepLink = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intentDeepLink)
            } else {
                shouldOpenExternally(url)
            }
        }
    }

    // Pages containing scripts open in an external browser, the rest in the in-app WebView
    suspend fun shouldOpenExternally(url: String) {
        // Any failure gives an empty string, which has no script tag, so the link then opens in
        // WebViewActivity.
        val result: String = try {
            fetchHtmlContent(url)
        } catch (e: Exception) {
            ""
        }

        // Only what fetchHtmlContent returned is checked, so a script tag after its 100-line limit
        // is missed and the page opens in WebViewActivity.
        if (result.contains("<script", true)) {
            val intentUrl = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intentUrl)
        } else {
            val webviewIntent = Intent(context, WebViewActivity::class.java).putExtra("url", url)
            webviewIntent.putExtra("data", "")
            context.startActivity(webviewIntent)
        }
    }

    /**
     * Runs on the IO dispatcher. It returns an empty string for a non-200 response or any
     * exception, and otherwise returns up to the first 100 lines, each followed by a newline.
     */
    suspend fun fetchHtmlContent(urlString: String): String = withContext(Dispatchers.IO) {
        val result = StringBuilder()
        var connection: HttpURLConnection? = null

        try {
            val url = URL(urlString)
            connection = BackendHost.connect(url)
            connection.requestMethod = "GET"
            // Each timeout is 5000 ms, which limits how long a tap can wait before a page opens.
            connection.connectTimeout = 5000
            connection.readTimeout = 5000

            val responseCode = connection.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                var line: String?
                var lineCount = 0

                // readLine runs before the count check, so once 100 lines are stored, one more
                // line is read and then discarded.
                while (reader.readLine().also { line = it } != null && lineCount < 100) {
                    result.append(line).append("\n")
                    lineCount++
                }
                reader.close()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return@withContext ""
        } finally {
            // Runs on success, error and early return alike, so the connection is always released.
            connection?.disconnect()
        }

        result.toString()
    }

    fun isDeepLink(link: String): Boolean {
        // Exact case-insensitive matches only; a link that adds a query string or trailing slash
        // is not treated as a deep link.
        return (link.equals("https://link.mobility.example/home", true)
                || link.equals("https://link.mobility.example/inbox", true)
                || link.equals("https://link.mobility.example/tullave", true)
                || link.equals("https://link.mobility.example/transmipass", true)
                || link.equals("https://link.mobility.example/activaTuRecarga", true)
                || link.equals("https://link.mobility.example/parking", true)
                || link.equals("https://link.mobility.example/recargatullave", true)
                || link.equals("https://link.mobility.example/planeador", true)
                || link.equals("https://link.mobility.example/cabify", true)
                )
    }

    fun enviarEventoClevertap(item: UrlAdvertisingSchedule, position: Int) {
        // Banner events are logged only when the adapter was built with isHome set to true.
        if (!home) {
            return
        }
        val map = HashMap<String, Any>()
        map["Boton"] = "Banners"
        Utils.addEventClevertap2(context, "Home_Maas", map)

        val mapLink = HashMap<String, Any>()
        mapLink["Posicion"] = position
        mapLink["Url_imagen"] = item.urlImage
        mapLink["Url_link"] = item.webview
        Utils.addEventClevertap2(context, "Home_maas_banners", mapLink)
        Utils.agregarEventoAnalytics("Home_maas_banners")
    }
}

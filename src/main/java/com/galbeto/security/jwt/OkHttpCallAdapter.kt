package com.galbeto.security.jwt

import com.galbeto.security.jwt.jwe.JweStringResponse
import java.io.IOException
import okhttp3.Call

/**
 * Runs the prepared OkHttp call and gives back its status and body text.
 */
internal class OkHttpCallAdapter(private val call: Call) {

    @Throws(IOException::class)
    fun execute(): JweStringResponse =
        call.execute().use { response ->
            JweStringResponse(response.body?.string().orEmpty(), response.code)
        }
}

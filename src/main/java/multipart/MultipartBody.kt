@file:JvmName("MultipartBodies")

package multipart

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A document upload as the REST gateway takes it: a multipart form with [body] as the JSON part
 * "body" and [file] as the binary part "file".
 */
fun createMultipartBody(body: Any, file: ByteArray): RequestBody =
    MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("body", null, Gson().toJson(body).toRequestBody("application/json".toMediaType()))
        .addFormDataPart("file", "file", file.toRequestBody("application/octet-stream".toMediaType()))
        .build()

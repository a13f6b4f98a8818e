package util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** A readable file path for a picked image: file Uris give their path, others are copied to the cache. */
object FilePathResolver {
    fun getPath(context: Context, uri: Uri?): String {
        if (uri!!.scheme == "file") return uri.path!!
        var name = uri.lastPathSegment ?: "picked"
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0)
        }
        val file = File(context.cacheDir, File(name).name)
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }
}

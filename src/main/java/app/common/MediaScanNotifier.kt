/*
 * Asks the media scanner to scan one file: the constructor connects at once, the connect callback
 * starts the scan of the file's absolute path with the given MIME type, and completion runs the
 * optional callback before disconnecting.
 */
package app.common

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import java.io.File

class MediaScanNotifier(context: Context, file: File, mimeType: String?, callback: (() -> Unit)?) :
    MediaScannerConnection.MediaScannerConnectionClient {

    private val file: File = file
    private val mimeType: String? = mimeType
    private val callback: (() -> Unit)? = callback

    private var path: String? = file.absolutePath
    private var connection: MediaScannerConnection? = MediaScannerConnection(context, this)

    init {
        connection!!.connect()
    }

    override fun onMediaScannerConnected() {
        connection!!.scanFile(path, mimeType)
    }

    override fun onScanCompleted(path: String, uri: Uri?) {
        callback?.invoke()
        connection!!.disconnect()
    }
}

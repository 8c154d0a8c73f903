/*
 * Turns an android.resource URI into either a ready drawable or a raw byte stream for decoding.
 * The URI authority gives the package and the first path segment gives the numeric resource id.
 * These select this app's resources or another installed package's resources. The resource's file
 * path is looked up to infer a MIME type from its extension. XML resources are inflated as
 * drawables, and vectors are drawn into a bitmap at the requested size. Every other resource is
 * opened as a raw stream keyed by package, id and density.
 */
package app.image

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.TypedValue
import android.webkit.MimeTypeMap
import app.decode.DataSource
import app.decode.ResourceKey
import app.decode.createImageSource
import app.loader.ImageLoader
import app.request.Options
import app.util.DrawableUtils
import app.util.getDrawableCompat
import app.util.getMimeTypeFromUrl
import app.util.getXmlDrawableCompat
import app.util.isVector
import okio.buffer
import okio.source

class AndroidResourceFetcher(
    private val uri: Uri,
    private val options: Options
) : Fetcher {
    override suspend fun fetch(): FetchResult {
        val path = uri.pathSegments
        val packageName = uri.authority?.takeIf { it.isNotBlank() }
            ?: error("Invalid android.resource URI: $uri")
        val resId = path.firstOrNull()?.toIntOrNull() ?: error("Invalid android.resource URI: $uri")

        val context = options.context
        // Another package's resources come from the package manager, which throws if that package
        // is not installed.
        val resources = if (packageName == context.packageName) {
            context.resources
        } else {
            context.packageManager.getResourcesForApplication(packageName)
        }

        val value = TypedValue()
        // Passing true follows resource references, so value.string holds the final file path
        // rather than an alias.
        resources.getValue(resId, value, true)
        // The path is cut at its first slash, so res/drawable/icon.png becomes /drawable/icon.png,
        // which is enough for the extension-based MIME lookup below.
        val path1 = value.string.subSequence(value.string.indexOf('/'), value.string.length).toString()


        val mimeTypeMap = MimeTypeMap.getSingleton()
        val mimeType = mimeTypeMap.getMimeTypeFromUrl(path1)
        // Only an XML extension takes the drawable branch; PNG, JPEG and other files are streamed.
        val isVectorOrAnimated = mimeType == "text/xml"

        return if (isVectorOrAnimated) {
            // The context lookup can only see this app's resources, so XML from another package is
            // inflated against that package's Resources.
            val drawable = if (packageName == context.packageName) {
                context.getDrawableCompat(resId)
            } else {
                context.getXmlDrawableCompat(resources, resId)
            }
            // isSampled is true only for vectors that were rasterized; other XML drawables are
            // returned unchanged.
            val rasterized = drawable.isVector()

            DrawableResult(
                drawable = if (rasterized) {
                    BitmapDrawable(
                        context.resources,
                        DrawableUtils.convertToBitmap(
                            source = drawable,
                            size = options.size,
                            scale = options.scale,
                            config = options.config,
                            colorSpace = options.colorSpace
                        )
                    )
                } else {
                    drawable
                },
                isSampled = rasterized,
                source = DataSource.DISK
            )
        } else {
            val typedValue = TypedValue()
            // openRawResource fills typedValue, and its density goes into the key so one id at
            // different densities gets distinct keys.
            val source = resources.openRawResource(resId, typedValue).source().buffer()
            ResourceResult(
                source = createImageSource(
                    source = source,
                    context = context,
                    sourceKey = ResourceKey(
                        packageName = packageName,
                        resId = resId,
                        density = typedValue.density
                    )
                ),
                mimeType = mimeType,
                dataSource = DataSource.DISK
            )
        }
    }

    class ResourceFetcherFactory : Fetcher.Factory<Uri> {
        override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
            // Any other scheme gets null.
            return if (isAndroidResource(data)) AndroidResourceFetcher(data, options) else null
        }

        private fun isAndroidResource(uri: Uri) = uri.scheme == "android.resource"
    }

    companion object
}

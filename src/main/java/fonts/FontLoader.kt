package fonts

/** The font resources' loader under the name the request dialog calls: getFont(context, id). */
typealias FontLoader = androidx.core.content.res.ResourcesCompat

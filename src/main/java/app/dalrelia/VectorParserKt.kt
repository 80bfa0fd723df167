/*
 * Builds a Compose ImageVector from an Android vector-drawable XML parser, one node at a time. The
 * suppression lets this file call internal members of the Compose vector compat package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dalrelia

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Xml
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.compat.AndroidVectorParser
import androidx.compose.ui.graphics.vector.compat.createVectorImageBuilder
import androidx.compose.ui.graphics.vector.compat.isAtEnd
import androidx.compose.ui.graphics.vector.compat.parseCurrentVectorNode

fun parseVector(
    theme: Resources.Theme?,
    res: Resources,
    parser: XmlResourceParser
): ImageVector {
    val attrs = Xml.asAttributeSet(parser)
    val vectorParser = AndroidVectorParser(parser)
    val builder = vectorParser.createVectorImageBuilder(res, theme, attrs)
    // Threaded through the loop: each parseCurrentVectorNode call receives the value the previous
    // call returned, starting from 0.
    var parseState = 0
    while (!parser.isAtEnd()) {
        parseState = vectorParser.parseCurrentVectorNode(res, attrs, theme, builder, parseState)
        parser.next()
    }
    return builder.build()
}

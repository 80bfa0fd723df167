package app.dalrelia

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Xml
import androidx.compose.ui.graphics.vector.ImageVector
import app.vectorres.XmlVectorParser

fun parseVector(
    theme: Resources.Theme?,
    res: Resources,
    parser: XmlResourceParser
): ImageVector {
    val attrs = Xml.asAttributeSet(parser)
    val builder = XmlVectorParser.createVectorImageBuilder(parser, res, theme, attrs)
    // Carries state from one node to the next, starting at 0.
    var parseState = 0
    while (!XmlVectorParser.isAtEnd(parser)) {
        parseState = XmlVectorParser.parseCurrentVectorNode(parser, res, attrs, theme, builder, parseState)
        // Advance after each node; the loop ends once isAtEnd reports the end of the document.
        parser.next()
    }
    return builder.build()
}

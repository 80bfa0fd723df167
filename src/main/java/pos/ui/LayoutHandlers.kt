/*
 * Holds a rectangle and four optional callbacks, all private, defaulting to an empty rectangle and
 * null.
 */
package pos.ui

import m.Rectangle

class LayoutHandlers (private var rect: Rectangle = Rectangle.empty(),
                      private var onStart: (() -> Unit)? = null,
                      private var onEnd: (()  -> Unit)? = null,
                      private var onCancel: (() -> Unit)? = null,
                      private var onFinish: (() -> Unit)? = null)
{

}

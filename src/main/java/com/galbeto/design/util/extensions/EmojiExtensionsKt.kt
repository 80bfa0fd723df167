package com.galbeto.design.util.extensions

/**
 *  Replaces characters outside Latin-1, such as emojis, with escaped hex code text
 */
fun String.convertEmojiToText(): String {
    if (this.isEmpty()) return this

    val sb = StringBuilder()
    // Works per UTF-16 char, so an emoji stored as a surrogate pair becomes two escapes.
    for (charIndex in indices) {
        val char = this[charIndex]
        if (char.isLatin()) sb.append(char)
        else {
            sb.append("\\u")
            sb.append(String.format("%04x", char.toInt()))
        }
    }
    return sb.toString()
}

private fun Char.isLatin(): Boolean = code < 256

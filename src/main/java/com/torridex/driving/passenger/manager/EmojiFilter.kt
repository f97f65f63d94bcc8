package com.torridex.driving.passenger.manager

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter that drops emoji (pictographs and other symbols) from typed or pasted text.
 */
class EmojiFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val text = source.subSequence(start, end).toString()
        val kept = StringBuilder()
        var i = 0
        while (i < text.length) {
            val codePoint = text.codePointAt(i)
            if (!isEmoji(codePoint)) {
                kept.appendCodePoint(codePoint)
            }
            i += Character.charCount(codePoint)
        }
        // null keeps the input as typed.
        return if (kept.length == text.length) null else kept.toString()
    }

    private fun isEmoji(codePoint: Int): Boolean =
        codePoint in 0x1F000..0x1FAFF || codePoint in 0x2600..0x27BF ||
                Character.getType(codePoint) == Character.OTHER_SYMBOL.toInt()
}

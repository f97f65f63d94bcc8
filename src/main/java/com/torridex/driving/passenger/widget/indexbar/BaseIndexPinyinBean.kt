package com.torridex.driving.passenger.widget.indexbar

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/**
 * An entry of the index bar's list: getTarget() is the text whose pinyin gives the entry's index letter.
 */
abstract class BaseIndexPinyinBean {
    @Transient
    var baseIndexPinyin: String? = null

    /** "A".."Z", or "#" when the target starts with neither a letter nor a Chinese character */
    @Transient
    var baseIndexTag: String? = null

    abstract fun getTarget(): String

    internal fun makePinyin() {
        val format = HanyuPinyinOutputFormat()
        format.caseType = HanyuPinyinCaseType.UPPERCASE
        format.toneType = HanyuPinyinToneType.WITHOUT_TONE
        val sb = StringBuilder()
        for (c in getTarget()) {
            val pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format)
            if (pinyins.isNullOrEmpty()) sb.append(c.toUpperCase()) else sb.append(pinyins[0])
        }
        val pinyin = sb.toString()
        baseIndexPinyin = pinyin
        baseIndexTag = if (pinyin.isNotEmpty() && pinyin[0] in 'A'..'Z') pinyin.substring(0, 1) else "#"
    }
}

/*
 * Submits the rating by passing the star count, comment text and evaluate value, all read from
 * shared holders at tap time, to block.
 */
package com.torridex.driving.passenger.util

import android.widget.Button
import android.widget.EditText
import cn.sgkj.comm.util.ToastUtil
import kotlin.jvm.internal.Ref

internal class AppraiseSubmitClick(
    private val et_appraise: EditText,
    private val evaluate: Ref.IntRef,
    private val block: (Int, String, Int) -> Unit,
    private val starCount: Ref.IntRef
): (Button) -> Unit {

    override fun invoke(view: Button) {
        // A negative rating (2) with an empty comment shows a warning toast and stops; any other
        // value submits even when the comment is empty.
        if (et_appraise.getTextStr().isEmpty() && evaluate.element == 2) {
            ToastUtil.showWarnToast("请输入您差评的原因吧，司机看不到哒~")
            return
        }
        block(starCount.element, et_appraise.getTextStr(), evaluate.element)
    }
}

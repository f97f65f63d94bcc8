/*
 * A clickable span that opens the in-app web page for the service contract. It passes the
 * localized title and a fixed page address to the web activity. It draws its text in the green
 * colour resource.
 */
package com.torridex.driving.passenger.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.setting.NormalWebActivity
import org.jetbrains.anko.internals.AnkoInternals

class ServiceContractSpan(
    private val activity: FragmentActivity,
    private val cancelOrder: () -> Unit,
    private val continueOrder: () -> Unit
) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        // The title and address go in as extras under the keys web_title and web_url.
        AnkoInternals.internalStartActivity(
            activity, NormalWebActivity::class.java, arrayOf(
                "web_title" to activity.getString(R.string.service_contract),
                "web_url" to "http://www.rideapp.example/appProtocolPS.html"
            )
        )
    }

    /**
     * Only the colour is set here because super is not called, so ClickableSpan's default
     * underline is not applied.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(activity, R.color._00b356)
    }
}

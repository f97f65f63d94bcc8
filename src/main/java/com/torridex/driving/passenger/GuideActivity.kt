/*
 * Shows a swipeable three-image guide and, on the first app start, the protocol and policy dialog.
 * initData attaches GuidePagerAdapter to the ViewPager, clears Store's firstGuide flag, then
 * checks isFirstStart. The adapter builds one full-screen ImageView per drawable in imgDatas.
 * Tapping the page at position 2 starts MainActivity and finishes this screen, so the guide is not
 * left on the back stack.
 */
package com.torridex.driving.passenger

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.dialogfragment.AuthorizeDialogFragment
import com.torridex.driving.passenger.util.CommDialogUtils
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.clickWithTrigger
import org.jetbrains.anko.startActivity

class GuideActivity : BaseActivity(){
    /**
     * List order sets page order, and the page count comes from its size, but the tap check in
     * instantiateItem assumes the last page is at index 2.
     */
    private var imgDatas: ArrayList<Int> = arrayListOf(R.drawable.icon_guide1, R.drawable.icon_guide2, R.drawable.icon_guide3)
    private var guidePagerAdapter: GuidePagerAdapter? = null

    override fun setLayoutId(): Int = R.layout.activity_guide

    override fun initData() {
        guidePagerAdapter = GuidePagerAdapter()
        findViewById<ViewPager>(R.id.view_pager)?.adapter = guidePagerAdapter
        // Cleared as soon as the guide is set up, before the user pages through it.
        Store.getInstance().firstGuide = false
        initPrivacy()
    }

    private fun initPrivacy() {
        if (Store.getInstance().isFirstStart) {
            // The second callback clears isFirstStart and then opens the authorize dialog, so this
            // dialog is offered at each start until that callback runs.
            CommDialogUtils.getInstance().showProtocolAndPolicyDialog(this, {}, {
                Store.getInstance().setFirstStart(false)
                showAuthorizeDialogFragment(this)
            })
        } else {
            PrivacyAgree()
        }
    }

    private fun PrivacyAgree() {

    }

    fun showAuthorizeDialogFragment(activity: FragmentActivity?) {
        val dialogFragment = AuthorizeDialogFragment()
        dialogFragment.show(activity?.fragmentManager, "dialogment")
        dialogFragment.setDialogListener(
                object : OnDisMissListener {
                    override fun OnDisMiss() {

                    }

                    override fun OnShowing() {

                    }

                    override fun OnCloseClick() {

                    }

                    override fun OnSubmitClick() {

                    }
                }
        )
    }
    inner class GuidePagerAdapter() : PagerAdapter() {
        override fun getCount(): Int {
            return imgDatas.size
        }

        /**
         * instantiateItem returns the ImageView itself as the page key, so the view matches only
         * its own key.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = ImageView(this@GuideActivity)
            view.setImageResource(imgDatas[position])
            view.scaleType = ImageView.ScaleType.FIT_XY
            view.requestFocus()
            view.setTag(imgDatas[position], position)
            container.addView(view)
            // Tapping the last guide page opens the main screen
            view.clickWithTrigger { if (position == 2){
                startActivity<MainActivity>()
                finish()
            } }
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The key is the view added in instantiateItem, so this detaches that page.
            container.removeView(obj as? View)
        }
    }

    override fun cancelRequest() {
    }
}

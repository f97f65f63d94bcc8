/*
 * Shows the passenger's account screen: a list of menu rows built from two parallel resource
 * arrays, and a header that shows either the masked account number or a not-logged-in label.
 * initData must run before bidListener, refreshData or setData, because all of them use the
 * lateinit adapter. Every row tap and header tap goes through checkToLogin, which is given
 * MainActivity's prefetch state and a callback that passes tokens to tokenValidate; the row
 * actions are handed over as its trailing block. The fragment joins the event bus before its view
 * is created and leaves it in onDestroy, so LoginStatus events can arrive while the view is torn
 * down and rebuilt.
 */
package com.torridex.driving.passenger.user

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torridex.driving.passenger.MainActivity
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseFragment
import com.torridex.driving.passenger.bean.LoginStatus
import com.torridex.driving.passenger.bean.ShareImgBean
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.setting.SettingActivity
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.checkToLogin
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.getHidePhone
import com.torridex.driving.passenger.webservice.BusProvider
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Deferred
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

class UserFragment : BaseFragment() {

    /**
     * Assigned in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var userAdapter: UserAdapter

    val sdf = SimpleDateFormat("yyyy年MM月dd日")

    val dayFormat = SimpleDateFormat("yyyy-MM-dd")

    private var shareImgAsync: Deferred<SjsdPayload<ShareImgBean>>? = null

    companion object {
        val TAG: String = UserFragment::class.java.simpleName
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_user
    }

    override fun initData() {

        val titleTextList: MutableList<CusUserBean> = ArrayList()

        val titleListText = resources.getStringArray(R.array.user_item)

        // Icon i is paired with title i; if the icon array is shorter than the title array,
        // getResourceId falls back to 0 for the extra rows.
        val drawables = resources.obtainTypedArray(R.array.image_item)

        // Every row starts with empty content text.
        titleListText.onEachIndexed { i, string ->
            titleTextList.add(CusUserBean(drawables.getResourceId(i, 0), string, ""))
        }

        userAdapter = UserAdapter(R.layout.item_user)

        // The lookup is nullable, so a layout without recycler_view leaves the list unattached
        // while the adapter still receives its data.
        val recyclerView: RecyclerView? = requireView().findViewById(R.id.recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(mContext)
        recyclerView?.adapter = userAdapter
        userAdapter.setNewInstance(titleTextList)

    }

    override fun beforeCreateView() {
        // Paired with the unregister in onDestroy, so the subscription lasts for the whole
        // fragment instance rather than a single view.
        BusProvider.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusProvider.getInstance().unregister(this)
    }

    /**
     * MAIN thread mode makes the adapter refresh that follows run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loginStatus: LoginStatus) {
        refreshData()
    }

    private fun refreshData() {
        userAdapter.data.forEachIndexed { index, item ->
        }
        userAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the header reflects logins or logouts made on other screens.
        setUserName()
    }

    private fun setUserName() {
        val tvUser: TextView? = requireView().findViewById(R.id.tv_user)
        tvUser?.text =
            if (Store.getInstance().checkLogin()) {
                Store.getInstance().user?.account.getHidePhone()
            } else {
                getString(R.string.unlogin)
            }
    }

    override fun bidListener() {

        // The position follows the order of the user_item array: 0 opens trips, 1 opens the
        // wallet, 2 dials support and 3 opens settings; any other position does nothing.
        userAdapter.setOnItemClickListener { _, _, position ->
            activity.checkToLogin(getMainActivity()?.prefetchMobileSuccess, { yDToken, accessToken ->
                getMainActivity()?.tokenValidate(yDToken, accessToken)
            }) {
                when (position) {
                    0 -> {
                        startActivity<MyOrderTripsListActivity>()
                    }
                    1 -> {
                        startActivity<UserWalletActivity>()
                    }
                    2 -> {
                        callServicePhone()
                    }
                    3 -> {
                        startActivity<SettingActivity>()
                    }
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_user)?.let {
            it.clickWithTrigger {
                // Header taps only run the login check and give it no follow-up action.
                activity.checkToLogin(getMainActivity()?.prefetchMobileSuccess, { yDToken, accessToken ->
                    getMainActivity()?.tokenValidate(yDToken, accessToken)
                })
            }
        }
        requireView().findViewById<TextView>(R.id.tv_user)?.let {
            it.clickWithTrigger {
                activity.checkToLogin(getMainActivity()?.prefetchMobileSuccess, { yDToken, accessToken ->
                    getMainActivity()?.tokenValidate(yDToken, accessToken)
                })
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_invite)?.let {
            it.clickWithTrigger {
                activity.checkToLogin(getMainActivity()?.prefetchMobileSuccess, { yDToken, accessToken ->
                    getMainActivity()?.tokenValidate(yDToken, accessToken)
                }) {
                }
            }
        }
    }

    private fun setResultData(data: ShareImgBean?) {
        data?.let {
            if (it.share_img != null) {
                // Sharing happens only when the bean has a share image and activity_switch equals
                // 1; null data or any other switch value does nothing.
                if (it.activity_switch==1){
                    getMainActivity()?.shareToWx(data)
                }
            }
        }
    }

    internal fun callServicePhone() {
        // ACTION_DIAL opens the dialer with the number filled in instead of placing the call, so
        // no call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:" + Store.getInstance().servicePhone)
        intent.data = data
        startActivity(intent)
    }

    fun setData(date: Date) {
        userAdapter.data.forEachIndexed { index, item ->
        }
        userAdapter.notifyDataSetChanged()
    }

    fun getMainActivity(): MainActivity?{
         // The as? cast gives null when the fragment is detached or hosted by another activity, so
         // the callers' ?. calls become no-ops.
         return activity as? MainActivity
    }

    inner class UserAdapter(layoutId: Int) :
        BaseQuickAdapter<CusUserBean, BaseViewHolder>(layoutId) {
        override fun convert(holder: BaseViewHolder, item: CusUserBean) {
            holder.setImageResource(R.id.iv_item, item.image)
            holder.setText(R.id.tv_title, item.title)
            holder.setText(R.id.tv_content, item.content)
        }
    }

    /**
     * image is a drawable resource id from image_item; title comes from user_item.
     */
    class CusUserBean(val image: Int, val title: String?, var content: String)

    override fun onDestroyView() {
        super.onDestroyView()
        /**
         * The pending share request is cancelled when the view goes away; if none was ever
         * started, the null check skips this.
         */
        shareImgAsync?.cancelByActive()
    }
}

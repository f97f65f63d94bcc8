/*
 * Activity that shows the activity_ask_help layout and otherwise keeps the base class's listener
 * and data setup; cancelRequest does nothing.
 */
package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity

class DrivingActivity:BaseActivity() {
    override fun cancelRequest() {

    }

    override fun bindListener() {
        super.bindListener();
    }
    override fun initData() {
        super.initData();
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_ask_help
    }

}

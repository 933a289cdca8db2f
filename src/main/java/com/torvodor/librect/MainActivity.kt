/*
 * Hosts the main screen, inflating activity_main after the base activity's own creation work.
 */
package com.torvodor.librect

import android.os.Bundle
import com.jaldalin.app.cn.R
import com.torvodor.app.ui.common.BaseActivity

class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}

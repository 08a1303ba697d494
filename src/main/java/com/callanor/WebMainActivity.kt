/*
 * Shows a screen holding a web view and a test entry that opens the "/app/test" route only while
 * the environment switch is open. The binding is built lazily, so the first read of mBinding also
 * installs the layout. The back key steps through web history before the app is sent to the
 * background.
 */
package com.callanor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.lorrevan.EnvUtils
import com.miroza.constant.ARouterPathUtil
import com.norsanor.base.BaseBindingActivity
import com.callanor.databinding.ActivityWebMainBinding
import com.tools.extension.setOnThrottledClickListener

class WebMainActivity : BaseBindingActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    WebMainActivity::class.java
                )
            )
        }
    }

    // Inflated through the generated static inflate method, set as content view and bound to this lifecycle
    val mBinding: ActivityWebMainBinding by lazy(LazyThreadSafetyMode.NONE) {
        val binding = ActivityWebMainBinding.inflate(layoutInflater)
        val viewBinding: ViewBinding = binding
        setContentView(viewBinding.root)
        // Only a data binding takes a lifecycle owner, which it needs for bound expressions to
        // update.
        if (viewBinding is ViewDataBinding) {
            viewBinding.lifecycleOwner = this
        }
        binding
    }

    override fun initView() {
        mBinding.tvTest.setOnThrottledClickListener {
            ARouterPathUtil.toActivity("/app/test")
        }

        mBinding.tvTest.isVisible = EnvUtils.isSwitchEnvOpen()
    }

    /**
     * 监听物理返回键
     */
    override fun onBackPressed() {
        when {
            // A true result from goBack ends handling here.
            mBinding.homeWeb.goBack() -> {}

            // With false, moveTaskToBack moves only when this activity is the task root; on
            // failure, true moves the task regardless.
            !moveTaskToBack(false) -> moveTaskToBack(true)
        }
    }

    override fun initData() {

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_web_main
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
    }

}

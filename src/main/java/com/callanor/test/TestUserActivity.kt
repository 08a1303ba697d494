/*
 * Test screen whose single button requests user info for a fixed user id through UserService. The
 * response goes to a CommPbSubscriber whose success callback ignores the RQUserInfo, so the click
 * only exercises the request path.
 */
package com.callanor.test

import android.content.Context
import android.content.Intent
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.miroza.errholder.CommPbSubscriber
import com.norsanor.base.BaseBindingActivity
import com.callanor.R
import com.callanor.databinding.ActivityTestUserBinding
import com.rxjava.rxlife.lifeOnMain
import com.service.comm.model.UserUuid
import com.service.user.UserService
import com.service.user.model.RQUserInfo

class TestUserActivity : BaseBindingActivity() {

    // Inflated on first access and set as the content view
    val mBinding: ActivityTestUserBinding by lazy(LazyThreadSafetyMode.NONE) {
        val binding = ActivityTestUserBinding.inflate(layoutInflater)
        val viewBinding: ViewBinding = binding
        setContentView(viewBinding.root)
        if (viewBinding is ViewDataBinding) {
            viewBinding.lifecycleOwner = this
        }
        binding
    }

    override fun initView() {
        mBinding.btnUser.setOnClickListener {
            // Each click starts a new request; lifeOnMain ties it to this activity's lifecycle and
            // delivers the result on the main thread.
            UserService.rxGetUserInfo(UserUuid("123456"))
                .lifeOnMain(this)
                .subscribe(CommPbSubscriber { _: RQUserInfo ->
                })
        }


    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_test_user
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, TestUserActivity::class.java )
            context.startActivity(intent)
        }
    }

    override fun initData() {

    }
}

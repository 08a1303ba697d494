/*
 * A debug screen that lists developer actions in a RecyclerView. Each action is an anonymous
 * FuncItem whose onClick does one job, such as switching the server environment, wiping app data,
 * opening test web pages, trying WeChat login or share, or opening a Flutter page. initView builds
 * the list and hands it to FuncAdapter, and a tap on a row calls back into that item's onClick
 * with this activity. A text field and button open any URL in BrowseWebActivity, and the last
 * valid URL is kept in SharedPreferences through web_link.
 */
package com.callanor.test

import android.app.ActivityManager
import android.webkit.WebStorage
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrevan.EnvUtils
import com.lorrevan.errholder.EmptySubscriber
import com.miroza.errholder.CommSubscriber
import com.miroza.logic.AndroidScheme
import com.miroza.pageevent.UIPageInfo
import com.miroza.router.RouterProvider
import com.norsanor.base.BaseBindingActivity
import com.dalralor.callanor.wxapi.WxService
import com.rxjava.rxlife.lifeOnMain
import com.callanor.R
import com.callanor.databinding.ActivityFuncListBinding
import com.service.auth.AuthDataHolder
import com.service.auth.AuthService
import com.share.RQShareManager
import com.share.model.EShareMedia
import com.share.model.RQImage
import com.share.model.RQShareWeb
import com.tencent.smtt.sdk.QbSdk
import com.tools.extension.setOnThrottledClickListener
import com.tools.ui.ToastUtil
import com.web.ui.BrowseWebActivity
import io.rong.push.common.PushCacheHelper

class FuncListActivity : BaseBindingActivity() {
    // Inflates the binding via its static inflate method, sets it as content view
    // and attaches the lifecycle owner when it is a data binding
    val mBinding: ActivityFuncListBinding by lazy(LazyThreadSafetyMode.NONE) {
        // The first read of mBinding also sets the content view.
        val binding = ActivityFuncListBinding.inflate(layoutInflater)
        // setContentView runs inside the lazy block, so the layout is attached on the first read
        // of mBinding, which in this class happens at the top of initView.
        setContentView(binding.root)
        val viewBinding: ViewBinding = binding
        // This check lets the same block work for plain view bindings; only a data binding gets
        // this activity as lifecycle owner.
        if (viewBinding is ViewDataBinding) {
            viewBinding.lifecycleOwner = this
        }
        binding
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_func_list
    }

    override fun initView() {
        mBinding.rvFuncs.adapter = funcAdapter
        mBinding.rvFuncs.layoutManager = LinearLayoutManager(this)
        // Rows appear in the order of this array, and each row shows the item's title.
        val list = arrayOf(object : FuncItem("切换到生产环境") {
            override fun onClick(activity: FragmentActivity) {
                // The old environment's web data, login and push cache are cleared before the
                // switch. The relaunch is posted 600 ms later on the UI thread rather than run at
                // once, so it happens after this handler returns.
                clearWebViewCache()
                AuthService.doLogout()
                EnvUtils.switchEnvToProd()
                PushCacheHelper.getInstance().clearAll(activity)
                ThreadUtils.runOnUiThreadDelayed(
                    {
                        AppUtils.relaunchApp(true) //手动重启
                    },
                    600
                )
            }
        }, object : FuncItem("切换到测试环境") {
            override fun onClick(activity: FragmentActivity) {
                clearWebViewCache()
                AuthService.doLogout()
                EnvUtils.switchEnvToTest()
                PushCacheHelper.getInstance().clearAll(activity)
                ThreadUtils.runOnUiThreadDelayed(
                    {
                        AppUtils.relaunchApp(true) //手动重启
                    },
                    600
                )
            }
        }, object : FuncItem("清除应用数据"){
            override fun onClick(activity: FragmentActivity) {
                 // This wipes all of the app's stored data, including the saved web_link.
                 val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                am.clearApplicationUserData()
                AppUtils.relaunchApp(true)
            }
        },object : FuncItem("fullscreenVideo") {
            override fun onClick(activity: FragmentActivity) {
                BrowseWebActivity.launch(
                    activity,
                    "file:///android_asset/webpage/fullscreenVideo.html",
                    false
                )
            }
        }, object : FuncItem("文件选取") {
            override fun onClick(activity: FragmentActivity) {
                BrowseWebActivity.launch(
                    activity,
                    "file:///android_asset/webpage/JSExamplePage.html",
                    false
                )
            }
        }, object : FuncItem("微信登录") {
            override fun onClick(activity: FragmentActivity) {
                // The auth subscription is bound to the activity's lifecycle, and its result is
                // shown as a toast.
                WxService.rxSendAuth()
                    .lifeOnMain(activity)
                    .subscribe(CommSubscriber {
                        ToastUtil.showToast(it)
                    })
            }
        }, object : FuncItem("微信分享") {
            override fun onClick(activity: FragmentActivity) {
                val shareEntity = RQShareWeb(
                    "分享标题",
                    "desc",
                    "https://share.example",
                    RQImage("")
                )
                // Unlike the login entry, this share subscription is not bound to the activity's
                // lifecycle.
                RQShareManager.rxShare(
                    shareEntity,
                    EShareMedia.WeiXin
                )
                    .subscribe(EmptySubscriber())
            }
        }, object : FuncItem("微信") {
            override fun onClick(activity: FragmentActivity) {
                AndroidScheme.onUrlScheme(activity, "mqqwpa://im/chat")
            }
        }, object : FuncItem("打开flutter") {
            override fun onClick(activity: FragmentActivity) {
                // If no Flutter router is available, the safe calls make the tap do nothing.
                RouterProvider.getFlutterRouter()
                    ?.let {
                        val pageInfo = UIPageInfo("testpage")
                        val map = pageInfo.paramsMap
                        // The page gets the current user name under "data", and on return the
                        // result map's "data" entry is toasted; errors go to an empty callback.
                        map["data"] = "我是本地传的数据 " + AuthDataHolder.getUserName()
                        it.openPageForResult(activity, pageInfo)
                            ?.lifeOnMain(activity)
                            ?.subscribe({
                                ToastUtil.shortToast("返回 data = ${it["data"]}")
                            }, {

                            })
                    }
            }
        }, object : FuncItem("打开log") {
            override fun onClick(activity: FragmentActivity) {
                LogActivity.launch(activity)
            }
        }, object : FuncItem("实名认证") {
            override fun onClick(fragmentActivity: FragmentActivity) {
                // Both callbacks are empty, so the outcome of the real-name flow is not shown on
                // this screen.
                RouterProvider.getUserRouter()
                    ?.rxRealNameAuth(fragmentActivity)
                    ?.subscribe({

                    }, {})

            }

        })
        funcAdapter.addData(list.toList())
        // FuncAdapter forwards throttled row clicks to this listener, which runs the tapped item's
        // action with this activity.
        funcAdapter.setOnItemClickListener { adapter, view, position ->
            val item = funcAdapter.getItem(position)
            item.onClick(this)
        }
        // The field is prefilled with the last link saved by the button below.
        if (web_link.isNotEmpty()) {
            mBinding.etLink.setText(web_link)
        }
        mBinding.btnWeb.setOnThrottledClickListener {
            // Only text that RegexUtils accepts as a URL is saved and opened; for example "abc"
            // shows a toast and leaves the saved link unchanged.
            if (RegexUtils.isURL(mBinding.etLink.text.toString())) {
                web_link = mBinding.etLink.text.toString()
                BrowseWebActivity.launch(this, mBinding.etLink.text.toString(), false)
            } else {
                ToastUtil.showToast("请输入正确的url")
            }
        }
        mBinding.btnClear.setOnThrottledClickListener {
            clearWebViewCache()
        }

    }

    /**
     * Subclasses supply the action, and title is used only as the row label.
     */
    abstract class FuncItem(var title: String) {
        abstract fun onClick(fragmentActivity: FragmentActivity)
    }

    /**
     * There is no backing field: each read and write goes to the default SPUtils store under
     * "web_link", and the value is empty if it was never saved.
     */
    var web_link: String
        get() {
            return SPUtils.getInstance().getString("web_link", "")
        }
        set(value) {
            SPUtils.getInstance().put("web_link", value)
        }
    var funcAdapter = FuncAdapter()

    inner class FuncAdapter :
        BaseQuickAdapter<FuncItem, BaseViewHolder>(R.layout.app_view_func_item) {
        override fun convert(holder: BaseViewHolder, item: FuncItem) {
            holder.setText(R.id.tv_title, item.title)
            // The listener is reattached on each bind, so recycled holders stay wired, and
            // layoutPosition is read at click time so the position is current.
            holder.itemView.setOnThrottledClickListener {
                setOnItemClick(it, holder.layoutPosition)
            }
        }

    }

    /**
     * Empty override, so this screen loads no data here.
     */
    override fun initData() {

    }

    /**
     * Empty override without a super call, so no immersion-bar setup runs for this screen.
     */
    override fun initImmersionBar() {

    }

    fun clearWebViewCache() {
        //清除网页访问留下的缓存
        WebStorage.getInstance().deleteAllData()
        // Reading mBinding here means the layout must contain the webview. Each kind of stored
        // state on it is cleared in turn, and then QbSdk clears its own WebView caches for this
        // context.
        mBinding.webview.clearCache(true)
        mBinding.webview.clearFormData()
        mBinding.webview.clearHistory()
        mBinding.webview.clearSslPreferences()
        mBinding.webview.clearMatches()
        QbSdk.clear(this)
        QbSdk.clearAllWebViewCache(this, true)
    }
}

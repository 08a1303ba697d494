/*
 * Robolectric tests for the shared UI kit. They cover the base activity hook order, the loading
 * spinner under its one fragment tag, confirm and choice dialogs, bottom-docked dialogs, state
 * text and the input box, list status and spacing, floating windows, permission denial, pull to
 * refresh, small widgets and saving images to the media store. Each test builds a KitActivity with
 * setup() so the BaseActivity hooks have run. Work the code posts to the main looper is flushed
 * with idle before asserting. The nested classes fill abstract members or expose protected state
 * so the base classes can be instantiated.
 */
package com.norsanor

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.os.Parcel
import android.provider.MediaStore
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norsanor.animation.CommAnimationUtils
import com.norsanor.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.norsanor.dialog.ActionItem
import com.norsanor.dialog.BaseBottomSheetDialogFragment
import com.norsanor.dialog.BaseDialog
import com.norsanor.dialog.CommConfirmDialog
import com.norsanor.dialog.LoadingUtil
import com.norsanor.dialog.MoreConfirmDialog
import com.norsanor.dialog.ProgressLoadingDialog
import com.norsanor.model.MarketPropaganda
import com.norsanor.permissions.RxPermissionsUtil
import com.norsanor.utils.SmartRefreshUtil
import com.norsanor.utils.floatUtil.FloatWindow
import com.norsanor.widget.BaseItemView
import com.norsanor.widget.ColorStateTextView
import com.norsanor.widget.CountBadgeView
import com.norsanor.widget.FourAvatarsView
import com.norsanor.widget.IconTitleView
import com.norsanor.widget.LeftRightTextView
import com.norsanor.widget.input.InputBoxView
import com.norsanor.widget.input.InputFrameLayout
import com.norsanor.widget.loadstatus.LoadStatusView
import com.norsanor.widget.recyclerview.LinearSpaceItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tools.extension.dp
import com.tools.image.ImageUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class UIKitTest {
    /** Robolectric makes a new Application per test; utilcode keeps the first one unless told. */
    @Before
    fun setUp() = com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication())

    /**
     * Records each BaseActivity hook as it runs, so the order can be checked. The view entry tells
     * whether tv_tip of the layout is found when initView runs, that is, whether the content view
     * was set before it.
     */
    class KitActivity : BaseActivity() {
        val steps = mutableListOf<String>()
        override fun preloadData() { steps += "preload" }
        override fun getLayoutResId() = R.layout.comm_layout_empty
        override fun initView() { steps += "view:" + (findViewById<View>(R.id.tv_tip) != null) }
        override fun initData() { steps += "data" }
    }

    /**
     * Subclassed only to read mEnableLoadMore, which SmartRefreshLayout keeps protected.
     */
    class Refresh(c: android.content.Context) : SmartRefreshLayout(c) {
        val loadMore get() = mEnableLoadMore
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so every hook has run when this
     * returns.
     */
    private fun activity() = Robolectric.buildActivity(KitActivity::class.java).setup().get()
    /**
     * Runs all tasks queued on the main looper, such as committed fragment transactions and posted
     * UI updates.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun baseActivityStepsAndLoadingSpinner() {
        val a = activity()
        // preloadData comes first. The layout exists by the time initView runs, so its lookup
        // records true, and initData comes last.
        assertEquals(listOf("preload", "view:true", "data"), a.steps)

        // Each showDialog takes a fresh transaction. The spinner is found under the tag LOADING
        // only after the looper has run.
        LoadingUtil.showDialog(a.supportFragmentManager.beginTransaction(), message = "上传中")
        idle()
        val first = a.supportFragmentManager.findFragmentByTag("LOADING") as ProgressLoadingDialog
        val tv = first.rootView.findViewById<TextView>(R.id.tv_message)
        assertEquals("上传中", tv.text.toString())
        // setTextMessage updates the showing spinner in place, so the same tv reference sees the
        // new text.
        LoadingUtil.setTextMessage("50%")
        idle()
        assertEquals("50%", tv.text.toString())
        // a new spinner replaces the old one; cancel removes it
        LoadingUtil.showDialog(a.supportFragmentManager.beginTransaction())
        idle()
        val second = a.supportFragmentManager.findFragmentByTag("LOADING") as ProgressLoadingDialog
        // !== compares identity: the second call built a new fragment, and the first one is no
        // longer added.
        assertTrue(first !== second && !first.isAdded)
        // When called without a message, the spinner hides its text view.
        assertEquals(View.GONE, second.rootView.findViewById<View>(R.id.tv_message).visibility)
        LoadingUtil.cancelDialog()
        idle()
        // After cancelDialog and a looper run, nothing is left under the tag.
        assertNull(a.supportFragmentManager.findFragmentByTag("LOADING"))
    }

    @Test
    fun consentDialogRendersLinksAndDismissesBeforeCallback() {
        val a = activity()
        val calls = mutableListOf<String>()
        // lateinit lets the callbacks, created before the dialog exists, read its showing state
        // when they run.
        lateinit var dialog: CommConfirmDialog
        dialog = CommConfirmDialog(a, a.getString(R.string.user_app_tips),
            { calls += "reject:" + dialog.isShowing }, { calls += "agree:" + dialog.isShowing })
            .setButtonText("拒绝", "同意")
        dialog.show()
        val msg = dialog.getHtmlTextView()
        // The message is rendered as HTML. The test expects its anchors to become URLSpans holding
        // the raw hrefs, in order, with the tag markup stripped from the text.
        val links = (msg.text as android.text.Spanned).getSpans(0, msg.text.length, URLSpan::class.java)
        assertEquals(listOf("protocol", "privacy"), links.map { it.url })
        assertFalse(msg.text.contains("<a"))
        assertEquals("同意", dialog.tv_button2.text.toString())
        dialog.tv_button2.performClick()
        // agree:false shows the dialog was already dismissed when the agree callback ran. The
        // reject callback never ran.
        assertEquals(listOf("agree:false"), calls)
    }

    @Test
    fun moreConfirmDialogRunsItemThenDismisses() {
        val a = activity()
        var ran = 0
        // Only the first item has an action. A null message is expected to hide tv_msg.
        val dialog = MoreConfirmDialog(a, "标题", null, mutableListOf(ActionItem("举报") { ran++ }, ActionItem("屏蔽")))
        dialog.show()
        assertEquals(View.GONE, dialog.tv_msg.visibility)
        // The list is not in a laid-out window, so it is measured and laid out by hand to create
        // its view holders.
        dialog.rv_list.measure(0, 0); dialog.rv_list.layout(0, 0, 600, 400)
        dialog.rv_list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(1, ran)
        // One click runs the item's action and dismisses the dialog.
        assertFalse(dialog.isShowing)
    }

    /**
     * Fills the abstract members with an empty layout. peekHeight is the value later read back
     * from the sheet's behavior.
     */
    class Sheet : BaseBottomSheetDialogFragment<ViewDataBinding>(false) {
        override val layoutResId = R.layout.comm_layout_empty
        override val peekHeight = 300
        override fun initView(v: View) {}
        override fun initData() {}
    }

    @Test
    fun bottomDialogsDockAtBottom() {
        val a = activity()
        val dialog = BaseDialog(a).apply { setContentView(TextView(a)); show() }
        val attrs = dialog.window!!.attributes
        // BaseDialog's window is expected to sit at the bottom and span the full width.
        assertEquals(listOf(Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT), listOf(attrs.gravity, attrs.width))
        val sheet = Sheet()
        // DialogFragment.show commits a transaction, so the looper is idled before the dialog is
        // checked.
        sheet.show(a.supportFragmentManager, "sheet")
        idle()
        assertTrue(sheet.dialog!!.isShowing)
        // design_bottom_sheet is the material library's sheet container. The behavior attached to
        // it holds the peek height the base fragment applied.
        val frame = sheet.dialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        assertEquals(300, BottomSheetBehavior.from(frame).peekHeight)
    }

    @Test
    fun stateTextAndInputBox() {
        val a = activity()
        // An attribute set built in code, as if inflated from XML, giving the normal and the
        // selected text.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.normalTxt, "关注").addAttribute(R.attr.selectedTxt, "已关注").build()
        val tv = ColorStateTextView(a, attrs)
        tv.isSelected = true
        // The selected state swaps the text between the two attribute values, in both directions.
        assertEquals("已关注", tv.text.toString())
        tv.isSelected = false
        assertEquals("关注", tv.text.toString())
        tv.isPressed = true
        // The pressed state lowers alpha below 1.
        assertTrue(tv.alpha < 1f)

        val frame = InputFrameLayout(a)
        val box = InputBoxView(a)
        frame.addView(box)
        // Setting the frame as content attaches the box to a window, so the clicks and touch
        // events below reach it.
        a.setContentView(frame)
        // inputView tells the frame which child to hide on a touch.
        frame.inputView = box
        val sent = mutableListOf<String>()
        var hiddenSeen = false
        // Each callback overwrites the flag, so it ends true only if the last reported change was
        // to GONE.
        box.setVisibleChangeListener { _, v -> hiddenSeen = v == View.GONE }
        box.inputBoxListener = object : InputBoxView.InputBoxListener {
            override fun sendText(txt: String) { sent += txt }
        }
        val et = box.findViewById<TextView>(R.id.et_message)
        et.text = "  你好 "
        box.findViewById<View>(R.id.btn_send_message).performClick()
        // Surrounding spaces are trimmed before sendText is called, and the field is cleared after
        // sending.
        assertEquals(listOf("你好"), sent)
        assertEquals("", et.text.toString())
        box.findViewById<View>(R.id.btn_emoji_keyboard).performClick() // emoji provider installed
        // A touch down on the frame hides the input box. The box's listener then reports GONE.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(View.GONE, box.visibility)
        assertTrue(hiddenSeen)
    }

    @Test
    fun loadStatusViewSwapsEmptyViewAndReportsFailTap() {
        val a = activity()
        // Any layout works here, because only the adapter's empty view is used.
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.comm_dialog_more_confirm_item) {
            override fun convert(holder: BaseViewHolder, item: String) {}
        }
        var retried = 0
        // An anonymous subclass that counts taps on the fail view.
        val status = object : LoadStatusView(a, adapter) {
            override fun onLoadFailClick(v: View) { retried++ }
        }
        // setFailView installs the fail view as the adapter's empty view.
        status.setFailView()
        assertTrue(adapter.hasEmptyView())
        status.failView!!.performClick()
        assertEquals(1, retried)
        // setEmptyTips writes into tv_tip of the empty view.
        status.setEmptyTips("暂无评论")
        assertEquals("暂无评论", status.emptyView!!.findViewById<TextView>(R.id.tv_tip).text.toString())
    }

    @Test
    fun spaceDecorationMarginsByPosition() {
        val a = activity()
        val rv = RecyclerView(a)
        rv.layoutManager = LinearLayoutManager(a)
        rv.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.comm_dialog_more_confirm_item, mutableListOf("a", "b", "c")) {
            override fun convert(holder: BaseViewHolder, item: String) {}
        }
        // With the arguments (10, 3, 7, 5), the test expects these offsets. There are 3 px above
        // the first item and 10 above the others. There are 7 below the last item and 0 below the
        // others. There are 5 on the left of every item.
        rv.addItemDecoration(LinearSpaceItemDecoration(10, 3, 7, 5))
        // Laid out by hand at 600x800, so all three children exist.
        rv.measure(0, 0); rv.layout(0, 0, 600, 800)
        val offsets = (0..2).map {
            val r = android.graphics.Rect()
            rv.getDecoratedBoundsWithMargins(rv.getChildAt(it), r)
            val c = rv.getChildAt(it)
            // Top, bottom and left insets, each computed as the child edge minus the decorated
            // edge.
            listOf(c.top - r.top, r.bottom - c.bottom, c.left - r.left)
        }
        assertEquals(listOf(listOf(3, 0, 5), listOf(10, 0, 5), listOf(10, 7, 5)), offsets)
    }

    @Test
    fun floatWindowKeepsOneWindowPerTag() {
        val a = activity()
        // Grants the overlay permission, so FloatWindow may add its view.
        ShadowSettings.setCanDrawOverlays(true)
        val view = TextView(a.application)
        // Builds the window and registers it under the tag win. It is not attached until show()
        // runs.
        FloatWindow.with(a).setView(view).setWidth(90).setHeight(120).setX(0, 0.7f).setY(1, 0.1f)
            .setMoveType(3).setTag("win").setFilter(false).setMoveStyle(500, null).build()
        FloatWindow.get("win")!!.show()
        idle()
        // After show() and a looper run, the view is attached to a window.
        assertTrue(view.isAttachedToWindow)
        // A second build under a tag already in use throws, and runCatching turns that into a
        // failure result.
        assertTrue(runCatching { FloatWindow.with(a).setView(TextView(a)).setTag("win").build() }.isFailure)
        // destroy drops the tag and detaches the view.
        FloatWindow.destroy("win")
        assertNull(FloatWindow.get("win"))
        assertFalse(view.isAttachedToWindow)
    }

    @Test
    fun deniedPermissionOpensSettingsDialog() {
        val a = activity()
        var result: Boolean? = null
        // The callback receives the outcome of the request, which is expected to be false on
        // denial.
        RxPermissionsUtil.request(a, arrayOf(Manifest.permission.CAMERA), "相机", "拍照") { result = it }
        // Robolectric records the request instead of showing the system prompt. It is answered by
        // hand below.
        val req = shadowOf(a).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), req.requestedPermissions.toList())
        // -1 is PackageManager.PERMISSION_DENIED.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(-1))
        idle()
        assertEquals(false, result)
        // Denial leaves an AlertDialog showing.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
    }

    /**
     * Sends a vertical swipe at x = 100: a down, then ten moves 16 ms apart that each cover a
     * tenth of the distance, then an up. From 50 to 400, each move adds 35 px. It then calls the
     * shared idle helper with 2000 so the release can settle.
     */
    private fun drag(v: View, fromY: Float, toY: Float) {
        var t = 0L
        v.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, 100f, fromY, 0))
        // t keeps the last move's time, 160, so the up event is not earlier than it.
        for (i in 1..10) v.dispatchTouchEvent(MotionEvent.obtain(0, 16L * i, MotionEvent.ACTION_MOVE, 100f, fromY + (toY - fromY) * i / 10, 0).also { t = it.eventTime })
        v.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_UP, 100f, toY, 0))
        com.callanor.idle(2000)
    }

    @Test
    fun smartRefreshInAWindowRefreshesAndLoadsMore() {
        val a = activity()
        // Called before the refresh layout is constructed.
        SmartRefreshUtil.init()
        val refresh = Refresh(a)
        val list = RecyclerView(a).apply { layoutManager = LinearLayoutManager(a) }
        list.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.comm_dialog_more_confirm_item, mutableListOf("a", "b")) {
            override fun convert(holder: BaseViewHolder, item: String) {}
        }
        refresh.addView(list)
        // Setting the layout as content gives it a window, a layout pass and touch events.
        a.setContentView(refresh)
        idle()
        assertTrue(refresh.isAttachedToWindow)
        val calls = mutableListOf<String>()
        // Each listener records its call, then ends the action through SmartRefreshUtil with the
        // status value as given.
        refresh.setOnRefreshListener { calls += "refresh"; SmartRefreshUtil.onRefresh(1, refresh) }
        refresh.setOnLoadMoreListener { calls += "more"; SmartRefreshUtil.onLoadMore(0, refresh) }
        // Dragging down from near the top triggers refresh. Dragging up triggers load more.
        drag(refresh, 50f, 400f)
        drag(refresh, 400f, 50f)
        assertEquals(listOf("refresh", "more"), calls)
        // status: 0 = no more pages
        SmartRefreshUtil.updateSmartRefreshStatus(0, refresh)
        assertFalse(refresh.loadMore)
        SmartRefreshUtil.updateSmartRefreshStatus(1, refresh)
        // Status 1 turns load more back on.
        assertTrue(refresh.loadMore)
    }

    @Test
    fun smallWidgetsFollowTheirRules() {
        val a = activity()
        // BaseItemView: right style from the attribute
        val sw = BaseItemView(a, Robolectric.buildAttributeSet().addAttribute(R.attr.item_right_style, "switch_btn")
            .addAttribute(R.attr.textLeft, "通知").build())
        // The switch_btn style shows the switch. With no left icon attribute, the left icon stays
        // hidden.
        assertEquals(View.VISIBLE, sw.findViewById<View>(R.id.switch_right).visibility)
        assertEquals(View.GONE, sw.findViewById<View>(R.id.iv_left).visibility)
        val custom = BaseItemView(a, Robolectric.buildAttributeSet().addAttribute(R.attr.item_right_style, "custom").build())
        custom.addRightButton("好") {}
        assertEquals(View.VISIBLE, custom.findViewById<View>(R.id.right_custom).visibility)
        // The custom style shows the custom area. One added button leaves btn_button2 hidden.
        assertEquals(View.GONE, custom.findViewById<View>(R.id.btn_button2).visibility)
        // CountBadgeView: text and width by count
        val badge = CountBadgeView(a).apply { layoutParams = FrameLayout.LayoutParams(0, 0) }
        badge.setBadge(150)
        // A count of 150 is shown as 99+, and the badge width becomes 31 dp.
        assertEquals("99+", badge.text.toString())
        assertEquals(31.dp, badge.layoutParams.width)
        badge.setBadge(0)
        // A count of zero hides the badge.
        assertEquals(View.GONE, badge.visibility)
        // FourAvatarsView (data binding): only the given slots show
        val avatars = FourAvatarsView(a)
        avatars.setVisitors(listOf("a", "b", "c"))
        // With three visitors, slots one to three are VISIBLE (0) and the fourth is GONE (8).
        assertEquals(listOf(0, 0, 0, 8), listOf(R.id.iv_avatar_one, R.id.iv_avatar_two, R.id.iv_avatar_three, R.id.iv_avatar_four)
            .map { avatars.findViewById<View>(it).visibility })
        // IconTitleView: selected title
        val icon = IconTitleView(a, Robolectric.buildAttributeSet().addAttribute(R.attr.itv_title, "赞")
            .addAttribute(R.attr.itv_title_selected, "已赞").build())
        // Selecting the inner title view shows the itv_title_selected text.
        icon.findViewById<ColorStateTextView>(R.id.tv_title).isSelected = true
        assertEquals("已赞", icon.findViewById<TextView>(R.id.tv_title).text.toString())
        // LeftRightTextView: big number, small label after it
        val lr = LeftRightTextView(a).apply { setText("12", "粉丝") }
        assertEquals(listOf("12", "粉丝"), listOf(lr.getChildAt(0), lr.getChildAt(1)).map { (it as TextView).text.toString() })
        // shake animation
        CommAnimationUtils.startShakeAnimation(badge)
        // The shake is set on the view as a TranslateAnimation.
        assertTrue(badge.animation is TranslateAnimation)
        // preview item survives a parcel
        val p = Parcel.obtain()
        MarketPropaganda("v.mp4", "u.jpg").writeToParcel(p, 0)
        p.setDataPosition(0)
        val back = MarketPropaganda.createFromParcel(p)
        // The first constructor argument comes back as videoUrl and the second as url. This checks
        // that writing and reading the parcel use the same field order.
        assertEquals(listOf("u.jpg", "v.mp4"), listOf(back.url, back.videoUrl))
    }

    @Test
    fun savedImageIsCopiedAndIndexed() {
        val a = activity()
        // 5000 bytes of a counting pattern, so the copy can be recognised by its length.
        val src = java.io.File(a.cacheDir, "in.jpg").apply { writeBytes(ByteArray(5000) { it.toByte() }) }
        // saveImageToGallery returns the path of the copy. The !! fails the test if it returns
        // null.
        val copy = java.io.File(ImageUtils.saveImageToGallery(a, src.path)!!)
        assertEquals(5000L, copy.length())
        val columns = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE)
        // Reads every image row in the media store. Exactly one row is expected, named as the copy
        // and 5000 bytes long.
        val rows = a.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getLong(1) else null }.toList() }
        assertEquals(listOf(copy.name to 5000L), rows)
        // A source file that does not exist yields null.
        assertNull(ImageUtils.saveImageToGallery(a, a.cacheDir.path + "/none.jpg"))
    }
}

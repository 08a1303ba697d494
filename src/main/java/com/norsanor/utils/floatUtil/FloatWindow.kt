/*
 * Keeps floating overlay views in a map by tag and drives each one through the WindowManager.
 * Builder collects the view, size, start position, drag behaviour and activity filter. build
 * stores a FloatWindowImpl under the tag, get returns it as IFloatWindow, and destroy removes and
 * dismisses it. The view is added to the WindowManager on its first show that has the overlay
 * permission; after that, show and hide only switch visibility. With filters set, each resumed
 * activity decides whether the window is shown.
 */
package com.norsanor.utils.floatUtil

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import kotlin.math.abs

/**
 * Floating windows over the app, kept by tag: `with(context)...setTag(tag).build()` creates one,
 * `get(tag)?.show()` shows it, `destroy(tag)` removes it.
 */
object FloatWindow {
    /** setX/setY type: a ratio of the screen width */
    const val SCREEN_WIDTH = 0
    /** setX/setY type: a ratio of the screen height */
    const val SCREEN_HEIGHT = 1

    /**
     * Not draggable: no touch listener is installed.
     */
    const val MOVE_TYPE_FIXED = 0
    /** dragged freely, slides back to the nearest side edge when released */
    const val MOVE_TYPE_SLIDE = 3

    private const val DEFAULT_TAG = "default_float_window_tag"
    /**
     * Holds each window from build until destroy; a tag can be built again only after destroy.
     */
    private val windows = HashMap<String, FloatWindowImpl>()

    /**
     * The application context is kept when there is one, so the window outlives the activity that
     * built it and can register activity callbacks.
     */
    fun with(context: Context): Builder = Builder(context.applicationContext ?: context)

    fun get(tag: String = DEFAULT_TAG): IFloatWindow? = windows[tag]

    fun destroy(tag: String = DEFAULT_TAG) {
        // An unknown tag is ignored. A removed window leaves the screen and stops listening to
        // activities.
        windows.remove(tag)?.dismiss()
    }

    interface IFloatWindow {
        fun show()
        fun hide()
        fun isShowing(): Boolean
    }

    class Builder internal constructor(internal val context: Context) {
        internal var view: View? = null
        internal var width = WindowManager.LayoutParams.WRAP_CONTENT
        internal var height = WindowManager.LayoutParams.WRAP_CONTENT
        internal var x = 0
        internal var y = 0
        internal var moveType = MOVE_TYPE_SLIDE
        internal var tag = DEFAULT_TAG
        internal var showIn = false
        internal var filters: List<Class<*>> = emptyList()
        internal var duration = 300L
        internal var interpolator: TimeInterpolator? = null

        fun setView(view: View) = apply { this.view = view }
        fun setWidth(width: Int) = apply { this.width = width }
        fun setHeight(height: Int) = apply { this.height = height }
        /**
         * setX(SCREEN_WIDTH, 0.5f) on a 1080-pixel-wide screen gives x = 540. Any screenType other
         * than SCREEN_WIDTH reads the height.
         */
        fun setX(screenType: Int, ratio: Float) = apply { x = (screenSize(screenType) * ratio).toInt() }
        fun setY(screenType: Int, ratio: Float) = apply { y = (screenSize(screenType) * ratio).toInt() }
        fun setMoveType(moveType: Int) = apply { this.moveType = moveType }
        fun setTag(tag: String) = apply { this.tag = tag }

        /** show = true: shown only on the given activities; false: hidden on them. */
        fun setFilter(show: Boolean, vararg activities: Class<*>) = apply {
            showIn = show
            filters = activities.toList()
        }

        fun setMoveStyle(duration: Long, interpolator: TimeInterpolator?) = apply {
            this.duration = duration
            this.interpolator = interpolator
        }

        fun build() {
            // Both checks throw IllegalArgumentException, so a duplicate tag or a missing view
            // leaves the map unchanged.
            require(!windows.containsKey(tag)) { "FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow" }
            requireNotNull(view) { "View has not been set!" }
            windows[tag] = FloatWindowImpl(this)
        }

        private fun screenSize(screenType: Int): Int {
            val metrics = context.resources.displayMetrics
            return if (screenType == SCREEN_WIDTH) metrics.widthPixels else metrics.heightPixels
        }
    }

    private class FloatWindowImpl(private val b: Builder) : IFloatWindow, Application.ActivityLifecycleCallbacks {
        private val wm = b.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        private val view = b.view!!
        private val params = WindowManager.LayoutParams().apply {
            // TYPE_APPLICATION_OVERLAY is used from Android O on and TYPE_PHONE before it; both
            // need the draw-over-apps permission that show checks.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
            format = PixelFormat.RGBA_8888
            // The window is neither focusable nor touch modal, so keys and touches outside the
            // view go to the windows beneath.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            // START|TOP makes x and y offsets from the top-left corner, which matches the
            // builder's ratios and the edge math in slideToEdge.
            gravity = Gravity.START or Gravity.TOP
            width = b.width
            height = b.height
            x = b.x
            y = b.y
        }
        private var added = false
        private var showing = false
        /**
         * Set on the first permission request, so show never asks twice, even after a refusal.
         */
        private var asked = false

        init {
            if (b.moveType != MOVE_TYPE_FIXED) view.setOnTouchListener(DragListener())
            // Only an Application context can register; with any other context the filter has no
            // effect.
            if (b.filters.isNotEmpty()) (b.context as? Application)?.registerActivityLifecycleCallbacks(this)
        }

        override fun show() {
            if (!Util.hasPermission(b.context)) {
                // Asked once, on the top activity; the window shows when the permission is granted.
                // A plain Activity (the Flutter pages) gets no result: the window shows on its next resume.
                val activity = ActivityUtils.getTopActivity()
                if (!asked && activity != null) {
                    asked = true
                    // Errors from the permission request go to the empty handler and are dropped.
                    if (activity is FragmentActivity) FloatViewUtils.rxFloatPermission(activity).subscribe({ if (it) show() }, {})
                    else {
                        // With no filters, listed is false in onActivityResumed, so the default
                        // showIn of false makes each resume call show again.
                        if (b.filters.isEmpty()) (b.context as? Application)?.registerActivityLifecycleCallbacks(this)
                        activity.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}")))
                    }
                }
                return
            }
            if (!added) {
                // addView runs once. Later shows only change visibility, so the layout params and
                // position are kept.
                wm.addView(view, params)
                added = true
            }
            view.visibility = View.VISIBLE
            showing = true
        }

        override fun hide() {
            view.visibility = View.INVISIBLE
            showing = false
        }

        override fun isShowing() = showing

        fun dismiss() {
            // After dismiss, added is false, so another show would add the view again.
            if (added) wm.removeViewImmediate(view)
            added = false
            showing = false
            (b.context as? Application)?.unregisterActivityLifecycleCallbacks(this)
        }

        override fun onActivityResumed(activity: Activity) {
            val listed = b.filters.any { it.isInstance(activity) }
            // setFilter(true, A::class.java) shows the window on A and hides it elsewhere; false
            // does the reverse. isInstance also matches subclasses of A.
            if (listed == b.showIn) show() else hide()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}

        private fun update() {
            // Before the first add there is nothing to move, so drag and slide updates are
            // skipped.
            if (added) wm.updateViewLayout(view, params)
        }

        /** Drags the window; a touch that does not move stays a click. */
        private inner class DragListener : View.OnTouchListener {
            private val slop = ViewConfiguration.get(b.context).scaledTouchSlop
            private var downX = 0f
            private var downY = 0f
            private var startX = 0
            private var startY = 0
            private var moved = false

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.rawX; downY = event.rawY
                        // The press point and the window origin are saved, so each move sets an
                        // absolute offset instead of adding up deltas.
                        startX = params.x; startY = params.y
                        moved = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.rawX - downX
                        val dy = event.rawY - downY
                        // While the finger stays inside the slop square, returning false leaves
                        // the events to the view as a click. Once past it, moved stays true for
                        // the rest of the gesture.
                        if (!moved && abs(dx) < slop && abs(dy) < slop) return false
                        moved = true
                        params.x = startX + dx.toInt()
                        params.y = startY + dy.toInt()
                        update()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (moved && b.moveType == MOVE_TYPE_SLIDE) slideToEdge()
                    }
                }
                // Returning moved consumes the rest of a dragged gesture, so its UP is not taken
                // as a click.
                return moved
            }

            private fun slideToEdge() {
                val screenWidth = b.context.resources.displayMetrics.widthPixels
                // On a 1080-wide screen, a 200-wide view at x 300 has its centre at 400, under
                // 540, so it slides to 0. At x 500 its centre is 600, so it slides to 880.
                val end = if (params.x + view.width / 2 < screenWidth / 2) 0 else screenWidth - view.width
                ValueAnimator.ofInt(params.x, end).apply {
                    duration = b.duration
                    b.interpolator?.let { interpolator = it }
                    addUpdateListener {
                        // Each frame writes x and pushes it to the WindowManager; y stays where
                        // the drag ended.
                        params.x = it.animatedValue as Int
                        update()
                    }
                    start()
                }
            }
        }
    }
}

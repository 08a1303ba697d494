/*
 * Builds ARouter postcards for route paths and starts navigation. Each toActivity overload leads
 * to the map-taking one, which skips empty paths and passes the map to generatePostcard; the
 * for-result variants do the same but navigate with an activity and request code. generatePostcard
 * copies each map entry into the postcard as a typed extra.
 */
package com.miroza.constant

import android.app.Activity
import android.os.Parcelable
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

object ARouterPathUtil {
    const val MAIN = "/app/main"
    const val FuncTestPath = "/app/test"
    const val Liveroom = "/live/liveroom"
    const val Meetingroom = "/live/meetingroom"
    const val RealNameAuth = "/user/realNameAuth"
    const val LinkReview = "/web/linkReview"


    /**
     * A null or empty url returns before ARouter is used, so nothing navigates.
     */
    fun toActivity(url: String?, params: Map<String, Any>?) {
        if (TextUtils.isEmpty(url))
            return

        val postcard = generatePostcard(url, params)
        postcard.navigation();
    }

    fun generatePostcard(url: String?, params: Map<String, Any>?): Postcard {
        val postcard = ARouter.getInstance().build(url)

        if (params == null) {
            return postcard
        }

        val iter: Iterator<Map.Entry<String, Any>> = params.entries.iterator() //返回此映射中包含的映射的集合
        while (iter.hasNext()) {
            val entry = iter.next() //取得一个映射
            val key = entry.key //取得此映射的键
            val value = params[key]

            // Cases are tried in order, so an ArrayList or HashMap goes in as Serializable before
            // the Parcelable check; a value of none of these types, such as an object that is
            // neither Parcelable nor Serializable, is left out without error.
            when (value) {
                is String -> postcard.withString(key, value)
                is Boolean -> postcard.withBoolean(key, value)
                is Int -> postcard.withInt(key, value)
                is Float -> postcard.withFloat(key, value)
                is Double -> postcard.withDouble(key, value)
                is Long -> postcard.withLong(key, value)
                is Short -> postcard.withShort(key, value)
                is ArrayList<*> -> postcard.withSerializable(key, value)
                is HashMap<*, *> -> postcard.withSerializable(key, value)
                is Parcelable -> postcard.withParcelable(key, value)
                is Serializable -> postcard.withSerializable(key, value)
            }

        }
        return postcard
    }

    fun toActivity(url: String?, key: String, value: Any) {
        // Wraps the pair in a one-entry map; for example ("id", 5) reaches the postcard through
        // withInt.
        toActivity(url, mapOf(Pair(key, value)))
    }

    fun toActivity(url: String?) {
        toActivity(url, null)
    }

    fun toActivityForResult(activity: Activity?, url: String?, params: Map<String, Any>?, requestCode: Int) {

        if (TextUtils.isEmpty(url))
            return

        val postcard = generatePostcard(url, params)
        postcard.navigation(activity, requestCode)
    }


    fun toActivityForResult(activity: Activity?, url: String?, requestCode: Int) {
        toActivityForResult(activity, url, null, requestCode)
    }


}

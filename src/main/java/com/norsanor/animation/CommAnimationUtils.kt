/*
 * Stateless helpers that start view animations: a horizontal shake built in code, and scale-in and
 * scale-out effects loaded from animation resources.
 */
package com.norsanor.animation

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import com.norsanor.R

object CommAnimationUtils {

    /**
     * 创建晃动的动画效果
     *
     * @param counts 晃动次数
     */
    fun getShakeAnimation(counts: Int = 3): Animation {
        val translateAnimation = TranslateAnimation(0f, 10f, 0f, 0f)
        // Translation is 10px times the interpolator output, which swings from -1 to 1, so the
        // view moves between -10 and +10 px; the default 3 gives three swings in 500 ms, about 167
        // ms each.
        translateAnimation.interpolator = CycleInterpolator(counts.toFloat()) //CycleInterpolator计时器，input 产生动画的值，返回一个float
        translateAnimation.duration = 500
        return translateAnimation
    }

    fun startShakeAnimation(view: View) {
        view.startAnimation(getShakeAnimation())
    }

    /**
     * 执行 anim_scale_in 动画
     */
    fun startScaleInAnim(context: Context, view: View?) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_scale_in)
        // A null view is skipped, but the resource is still loaded first.
        view?.startAnimation(animation)
    }

    /**
     * 执行 anim_scale_out 动画
     */
    fun startScaleOutAnim(context: Context, view: View?) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_scale_out)
        view?.startAnimation(animation)
    }

}

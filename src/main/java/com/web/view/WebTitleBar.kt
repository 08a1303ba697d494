/*
 * Provides a title bar view that inflates its own layout, exposes the bound child views, and
 * offers setters for the title, an optional subtitle, the left button action and a right-side
 * action shown either as an image or as text. Construction inflates and binds before wiring the
 * default left button, which finishes the host Activity. The right-side setters share two views,
 * ivRight and tvRight. Each call shows one and hides the other, so the last call decides which is
 * visible.
 */
package com.web.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.tools.extension.gone
import com.tools.extension.setOnThrottledClickListener
import com.tools.extension.visible
import com.web.R
import com.web.databinding.WebWidgetWebTitleBarBinding

class WebTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    lateinit var binding: WebWidgetWebTitleBarBinding

    init {
        // Inflating with this as the parent attaches the layout's children to this view, which
        // bind(this) then looks up; binding must come after the inflate and before initView uses
        // it.
        inflate(getContext(), R.layout.web_widget_web_title_bar, this)
        binding = WebWidgetWebTitleBarBinding.bind(this)
        initView()
    }

    private fun initView() {
        binding.ivLeft.let {
            it.setOnClickListener {
                val context = it.context
                // Default back action: it only finishes when the view's context is an Activity; in
                // any other context the click does nothing.
                if (context is Activity) context.finish()
            }
        }
    }

    fun setTitle(title: String, subTitle: String? = null) {
        binding.tvTitle.text = title
        // The subtitle is hidden first so that calling again with null or an empty string clears
        // one shown earlier.
        binding.tvSubTitle.gone()
        if (subTitle.isNullOrEmpty()) return
        binding.tvSubTitle.visible()
        binding.tvSubTitle.text = subTitle
    }

    fun setLeftButtonClickListener(onClick: () -> Unit) {
        binding.ivLeft.setOnThrottledClickListener { onClick() }
    }

    //设置右侧按钮为图片，imageUrl：图片url，onClick:点击回调
    fun setRightButton(imageUrl: String?, onClick: () -> Unit) {
        binding.apply {
            tvRight.visibility = View.GONE
            ivRight.visibility = View.VISIBLE
            //图片加载
            Glide.with(binding.ivRight.context).load(imageUrl).into(binding.ivRight)
            binding.ivRight.setOnThrottledClickListener { onClick() }
        }
    }

    //设置右侧按钮为图片,imageRes:图片资源，onClick:点击回调
    fun setRightButton(imageRes: Int, onClick: () -> Unit) {
        binding.apply {
            tvRight.visibility = View.GONE
            ivRight.visibility = View.VISIBLE
            //图片加载
            ivRight.setImageResource(imageRes)
            ivRight.setOnThrottledClickListener { onClick() }
        }
    }

    //设置右侧按钮为文字，text：文字，onClick:点击回调
    fun setRightTextView(text: String?, onClick: () -> Unit) {
        binding.apply {
            ivRight.visibility = View.GONE
            tvRight.visibility = View.VISIBLE
            tvRight.text = text
            tvRight.setOnThrottledClickListener { onClick() }
        }
    }

}

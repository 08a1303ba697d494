/*
 * Builds a settings-style row whose left side holds an optional icon and label and whose right
 * side holds text, an icon, a switch or a slot for custom buttons. The init block inflates the
 * layout named by getLayoutId(), looks up each child by id, and then applies the XML attributes.
 * The item_right_style value picks an EItemRightStyle, which decides whether the switch or the
 * custom slot is shown. The public setters change those same child views later, and initView()
 * runs last as a hook for further setup.
 */
package com.norsanor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.norsanor.R
import com.suke.widget.SwitchButton
import com.tools.extension.setOnThrottledClickListener

class BaseItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private var tvLeft: TextView?= null
    private var etRight: TextView?= null
    private var ivLeft: ImageView?= null
    private var ivRight: ImageView?= null
    private var pivLineTop: View?= null
    private var pivLineBottom: View?= null
    private var switchRight: SwitchButton?= null
    private var rightCustom: FrameLayout?= null
    private var isChecked = false

    protected var rightStyle: EItemRightStyle = EItemRightStyle.NONE

    init {
        // getLayoutId() is called here, during construction. An override must therefore return an
        // id without relying on any state that is set up after this constructor.
        View.inflate(context, getLayoutId(), this)
        pivLineBottom = findViewById(R.id.piv_line_bottom)
        pivLineTop = findViewById(R.id.piv_line_top)
        tvLeft = findViewById(R.id.tv_left)
        etRight = findViewById(R.id.et_right)
        ivLeft = findViewById(R.id.iv_left)
        ivRight = findViewById(R.id.iv_right)
        switchRight = findViewById(R.id.switch_right)
        rightCustom = findViewById(R.id.right_custom)

        context.obtainStyledAttributes(attrs, R.styleable.BaseItemView, 0, 0).apply {
            try {
                val textLeft = getString(R.styleable.BaseItemView_textLeft)
                val textRight = getString(R.styleable.BaseItemView_textRight)
                // 是否可编辑, 是否需要顶部分割线、底部分割线
                getBoolean(R.styleable.BaseItemView_canEdit, true)
                val topLine = getBoolean(R.styleable.BaseItemView_topLine, false)
                val bottomLine = getBoolean(R.styleable.BaseItemView_bottomLine, false)
                // 左侧图标
                val iconLeft = getResourceId(R.styleable.BaseItemView_iconLeft, 0)
                // The attribute value is used as an index into the enum's declared order. For
                // example, 2 selects SWITCH, and a value of 5 or more throws. Reordering the enum
                // changes what existing XML means.
                rightStyle = EItemRightStyle.values()[getInt(R.styleable.BaseItemView_item_right_style, 0)]

                // A resource id of 0 means no icon was given. setLeftIcon makes the image visible,
                // and the next line hides it again when there is no icon.
                if (iconLeft != 0) setLeftIcon(iconLeft)
                ivLeft?.visibility = if (iconLeft != 0) VISIBLE else GONE
                setLeftText(textLeft)
                setRightText(textRight)
                showTopLine(topLine)
                showBottomLine(bottomLine)
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                recycle()
            }
        }

        // Only SWITCH and CUSTOM change visibility here. NONE, ARROW and ADDER_SUBTRACTER leave
        // the views as the inflated layout sets them.
        when(rightStyle){
            EItemRightStyle.NONE -> {
            }
            EItemRightStyle.ARROW -> {
            }
            EItemRightStyle.SWITCH -> {
                switchRight?.visibility = VISIBLE
            }
            EItemRightStyle.ADDER_SUBTRACTER -> {
            }
            EItemRightStyle.CUSTOM -> {
                rightCustom?.visibility = VISIBLE
            }
        }

        // This runs after every view is bound and every attribute is applied, so an override can
        // rely on both.
        initView()
    }

    fun setChecked(checked: Boolean) {
        this.isChecked = checked
        switchRight?.isChecked = checked
    }

    fun isChecked(): Boolean {
        // The answer is read from the switch itself rather than from the stored field, and it
        // falls back to false when the layout has no switch.
        return switchRight?.isChecked?: false
    }

    open fun getLayoutId(): Int {
        return R.layout.view_base_item
    }
    /**
     * 是否展示底部分割线
     */
    fun showBottomLine(show: Boolean) {
        pivLineBottom?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 是否展示顶部分割线
     */
    fun showTopLine(show: Boolean) {
        pivLineTop?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 设置左侧文字
     */
    fun setLeftText(text: String?) {
        tvLeft?.text = text
    }

    /**
     * 设置右侧文字
     */
    fun setRightText(text: String?) {
        etRight?.text = text
    }

    /**
     * 设置左侧图标
     */
    fun setLeftIcon(@DrawableRes iconId: Int) {
        ivLeft?.visibility = View.VISIBLE
        ivLeft?.setImageResource(iconId)
    }

    /**
     * 隐藏右侧图标
     */
    fun hideRightIcon() {
        ivRight?.visibility = View.GONE
    }

    fun rightText(): String {
        // When the right text view is absent, the null text turns into the string "null".
        return etRight?.text.toString()
    }

    /**
     * 增加两个按钮
     */
    fun addRightTwoButtons(btn1Block: View.() -> Unit, btn2Block: View.() -> Unit) {
        // Clearing the slot first means that repeated calls replace the buttons rather than
        // stacking them.
        rightCustom?.removeAllViews()
        // The layout is inflated with no parent, so the layout params on its root are not applied.
        // addView then gives it default FrameLayout params.
        val view = LayoutInflater.from(context).inflate(R.layout.view_two_btn, null)
        val button1 = view.findViewById<TextView>(R.id.btn_button1)
        button1?.setOnThrottledClickListener {
            btn1Block(it)
        }

        val button2 = view.findViewById<TextView>(R.id.btn_button2)
        button2?.setOnThrottledClickListener {
            btn2Block(it)
        }
        rightCustom?.addView(view)
    }

    fun addRightButton(btn1Txt:String = "确认", btn1Block: View.() -> Unit) {
        rightCustom?.removeAllViews()
        // This reuses the two-button layout, sets the first button's label and hides the second
        // button.
        val view = LayoutInflater.from(context).inflate(R.layout.view_two_btn, null)
        val button1 = view.findViewById<TextView>(R.id.btn_button1)
        button1?.text = btn1Txt
        button1?.setOnThrottledClickListener {
            btn1Block(it)
        }

        val button2 = view.findViewById<TextView>(R.id.btn_button2)
        button2?.visibility = View.GONE

        rightCustom?.addView(view)
    }


    open fun setSwitchChecked(checked:Boolean) {
        // Unlike setChecked, this updates only the switch and leaves the stored isChecked field
        // unchanged.
        switchRight?.isChecked = checked
    }

    open fun setOnCheckedChangeListener(l: (View,Boolean)-> Unit) {
        // The switch's callback is adapted to the Kotlin lambda, passing the button and its new
        // state through unchanged.
        switchRight?.setOnCheckedChangeListener { button, isChecked ->
            l(button,isChecked)
        }
    }


    protected open fun initView() {

    }

    enum class EItemRightStyle{
        NONE,
        ARROW,
        SWITCH,
        ADDER_SUBTRACTER,
        CUSTOM
    }
}

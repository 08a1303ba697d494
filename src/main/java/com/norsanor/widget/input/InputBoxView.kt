/*
 * Message input bar that inflates a text field, an emoji toggle and a send button, and hands
 * trimmed text to an InputBoxListener when the send button or the IME send action fires. Its
 * visibility is tied to the soft keyboard both ways. When autoKeyboard is on, showing or hiding
 * the bar raises or drops the keyboard, and a keyboard height of zero reported for the top
 * activity's window hides the bar. The emoji popup is created only on the first toggle and swaps
 * the toggle icon as it opens and closes.
 */
package com.norsanor.widget.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.norsanor.R
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.EmojiPopup
import com.vanniktech.emoji.google.GoogleEmojiProvider

open class InputBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    interface InputBoxListener {
        fun sendText(txt: String)
    }

    var inputBoxListener: InputBoxListener? = null

    private var visibilityListener: ((View, Int) -> Unit)? = null

    // The window registered in onAttachedToWindow, unregistered on detach.
    private var keyboardWindow: Window? = null

    //===========================内部控件=====================================
    protected lateinit var et_message : EditText
    protected lateinit var btn_emoji_keyboard : ImageView
    protected lateinit var btn_send_message : View


    //===========================方法=====================================
    // 设置显示状态变化监听器
    fun setVisibleChangeListener(listener: ((View, Int) -> Unit)?) {
        visibilityListener = listener
    }

    /**
     * 显示/隐藏时是否自动弹出/收起软键盘
     */
    var autoKeyboard = true
        set(value) {
            field = value
        }

    // the vanniktech project object
    private val emojiPopup: EmojiPopup by lazy {
        EmojiManager.install(GoogleEmojiProvider())
        EmojiPopup.Builder.fromRootView(this@InputBoxView)
            .setOnEmojiPopupDismissListener {
                btn_emoji_keyboard.setImageResource(R.drawable.ic_voice_room_emoji)
            }
            .setOnEmojiPopupShownListener {
                btn_emoji_keyboard.setImageResource(R.drawable.ic_voice_room_keybroad)
            }
            .build(et_message)
    }


    init {
        inflate(context, R.layout.view_input_box, this)

        et_message = findViewById(R.id.et_message)
        btn_emoji_keyboard = findViewById(R.id.btn_emoji_keyboard)
        btn_send_message = findViewById(R.id.btn_send_message)

        btn_emoji_keyboard.setOnClickListener {
            emojiPopup.toggle()
        }

        btn_send_message.setOnClickListener {
            sendText()
        }

        et_message.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEND) {
                sendText()
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after a send.
            return@setOnEditorActionListener false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        keyboardWindow?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The window is remembered so that detach unregisters the same one. A height of 0 means
        // the keyboard closed, and setting GONE then also runs the setVisibility logic below.
        KeyboardUtils.registerSoftInputChangedListener(ActivityUtils.getTopActivity().window.also { keyboardWindow = it }) {height: Int ->
            if (height == 0) {
                visibility = View.GONE
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (autoKeyboard) {
            // INVISIBLE neither shows nor hides the keyboard.
            when(visibility) {
                View.VISIBLE -> showSoftKeyBoard()
                View.GONE -> hideSoftKeyBoard()
            }
        }
        // The listener hears every call, whether or not autoKeyboard is on.
        visibilityListener?.invoke(this, visibility)
    }

    fun hideSoftKeyBoard() {
        et_message.clearFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(et_message.windowToken, 0)
    }

    fun showSoftKeyBoard() {
        et_message.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(et_message, InputMethodManager.SHOW_IMPLICIT)
    }

    open fun sendText() {
        // Surrounding whitespace is trimmed, so "  hi " is sent as "hi" and a blank field as an
        // empty string. The field is cleared whether or not a listener is set.
        val msg = et_message.text.toString().trim()
        inputBoxListener?.sendText(msg)
        et_message.setText("")
    }

}

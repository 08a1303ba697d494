/*
 * Base for bottom-sheet dialog fragments. onCreateView inflates layoutResId through data binding
 * into mBinding or plainly into rootView, as the constructor flag chooses, and styles the dialog
 * window; onViewCreated then runs bar styling, initView and initData. onStart clears the sheet
 * background, attaches the optional callback, applies peekHeight and lets subclasses adjust layout
 * params, while onDestroyView detaches the callback. A lazily created progress dialog can be shown
 * and dismissed around work.
 */
package com.norsanor.dialog

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gyf.immersionbar.ImmersionBar
import com.norsanor.R

abstract class BaseBottomSheetDialogFragment<VB : ViewDataBinding>(private val useBinding: Boolean = true) :
    BottomSheetDialogFragment() {
    /** 布局 */
    @get:LayoutRes
    abstract val layoutResId: Int

    /**
     * Initialized only when useBinding is true; reading it in a non-binding subclass throws.
     */
    protected lateinit var mBinding: VB

    /**
     * Set only when useBinding is false.
     */
    lateinit var rootView: View
    /**
     * Keeps the exact instance added in onStart so onDestroyView removes that same callback.
     */
    private var sheetCallback: BottomSheetCallback? = null
    private var behavior: BottomSheetBehavior<FrameLayout>? = null

    private var progressDialog: ProgressDialog? = null
    open fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(context)
        }
        activity?.let {
            // Shows only while the hosting activity is not finishing and the dialog is not already
            // up; with no activity attached nothing is shown.
            if (!it.isFinishing && (progressDialog == null || !progressDialog!!.isShowing)) {
                progressDialog?.show()
            }
        }

    }

    open fun dismissProgressDialog() {
        activity?.let {
            if (!it.isFinishing && progressDialog != null && progressDialog!!.isShowing) {
                progressDialog?.dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (useBinding) {
            mBinding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
            // Lets LiveData expressions in the layout update with this fragment's lifecycle.
            mBinding.lifecycleOwner = this
        } else {
            rootView = View.inflate(context, layoutResId, null)
        }

        // The dialog already exists here because DialogFragment creates it before onCreateView
        // when it is shown as a dialog.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        dialog!!.window!!.setDimAmount(0.3f)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent) // 设置无背景
        val attributes = dialog!!.window!!.attributes
        attributes.gravity = Gravity.BOTTOM
        attributes.windowAnimations = R.style.EasyListDialogAnimation
        dialog!!.window!!.attributes = attributes
        return if (useBinding) {
            mBinding.root
        } else {
            rootView
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initImmersionBar()
        initView(view)
        initData()
    }

    /** 配置沉浸式栏 */
    open fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)

            fitsSystemWindows(true)
            statusBarColor(R.color.white)
            statusBarDarkFont(true)
            init()
        }
    }

    override fun onStart() {
        super.onStart()
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog as its
        // dialog.
        val dialog = dialog as BottomSheetDialog
        val bottomSheet = dialog.window!!.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet.background = ColorDrawable(Color.TRANSPARENT)
        val bottomSheetView = dialog.delegate.findViewById<View>(R.id.design_bottom_sheet)
        val frameLayout = bottomSheetView as FrameLayout
        behavior = BottomSheetBehavior.from(frameLayout)
        //注意要先加监听，后设置height
        if (bottomSheetCallback != null) {
            sheetCallback = bottomSheetCallback
            behavior?.addBottomSheetCallback(sheetCallback!!)
        }
        // A peekHeight of 0 or below leaves the behavior's own peek height in place.
        if (peekHeight > 0) {
            behavior?.peekHeight = peekHeight
        }


        // The default returns the params unchanged; subclasses may change width or height here.
        frameLayout.layoutParams = setLayoutParams(frameLayout.layoutParams)
    }

    override fun onDestroyView() {
        if (sheetCallback != null) {
            // Detaching stops the behavior from calling into this fragment after its view is gone.
            behavior?.removeBottomSheetCallback(sheetCallback!!)
        }
        super.onDestroyView()
    }

    open fun setLayoutParams(params: ViewGroup.LayoutParams) = params
    open val bottomSheetCallback: BottomSheetCallback? = null

    abstract val peekHeight: Int

    abstract fun initView(v: View)
    abstract fun initData()
}

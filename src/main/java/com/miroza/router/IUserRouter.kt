/*
 * ARouter service contract that exposes the real-name authentication check as an Observable tied
 * to a FragmentActivity.
 */
package com.miroza.router

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.template.IProvider

import io.reactivex.Observable

interface IUserRouter : IProvider {

    /**
     * 检查是否实名,如果未实名,就去实名
     */
    fun rxRealNameAuth(activity: FragmentActivity): Observable<Boolean>
}

/*
 * Loads and switches fragments in a container, for fragments through childFragmentManager and for
 * activities through supportFragmentManager, sharing two private transaction builders. Loading
 * adds every fragment, tagged by class name, leaves the one at showPosition resumed, and hides the
 * rest with a lifecycle cap of STARTED. Switching shows one fragment and hides every other
 * fragment in the same manager. Both commit with state loss allowed, so they may run after state
 * is saved, but such changes can be lost on restore.
 */
package com.tools.extension

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

fun Fragment.loadRootFragment(
    @IdRes containerViewId:Int,
    rootFragment: Fragment
){
    loadFragmentsTransaction(containerViewId,0,childFragmentManager, rootFragment)
}

fun Fragment.loadFragments(
    @IdRes containerViewId:Int,
    showPosition:Int = 0,
    vararg fragments: Fragment,
){
    loadFragmentsTransaction(containerViewId,showPosition,childFragmentManager,*fragments)
}

fun Fragment.showHideFragment(
    showFragment: Fragment
){
    showHideFragmentTransaction(childFragmentManager,showFragment)
}

fun FragmentActivity.loadRootFragment(
    @IdRes containerViewId:Int,
    rootFragment: Fragment
){
    loadFragmentsTransaction(containerViewId,0,supportFragmentManager, rootFragment)
}

fun FragmentActivity.loadFragments(
    @IdRes containerViewId:Int,
    showPosition:Int = 0,
    vararg fragments: Fragment,
){
    loadFragmentsTransaction(containerViewId,showPosition,supportFragmentManager,*fragments)
}

fun FragmentActivity.showHideFragment(
    showFragment: Fragment
){
    showHideFragmentTransaction(supportFragmentManager,showFragment)
}

private fun loadFragmentsTransaction(
    @IdRes containerViewId:Int,
    showPosition:Int,
    fragmentManager:FragmentManager,
    vararg fragments: Fragment,
){
    val size = fragments.size
    // An empty vararg is rejected before any transaction starts.
    if(size == 0) throw IllegalStateException("fragments must not empty")
    fragmentManager.beginTransaction().apply {
        for((index,fragment) in fragments.withIndex()){
            add(containerViewId,fragment,fragment.javaClass.name)
            // A showPosition outside 0 to size-1 matches no index, so every fragment is hidden.
            if(showPosition == index){
                setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            }else{
                hide(fragment)
                setMaxLifecycle(fragment,Lifecycle.State.STARTED)
            }
        }
    }.commitAllowingStateLoss()
}

private fun showHideFragmentTransaction(
    fragmentManager: FragmentManager,
    showFragment: Fragment
){
    fragmentManager.beginTransaction().apply {
        show(showFragment)
        setMaxLifecycle(showFragment, Lifecycle.State.RESUMED)

        // This loop covers every fragment the manager holds, not only those added by
        // loadFragments, so all of them are hidden and capped.
        for(fragment in fragmentManager.fragments) {
            if (fragment != showFragment) {
                hide(fragment)
                setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        }
    }.commitAllowingStateLoss()
}

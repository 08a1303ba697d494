/*
 * Sets global SmartRefreshLayout defaults and updates single layouts after a page of data loads.
 * init registers static defaults plus header and footer creators, which later-built layouts pick
 * up. The other methods take a hasMore flag, where 0 means no further pages and any other value
 * means more, and close the pending refresh or load-more to match. setTextNothing replaces the
 * footer's no-more-data text through reflection.
 */
package com.norsanor.utils

import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.lang.reflect.Field

object SmartRefreshUtil {

    fun init() {
        SmartRefreshLayout.setDefaultRefreshInitializer { context, layout ->
            //开始设置全局的基本属性
            layout.setEnableAutoLoadMore(true)//是否启用自动加载更多
                .setEnableOverScrollDrag(false)//是否启用越界拖动 （仿苹果效果）
                .setEnableOverScrollBounce(true)//是否启用越界回弹
                .setEnableLoadMoreWhenContentNotFull(true)//设置 是否在列表不满一页时候开启上拉加载功能
                .setEnableScrollContentWhenRefreshed(true)//是否在刷新完成时滚动列表显示新的内容
                .setFooterMaxDragRate(4f)//设置显示上拉加载更多时 最大的拉动的高度
                .setEnableHeaderTranslationContent(false)//是否下拉Header的时候向下平移列表或者内容
                .setFooterHeight(45f)
        }
        // Each new layout gets a MaterialHeader and again has header translation of its content
        // turned off.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setEnableHeaderTranslationContent(false)
            MaterialHeader(context)
        }

        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            //使用经典样式
            ClassicsFooter(context).setDrawableSize(18f)
                .setTextSizeTitle(13f)
                .setFinishDuration(10)
        }
    }


    /**
     * 通过状态 来显示是否有分页功能
     * @param hasMore 是否有更多状态
     */
    fun updateSmartRefreshStatus(hasMore: Int, smartRefreshLayout: SmartRefreshLayout) {
        // Ends both the refresh and the load-more state, whichever gesture triggered the call,
        // then switches paging. For example, hasMore 0 turns off both load-more modes, and hasMore
        // 1 turns both back on.
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        if (hasMore == 0) {//没有更多
            smartRefreshLayout.setEnableAutoLoadMore(false)
            smartRefreshLayout.setEnableLoadMore(false)
        } else {
            smartRefreshLayout.setEnableLoadMore(true)
            smartRefreshLayout.setEnableAutoLoadMore(true)
        }
    }

    /**
     * Only closes the refresh. With hasMore 0 the layout is also marked as having no more data, so
     * a later pull-up shows the footer's no-more-data state.
     */
    fun onRefresh(hasMore: Int, smartRefreshLayout: SmartRefreshLayout) {
        if(hasMore == 0){
            smartRefreshLayout.finishRefreshWithNoMoreData()
        }else{
            smartRefreshLayout.finishRefresh()
        }
    }


    /**
     * Same rule for the load-more gesture: a page with hasMore 1 just finishes, so the user can
     * scroll on to the next page, while hasMore 0 ends in the no-more-data state.
     */
    fun onLoadMore(hasMore: Int, smartRefreshLayout: SmartRefreshLayout) {
        if (hasMore == 0) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            smartRefreshLayout.finishLoadMore()
        }
    }


    /**
     * Does nothing when the footer is not a ClassicsFooter or declares no field named
     * mTextNothing. declaredFields covers only the footer's own class, not its superclasses.
     */
    @Throws(IllegalAccessException::class)
    fun setTextNothing(smartRefreshLayout: SmartRefreshLayout, nothingText: String) {
        if (smartRefreshLayout.refreshFooter is ClassicsFooter) {
            val classicsFooter = smartRefreshLayout.refreshFooter as ClassicsFooter
            //反射修改没有更多数据时的提示文字
            val fieldList =
                classicsFooter.javaClass.declaredFields
            var mTextNothing: Field? = null
            for (field in fieldList) {
                if ("mTextNothing" == field.name) {
                    mTextNothing = field
                }
            }
            if (mTextNothing != null) {
                mTextNothing.isAccessible = true
                mTextNothing[classicsFooter] = nothingText
            }
        }
    }

}

/*
 * Shows a paged recommendation feed in a RecyclerView whose first two rows are an ad slot and a
 * feed list, and tints the parent HomeFragment's toolbar and the activity's status bar as the top
 * row scrolls away. Pages are requested from the presenter through loadData, and the replies
 * arrive in showTopics and showAds, which append topics, switch load-more on or off and fill the
 * ad row. Pull-to-refresh and the adapter's load-more callback share page and loadMoreState, and
 * finishLoading reads that state to stop whichever spinner is running. The fragment must sit
 * inside a HomeFragment within a MainActivity, because it casts both.
 */
package cn.belralia.moviefans.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import cn.belralia.junecore.app.App
import cn.belralia.junecore.util.DpUtils
import cn.belralia.junecore.util.LogUtils
import cn.belralia.junecore.fragment.MvpFragment
import cn.belralia.moviefans.R
import cn.belralia.moviefans.model.entity.Ad
import cn.belralia.moviefans.model.entity.RecommendType
import cn.belralia.moviefans.model.entity.Topic
import cn.belralia.moviefans.mvp.contract.RecommendContract
import cn.belralia.moviefans.mvp.model.RecommendModel
import cn.belralia.moviefans.mvp.presenter.RecommendPresenter
import cn.belralia.moviefans.ui.activity.MainActivity
import cn.belralia.moviefans.ui.adapter.RecommendAdapter
import cn.belralia.moviefans.util.ColorUtils

import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.fragment_recommend.*
import kotlin.math.min

class RecommendFragment : MvpFragment<RecommendPresenter>(), SwipeRefreshLayout.OnRefreshListener, RecommendContract.View,
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Page index sent to the presenter; refreshData resets it to 1 and each load-more increments
     * it first, so the first load-more asks for page 2.
     */
    private var page = 1
    /**
     * A reply holding fewer topics than this is treated by showTopics as the last page.
     */
    private var pageSize = 3

    /**
     * finishLoading reads this to decide whether to stop the refresh spinner or the load-more
     * footer.
     */
    private var loadMoreState = 0  // 0 下拉刷新 or 首次加载数据 1 上拉加载

    /**
     * Backing list handed to the adapter; initViews puts the ADS row at index 0, which showAds
     * writes into.
     */
    private var modelData: MutableList<RecommendType> = ArrayList()

    private var adapter: RecommendAdapter? = null

    /**
     * The presenter is only created if none exists, so a fragment that is attached again keeps its
     * existing presenter.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (presenter == null) {
            createPresenter()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater!!.inflate(R.layout.fragment_recommend, container, false)
    }

    override fun createPresenter() {
        presenter = RecommendPresenter(RecommendModel(), this)
    }

    /**
     * The adapter is attached before its rows are added, so notifyDataSetChanged is needed to show
     * the ADS and FEED_LIST rows.
     */
    override fun initViews(bundle: Bundle?) {
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = RecommendAdapter(modelData)
        recyclerView.adapter = adapter
        modelData.add(RecommendType(RecommendType.ADS))
        modelData.add(RecommendType(RecommendType.FEED_LIST))
        adapter!!.notifyDataSetChanged()
        adapter!!.setEnableLoadMore(true)
        adapter!!.setOnLoadMoreListener(this, recyclerView)
        adapter!!.openLoadAnimation(BaseQuickAdapter.ALPHAIN)

        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeResources(R.color.cf9d80d)

        val toolbarWholeColor = resources.getColor(R.color.cffffff)
        val toolbarHeight = (activity as MainActivity).getToolbarHeight()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                var manager = recyclerView!!.layoutManager as LinearLayoutManager
                val pos = manager.findFirstVisibleItemPosition()
                // The tint is only recomputed while row 0 is the first visible row; once it
                // scrolls off, the last applied colours stay.
                if (pos == 0) {
                    val firstVisiableChildView = manager.findViewByPosition(pos)
                    val itemHeight = firstVisiableChildView.height
                    // With pos fixed at 0 this reduces to -top, the pixels the header has scrolled
                    // above the list's top edge.
                    val scrollY = pos * itemHeight - firstVisiableChildView.top
                    // Fraction of the header scrolled, capped at 1; e.g. if demen166dp minus
                    // toolbarHeight were 300px and top were -150, alpha would be 0.5.
                    val alpha = min(1f, scrollY.toFloat() / (resources.getDimensionPixelSize(R.dimen.demen166dp) - toolbarHeight))
                    LogUtils.log("alpha", alpha.toString())
                    (parentFragment as HomeFragment).setToolbarColor(ColorUtils.blend(alpha, toolbarWholeColor))
                    (activity as MainActivity).setStatusBar(ColorUtils.blend(alpha, toolbarWholeColor), true)
                    // Below 0.16 the status bar goes back to transparent with light icons,
                    // overriding the blend just applied.
                    if (!(alpha >= 0.16)) {
                        (activity as MainActivity).setStatusBar(Color.TRANSPARENT, false)
                    }

                    // At 0.66 and above, HomeFragment switches the search icon, the opaque-bar flag
                    // and tab mode 1. Below that it reverts all three and uses tab mode 0.
                    if (alpha >= 0.66) {
                        (parentFragment as HomeFragment).updateSearchIcon(true)
                        (parentFragment as HomeFragment).setToolbarOpaque(true)
                        (parentFragment as HomeFragment).setTabMode(1)
                    } else {
                        (parentFragment as HomeFragment).updateSearchIcon(false)
                        (parentFragment as HomeFragment).setToolbarOpaque(false)
                        (parentFragment as HomeFragment).setTabMode(0)
                    }
                }
                // Reaching the bottom only logs here; paging itself is driven by the adapter's
                // onLoadMoreRequested callback.
                if (!recyclerView.canScrollVertically(1)) {
                    LogUtils.log("recyclerView", "加载更多")
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // Starts the first load with the refresh spinner rather than the load-more footer.
        refreshData()  //首次加载数据
    }

    /**
     * Load-more is disabled and loadMoreState set to 0 before loadData is called, so a reply is
     * finished as a refresh and a load-more cannot fire while the refresh is running.
     */
    private fun refreshData() {
        adapter!!.setEnableLoadMore(false)
        swipeRefreshLayout.isRefreshing = true // 显示下拉刷新动画
        loadMoreState = 0 //下拉刷新 page index重置
        adapter!!.clearData()
        page = 1
        presenter.loadData(page, pageSize)
    }

    override fun onDataCleared() {
    }

    override fun showTopics(topics: List<Topic>) {
        adapter!!.addTopics(topics)
        // With pageSize 3, a reply of 3 topics keeps load-more enabled; a reply of 2 marks the end
        // and disables it.
        if (topics.size >= pageSize) {
            adapter!!.setEnableLoadMore(true)
        } else {
            adapter!!.loadMoreEnd()
            adapter!!.setEnableLoadMore(false)
        }
        finishLoading()
    }

    /**
     * A non-empty list is stored on row 0 and only that row is redrawn; an empty list sets a white
     * toolbar and a dark search icon and moves rootView down with a 48dp top margin.
     */
    override fun showAds(adList: MutableList<Ad>) {
        if (adList.size > 0) {
            (parentFragment as HomeFragment).setFirstPage(true);
            // Row 0 is the ADS row added in initViews.
            if (adapter!!.data[0] != null) {
                adapter!!.data[0].adList = adList
                adapter!!.notifyItemChanged(0)
            }
        } else { // 顶部广告没有的时候显示标题背景颜色为白色即可
            (parentFragment as HomeFragment).setFirstPage(false);
            (parentFragment as HomeFragment).setToolbarColor(resources.getColor(R.color.cffffff))
            (parentFragment as HomeFragment).updateSearchIcon(true)

            // fragment内
            val layout: LinearLayout.LayoutParams = rootView.layoutParams as LinearLayout.LayoutParams
            // Requires rootView's parent to be a LinearLayout, because of the cast above.
            layout.setMargins(0, DpUtils.dp(48f),0,0)
        }
    }

    override fun showToast(message: String?) {
        App.getInstance().showToast(message)
    }

    /**
     * Throws once the fragment is detached and has no context.
     */
    override fun getHostContext(): Context {
        return context!!
    }

    fun finishLoading() {
        if (loadMoreState == 0) {
            swipeRefreshLayout.isRefreshing = false
        } else {
            // Turns swipe back on after onLoadMoreRequested turned it off.
            swipeRefreshLayout.isEnabled = true
            adapter!!.loadMoreComplete()
        }
    }

    /**
     * Swipe is disabled so a pull-to-refresh cannot start during the load; page is incremented
     * before the request is posted 1000 ms later on a Handler bound to the calling thread's
     * looper.
     */
    override fun onLoadMoreRequested() {
        swipeRefreshLayout.isEnabled = false
        loadMoreState = 1
        page++
        Handler().postDelayed({
            presenter.loadData(page, pageSize)
        }, 1000)
    }

    /**
     * A pull-to-refresh restarts paging from page 1.
     */
    override fun onRefresh() {
        refreshData()
    }
}

/*
 * Builds the home screen: a ViewPager holding a recommendation page followed by one page per
 * category from the presenter, kept in step with a horizontal tab list. loadTypes fills the page
 * and title lists, setupTabs installs both adapters, and bindTabListeners links page changes to
 * tab highlights and tab clicks to pages. The flags firstPage, toolbarOpaque and fullscreen
 * together decide the status bar colour, toolbar colour, search icon and tab style. Methods that
 * use tabAdapter with !! throw until setupTabs has assigned it, and the casts require the host
 * activity to be a MainActivity.
 */
package cn.belralia.moviefans.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.belralia.junecore.fragment.MvpFragment
import cn.belralia.junecore.util.DpUtils
import cn.belralia.junecore.util.LogUtils
import cn.belralia.moviefans.R
import cn.belralia.moviefans.mvp.contract.HomeContract
import cn.belralia.moviefans.mvp.model.HomeModel
import cn.belralia.moviefans.mvp.presenter.HomePresenter
import cn.belralia.moviefans.ui.activity.MainActivity
import cn.belralia.moviefans.ui.activity.SearchActivity
import cn.belralia.moviefans.ui.adapter.HomePagerAdapter
import cn.belralia.moviefans.ui.adapter.TabItemAdapter
import kotlinx.android.synthetic.main.fragment_first.*
import org.jetbrains.anko.support.v4.startActivity

class HomeFragment:MvpFragment<HomePresenter>(), HomeContract.View {


    override fun showError(error: String?) {


    }

    override fun hideLoading() {

    }

    override fun getViewContext(): Context {
        // Throws if the fragment is not attached, since context is null then.
        return context!!
    }

    /**
     * Position 0 is always the RecommendFragment and category pages follow in presenter order; the
     * pager adapter and getFragments share this same list object.
     */
    private val fragments:MutableList<Fragment> = ArrayList()

    /**
     * 是否是第一个页面
     */
    private var firstPage = false

    /**
     * 标题栏是否已不透明（推荐页滚过广告头之后）
     */
    private var toolbarOpaque = false

    /**
     * 是否全屏
     */
    private var fullscreen = true

    private var tabAdapter:TabItemAdapter? = null

    override fun createView(inflater: LayoutInflater?,container: ViewGroup?,savedInstanceState: Bundle?): View {
        // attachToRoot is false so the fragment manager attaches the view itself.
        return inflater!!.inflate(R.layout.fragment_first, container,false)
    }

    override fun createPresenter() {
        presenter = HomePresenter(HomeModel(), this)
    }

    fun setToolbarColor(color:Int){
        toolbar.setBackgroundColor(color)
    }

    private fun loadTypes(){
        val tabs:MutableList<String> = ArrayList()
        fragments.clear()
        fragments.add(RecommendFragment())
        tabs.add(getString(R.string.recommend))
        // Pager and tabs are only created inside this callback, while updateToolbarMargin and the
        // log below run on this call path without depending on it.
        presenter.loadTypes {
            // With an empty result only the recommend page and its tab are set up.
            if(it.count() > 0){
                for((index, item) in it.withIndex()){
                    // The index passed is the category's own position, one less than its pager
                    // position: the category at index 1 sits at pager position 2.
                    fragments.add(TypeFragment.newInstance(item.categories, index, item.name, item.id))
                    tabs.add(item.name)
                }
            }
            setupTabs(tabs)
        }
        updateToolbarMargin()
        LogUtils.log("fragment---HomeFragment", "加载完毕")
    }

    override fun initViews(savedInstanceState: Bundle?) {
        loadTypes()

        searchLay.setOnClickListener {
            startActivity<SearchActivity>()
        }
    }

    /**
     * viewPager与tab进行关联
     */
    private fun bindTabListeners(){
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(p0: Int) {
                // Only page 0 with firstPage set gets the full-screen layout; page 0 with
                // firstPage false gets the offset white layout like every other page.
                if(p0 == 0 && firstPage){
                    updateLayoutForTop(true)
                } else {
                    updateLayoutForTop(false)
                }
                // The highlighted tab follows the pager, and the list scrolls so that the selected
                // tab is visible.
                tabAdapter!!.setSelectedPosition(p0)
                tabAdapter!!.notifyDataSetChanged()
                tabListView.scrollToPosition(p0)
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageScrollStateChanged(p0: Int) {

            }
        })

        tabAdapter!!.setOnTabClickListener {
            // Jumps without animation; onPageSelected above then updates the tab highlight.
            viewPager.setCurrentItem(it, false)
        }
    }

    private fun setupTabs(tabs:MutableList<String>){
        viewPager.adapter = HomePagerAdapter(childFragmentManager, fragments)
        // Keeps every page alive, e.g. 5 fragments give a limit of 4; with only the recommend page
        // the limit is 0, which ViewPager raises to 1.
        viewPager.offscreenPageLimit = fragments.size - 1

        tabAdapter = TabItemAdapter(tabs)
        tabListView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false)
        tabListView.adapter = tabAdapter

        // Must follow the tabAdapter assignment because the listeners dereference it with !!.
        bindTabListeners()
    }

    /**
     * 父窗口切换到当前页的时候，需要根据当前页是否全屏，进行状态栏的刷新
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser && activity != null){
            // The status bar is transparent only while full screen and the toolbar is still
            // see-through; otherwise it is white with the second argument true.
            if(fullscreen && toolbarOpaque == false){
                (activity as MainActivity).setStatusBar(Color.TRANSPARENT, false)
            } else {
                (activity as MainActivity).setStatusBar(Color.WHITE, true)
            }
        }
    }

    /**
     * 更新搜索按钮样式
     */
    fun updateSearchIcon(brushWhite:Boolean){
        // true pairs text style 1 with the black search icon for a white toolbar; false pairs
        // style 0 with the other icon for a transparent toolbar.
        if(brushWhite){
            tabAdapter!!.setTextStyle(1)
            tabAdapter!!.notifyDataSetChanged()
            searchIcon.setImageResource(R.mipmap.tab_search_black_icon)
        } else {
            tabAdapter!!.setTextStyle(0)
            tabAdapter!!.notifyDataSetChanged()
            searchIcon.setImageResource(R.mipmap.tab_search_icon)
        }
    }

    /**
     * 更新布局
     * 调整布局
     * 1. top
     * 2. background
     */
    fun updateLayoutForTop(fullscreen:Boolean){
        // view
        val lp = viewPager.layoutParams as FrameLayout.LayoutParams
        // Stored so setUserVisibleHint can restore the same status bar later.
        this.fullscreen = fullscreen
        if(fullscreen){
            // In full screen the pager starts at the top, underneath the toolbar.
            lp.setMargins(0,0,0,0)
            if(!toolbarOpaque){
                (activity as MainActivity).setStatusBar(Color.TRANSPARENT, false)
                setToolbarColor(this.resources.getColor(R.color.c00000000))

                //color
                updateSearchIcon(false)
                // tabs
                setTabMode(0)
            } else {
                //color
                setToolbarColor(resources.getColor(R.color.cffffff))
                updateSearchIcon(true)
                // tabs
                setTabMode(1)
            }
        } else {
            (activity as MainActivity).setStatusBar(Color.WHITE, true)
            // If getStatusBarHeight returns 72 and dp2px(44f) returns 132, the pager's top margin
            // is 204, placing it below the status bar and toolbar.
            lp.setMargins(0,
                    (activity as MainActivity).getStatusBarHeight()
                            + DpUtils.dp2px(44f),
                    0,
                    0)
            //color
            setToolbarColor(resources.getColor(R.color.cffffff))
            updateSearchIcon(true)
            // tabs
            setTabMode(1)
        }
    }

    /**
     * 设置标题栏是否已不透明
     */
    fun setToolbarOpaque(toolbarOpaque:Boolean){
        // Only stores the flag; nothing is redrawn until updateLayoutForTop or setUserVisibleHint
        // reads it.
        this.toolbarOpaque = toolbarOpaque
    }

    /**
     * 设置是否第一个
     */
    fun setFirstPage(firstPage:Boolean){
        this.firstPage = firstPage
    }

    /**
     * 设置标签样式
     */
    fun setTabMode(mode:Int){
        // updateLayoutForTop passes 0 for a transparent toolbar and 1 for a white one.
        tabAdapter!!.setTabMode(mode)
        tabAdapter!!.notifyDataSetChanged()
    }

    /**
     * 获取是否正在在首页
     */
    fun isFirstPage():Boolean{
        return firstPage
    }

    /**
     * 获取tab适配器
     */
    fun getTabAdapter():TabItemAdapter?{
        return tabAdapter
    }

    /**
     * 获取fgmentList
     */
    fun getFragments():List<Fragment>{
        return fragments
    }

    fun updateToolbarMargin(){
        val plp = toolbar.layoutParams as FrameLayout.LayoutParams
        // Moves the toolbar down by the status bar height so it is not drawn under the status bar.
        plp.setMargins(0, (activity as MainActivity).getStatusBarHeight(), 0, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}

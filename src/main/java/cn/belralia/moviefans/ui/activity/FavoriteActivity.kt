/*
 * Shows the signed-in user's liked videos in a list and lets them remove one or many. initData
 * sets up the toolbar and adapter, then refreshData checks login and asks the presenter for the
 * list. The presenter answers through showLikeList, which refills likeList (shared with the
 * adapter) and switches the empty view. In edit mode, item taps and select-all set each entry's
 * selected flag. updateDeleteButton rebuilds selectedIds and the count label from those flags, and
 * the delete button passes the ids to the presenter's dislike call.
 */
package cn.belralia.moviefans.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RelativeLayout
import cn.belralia.junecore.rxbus.RxBus
import cn.belralia.junecore.util.DpUtils
import cn.belralia.moviefans.R
import cn.belralia.moviefans.app.BaseActivity
import cn.belralia.moviefans.model.entity.LikeData
import cn.belralia.moviefans.mvp.contract.FavoriteContract
import cn.belralia.moviefans.mvp.model.FavoriteModel
import cn.belralia.moviefans.mvp.presenter.FavoritePresenter
import cn.belralia.moviefans.ui.adapter.FavoriteAdapter
import kotlinx.android.synthetic.main.activity_favorite.*
import org.jetbrains.anko.startActivity

class FavoriteActivity : BaseActivity<FavoritePresenter>(), FavoriteContract.FavoriteView {

    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than reassigned.
     */
    val likeList = mutableListOf<LikeData>()
    var adapter: FavoriteAdapter? = null
        private set
    /**
     * Comma-joined ids of selected entries, rebuilt from the selected flags on each
     * updateDeleteButton call. For example, entries 12 and 15 give "12,15,".
     */
    val selectedIds = StringBuffer()

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_favorite

    override fun setupListeners() {
        mPresenter = FavoritePresenter(FavoriteModel(), this)
    }

    override fun showMessage(message: String?) {
    }

    override fun showLikeList(list: List<LikeData>) {
        likeList.clear()
        likeList.addAll(list)
        // Relies on initData creating the adapter before refreshData first runs.
        adapter!!.notifyDataSetChanged()
        updateEmptyView(likeList.size)
    }

    override fun refreshData() {
        checkLogin({ user ->
            RxBus.getInstance().post("event_refresh_like", "like")
            mPresenter!!.loadLikeList("Bearer ${user.token}")
        }, {
            // Without a login, the list is never loaded and the empty view is shown instead.
            updateEmptyView(0)
        })
    }

    fun closePage() {
        finish()
    }

    fun updateEmptyView(count: Int) {
        if (count > 0) {
            noDataView.visibility = View.GONE
            right_lay.visibility = View.VISIBLE
        } else {
            noDataView.visibility = View.VISIBLE
            right_lay.visibility = View.GONE
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusBar(Color.WHITE, true)
        left_lay.visibility = View.VISIBLE
        right_lay.visibility = View.VISIBLE
        toolbar_center_title.text = getString(R.string.mine_like)
        toolbar_center_title.setTextColor(resources.getColor(R.color.c222222))
        toolbar_right_title2.setTextColor(resources.getColor(R.color.c222222))
        toolbar_right_title2.text = getString(R.string.edit)

        left_lay.setOnClickListener { finish() }
        right_lay.setOnClickListener { toggleEditMode() }

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Built before refreshData runs, so showLikeList always finds a non-null adapter.
        adapter = FavoriteAdapter(likeList)
        recyclerView.adapter = adapter
        // A single delete goes through a confirm dialog and then through the same presenter
        // dislike call with one id.
        adapter!!.setOnDeleteListener { videoId ->
            showConfirmDialog(getString(R.string.sure_delete), "") {
                disLikeVideo(videoId)
            }
        }
        adapter!!.setOnSelectListener { updateDeleteButton() }
        refreshData()
        bindClickListeners()
    }

    private fun disLikeVideo(videoId: Int) {
        checkLogin({ user ->
            mPresenter!!.dislike(1, videoId.toString(), "Bearer ${user.token}")
        }, {
            startActivity<LoginActivity>()
        })
    }

    private fun toggleEditMode() {
        // Flips the mode first, so the branch below reads the new state.
        adapter!!.setEditMode(!adapter!!.isEditMode())
        if (adapter!!.isEditMode()) {
            line2.visibility = View.VISIBLE
            toolbar_right_title2.text = getString(R.string.cancel)
            // The 45dp bottom margin keeps the last rows clear of the selection bar.
            selectLay.visibility = View.VISIBLE
            (recyclerView.layoutParams as RelativeLayout.LayoutParams).setMargins(
                DpUtils.dp2px(10f), DpUtils.dp2px(10f), DpUtils.dp2px(10f), DpUtils.dp2px(45f)
            )
        } else {
            line2.visibility = View.GONE
            toolbar_right_title2.text = getString(R.string.edit)
            selectLay.visibility = View.GONE
            (recyclerView.layoutParams as RelativeLayout.LayoutParams).setMargins(
                DpUtils.dp2px(10f), DpUtils.dp2px(10f), DpUtils.dp2px(10f), 0
            )
        }
        // Rebinds every row so the items pick up the new edit state.
        adapter!!.notifyDataSetChanged()
    }

    private fun bindClickListeners() {
        // Local flag captured by the select-all listener; it keeps its value across clicks for
        // this listener's lifetime.
        var allSelected = false
        select_all.setOnClickListener {
            if (allSelected) {
                for (data in likeList) data.selected = 0
                allSelected = false
                select_all.text = getString(R.string.select_all)
            } else {
                for (data in likeList) data.selected = 1
                allSelected = true
                select_all.text = getString(R.string.cancel_select_all)
            }
            updateDeleteButton()
            adapter!!.notifyDataSetChanged()
        }

        delete_btn.setOnClickListener {
            checkLogin({ user ->
                // drop the trailing comma
                val ids = selectedIds.dropLast(1).toString()
                mPresenter!!.dislike(1, ids, "Bearer ${user.token}")
                // Leaves edit mode after the request is sent.
                toggleEditMode()
            }, {
                startActivity<LoginActivity>()
            })
            adapter?.notifyDataSetChanged()
        }
    }

    private fun updateDeleteButton() {
        // The buffer is emptied first so repeated calls do not pile up ids.
        selectedIds.delete(0, selectedIds.length)
        var count = 0
        for (data in likeList) {
            if (data.selected == 1) {
                count++
                selectedIds.append(data.id.toString() + ",")
            }
        }
        // The selected count fills the delete_num format, so three checked rows show that number
        // on the button.
        delete_btn.text = String.format(getString(R.string.delete_num), count)
    }

    override fun getViewContext(): Context = this

    override fun onDestroy() {
        super.onDestroy()
    }
}

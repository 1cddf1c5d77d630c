/*
 * Shows one topic as a two-row list, with a cover row at index 0 and a movie-list row at index 1
 * of specialTypes, both drawn by SpecialAdapter. initData builds the rows and adapter, then asks
 * the presenter for the topic detail, sending a bearer token when a user is logged in. The
 * presenter's callbacks showTopicDetail and updateFollowState write into those rows and refresh
 * the adapter. Scrolling the cover fades the top bar and status bar in, and the share button loads
 * the cover bitmap off the main thread before opening a share dialog.
 */
package cn.belralia.moviefans.ui.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.FrameLayout
import cn.belralia.moviefans.R
import cn.belralia.moviefans.app.BaseActivity
import cn.belralia.moviefans.app.EmptyShareListener
import cn.belralia.moviefans.model.entity.CoverDetail
import cn.belralia.moviefans.model.entity.SpecialType
import cn.belralia.moviefans.model.entity.TopicDetailData
import cn.belralia.moviefans.mvp.contract.SpecialContract
import cn.belralia.moviefans.mvp.model.SpecialModel
import cn.belralia.moviefans.mvp.presenter.SpecialPresenter
import cn.belralia.moviefans.ui.adapter.SpecialAdapter
import cn.belralia.moviefans.util.ColorUtils
import cn.belralia.shareloginlib.ShareManager
import cn.belralia.shareloginlib.content.ShareContentWebPage
import cn.belralia.shareloginlib.dialog.ShareDialog
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_special.*
import org.jetbrains.anko.startActivity

/**
 * 描述：专辑界面
 */
class SpecialActivity : BaseActivity<SpecialPresenter>(), SpecialContract.View {


    private var adapter: SpecialAdapter? = null
    /**
     * Rows are read by fixed index: 0 is the cover and 1 is the movie list. showTopicDetail,
     * updateFollowState, the follow click and shareTopic all index this list directly, so the two
     * rows added in initData must exist before any of them run.
     */
    internal var specialTypes: MutableList<SpecialType> = ArrayList()

    /**
     * Read from the intent's "id" extra in initData and used for the detail load, the follow and
     * unfollow calls and the share URL.
     */
    var topicId: Int = 0
        private set


    override fun setupListeners() {
        // The presenter!! calls in initData rely on this presenter having been set.
        setPresenter(SpecialPresenter(SpecialModel(), this))
    }

    fun closePage() {
        finish()
    }


    /**
     * Kept for the top bar, where titleView shows it only while the scroll alpha is at least 0.66.
     */
    var title: String = ""
        private set

    override fun showTopicDetail(detailData: TopicDetailData) {
        // TextUtils.isEmpty is true for both null and "", so any missing field is stored as "".
        title = if (TextUtils.isEmpty(detailData.title)) "" else detailData.title
        specialTypes[0].detailData = CoverDetail(
                detailData.id,
                detailData.createUserId,
                title,
                if (TextUtils.isEmpty(detailData.info)) "" else detailData.info,
                if (TextUtils.isEmpty(detailData.summary)) "" else detailData.summary,
                if (TextUtils.isEmpty(detailData.img)) "" else detailData.img,
                detailData.subscribe)
        // The movie row is replaced only by a non-empty list, so a null or empty list keeps
        // whatever row 1 held before.
        if (detailData.videoDTOList != null && detailData.videoDTOList.size > 0) {
            specialTypes[1].movielist = detailData.videoDTOList
        }
        // Both rows may have changed, so the whole list is redrawn.
        adapter!!.notifyDataSetChanged()

    }

    override fun updateFollowState(state: Int) {
        // The follow state is stored only once the cover detail has loaded, but row 0 is redrawn
        // either way.
        if (specialTypes[0].detailData != null)
            specialTypes[0].detailData!!.isFollow = state
        adapter!!.notifyItemChanged(0)
    }

    override fun showMessage(message: String) {

    }

    override fun getContext(): Context = this

    override fun initData(savedInstanceState: Bundle?) {
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = SpecialAdapter(specialTypes)
        recyclerView.adapter = adapter
        adapter!!.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // The adapter holds this same list object, so rows added or changed later show after a
        // notify call.
        specialTypes.add(SpecialType(SpecialType.COVER))
        specialTypes.add(SpecialType(SpecialType.MOVIE_LIST))

        val barColor = resources.getColor(R.color.cffffff)
        val imageHeight = resources.getDimensionPixelSize(R.dimen.demen125dp)
        // This is the scroll distance over which the bar goes from clear to fully barColor.
        val maxBottom = imageHeight - statusBarHeight


        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {


            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position = linearLayoutManager.findFirstVisibleItemPosition()
                // The fade only updates while the cover row is first visible, so after scrolling
                // past it the last alpha stays.
                if (position == 0) {
                    val firstVisiableChildView = linearLayoutManager.findViewByPosition(position)
                    val itemHeight = firstVisiableChildView.height
                    // Because position is 0 here, scrollY is simply -top, which is how far the
                    // cover has scrolled up.
                    val scrollY = position * itemHeight - firstVisiableChildView.top
                    // If maxBottom is 300 and top is -150, then alpha is 0.5, which gives white
                    // icons and no title. If top is -240, alpha is 0.8, which gives black icons
                    // and shows the title. Alpha is capped at 1.
                    var alpha = (scrollY / maxBottom.toFloat()).coerceAtMost(1f)
                    topbar.setBackgroundColor(ColorUtils.blend(alpha, barColor))
                    setStatusBar(ColorUtils.blend(alpha, barColor), true)
                    // Below 0.16 this overrides the blended status bar colour just set.
                    if (alpha < 0.16) {
                        setStatusBar(Color.TRANSPARENT, false)
                    }
                    if (alpha >= 0.66) {
                        back_arrow.setImageResource(R.mipmap.back_arrow_black_30)
                        share_img.setImageResource(R.mipmap.share_icon_30_black)
                        titleView.text = title
                    } else {
                        back_arrow.setImageResource(R.mipmap.back_arrow_icon30)
                        share_img.setImageResource(R.mipmap.share_icon_30)
                        titleView.text = ""
                    }
                }
            }
        })

        // The intent must carry an Int under "id", otherwise this cast throws.
        topicId = intent.extras.get("id") as Int

        // A logged-in user's token is passed along; otherwise the detail is requested without one.
        checkLogin({ user ->
            presenter!!.loadTopicDetail(topicId, "Bearer ${user.token}")
        }, {
            presenter!!.loadTopicDetail(topicId)
        })


        // If the user is not logged in, this opens LoginActivity. Otherwise it follows when
        // isFollow is 0 and unfollows in every other case, including when the detail has not
        // loaded yet. The new state comes back through updateFollowState.
        adapter!!.setOnFollowClick {
            checkLogin({ user ->
                if (specialTypes[0].detailData != null && specialTypes[0].detailData!!.isFollow == 0)
                    presenter!!.follow(2, topicId.toString(),
                            "Bearer ${user.token}")
                else
                    presenter!!.unfollow(2, topicId.toString(),
                            "Bearer ${user.token}")
            }, { this.startActivity<LoginActivity>() })
        }

        back_layout.setOnClickListener { closePage() }
        shareLayout.setOnClickListener { shareTopic() }
        adjustTopbarMargin() // 控制左上角返回，右上角分享的按钮不要被状态栏遮住
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_special

    override fun onDestroy() {
        super.onDestroy()

    }

    fun adjustTopbarMargin() {
        // This cast requires topbar's parent to be a FrameLayout.
        val layoutParams = topbar.layoutParams as FrameLayout.LayoutParams
        layoutParams.setMargins(0, statusBarHeight, 0, 0)
    }


    /**
     * 分享专辑
     */
    private fun shareTopic() {
        val url = "https://share.example/sharevlist?topicId=$topicId"
        // Nothing to share until the topic detail has loaded.
        val title = specialTypes[0].detailData?.title ?: return
        val subtitle = getString(R.string.share_subtitle)
        // Glide's get() blocks, so the load runs on the io scheduler and the dialog opens on the
        // main thread. If the cover fails to load, no dialog opens.
        Observable.create<Bitmap> {
            // This yields a 100×100 centre-cropped bitmap of the cover image.
            val bitmap = Glide.with(this)
                    .asBitmap()
                    .load(specialTypes[0].detailData!!.img)
                    .centerCrop()
                    .submit(100, 100)
                    .get()
            // Only one bitmap is emitted, and an exception from get() reaches the error handler
            // below.
            it.onNext(bitmap)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // This uses the title captured before the load began.
            val content = ShareContentWebPage(title, subtitle, url, it, null)
            ShareDialog(this, object : ShareDialog.OnShareItemClickListener {
                override fun onItemClick(mode: Int) {
                    // Mode 0 and mode 1 share to two different targets, and any other mode does
                    // nothing.
                    when (mode) {
                        0 -> ShareManager.getInstance().share(this@SpecialActivity, "WEIXIN_FRIEND", content,
                                EmptyShareListener())
                        1 -> ShareManager.getInstance().share(this@SpecialActivity, "WEIXIN_FRIEND_ZONE", content,
                                EmptyShareListener())
                    }
                }
            }).show(shareLayout)
        }, { it.printStackTrace() })
    }


}

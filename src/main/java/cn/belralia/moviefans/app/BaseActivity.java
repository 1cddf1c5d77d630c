/*
 * Adds helpers shared by every screen: status bar colour and height, a login check against users
 * stored through DaoManager, a confirm dialog and a reusable loading dialog. Subclasses reach the
 * presenter field directly; the loading dialog stays private.
 */
package cn.belralia.moviefans.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

import cn.belralia.junecore.fragment.FragmentCallbacks;
import cn.belralia.junecore.mvp.BasePresenter;
import cn.belralia.moviefans.R;
import cn.belralia.moviefans.db.DaoManager;
import cn.belralia.moviefans.db.User;

/**
 * Base of every screen: the layout, then setupListeners (where the presenter is set), then initData.
 * The presenter is destroyed with the screen.
 */
public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity implements FragmentCallbacks {
    /**
     * Null until setPresenter is called; onDestroy tolerates that and resets it afterwards.
     */
    protected P mPresenter;
    /**
     * Built lazily in showLoadingDialog and reused; hideLoadingDialog skips it while null.
     */
    private ProgressDialog loadingDialog;

    public interface OnUser {
        void onUser(User user);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView comes first so the views exist for setupListeners and initData.
        setContentView(getLayoutId(savedInstanceState));
        setupListeners();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BasePresenter.onDestroy clears pending requests and drops its view, so no late answer
        // reaches this closed screen.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    public P getPresenter() {
        return mPresenter;
    }

    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    /**
     * Colours the status bar; darkIcons asks for dark status bar icons on a light colour.
     */
    public void setStatusBar(int color, boolean darkIcons) {
        Window window = getWindow();
        // Colour is ignored under translucent status; clearing it and drawing bar backgrounds lets
        // setStatusBarColor apply.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The light status bar flag exists only from API 23, so below that darkIcons has no
        // effect.
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public int getStatusBarHeight() {
        // A zero id means the platform dimension was not found, and the height is then reported as
        // 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Runs onUser with the stored user, or onNoUser when nobody is logged in.
     */
    public void checkLogin(OnUser onUser, Runnable onNoUser) {
        // With several stored users the last one in the list is passed on, e.g. of two rows the
        // second.
        List<User> users = DaoManager.getInstance().getUserDao().loadAll();
        if (users.isEmpty()) {
            onNoUser.run();
        } else {
            onUser.onUser(users.get(users.size() - 1));
        }
    }

    public void showConfirmDialog(String title, String message, final Runnable onOk) {
        // Cancel only closes the dialog; OK runs onOk on the main thread.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> onOk.run())
                .show();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.loading));
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}

/*
 * Extends player base class i with a full-screen control layer: a live network-speed label,
 * orientation-driven calls on h.c(), a lock button, double-tap play/pause, and one bottom panel
 * that is rebuilt for clarity, episode, share or cast-device choices. a(Context) binds the views
 * and starts both the speed timer and the orientation listener, so the host must later call
 * stopSpeedTimer and disableOrientationListener. Casting runs through DlnaManager:
 * startCastPlayback hooks its progress callback into updateProgressUi, and quitCast stops it. The
 * static fields and listeners are shared by every instance. NetworkReceiver stores the playback
 * position under cacheKey when connectivity is lost and resumes from it when the connection
 * returns.
 */
package cn.jzvd.custom.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.R;
import cn.jzvd.a.g;
import cn.jzvd.a.h;
import cn.jzvd.a.i;
import cn.jzvd.upnp.DlnaManager;
import cn.jzvd.upnp.b.CastDevice;
import cn.jzvd.upnp.d.DeviceUtils;
import cn.jzvd.upnp.service.b.DeviceController;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BelraliaJZVideoPlayerStandard extends i {
    /**
     * Key under which NetworkReceiver stores the playback position and from which
     * playCurrentOnCast reads it back; static, so every instance uses the same slot.
     */
    public static String cacheKey = "";
    /**
     * Starting selection for the episode panel, overwritten whenever an episode is picked.
     */
    public static int episodeIndex;
    /**
     * Read once in a(Context): 0 shows the plain like icon and any other value shows the liked
     * icon.
     */
    public static int likeState;
    public static ActionListener actionListener;
    public static ShareListener shareListener;
    /**
     * Shared list behind the cast panel; a selected adapter position indexes straight into it, so
     * it must not change while the panel is open.
     */
    public static List<CastDevice> castDevices = new ArrayList<>();
    public FrameLayout surfaceContainer;
    public RelativeLayout fullscreenLayout;
    public TextView clarityText;
    public TextView episodeText;
    private ScheduledExecutorService speedExecutor;
    private TimerTask speedTask;
    protected LinearLayout likeCacheShareLayout;
    public View spaceView;
    public ImageView castButton;
    public ImageView likeButton;
    public ImageView cacheButton;
    public ImageView shareButton;
    public RelativeLayout selectPanelLayout;
    public FrameLayout selectPanel;
    public NetworkReceiver networkReceiver;
    public ImageView lockScreenButton;
    private OrientationEventListener orientationListener;
    private PlayNextListener playNextListener;
    private ShowBackListener showBackListener;
    /**
     * Uptimes of the two most recent ACTION_DOWN events on the surface, oldest first, used to
     * detect a double tap.
     */
    private long[] clickTimestamps = new long[2];
    /**
     * Baselines from the previous getNetSpeed call; the next reading is measured as the difference
     * from them.
     */
    private Long lastRxKb = 0L;
    private Long lastSpeedTime = 0L;
    private Long speedBaseBytes = 0L;
    /**
     * Set by NetworkReceiver after it has saved a position on disconnect, so later disconnect
     * broadcasts do not overwrite that position and a reconnect knows to resume.
     */
    boolean pausedByNetwork = false;

    public BelraliaJZVideoPlayerStandard(Context context) {
        super(context);
    }

    public BelraliaJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the task and the executor only if they are null, so a second call while running
     * schedules nothing new. After stopSpeedTimer clears both fields, the next call starts a fresh
     * schedule.
     */
    private void startSpeedTimer() {
        if (speedTask == null) {
            speedTask = new TimerTask() {
                @Override
                public void run() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // The task runs on an executor thread, so the label update is posted
                            // to the view's UI thread.
                            aI.setText(getNetSpeed());
                        }
                    });
                }
            };
        }
        if (speedExecutor == null) {
            speedExecutor = Executors.newScheduledThreadPool(2);
            if (speedTask != null) {
                // First run comes 400 ms after scheduling, then each run starts 900 ms after the
                // previous one ends.
                speedExecutor.scheduleWithFixedDelay(speedTask, 400L, 900L, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Replaces any earlier listener with a new one. Angles near upright call h.c().ab(), and
     * angles near either side call h.c().aa().
     */
    private void enableOrientationListener() {
        orientationListener = new OrientationEventListener(getContext()) {
            @Override
            public void onOrientationChanged(final int orientation) {
                Log.d("JiaoZiVideoPlayer", "onOrientationChanged: " + orientation);
                // Covers 321–359 and 1–19 degrees. Exactly 0 and the unknown value -1 fail this
                // test and also fall through the later checks to a return, so they change nothing.
                if ((orientation > 320 || (orientation >= 1 && orientation < 20))) {
                    // While g.aJ is 1, the upright call is skipped.
                    if (g.aJ == 1) {
                        return;
                    }
                    if (h.c() == null) {
                        return;
                    }
                    h.c().ab();
                    return;
                }
                // 71–109 and 251–289 both reach h.c().aa(). 161–199 is ignored, and any other
                // angle, such as 300, returns from the final else.
                if (orientation > 70 && orientation < 110) {
                    if (h.c() == null) {
                        return;
                    }
                } else if (orientation > 160 && orientation < 200) {
                    return;
                } else {
                    if (!(orientation > 250 && orientation < 290 && h.c() != null)) {
                        return;
                    }
                }
                h.c().aa();
            }
        };

        // The listener is enabled only when the device reports that it can detect orientation.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * Returns the received-data rate since the last call. It divides the change in TrafficStats
     * total received kilobytes by the elapsed milliseconds, and the reading becomes 0 when the
     * per-uid counter is unsupported.
     */
    private String getNetSpeed() {
        long rxKb;
        if (TrafficStats.getUidRxBytes(getContext().getApplicationInfo().uid) == TrafficStats.UNSUPPORTED) {
            rxKb = 0;
        } else {
            rxKb = (TrafficStats.getTotalRxBytes()) / 1024;
        }
        long currentTime = System.currentTimeMillis();
        long time = currentTime - lastSpeedTime;
        // Two calls in the same millisecond would divide by zero, so this returns a fixed "1 kb/s"
        // and leaves the baselines unchanged.
        if (time == 0) {
            return String.valueOf(1) + " kb/s";
        }
        // Example: 4096 kb received over 2000 ms gives 4096 * 1000 / 2000 = 2048, which is above
        // 1024 and is shown as "2.0 MB/s".
        final long speedKb = (rxKb - lastRxKb) * 1000 / time;
        lastSpeedTime = currentTime;
        lastRxKb = rxKb;
        // Only values above 1024 are rescaled; exactly 1024 is still printed as "1024 kb/s".
        if (speedKb > 1024) {
            final double d = bytesToKb(speedKb);
            DecimalFormat f = new DecimalFormat("######0.0");
            return f.format(d) + " MB/s";
        } else {
            return String.valueOf(speedKb) + " kb/s";
        }
    }

    @Override
    public void A() {
        if (h.c() != null) {
            h.c().N.setVisibility(VISIBLE);
        }
    }

    /**
     * Has no effect while H is 3; otherwise it swaps N for the aH hint view.
     */
    public void showPlayHint() {
        if (H != 3) {
            N.setVisibility(GONE);
            aH.setVisibility(VISIBLE);
        }
    }

    public void hidePlayHint() {
        aH.setVisibility(GONE);
    }

    /**
     * Clears both fields so that startSpeedTimer builds a new task and executor next time;
     * shutdown stops further scheduled runs.
     */
    public void stopSpeedTimer() {
        if (speedTask != null) {
            speedTask.cancel();
            speedTask = null;
        }
        if (speedExecutor != null && !speedExecutor.isShutdown()) {
            speedExecutor.shutdown();
            speedExecutor = null;
        }
    }

    /**
     * Needs a(Context) to have run first, because orientationListener is only created there.
     */
    public void disableOrientationListener() {
        orientationListener.disable();
    }

    /**
     * Divides by 1024.0 without rounding; getNetSpeed passes a kb/s value here to get MB/s.
     */
    public double bytesToKb(long bytes) {
        return bytes / 1024.0;
    }

    /**
     * Changes aB on h.c(), not on this view, so h.c() must be non-null.
     */
    public void showPlayIcon() {
        h.c().aB.setImageResource(R.drawable.belralia_full_play_icon);
    }

    /**
     * Passes the value to DlnaManager unchanged; callers pass values in the units of getDuration
     * and getCurrentPositionWhenPlaying.
     */
    public void seekCast(int time) {
        DlnaManager.getInstance().seek(time);
    }

    /**
     * Sets only the width of av plus its bottom padding, and needs av's layout params to be
     * RelativeLayout.LayoutParams or the cast fails.
     */
    public void setStartButtonSize(int size, int padding) {
        ((RelativeLayout.LayoutParams) av.getLayoutParams()).width = size;
        av.setPadding(0, 0, 0, padding);
    }

    @Override
    public void a(int V, int W, int AV, int BV, int LOADING, int
            RetryLayout, int ReplayLayout) {
        aO.setVisibility(View.GONE);
        if (aJ == 1 && I == 2) {
            this.V.setVisibility(GONE);
            this.W.setVisibility(GONE);
            this.av.setVisibility(GONE);
            lockScreenButton.setVisibility(View.VISIBLE);
            return;
        }
        this.V.setVisibility(V);
        this.W.setVisibility(W);
        if (I == 2) {
            lockScreenButton.setVisibility(AV);
        }
        this.av.setVisibility(AV);
        N.setVisibility(BV);
        aP.setVisibility(LOADING);
        aY.setVisibility(ReplayLayout);
        if (H == 3) {
            if (showBackListener != null) {
                showBackListener.onBackVisibilityChanged(W);
            }
        }
    }

    /**
     * Posts the UI update so cast progress callbacks can arrive on any thread.
     */
    public void updateProgressUi(final long pos, final long length) {
        post(new Runnable() {
            @Override
            public void run() {
                // A zero length is treated as 1 to avoid dividing by zero. Example: pos 30000 and
                // length 120000 give progress 25.
                long duration = length == 0 ? 1 : length;
                final int progress = (int) (pos * 100 / duration);
                // While ak is set, the bar on h.c() is left alone.
                if (!ak) {
                    h.c().aG.setProgress(progress);
                }
                Log.d("getPositionInfo2", "progress: " + progress);
                Log.d("getPositionInfo2", "stringForTime: " + cn.jzvd.a.f.b(pos));

                // A zero position keeps the previous time text, but the length text is always
                // refreshed.
                if (pos != 0L) {
                    h.c().aD.setText(cn.jzvd.a.f.b(pos));
                }
                h.c().aE.setText(cn.jzvd.a.f.b(length));
            }
        });
    }

    /**
     * Creates a new receiver each time; unregisterNetworkReceiver must get the same activity so
     * that this instance is removed.
     */
    public void registerNetworkReceiver(Activity activity) {
        networkReceiver = new NetworkReceiver();
        IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(networkReceiver, networkFilter);
    }

    @Override
    public void a(Context context) {
        super.a(context);
        fullscreenLayout = (RelativeLayout) findViewById(R.id.fullscreen_lay);
        episodeText = (TextView) findViewById(R.id.episode_text);
        likeCacheShareLayout = (LinearLayout) findViewById(R.id.like_cache_share);
        selectPanelLayout = (RelativeLayout) findViewById(R.id.select_panel_lay);
        selectPanel = (FrameLayout) findViewById(R.id.select_panel);
        clarityText = (TextView) findViewById(R.id.clarity);
        lockScreenButton = (ImageView) findViewById(R.id.lock_screen);
        // The tag string "0" or "1" holds the lock state that onClick toggles.
        lockScreenButton.setTag("0");
        spaceView = findViewById(R.id.space_view);
        castButton = (ImageView) findViewById(R.id.cast_btn);
        likeButton = (ImageView) findViewById(R.id.like_btn);
        cacheButton = (ImageView) findViewById(R.id.cache_btn);
        shareButton = (ImageView) findViewById(R.id.share_btn);
        castButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        cacheButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        surfaceContainer = (FrameLayout) findViewById(R.id.surface_container);
        if (likeState == 0) {
            likeButton.setImageResource(R.drawable.belralia_like_icon);
        } else {
            likeButton.setImageResource(R.drawable.belralia_liked_img);
        }
        // Any touch on the backdrop around the panel is consumed and slides the panel out if it is
        // showing.
        selectPanelLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (selectPanelLayout.getVisibility() == View.VISIBLE) {
                    slideOutPanel();
                }
                return true;
            }
        });
        // Returning true consumes every touch on ax, so none reach the views under it.
        ax.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        episodeText.setOnClickListener(this);
        clarityText.setOnClickListener(this);
        fullscreenLayout.setOnClickListener(this);
        lockScreenButton.setOnClickListener(this);
        // Both started here need stopSpeedTimer and disableOrientationListener when the view is
        // discarded, or the executor and sensor listener keep running.
        startSpeedTimer();
        enableOrientationListener();
    }

    public void setUpVideo(String url, String title) {
        // Sets H, K and the title slot J[0] before W() and the h.c() calls, then hands the stored
        // data and the URL to cn.jzvd.a.b and calls h.c().e().
        H = 2;
        K = 0;
        J[0] = title;
        W();
        setVideoTitle(title);
        h.c().O();
        h.c().P();
        cn.jzvd.a.b.a(ac);
        cn.jzvd.a.b.a(url);
        h.c().e();
    }

    @Override
    public void a(Object[] data, int defaultUrlMapIndex, int screen, Object... objects) {
        super.a(data, defaultUrlMapIndex, screen, objects);
        if (objects.length > 0) {
            S.setText(objects[0].toString());
        }
        if (I == 2) {
            spaceView.setVisibility(VISIBLE);
            fullscreenLayout.setVisibility(GONE);
            av.setVisibility(VISIBLE);
            aN.setVisibility(VISIBLE);
            aQ.setVisibility(INVISIBLE);
            aR.setVisibility(GONE);
            likeCacheShareLayout.setVisibility(VISIBLE);

            // aV shows a label only when data[0] holds more than one entry; with a single entry it
            // is hidden.
            if (((LinkedHashMap) data[0]).size() == 1) {
                aV.setVisibility(GONE);
            } else {
                aV.setText(cn.jzvd.a.f.b(data, ad));
                aV.setVisibility(VISIBLE);
            }

            if (((ArrayList) objects[1]).size() == 1) {
                episodeText.setVisibility(GONE);
            } else {
                episodeText.setVisibility(VISIBLE);
            }
            setStartButtonSize((int) getResources().getDimension(R.dimen.belralia_start_button_w_h_fullscreen),
                    (int) getResources().getDimension(R.dimen.jz_start_button_w_h_fullscreen_padding));
        } else if (I == 0 || I == 1) {
            spaceView.setVisibility(GONE);
            fullscreenLayout.setVisibility(VISIBLE);
            P.setImageResource(R.drawable.belralia_enlarge_icon);
            S.setVisibility(INVISIBLE);
            av.setVisibility(VISIBLE);
            aN.setVisibility(GONE);
            aQ.setVisibility(INVISIBLE);
            aR.setVisibility(GONE);
            aV.setVisibility(GONE);
            likeCacheShareLayout.setVisibility(GONE);
            episodeText.setVisibility(GONE);
            setStartButtonSize((int) getResources().getDimension(R.dimen.belralia_start_button_w_h_normal),
                    (int) getResources().getDimension(R.dimen.jz_start_button_w_h_normal_padding));
        } else if (I == 3) {
            aQ.setVisibility(VISIBLE);
            // Passes INVISIBLE to all seven slots of the control visibility method.
            a(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            aR.setVisibility(GONE);
            aV.setVisibility(GONE);
            likeCacheShareLayout.setVisibility(GONE);
            episodeText.setVisibility(GONE);
            aV.setVisibility(GONE);
        }
        ak();
    }

    public void showPauseIcon() {
        h.c().aB.setImageResource(R.drawable.belralia_full_pause_icon);
    }

    @Override
    public void b(int screen, int state) {
        super.b(screen, state);
    }

    /**
     * Throws if this receiver was never registered with that activity.
     */
    public void unregisterNetworkReceiver(Activity activity) {
        activity.unregisterReceiver(networkReceiver);
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void c(int screen, int state) {
        super.c(screen, state);
    }

    @Override
    public void d() {
        super.d();
    }

    @Override
    public void e() {
        super.e();
        // Clears the play hint after the base class has done its work.
        hidePlayHint();
    }

    @Override
    public void f() {
        super.f();
    }

    @Override
    public void g() {
        super.g();
    }

    @Override
    public int getLayoutId() {
        return R.layout.belralia_player_standard;
    }

    @Override
    public void h() {
        super.h();
    }

    @Override
    public void i() {
        super.i();
    }

    @Override
    public void j() {
        super.j();
    }

    @Override
    public void k() {
        super.k();
    }

    public void showControlsBar() {
        N.setVisibility(VISIBLE);
        av.setVisibility(VISIBLE);
    }

    @Override
    public void m() {
        // Forces aO to GONE, then does nothing more while H is 0, 1, 6 or 7. Otherwise it posts
        // the hiding of the bars, av and the lock button and tells showBackListener the back
        // control is GONE.
        aO.setVisibility(View.GONE);
        if (H == 0
                || H == 1
                || H == 7
                || H == 6) {
            return;
        }
        post(new Runnable() {
            public void run() {
                if (showBackListener != null) {
                    showBackListener.onBackVisibilityChanged(GONE);
                }
                W.setVisibility(INVISIBLE);
                V.setVisibility(INVISIBLE);
                av.setVisibility(View.GONE);
                lockScreenButton.setVisibility(GONE);
            }
        });
    }

    @Override
    public void n() {
        if (H == 3) {
            if (I == 2) {
                // When aJ is 1 (locked), av stays hidden even though the pause icon is set.
                av.setVisibility(aJ == 1 ? View.GONE : View.VISIBLE);
                aw.setImageResource(R.drawable.belralia_full_pause_icon);
            } else {
                av.setVisibility(View.VISIBLE);
                aw.setImageResource(R.drawable.belralia_half_pause_icon);
            }
        } else if (H == 6) {
            av.setVisibility(View.VISIBLE);
            if (I == 2) {
                aw.setImageResource(R.drawable.belralia_full_play_icon);
            } else {
                aw.setImageResource(R.drawable.belralia_half_play_icon);
            }
        } else if (H == 1) {
            av.setVisibility(View.VISIBLE);
            if (I == 2) {
                aw.setImageResource(R.drawable.belralia_full_play_icon);
            } else {
                aw.setImageResource(R.drawable.belralia_half_play_icon);
            }
        } else if (I == 2) {
            aw.setImageResource(R.drawable.belralia_full_play_icon);
        } else {
            aw.setImageResource(R.drawable.belralia_half_play_icon);
        }
    }

    /**
     * Returns false and calls ad() for a remote source when both cn.jzvd.a.f.a(getContext()) and A
     * are false. Example: a URL starting "file" or "/" always passes.
     */
    public boolean canPlayWithoutWarning() {
        String url = cn.jzvd.a.f.a(ac, ad).toString();
        if (!url.startsWith("file") && !url.startsWith("/") &&
                !cn.jzvd.a.f.a(getContext()) && !A) {
            ad();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, and the branches below then add this view's
        // behaviour.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.start_half_lay) {
            Log.i("JiaoZiVideoPlayer", "onClick start [" + this.hashCode() + "] ");
            // With no data or no URL for index ad, a toast is shown and nothing else happens.
            if (ac == null || cn.jzvd.a.f.a(ac, ad) == null) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            // H 0 runs the same remote-source check as canPlayWithoutWarning before c() and b(0).
            // H 3, 5 and 6 each call b with a code and then e/g, f/f or c().
            if (H == 0) {
                if (!cn.jzvd.a.f.a(ac, ad).toString().startsWith("file") && !cn.jzvd.a.f.a(ac, ad).toString().startsWith("/") &&
                        !cn.jzvd.a.f.a(getContext()) && !A) {
                    ad();
                    return;
                }
                c();
                b(0);
            } else if (H == 3) {
                Log.d("JiaoZiVideoPlayer", "pauseVideo [" + this.hashCode() + "] ");
                b(3);
                cn.jzvd.a.b.e();
                g();
            } else if (H == 5) {
                b(4);
                cn.jzvd.a.b.f();
                f();
            } else if (H == 6) {
                b(2);
                c();
            }
        } else if (i == R.id.fullscreen_lay) {
            Log.i("JiaoZiVideoPlayer", "onClick fullscreen [" + this.hashCode() + "] ");
            if (H == 6) return;
            if (I != 2) {
                Log.d("JiaoZiVideoPlayer", "toFullscreenActivity [" + this.hashCode() + "] ");
                b(7);
                j();
                return;
            }
            G();
        } else if (i == R.id.clarity) {
            showClarityPanel();
        } else if (i == R.id.like_btn) {
            if (actionListener != null) {
                actionListener.onAction(0, -1);
            }
        } else if (i == R.id.cache_btn) {
            if (actionListener != null) {
                actionListener.onAction(1, -1);
            }
        } else if (i == R.id.share_btn) {
            showSharePanel();
        } else if (i == R.id.lock_screen) {
            // Flips aJ, the tag and the icon together, so the tag always mirrors aJ for this view.
            if (lockScreenButton.getTag().equals("0")) {
                aJ = 1;
                lockScreenButton.setTag("1");
                lockScreenButton.setImageResource(R.drawable.belralia_lock_icon);
                V.setVisibility(View.GONE);
                W.setVisibility(View.GONE);
                av.setVisibility(View.GONE);
            } else {
                aJ = 0;
                lockScreenButton.setTag("0");
                lockScreenButton.setImageResource(R.drawable.belralia_unlock_icon);
                V.setVisibility(View.VISIBLE);
                W.setVisibility(View.VISIBLE);
                av.setVisibility(View.VISIBLE);
            }
        } else if (i == R.id.episode_text) {
            showEpisodePanel();
        } else if (i == R.id.cast_btn) {
            showCastPanel();
        } else if (i == R.id.quit_cast) {
            quitCast();
        } else if (i == R.id.change_cast) {
            showCastPanel();
        } else if (i == R.id.back || i == R.id.cast_back) {
            G();
        } else if (i == R.id.cast_start_lay) {
            // Play/pause on the cast target runs only while aK is 1.
            if (aK == 1) {
                toggleCastPlayback();
            }
        } else if (i == R.id.parse_error_lay) {
            // Hides the hint and reports action code 11 to actionListener.
            hidePlayHint();
            if (actionListener != null) {
                actionListener.onAction(11, -1);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        int time = (int) (seekBar.getProgress() * getDuration() / 100);
        seekCast(time);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int id = v.getId();
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // two downs within 350 ms count as a double tap that toggles play/pause
                    System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
                    clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
                    // clickTimestamps[0] now holds the previous down. If it is no more than 350 ms
                    // old, aL becomes 1 and play/pause toggles; otherwise aL is 0 and av() runs.
                    if (clickTimestamps[0] >= SystemClock.uptimeMillis() - 350) {
                        aL = 1;
                        if (H == 3) {
                            b(3);
                            cn.jzvd.a.b.e();
                            g();
                        } else if (H == 5) {
                            b(4);
                            cn.jzvd.a.b.f();
                            f();
                        }
                    } else {
                        aL = 0;
                        av();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    av();
                    if (ao) {
                        long duration = getDuration();
                        // While ao is set, aO shows at as a percent of the duration, with a zero
                        // duration guarded as 1.
                        long progress = at * 100 / (duration == 0 ? 1 : duration);
                        aO.setProgress((int) progress);
                    }
                    // The back-visibility and V handling below runs only for a single tap (aL 0)
                    // when neither ao nor an is set.
                    if (!ao && !an) {
                        b(102);
                        if (aL == 0) {
                            aj();
                            if (I != 2) {
                                if (showBackListener != null) {
                                    showBackListener.onBackVisibilityChanged(View.VISIBLE);
                                }
                            } else if (I == 2 && H == 1) {
                                V.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
            }
        } else if (id == R.id.bottom_seek_progress) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Calls aw() when a finger lands on the bar and av() when it lifts.
                    aw();
                    break;
                case MotionEvent.ACTION_UP:
                    av();
                    break;
                default:
                    break;
            }
        }
        return super.onTouch(v, event);
    }

    /**
     * Each show*Panel method toggles selectPanelLayout, empties selectPanel, inflates its own
     * content and then slides it in. A call made while the panel is visible sets the layout to
     * GONE but still rebuilds the contents.
     */
    public void showClarityPanel() {
        selectPanelLayout.setVisibility(selectPanelLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        List<String> list = new ArrayList<>();
        // One label per entry in ac[0], so list positions match the index that a() receives.
        for (int i = 0; i < ((LinkedHashMap) ac[0]).size(); i++) {
            list.add(cn.jzvd.a.f.b(ac, i));
        }
        final RatioAdapter ratioAdapter = new RatioAdapter(getContext(), list, ad);
        selectPanel.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.belralia_layout_ratio, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(ratioAdapter);
        selectPanel.addView(view);
        slideInPanel();
        ratioAdapter.setListener(new RatioAdapter.OnRatioSelectedListener() {
            @Override
            public void onRatioSelected(int position) {
                // Switches to the chosen index at the current playback position, then reads the
                // label back from ad.
                a(position, getCurrentPositionWhenPlaying());
                clarityText.setText(cn.jzvd.a.f.b(ac, ad));
                ratioAdapter.setSelectedPosition(position);
                slideOutPanel();
            }
        });
    }

    public void showEpisodePanel() {
        selectPanelLayout.setVisibility(selectPanelLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // J[1] must hold a List<String> of episode names.
        List<String> episodeList = (List<String>) J[1];
        selectPanel.removeAllViews();
        // Four equal cells share 228 dp minus 27 dp of spacing; for example, if dp2px returns 456
        // and 54, each cell is (456 - 54) / 4 = 100 px.
        int buttonWh = (DisplayUtils.dp2px(getContext(), 228) - DisplayUtils.dp2px(getContext(), 27)) / 4;
        final EpisodeAdapter episodeAdapter = new EpisodeAdapter(getContext(), episodeList, BelraliaJZVideoPlayerStandard.episodeIndex,
                buttonWh);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.belralia_layout_episode, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        int space = DisplayUtils.dp2px(getContext(), 5);
        recyclerView.addItemDecoration(new GridSpacingDecoration(4, space, true));
        recyclerView.setAdapter(episodeAdapter);
        selectPanel.addView(view);
        slideInPanel();
        episodeAdapter.setListener(new EpisodeAdapter.OnEpisodeSelectedListener() {
            @Override
            public void onEpisodeSelected(int index) {
                // A() runs before the host receives action code 3 with the chosen index.
                A();
                if (actionListener != null) {
                    actionListener.onAction(3, index);
                }
                // Stores the choice in the static field so the next episode panel opens with it
                // selected.
                episodeIndex = index;
                episodeAdapter.selected = index;
                episodeAdapter.notifyDataSetChanged();
                slideOutPanel();
            }
        });
    }

    public void showSharePanel() {
        // Builds two share targets that report 0 or 1 to shareListener and then close the panel.
        selectPanelLayout.setVisibility(selectPanelLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        selectPanel.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.belralia_layout_share, null);
        final LinearLayout wxFriend = (LinearLayout) view.findViewById(R.id.wx_friend);
        LinearLayout wxCircle = (LinearLayout) view.findViewById(R.id.wx_circle);
        wxFriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareListener != null) {
                    shareListener.onShareSelected(0);
                }
                slideOutPanel();
            }
        });
        wxCircle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareListener != null) {
                    shareListener.onShareSelected(1);
                }
                slideOutPanel();
            }
        });
        selectPanel.addView(view);
        slideInPanel();
    }

    public void showCastPanel() {
        selectPanelLayout.setVisibility(selectPanelLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        selectPanel.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.belralia_layout_cast_list, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // -1 starts the list with no device selected.
        final CastDeviceAdapter castAdapter = new CastDeviceAdapter(getContext(), castDevices, -1);
        recyclerView.setAdapter(castAdapter);
        castAdapter.notifyDataSetChanged();
        castAdapter.setListener(new CastDeviceAdapter.OnCastDeviceSelectedListener() {
            @Override
            public void onCastDeviceSelected(int position) {
                castAdapter.selected = position;
                castAdapter.notifyDataSetChanged();

                CastDevice device = castDevices.get(position);
                // An invalid device or device URL stops here with the selection marked and the
                // panel still open.
                if (DeviceUtils.isInvalid(device)) {
                    return;
                }

                // The device is selected on DeviceController before its URL is checked, so it
                // stays selected even when the URL check fails.
                DeviceController.getInstance().select(device);
                if (DeviceUtils.isInvalid(device.getUrl())) {
                    return;
                }

                startCastPlayback();
                slideOutPanel();
            }
        });
        selectPanel.addView(view);
        slideInPanel();
    }

    public void setPlayNextListener(PlayNextListener playNextListener) {
        this.playNextListener = playNextListener;
    }

    public void setShowBackListener(ShowBackListener showBackListener) {
        this.showBackListener = showBackListener;
    }

    public void startCastPlayback() {
        // Sends the current URL to the cast target. Nothing happens on failure, because onFailure
        // is empty.
        DlnaManager.getInstance().startCast(getCurrentUrl().toString(), getContext(), new DlnaManager.CastStartCallback() {
            @Override
            public void onSuccess() {
                // Set on the callback's thread before the UI work is posted.
                g.aK = 1;
                post(new Runnable() {
                    @Override
                    public void run() {
                        ah();
                        showPauseIcon();
                        DlnaManager.getInstance().setProgressCallback(new DlnaManager.ProgressCallback() {
                            @Override
                            public void onProgress(long pos, long length) {
                                updateProgressUi(pos, length);
                            }
                        });

                        //同步播放进度
                        long progress = h.c().getCurrentPositionWhenPlaying();
                        seekCast((int) progress);
                    }
                });
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void toggleCastPlayback() {
        // A state code of 2 pauses the target; any other code plays it. The icon on h.c() switches
        // to match.
        if (DlnaManager.getInstance().playerState.getCode() == 2) {
            DlnaManager.getInstance().pause();
            showPlayIcon();
        } else {
            DlnaManager.getInstance().play();
            showPauseIcon();
        }
    }

    public void stopCastPlayback() {
        DlnaManager.getInstance().stop();
    }

    public void quitCast() {
        // Clears aK first so cast_start_lay clicks stop toggling, then stops the target and calls
        // ai().
        aK = 0;
        stopCastPlayback();
        ai();
    }

    public void slideInPanel() {
        // Both slide methods use 228 dp, the height also used for the episode cell sizing, and 250
        // ms. Slide-in passes panelHeight then 0.
        float panelHeight = DisplayUtils.dp2px(getContext(), 228);
        cn.jzvd.c.c.a(new View[]{selectPanel}).b(panelHeight, 0.0F).a(250L).c();
    }

    public void slideOutPanel() {
        final float panelHeight = DisplayUtils.dp2px(getContext(), 228);
        // Uses the reverse values, and selectPanelLayout is hidden only in the end callback so the
        // slide-out stays visible until it finishes.
        cn.jzvd.c.c.a(new View[]{selectPanel}).b(0.0F, panelHeight).a(250L).a(new cn.jzvd.c.b.b_2() {
            @Override
            public void a() {
                selectPanelLayout.setVisibility(View.GONE);
            }
        }).c();
    }

    public void playCurrentOnCast() {
        // Runs only when h.c() exists and has non-empty ac. It restarts h.c() with this view's
        // data and URL, then passes the position saved under cacheKey to cn.jzvd.a.b.
        if (h.c() != null && h.c().ac != null && h.c().ac.length > 0) {
            h.c().O();
            h.c().P();
            cn.jzvd.a.b.a(ac);
            cn.jzvd.a.b.a(cn.jzvd.a.f.a(ac, ad));
            h.c().e();
            h.c().b(1);
            cn.jzvd.a.b.a(cn.jzvd.a.f.a(getContext(), cacheKey));
        }
    }

    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Result 1 resumes only if a disconnect was recorded, and result 0 just clears the
            // flag. -1 saves the position once and sets the flag. Any other value, or 1 with no
            // saved position, returns at once.
            switch (cn.jzvd.b.a_2.a(context)) {
                case 1:
                    if (pausedByNetwork) {
                        playCurrentOnCast();
                    } else {
                        return;
                    }
                    break;
                case 0:

                    break;
                case -1:
                    // The flag stops repeated -1 broadcasts from overwriting the first saved
                    // position.
                    if (!pausedByNetwork && h.c() != null) {
                        long position = h.c().getCurrentPositionWhenPlaying();
                        cn.jzvd.a.f.a(context, cacheKey, position);
                        pausedByNetwork = true;
                    }
                    return;
                default:
                    return;
            }
            // Reached only from the 1 branch after resuming and from the 0 branch, and clears the
            // saved-position marker.
            pausedByNetwork = false;
        }
    }

    /**
     * Codes sent here: 0 for like, 1 for cache, 3 for an episode choice carrying its index, and 11
     * for the parse-error view; position is -1 when unused.
     */
    public interface ActionListener {
        void onAction(int type, int position);
    }

    /**
     * Receives 0 from the wx_friend item and 1 from the wx_circle item.
     */
    public interface ShareListener {
        void onShareSelected(int position);
    }

    /**
     * Receives the View visibility constant the back control should take.
     */
    public interface ShowBackListener {
        void onBackVisibilityChanged(int visibility);
    }

    public interface PlayNextListener {

    }

}

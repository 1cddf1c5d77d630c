/*
 * Robolectric tests of junecore's shared services. They cover configuration readiness, RxBus
 * delivery by event type and the ErrorManager builder's required fields. They also check that an
 * MvpFragment creates its presenter at construction and drops it when the host activity is
 * destroyed.
 */
package cn.belralia.junecore.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.*;
import android.support.v4.app.FragmentActivity;
import android.view.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

import cn.belralia.junecore.app.*;
import cn.belralia.junecore.error.ErrorManager;
import cn.belralia.junecore.mvp.BasePresenter;
import cn.belralia.junecore.rxbus.*;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The core services of junecore. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    @Test
    public void configurationIsReadOnlyAfterConfigure() {
        // With the flag forced to false, every read throws until configure sets the flag again.
        Configurator.getConfigs().put(ConfigKeys.CONFIG_READY, false); // as before the app's configure()
        try {
            JuneCore.getConfiguration(ConfigKeys.API_HOST);
            fail();
        } catch (RuntimeException e) {
            assertEquals("Configuration is not ready,call configure method", e.getMessage());
        }
        JuneCore.getConfigurator().configure();
        assertNotNull(JuneCore.getConfiguration(ConfigKeys.API_HOST));
    }

    @Test
    public void rxBusDeliversEventsOfTheSubscribersType() {
        // The io scheduler runs inline only while register is called; reset restores the default
        // schedulers before the posts.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline()); // subscribed before the first post
        List<String> got = new ArrayList<>();
        RxBus bus = RxBus.getInstance();
        bus.register("event_test", new EventSubscriber<String>() {
            public Class<String> getEventType() { return String.class; }
            public void onNext(String s) { got.add(s); }
            public void onError(Throwable e) {}
        });
        RxJavaPlugins.reset();
        // post returns true for an Integer too, but only the String reaches the subscriber, which
        // asked for String events.
        assertTrue(bus.post("event_test", 1));
        assertTrue(bus.post("event_test", "电影"));
        // Idling the main looper lets delivery finish before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("电影"), got);
        assertTrue(bus.unregister("event_test"));
        // Once unregistered, the tag no longer accepts posts.
        assertFalse(bus.post("event_test", "电视剧"));
    }

    @Test
    public void errorManagerNeedsContextAndListener() {
        Context context = RuntimeEnvironment.getApplication();
        // build throws IllegalStateException when either the context or the listener is missing.
        assertThrows(IllegalStateException.class, () -> ErrorManager.builder().setListener((c, t) -> {}).build());
        assertThrows(IllegalStateException.class, () -> ErrorManager.builder().setContext(context).build());
        Object[] got = new Object[2];
        Throwable error = new Throwable();
        ErrorManager.builder().setContext(context).setListener((c, t) -> { got[0] = c; got[1] = t; })
                .build().getErrorHandler().handleError(error);
        // The handler passes the builder's context and the raised throwable to the listener
        // unchanged.
        assertArrayEquals(new Object[] {context, error}, got);
    }

    /**
     * A minimal MvpFragment whose presenter records the onDestroy call in ended.
     */
    public static class Probe extends MvpFragment<BasePresenter> {
        boolean ended;
        public View createView(LayoutInflater inflater, ViewGroup container, Bundle state) { return null; }
        public void initViews(Bundle state) {}
        public void createPresenter() {
            presenter = new BasePresenter<Object, Object>(null, null) {
                public void onDestroy() { ended = true; }
            };
        }
    }

    @Test
    public void mvpFragmentMakesAndEndsItsPresenter() {
        Probe fragment = new Probe();
        // The presenter already exists at construction, before the fragment is attached.
        assertNotNull(fragment.presenter);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        // Destroying the activity tears down the fragment, which must call the presenter's
        // onDestroy and then clear the field.
        host.destroy();
        assertTrue(fragment.ended);
        assertNull(fragment.presenter);
    }
}

package cn.belralia.junecore;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.belralia.junecore.app.ConfigKeys;
import cn.belralia.junecore.app.JuneCore;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        assertEquals("http://localhost:18080/", JuneCore.getConfiguration(ConfigKeys.API_HOST));
        assertEquals(RuntimeEnvironment.getApplication(), JuneCore.getApplicationContext());
    }
}

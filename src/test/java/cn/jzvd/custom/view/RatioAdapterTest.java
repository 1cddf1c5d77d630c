/*
 * Binds two resolution labels through RatioAdapter with the second one selected, then checks the
 * label colours and the click callback.
 */
package cn.jzvd.custom.view;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resolution labels of the player. */
@RunWith(RobolectricTestRunner.class)
public class RatioAdapterTest {
    @Test
    public void highlightsTheSelectedRatioAndReportsClicks() {
        Context context = RuntimeEnvironment.getApplication();
        RatioAdapter adapter = new RatioAdapter(context, asList("标清", "高清"), 1);
        // A one-element array lets the lambda record the clicked position; -1 means no click yet.
        int[] clicked = {-1};
        adapter.setListener(position -> clicked[0] = position);
        FrameLayout parent = new FrameLayout(context);
        RatioAdapter.RatioViewHolder first = (RatioAdapter.RatioViewHolder) adapter.onCreateViewHolder(parent, 0);
        RatioAdapter.RatioViewHolder second = (RatioAdapter.RatioViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(second, 1);
        // Position 1 was passed as the selection, so the unselected first label is white and the
        // selected second is #2692FF.
        assertEquals(Color.parseColor("#FFFFFF"), first.ratioText.getCurrentTextColor());
        assertEquals(Color.parseColor("#2692FF"), second.ratioText.getCurrentTextColor());
        first.itemView.performClick();
        assertEquals(0, clicked[0]);
    }
}

/*
 * Robolectric tests for the app's custom views: FlexboxLayout wrapping, WheelView dragging and
 * limits, DragLayout's two-page pull, and AutoScrollViewPager's timed paging. Each test builds its
 * view in code and sizes it with layout(). It then drives the view through synthesized touch
 * events, the shared pull helper or the main looper's clock. Finally it checks child positions,
 * current items and the calls the listeners received.
 */
package com.m1248.android.partner.widget;

import static com.m1248.android.partner.TestSupport.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.m1248.android.partner.widget.pager.AutoScrollViewPager;
import com.m1248.android.partner.widget.pullnext.DragLayout;
import com.m1248.android.partner.widget.wheel.OnWheelChangedListener;
import com.m1248.android.partner.widget.wheel.WheelView;
import com.m1248.android.partner.widget.wheel.adapter.ArrayWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measures with an exact width and either an exact height or, for a negative height, an
     * unspecified one, so the view picks its own height. It then lays the view out at the origin
     * with the measured height.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                height < 0 ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        : View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    private static void touch(View view, int action, float y, long time) {
        // Down time is 0 and event time is the given time, at x=10; obtain takes events from a
        // pool, so recycle hands this one back after dispatch.
        MotionEvent event = MotionEvent.obtain(0, time, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void flexboxWrapsChildrenIntoRows() {
        FlexboxLayout flexbox = new FlexboxLayout(context);
        for (int i = 0; i < 3; i++) {
            flexbox.addView(new View(context), new FlexboxLayout.LayoutParams(40, 10));
        }
        // Three 40-wide children in 100 pixels: the first two sit at 0 and 40 and end at 80. The
        // third would end at 120, so it wraps to a second row at top 10, and the height becomes
        // 20.
        layout(flexbox, 100, -1);
        assertEquals(20, flexbox.getMeasuredHeight());
        assertEquals(40, flexbox.getChildAt(1).getLeft());
        assertEquals(0, flexbox.getChildAt(2).getLeft());
        assertEquals(10, flexbox.getChildAt(2).getTop());
    }

    @Test
    public void wheelMovesOneItemPerItemDraggedAndStopsAtTheEnds() {
        WheelView wheel = new WheelView(context);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(context, new String[]{"a", "b", "c"}));
        final List<String> changes = new ArrayList<>();
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changes.add(oldValue + ">" + newValue);
            }
        });
        layout(wheel, 300, -1);
        // The test assumes the wheel shows five items, so one item is a fifth of the measured
        // height, and the drags below are sized in items.
        int itemHeight = wheel.getMeasuredHeight() / 5;
        assertTrue(itemHeight > 0);

        // A slow drag up by a little more than one item moves to the next one.
        touch(wheel, MotionEvent.ACTION_DOWN, 200, 0);
        // The move is 1.2 items up; the wheel settles on the nearest whole item, which here is
        // item 1.
        touch(wheel, MotionEvent.ACTION_MOVE, 200 - itemHeight * 1.2f, 5000);
        touch(wheel, MotionEvent.ACTION_UP, 200 - itemHeight * 1.2f, 10000);
        assertEquals(1, wheel.getCurrentItem());

        // Past the last item a non-cyclic wheel stops on it.
        touch(wheel, MotionEvent.ACTION_DOWN, 500, 20000);
        // Five items up from item 1 would reach item 6 of 3, but the wheel stops on the last
        // index, 2.
        touch(wheel, MotionEvent.ACTION_MOVE, 500 - itemHeight * 5, 25000);
        touch(wheel, MotionEvent.ACTION_UP, 500 - itemHeight * 5, 30000);
        assertEquals(2, wheel.getCurrentItem());

        // An index past the end is ignored on a non-cyclic wheel: the item stays 2 and no change
        // is reported.
        wheel.setCurrentItem(7);
        assertEquals(2, wheel.getCurrentItem());
        wheel.setCurrentItem(0);
        // Each real move is reported once: the two drags and setCurrentItem(0). The ignored 7
        // leaves no entry.
        assertEquals("[0>1, 1>2, 2>0]", changes.toString());
    }

    @Test
    public void dragLayoutTurnsToTheNextPageAndBackOnlyOnALongEnoughPull() {
        DragLayout drag = new DragLayout(context);
        // Two children: the first page and the next page after it.
        drag.addView(new FrameLayout(context));
        drag.addView(new FrameLayout(context));
        final List<String> pages = new ArrayList<>();
        drag.setNextPageListener(new DragLayout.ShowNextPageNotifier() {
            @Override
            public void onDragNext() {
                pages.add("next");
            }

            @Override
            public void onDragPreview() {
                pages.add("preview");
            }
        });
        // The height of 600 is the distance one page turn shifts the children.
        layout(drag, 300, 600);

        pull(drag, 500, 200);
        assertEquals("[next]", pages.toString());
        // After the turn, the first page sits one full height (600) above the top and the second
        // page is at 0.
        assertEquals(-600, drag.getChildAt(0).getTop());
        assertEquals(0, drag.getChildAt(1).getTop());

        // A short pull down springs back to the second page.
        pull(drag, 100, 150);
        assertEquals(0, drag.getChildAt(1).getTop());
        assertEquals("[next]", pages.toString());

        // Unlike (100, 150), the pull with (100, 400) is long enough to go back: preview fires and
        // the first page returns to top 0.
        pull(drag, 100, 400);
        assertEquals("[next, preview]", pages.toString());
        assertEquals(0, drag.getChildAt(0).getTop());
    }

    @Test
    public void autoScrollPagerTurnsEachIntervalAndStartsOverAfterTheLast() {
        AutoScrollViewPager pager = new AutoScrollViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = new View(container.getContext());
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The interval is in milliseconds and matches the 1000 ms steps of the main looper below.
        pager.setInterval(1000);
        pager.startAutoScroll();
        // Running the main looper for one interval lets the posted page turn run, moving the pager
        // from item 0 to 1.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, pager.getCurrentItem());
        // Two more intervals move the pager from 1 to 2, then past the last of three items back to
        // 0.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, pager.getCurrentItem());
        pager.stopAutoScroll();
        ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // After stopAutoScroll, three intervals pass with no turn.
        assertEquals(0, pager.getCurrentItem());
    }
}

/*
 * Robolectric tests for two base pieces, a load-more list and a fragment stack. The first test
 * drives a BaseListView subclass through its footer states: loading, retry after a failure, and
 * hidden after a short page. It counts the page numbers that doRefresh is asked for. The second
 * test hosts BaseFragment pages in a BaseActivity and checks switching, adding on top, back
 * presses and popping to a class. The assertions hold only after pending main-looper work has run,
 * so each step is followed by idle().
 */
package com.brametix.sdyu_lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brametix.sdyu_lib.adapter.recycle_view.CommonAdapter;
import com.brametix.sdyu_lib.adapter.recycle_view.base.ViewHolder;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.ui.BaseListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListAndStackTest {

    /**
     * Runs every task queued on the main looper. The tests also call it as a helper after each
     * step, so layout passes and fragment transactions take effect before the asserts.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Past the 500 ms (wall clock) in which a second add is dropped. */
    private static void later() throws InterruptedException {
        Thread.sleep(510);
    }

    /**
     * Builds count labels starting at from; for example, rows(10, 5) gives "row 10" through "row
     * 14".
     */
    private static List<String> rows(int from, int count) {
        List<String> rows = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            rows.add("row " + i);
        }
        return rows;
    }

    /**
     * The footer sits at the adapter's last position. findViewHolderForAdapterPosition returns
     * null for a position that is not laid out, so callers scroll and idle first or this throws.
     */
    private static View footer(RecyclerView recyclerView) {
        return recyclerView.findViewHolderForAdapterPosition(recyclerView.getAdapter().getItemCount() - 1).itemView;
    }

    /**
     * Reads the footer's loading_text label, which tells the loading state apart from the retry
     * state.
     */
    private static String footerText(RecyclerView recyclerView) {
        return ((TextView) footer(recyclerView).findViewById(R.id.loading_text)).getText().toString();
    }

    @Test
    public void loadMoreListGoesThroughItsStates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity holds only the RecyclerView, so each child index maps to a laid-out row.
        RecyclerView recyclerView = new RecyclerView(activity);
        activity.setContentView(recyclerView);
        // pagesAsked logs getPageNumb() on each doRefresh call, and clicked keeps the last clicked
        // position; an array lets the anonymous listener write to it.
        List<Integer> pagesAsked = new ArrayList<>();
        int[] clicked = {-1};
        BaseListView<String> list = new BaseListView<String>(activity) {
            @Override
            public void doRefresh() {
                pagesAsked.add(getPageNumb());
            }

            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_main, s);
            }
        };
        // With true, the test expects a footer row after the data and a first request for page 1
        // once the looper runs.
        list.initList(recyclerView, R.layout.item_language, true, new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                clicked[0] = position;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        idle();
        // Setting up the list asks for page 1 before any data exists, and the footer shows the
        // loading text.
        assertEquals(Collections.singletonList(1), pagesAsked);
        assertEquals("正在加载...", footerText(recyclerView));

        // Adding ten rows does not ask for the next page by itself. Only scrolling to position 10,
        // the footer after rows 0 to 9, asks for page 2.
        list.addData(rows(0, 10));
        idle();
        assertEquals(Collections.singletonList(1), pagesAsked);
        // getChildAt(1) is the second laid-out row, so the click reports adapter position 1 and
        // its text reads "row 1".
        recyclerView.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
        assertEquals("row 1", ((TextView) recyclerView.getChildAt(1).findViewById(R.id.tv_main)).getText().toString());
        recyclerView.scrollToPosition(10);
        idle();
        assertEquals(Arrays.asList(1, 2), pagesAsked);

        // A failed load switches the footer to the retry text and hides the progress_wait spinner.
        // Clicking the footer asks for page 2 again and brings back the loading text.
        list.loadMoreFail();
        idle();
        assertEquals("重新加载", footerText(recyclerView));
        assertEquals(View.GONE, footer(recyclerView).findViewById(R.id.progress_wait).getVisibility());
        footer(recyclerView).performClick();
        idle();
        assertEquals(Arrays.asList(1, 2, 2), pagesAsked);
        assertEquals("正在加载...", footerText(recyclerView));

        // A short later page is the last one.
        list.addData(rows(10, 5));
        // After the five rows, scrolling onto the footer asks for nothing more, and the footer is
        // GONE.
        recyclerView.scrollToPosition(15);
        idle();
        assertEquals(Arrays.asList(1, 2, 2), pagesAsked);
        assertEquals(View.GONE, footer(recyclerView).getVisibility());

        // Clearing the list and adding a first page that is already short also ends paging at
        // once: no request is made and the footer is hidden.
        list.clearListData();
        list.addData(rows(0, 5));
        idle();
        assertEquals(Arrays.asList(1, 2, 2), pagesAsked);
        assertEquals(View.GONE, footer(recyclerView).getVisibility());
    }

    /**
     * A minimal BaseActivity that puts its fragments into view_content of activity_main.
     */
    public static class Host extends BaseActivity {
        @Override
        public int getLayout() {
            return R.layout.activity_main;
        }

        @Override
        public int getContent() {
            return R.id.view_content;
        }

        @Override
        public void initParam() {
        }
    }

    /**
     * A minimal BaseFragment page. PageA to PageE add nothing but a distinct class, which popTo
     * and the stack checks use to tell the pages apart.
     */
    public static class Page extends BaseFragment {
        @Override
        public int getLayout() {
            return R.layout.list_loading;
        }

        @Override
        public void initParam() {
        }
    }

    public static class PageA extends Page {
    }

    public static class PageB extends Page {
    }

    public static class PageC extends Page {
    }

    public static class PageD extends Page {
    }

    public static class PageE extends Page {
    }

    @Test
    public void fragmentStackAddsPopsAndSwitches() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PageA a = new PageA();
        PageB b = new PageB();
        // switchContent shows the second page and hides the first. Pages shown this way are not
        // reported by getTopFragment, which stays null afterwards.
        host.switchContent(null, a, false, null);
        idle();
        host.switchContent(a, b, false, null);
        idle();
        assertTrue(a.isHidden());
        assertTrue(b.isVisible());
        host.switchContent(b, a, false, null);
        idle();
        assertTrue(a.isVisible());
        assertTrue(b.isHidden());
        assertNull(host.getTopFragment());

        // The PageD added right after c falls inside the 500 ms window and is dropped, so c stays
        // on top and the back stack holds one entry.
        PageC c = new PageC();
        host.add(c, null);
        host.add(new PageD(), null);
        idle();
        assertSame(c, host.getTopFragment());
        assertEquals(1, host.getSupportFragmentManager().getBackStackEntryCount());

        // An add made through a page puts the new page on top and hides the page that added it. A
        // back press then pops it, shows c again and removes d.
        PageD d = new PageD();
        c.add(d, null);
        idle();
        assertSame(d, host.getTopFragment());
        assertTrue(c.isHidden());
        host.onBackPressed();
        idle();
        assertSame(c, host.getTopFragment());
        assertTrue(c.isVisible());
        assertFalse(d.isAdded());

        PageD d2 = new PageD();
        // later() places this add more than 500 ms after the last add made through c.
        later();
        c.add(d2, null);
        idle();
        PageE e = new PageE();
        d2.add(e, null);
        idle();
        assertTrue(d2.isHidden());
        // With false, popTo pops every page above the PageC and keeps the PageC itself, so both d2
        // and e are removed.
        e.popTo(PageC.class, false);
        idle();
        assertSame(c, host.getTopFragment());
        assertTrue(c.isVisible());
        assertFalse(d2.isAdded() || e.isAdded());

        later();
        c.add(new PageD(), null);
        idle();
        // With true, the PageC goes as well. That leaves an empty back stack and only the two
        // switchContent pages, a then b.
        host.popTo(PageC.class, true);
        idle();
        assertEquals(0, host.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(c.isAdded());
        assertEquals(Arrays.asList(a, b), host.getSupportFragmentManager().getFragments());

        // A class with no page on the stack leaves the stack as it is.
        later();
        PageC c2 = new PageC();
        host.add(c2, null);
        idle();
        host.popTo(PageE.class, false);
        idle();
        assertSame(c2, host.getTopFragment());
        assertTrue(c2.isVisible());
        assertEquals(1, host.getSupportFragmentManager().getBackStackEntryCount());
    }
}

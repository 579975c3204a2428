/*
 * Checks two ViewTools helpers: the last path drawLongXLinePath draws ends exactly at the given
 * end x, and drawableToBitmap still returns a bitmap for a drawable without intrinsic size.
 */
package com.tordatia.aotapp.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewToolsTest {

    @Test
    public void lineEndsAtItsEndAndSizelessDrawableBecomesBitmap() {
        List<RectF> drawn = new ArrayList<>();
        // The canvas records each path's bounds instead of drawing, so the test can read where the
        // line's last piece ends.
        Canvas canvas = new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                drawn.add(bounds);
            }
        };
        ViewTools.drawLongXLinePath(canvas, new Paint(), 0, 250, 10);
        RectF last = drawn.get(drawn.size() - 1);
        assertEquals(0f, last.left, 0f);
        // For a line from x 0 to 250, the last recorded piece must end at 250, not short of it.
        assertEquals(250f, last.right, 0f);

        Bitmap bitmap = ViewTools.drawableToBitmap(new ColorDrawable(0xff3366cc));
        // A ColorDrawable reports no intrinsic size (-1), and the result is a bitmap one pixel
        // wide.
        assertEquals(1, bitmap.getWidth());
    }
}

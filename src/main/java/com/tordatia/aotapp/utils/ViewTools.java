package com.tordatia.aotapp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ViewTools {
    /**
     * DP转化为PX
     * @param dp dp值
     * @return  result px值
     */
    public static float fromDpToPx(float dp){
        // Uses the system display metrics, not a Context's. At density 2.0, 16dp gives 32px.
        return (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * 此方法用于将sp值转成px值来设置字体大小
     */
    public  static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 rounds positive results to the nearest pixel: 13sp at scale 1.5 is 19.5, plus
        // 0.5 gives 20.
        return (int) (spValue * scale + 0.5f);

    }


    public static Bitmap drawableToBitmap(final Drawable drawable) {
        // BitmapDrawable 直接取其 bitmap
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap, so changes to it show in the drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // 取 drawable 的长宽
        int w = Math.max(1, drawable.getIntrinsicWidth());
        // A drawable without an intrinsic size reports -1, and createBitmap rejects sizes of zero
        // or less, so such a drawable gets one pixel.
        int h = Math.max(1, drawable.getIntrinsicHeight());
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Euclid's algorithm: GCD(12,18) goes to GCD(18,12), then GCD(12,6), then GCD(6,0), which is
     * 6.
     */
    public static int GCD(int m,int n){
        if(n==0){
            return m;
        }else{
            return GCD(n,m%n);
        }
    }

    /**
     * 保留一位小数格式化后去掉多余的.与0，再四舍五入取整
     *
     * @param f 数值
     * @return 格式化后的字符串
     */
    public static String subZeroAndDot(float f) {
        String s=String.format("%.1f",f);
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉

            // Halves round up: 2.5 gives 3.
            return ((int)Math.round(Double.parseDouble(s)))+"";
        }
        return s;
    }

    public static int getTextHeigh(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.descent - fm.ascent);
    }

    public static int getTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    /**
     * centerY is the wanted vertical centre. fm.top is negative, so the baseline lands below centerY.
     */
    public static float getTextCenterY(Paint paint, float centerY) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return centerY-fm.top/2 - fm.bottom/2 ;//基线中间点的y轴计算公式
    }


    /**
     * Every pass draws from start_x to i in 100px steps. The last path goes from start_x to end_x.
     */
    public static void drawLongXLinePath(Canvas canvas, Paint paint, float start_x, float end_x, float y){
        float i = start_x;
        float dash = 100;
        while (i<end_x){
            Path p = new Path();
            p.moveTo(start_x,y);
            p.lineTo(i,y);
            canvas.drawPath(p,paint);
            i = i+dash;
        }
        Path p = new Path();
        p.moveTo(start_x,y);
        p.lineTo(end_x,y);
        canvas.drawPath(p,paint);
    }


}

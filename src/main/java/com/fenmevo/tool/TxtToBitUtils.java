/*
 * Renders text in bold-looking anti-aliased fill onto a bitmap with a transparent margin, wrapping
 * it once it is wider than 900 pixels, and converts dp to pixels from the default display's
 * metrics. txtToBit calls dip2px, which calls getDisplayMetrics, so the whole chain needs an
 * Activity.
 */
package com.fenmevo.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * 将文字转换为图片--组合印章使用
 */
public class TxtToBitUtils {
    /**
     * @param activity 活动文件
     * @param textSize 文字大小
     * @param fontCor  文字颜色
     * @param text     文字内容
     * @return
     */
    public static Bitmap txtToBit(Activity activity, int textSize, String fontCor, String text) {
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor(fontCor));//画笔设置颜色值
        textPaint.setTextSize(textSize);//画笔字体设置
        textPaint.setStyle(Paint.Style.FILL);//画笔风格设置
        textPaint.setFakeBoldText(true);//是否使用伪定粗体文本
        textPaint.setStrokeWidth(50f);//笔触宽度
        textPaint.setAntiAlias(true);
        StaticLayout staticLayout;
        // When the desired width is at most 900 pixels, it becomes the layout width, so each
        // paragraph stays on one line; wider text wraps at 900 with 1.2 line spacing.
        if ((int) Math.ceil(StaticLayout.getDesiredWidth(text, textPaint)) <= 900) {
            staticLayout = new StaticLayout(text, textPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(text, textPaint)), Layout.Alignment.ALIGN_NORMAL, 1.2F, 0, false);
        } else {
            staticLayout = new StaticLayout(text, textPaint, 900, Layout.Alignment.ALIGN_NORMAL, 1.2F, 0, false);
        }
        Rect bounds = new Rect(0, 0, staticLayout.getEllipsizedWidth(), staticLayout.getHeight());//新建一个矩形
        // Adds 6 dp to each dimension; at density 2.0 that is 12 pixels, so a 500x80 layout gives
        // a 512x92 bitmap.
        Bitmap dstbmp = Bitmap.createBitmap(staticLayout.getEllipsizedWidth() + dip2px(activity, 6), staticLayout.getHeight() + dip2px(activity, 6), Bitmap.Config.ARGB_8888);
        //新建一个指定宽高的bitmap
        Canvas canvas = new Canvas(dstbmp);//根据bitmap宽高创建画布

        // Integer division splits the padding evenly: (512 - 500) / 2 = 6 pixels left and (92 -
        // 80) / 2 = 6 pixels top.
        int left = (dstbmp.getWidth() - bounds.width()) / 2;//得到左边距,使文字居中
        int top = (dstbmp.getHeight() - bounds.height()) / 2;//得到上边距,使文字居中
        canvas.translate(left, top);//将原点移到画布中点处
        canvas.drawColor(Color.parseColor("#00000000"));//画布定颜色
        canvas.save();
        canvas.restore();
        staticLayout.draw(canvas);
        return dstbmp;
    }

    /**
     * 换算手机像素密度
     *
     * @param appContext
     * @param dpValue
     * @return
     */
    public static int dip2px(Activity appContext, float dpValue) {
        DisplayMetrics dm = getDisplayMetrics(appContext);
        // The float pixel result is truncated, so 6 dp at density 1.5 is exactly 9, but 1 dp at
        // 1.5 becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, dm);
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowMgr = (WindowManager) activity.getApplication().getSystemService(Context.WINDOW_SERVICE);
        windowMgr.getDefaultDisplay().getMetrics(dm);
        return dm;
    }


}

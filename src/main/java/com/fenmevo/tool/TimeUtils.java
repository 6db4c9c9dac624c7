/*
 * Formats the current time or a given Date into several fixed text patterns, parses "yyyy-MM-dd
 * HH:mm:ss" text back into a Date at GMT+8, and draws date text onto bitmaps sized to fit it.
 * Formatting uses the device's default time zone while parsing fixes GMT+8, so formatting then
 * parsing gives back the same instant only on a device set to that offset. Every call builds its
 * own SimpleDateFormat; the static defaults feed only the bitmap methods.
 */
package com.fenmevo.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.melrodex.pdfdroid.analysis.UtilsInfo;

/**
 * 获取手机系统时间工具类
 *
 */

public class TimeUtils {


    private  static String defDateFormat="yyyy年MM月dd日";
    /**
     * Pixel text size used when a caller passes zero or a negative size.
     */
    private  static int defFontSize=12;

    /**
     * Keeps at most the first 19 characters, the length of text in the yyyy-MM-dd HH:mm:ss form;
     * shorter input comes back unchanged and null input throws NullPointerException.
     */
    public static String getTime1(String time) {
        if (time.length() > 19) {
            return time.substring(0, 19);
        } else {
            return time;
        }
    }

    /**
     * esa签名1
     *
     * @return String
     */
    public static String getESASendTime() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return sDateFormat.format(new Date(System.currentTimeMillis()));
    }

    public static String getESASignSendTime(Date date) {

        // Same layout that getESATimeToSignTime parses, but formatted in the device's default zone
        // rather than GMT+8.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sDateFormat.format(date);
    }

    public static Date getESATimeToSignTime(String esaTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        // Pins the reading to GMT+8 whatever the device setting, so the same text yields the same
        // instant everywhere.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date date = null;
        try {
            // Text that does not match the pattern lands in the catch, and the method then returns
            // null instead of throwing.
            date = formatter.parse(esaTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static long seimeToSignTime(String esaTime) {
        // A parse failure passes null on to UtilsInfo.dateToLong.
        Date date = getESATimeToSignTime(esaTime);
        return UtilsInfo.dateToLong(date);
    }

    /**
     * 获取手机系统时间
     *
     * @return String
     */
    public static String getSystemTime() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        return sDateFormat.format(new Date(System.currentTimeMillis()));
    }


    /**
     * ESA 内部使用日期（参数未使用）
     *
     * @return String
     */
    public static String getDateFormat(String defDateFormat) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return sDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 图片上显示文字
     */

    public static Bitmap timeToBitmap(Context context, int fontSize, String fontColor, String time) {
        if (fontSize <= 0) {
            fontSize = defFontSize;
        }
        // 需要为其指定大小。
        TextPaint mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(fontSize);
        if (null != fontColor) {
            // Only strings containing '#' reach Color.parseColor; null or other values leave the
            // paint's default black.
            if (fontColor.contains("#")) {
                mTextPaint.setColor(Color.parseColor(fontColor));
            }
        }

        //获得文字的宽度
        int text_width = (int) Math.ceil(mTextPaint.measureText(time));
        //获得文字的高度
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // top is negative above the baseline and bottom positive, so summing absolute values gives
        // the full line height; top -11.1 and bottom 2.9 give ceil(14.0) = 14 pixels. An empty
        // string measures 0 wide, and Bitmap.createBitmap rejects a zero width.
        int text_height = (int) Math.ceil(Math.abs(fm.bottom) + Math.abs(fm.top));
        // create the temporary bitmap
        Bitmap my = Bitmap.createBitmap(text_width, text_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(my);
        canvas.drawBitmap(my, 0, 0, null);
        StaticLayout layout = new StaticLayout(time, mTextPaint, my.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        layout.draw(canvas);

        return my;
    }

    /**
     * 图片上显示文字
     */

    public static Bitmap timeToBitmap(int fontSize, String fontColor, String dateFormat) {

        // Formats now with the caller's pattern; an invalid pattern makes SimpleDateFormat throw
        // IllegalArgumentException.
        String time = new SimpleDateFormat(dateFormat).format(new Date(System
                .currentTimeMillis()));
        // 需要为其指定大小。 Zero or negative sizes fall back to 12 pixels.
        TextPaint mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(fontSize > 0 ? fontSize : defFontSize);
        // Unlike the Context overload, the color goes straight to Color.parseColor unchecked, so
        // it must be a value that method accepts.
        mTextPaint.setColor(Color.parseColor(fontColor));

        //获得文字的宽度
        int text_width = (int) Math.ceil(mTextPaint.measureText(time));
        //获得文字的高度
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int text_height = (int) Math.ceil(Math.abs(fm.bottom) + Math.abs(fm.top));
        // create the temporary bitmap
        Bitmap my = Bitmap.createBitmap(text_width, text_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(my);
        canvas.drawBitmap(my, 0, 0, null);
        StaticLayout layout = new StaticLayout(time, mTextPaint, my.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        layout.draw(canvas);

        return my;
    }

    /**
     * 图片上显示文字
     */

    public static Bitmap timeToBitmap() {
        // Fixed pattern, fixed 40-pixel size and default color, so only the current date changes
        // the output.
        String text = new SimpleDateFormat(defDateFormat).format(new Date(System.currentTimeMillis()));
        // 需要为其指定大小。
        TextPaint mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(40);

        //获得文字的宽度
        int text_width = (int) Math.ceil(mTextPaint.measureText(text));
        //获得文字的高度
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int text_height = (int) Math.ceil(Math.abs(fm.bottom) + Math.abs(fm.top));
        // create the temporary bitmap
        Bitmap my = Bitmap.createBitmap(text_width, text_height, Bitmap.Config.ARGB_8888);


        Canvas canvas = new Canvas(my);
        canvas.drawBitmap(my, 0, 0, null);
        StaticLayout layout = new StaticLayout(text, mTextPaint, my.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        layout.draw(canvas);

        return my;
    }

}

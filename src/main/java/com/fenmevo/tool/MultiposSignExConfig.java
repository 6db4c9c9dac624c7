/*
 * Builds MultiposSignEx records from SealMultipos settings. Each record gets centre coordinates
 * truncated to int, the page, and the image size from the private getMultipos. Its image buffer
 * comes either from the caller's seal image bytes or from a date string drawn to a bitmap and
 * turned into bytes. getMultiposSignExList picks a path for each entry in the list and returns the
 * results as an array.
 */
package com.fenmevo.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.fenmevo.data.MultiposSignEx;
import com.fenmevo.data.SealDate;
import com.fenmevo.data.SealMultipos;
import com.fenmevo.tool.net.StringUtils;

import java.util.ArrayList;

public class MultiposSignExConfig {
    /**
     * 获取骑缝章
     */
    public static MultiposSignEx getMultipos(SealMultipos sealMultipos, byte[] bitmap) {
        // The same seal bytes are passed in for every non-date entry in the list.
        MultiposSignEx multiposSignEx = getMultipos(sealMultipos);
        multiposSignEx.setBuffer(bitmap);
        return multiposSignEx;
    }

    /**
     * 返回骑缝章的内置属性
     */
    private static MultiposSignEx getMultipos(SealMultipos sealMultipos) {
        MultiposSignEx multiposSignEx = new MultiposSignEx();
        // 设置坐标
        multiposSignEx.setX((int) sealMultipos.getCenterX());
        multiposSignEx.setY((int) sealMultipos.getCenterY());
        // 生效页码
        multiposSignEx.setPage(sealMultipos.getPageNum());
        // 图片高宽
        multiposSignEx.setHeight(sealMultipos.getImgH());
        multiposSignEx.setWidth(sealMultipos.getImgW());
        return multiposSignEx;
    }

    /**
     * 获取骑缝时间章
     */
    public static MultiposSignEx getDataMultipos(Context context, SealMultipos multipos) {
        MultiposSignEx multiposSignEx = getMultipos(multipos);
        // 设置时间格式
        multiposSignEx.setBuffer(getFontStyle(context, multipos.getDateSetting()));
        return multiposSignEx;
    }

    /**
     * 设置时间格式
     */
    private static byte[] getFontStyle(Context context, SealDate dateSetting) {
        // 获取设置的时间格式的数据
        String dateString = dateSetting.getYmdDate();
        // A non-empty stored date is used as it is. Otherwise the current time is formatted with
        // the configured format.
        if (!StringUtils.isEmpty(dateSetting.getYmdDate())) {
            // 用户设置了时间数据
            dateString = dateSetting.getYmdDate();
        } else {
            // 用户没有设置时间数据，用户需要使用当前的时间数据
            dateString = TimeUtils.getDateFormat(dateSetting.getYmdDateFormat());
        }

        // 转化为Bitmap
        Bitmap bitmap = TimeUtils.timeToBitmap(context,
                dateSetting.getYmdFontSize(), dateSetting.getYmdFontColor(), dateString);
        // 转换成byte[]并且返回
        return BitmapUtils.convertBitmap2Bytes(bitmap);
    }

    /**
     * 获取多个骑缝章的封装
     *
     * @param activity          传入的Activity，用于生成时间章图片
     * @param multiposSignExs   骑缝章的列表
     * @param sealImgSourceData 印章的原始数据图片
     * @return 骑缝章结构体的数组。
     */
    public static MultiposSignEx[] getMultiposSignExList(Activity activity, ArrayList<SealMultipos> multiposSignExs,
                                                         byte[] sealImgSourceData) {
        ArrayList<MultiposSignEx> multiposSignExList = new ArrayList<>();
        MultiposSignEx multiposSignEx;
        for (SealMultipos multipos : multiposSignExs) {
            // The date flag is tested first, so an entry with both flags becomes a date stamp.
            // Entries with neither flag are skipped, so the array can be shorter than the input
            // list.
            if (multipos.isDateSource()) {
                // 骑缝章时间章
                multiposSignEx = getDataMultipos(activity, multipos);
                multiposSignExList.add(multiposSignEx);
            } else if (multipos.isSource()) {
                // 骑缝章
                multiposSignEx = getMultipos(multipos, sealImgSourceData);
                multiposSignExList.add(multiposSignEx);
            }
        }
        // The list is copied into an array of exactly its size, keeping input order.
        MultiposSignEx[] multiPosSignExs = new MultiposSignEx[multiposSignExList.size()];
        for (int i = 0; i < multiposSignExList.size(); i++) {
            multiPosSignExs[i] = multiposSignExList.get(i);
        }
        return multiPosSignExs;
    }
}

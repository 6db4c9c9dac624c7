/*
 * Both fields are static, so they are shared process-wide and stay set until overwritten.
 */
package com.fenmevo.data;

import com.fenmevo.bean.SESealBean;

import java.util.List;

/**
 * 电子印章选择界面的输入和结果：seSealBeans 为交给 SESealListActivity 的列表，viewerSeal 为选中的印章。
 */
public class SomeContentData {
    public static List<SESealBean> seSealBeans;
    public static SESealBean viewerSeal;
}

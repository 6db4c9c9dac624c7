package com.fenmevo.data;

import com.fenmevo.bean.DownloadMobileCert;
import com.fenmevo.bean.MobileSealBeanS;
import com.fenmevo.bean.MobileSealSignBean;

import java.util.List;

/**
 * 移动印章各界面之间传递的列表：调用方在打开界面前放入，界面从这里取。
 */
public class SDKMobileSSLData {
    /** 签章印模（sealList），MobileSealListActivity 与 YQTYunMobileSealListActivity 展示。 */
    public static List<MobileSealSignBean> mobileSealSignBeans;
    /** 设备印章，MobileDeviceSealActivity 展示。 */
    public static MobileSealBeanS mobileSealBeanS;
    /** 可下载的设备证书，MobileDownloadListActivity 取走后清空。 */
    public static List<DownloadMobileCert> downloadMobileList;
    /** 远程印章，YQTYunMobileSealListActivity 展示。 */
    public static List<MobileSealBeanS.MobileSealBean> yqtMobileSealBeans;
    /** YQTYunMobileSealListActivity 选中的本地印模。 */
    public static MobileSealSignBean chooseMobileSealSignBean;
}

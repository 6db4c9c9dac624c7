/*
 * Shows a list of device certificates to download or update and runs the chosen request after a
 * confirmation dialog. initData takes the list from SDKMobileSSLData.downloadMobileList and clears
 * that shared field, so the list must be stored there before each opening. Tapping an item opens
 * an AlertView; confirming maps the certificate algorithm to a numeric type, shows the loading
 * dialog and calls SEMobileSSLRequestTools.mobileCertDownload, whose success writes the returned
 * id into the tapped entry. The back control closes the screen.
 */
package com.fenmevo.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import azt.com.tools.ToastTool;

import com.fenmevo.adapter.MobileDownloadListAdapt;
import com.fenmevo.bean.DownloadMobileCert;
import com.fenmevo.data.SDKMobileSSLData;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.net.SEMobileSSLRequestTools;
import com.fenmevo.view.alertview.AlertView;
import com.fenmevo.view.alertview.OnItemClickListener;
import com.fenmevo.view.dialog.WaitingDialog;
import com.yqt.autolayout.AutoLayoutActivity;
import com.yqt.autolayout.config.AutoLayoutConifg;

import java.util.List;

/**
 * 该类用于下载页面
 */

public class MobileDownloadListActivity extends AutoLayoutActivity implements View.OnClickListener {

    private LinearLayout backLin;
    private LinearLayout continueLin;
    private ListView sealLv;

    private MobileDownloadListAdapt sealListAdapt;

    private boolean isSDK = false;

    private static Dialog loadingView;
    private AlertView hintAlert;

    /**
     * Held by this screen after initData; a successful download updates an entry in place by its
     * row position.
     */
    private List<DownloadMobileCert> downloadMobileList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AutoLayoutConifg.getInstance().useDynamicDesignSize(1080, 1920).init(this);
        setContentView(R.layout.azt_activity_mobile_device_list);

        initView();

        initData();


    }

    private void initView() {

        backLin = (LinearLayout) findBaseViewById(R.id.lin_back_seal_list);
        continueLin = (LinearLayout) findBaseViewById(R.id.lin_device_continue);
        sealLv = (ListView) findBaseViewById(R.id.lv_device_mobile_list);

        backLin.setOnClickListener(this);
        continueLin.setOnClickListener(this);

    }

    private void initData() {

        loadingView = new Dialog(this, R.style.loading_dialog);
        WaitingDialog.createCustomDialog(this, loadingView);

        downloadMobileList = SDKMobileSSLData.downloadMobileList;
        // Clearing the shared field hands the list over only once; a later opening finds null
        // unless the field is filled again.
        SDKMobileSSLData.downloadMobileList = null;

        mobileSealParse();


    }


    /**
     * 展示证书列表
     */
    public void mobileSealParse() {

        sealListAdapt = new MobileDownloadListAdapt(this, downloadMobileList);
        sealLv.setAdapter(sealListAdapt);
        sealListAdapt.setItemFunctionListener(new MobileDownloadListAdapt.onFunctionListener() {
            @Override
            public void onclick(View view, final DownloadMobileCert bean, final int type, final int position) {

                // Type 1 asks to download and any other type asks to update; only the prompt text
                // differs before the same request.
                String str = "";
                if (type == 1) {

                    str = "确认下载当前设备证书吗？";

                } else {

                    str = "确认更新当前设备证书吗？";

                }


                hintAlert = new AlertView("提示", str, "取消", null, new String[]{"确定"},
                        MobileDownloadListActivity.this, AlertView.Style.Alert, new OnItemClickListener() {

                    @Override
                    public void onItemClick(Object o, int buttonIndex) {


                        // A buttonIndex of -1 does nothing, and types other than 1 or 2 do nothing
                        // even after confirming.
                        if (buttonIndex != -1) {
                            if (type == 1 || type == 2) {//RSA 算法是 1

                                // RSA maps to 1 and SM2 to 0; any other algorithm string leaves
                                // -1, which is still sent.
                                int algorithmtype = -1;

                                if (bean.getCertAlgm().equals("RSA")) {

                                    algorithmtype = 1;
                                } else if (bean.getCertAlgm().equals("SM2")) {//SM2 算法是 0

                                    algorithmtype = 0;

                                }

                                // The loading dialog is shown before the request and dismissed
                                // first thing in the callback, whatever the outcome.
                                loadingView.show();
                                SEMobileSSLRequestTools.mobileCertDownload(MobileDownloadListActivity.this, bean.getAssociaterId(), algorithmtype, new SEMobileSSLRequestTools.MobileCertDownloadInterface() {
                                    @Override
                                    public void getResult(boolean bool, String result) {

                                        loadingView.dismiss();
                                        if (bool) {

                                            // position is the tapped row captured when the dialog
                                            // opened; the result string becomes that entry's
                                            // certid, and the adapter is refreshed with the whole
                                            // list.
                                            downloadMobileList.get(position).setCertid(result);
                                            sealListAdapt.updateListView(downloadMobileList);

                                            ToastTool.showToast(MobileDownloadListActivity.this, "此证书下载成功");

                                        } else {

                                            ToastTool.showToast(MobileDownloadListActivity.this, result);

                                        }

                                    }
                                });

                            }
                        }

                    }
                }).setCancelable(false);
                hintAlert.show();

            }
        });


    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.lin_back_seal_list) {//返回界面

            finish();


        }

    }
}

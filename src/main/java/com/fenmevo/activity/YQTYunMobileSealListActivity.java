/*
 * Shows the seals a user can pick for mobile signing by merging local seal-sign records (type 1)
 * with remote seal records (type 2), both read from SDKMobileSSLData and filtered by the SDK's
 * current seal-sign type. Tapping a local entry stores it in
 * SDKMobileSSLData.chooseMobileSealSignBean and returns result 8003 with MobileSealBeanFlag true.
 * Tapping a remote entry runs face verification, then either an apply or a change-device request,
 * then reloads the seal-sign list. The reload reaches the screen through SecondHandler message
 * 111, which reruns mobileSealParse on the handler's thread. The back button and the back key both
 * return 8003 with the flag false.
 */
package com.fenmevo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import azt.com.tools.InfoCheckUtils;
import azt.com.tools.SharedPreferencesTools;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.adapter.YQTMobileSealListAdapt;
import com.fenmevo.bean.MobileInfoBean;
import com.fenmevo.bean.MobileSealBeanS;
import com.fenmevo.bean.MobileSealSignBean;
import com.fenmevo.bean.YqtMobileSealBean;
import com.fenmevo.data.SDKMobileSSLData;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.net.FaceSSLRequestTools;
import com.fenmevo.tool.net.MobileSSLRequestTools;
import com.yqt.autolayout.AutoLayoutActivity;
import com.yqt.autolayout.config.AutoLayoutConifg;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//移动端印章管理页
public class YQTYunMobileSealListActivity extends AutoLayoutActivity {

    private LinearLayout backLin;//返回按钮
    private ListView sealListLv;//印章列表
    private YQTMobileSealListAdapt adapt;

    /**
     * Starts as the same list object as SDKMobileSSLData.mobileSealSignBeans; refreshSealList
     * later points this field at the server's new list, which leaves the static field unchanged.
     */
    private List<MobileSealSignBean> sealImgBeans;//印签数据
    /**
     * Same list object as SDKMobileSSLData.yqtMobileSealBeans, so the remove in toChange also
     * changes the static list.
     */
    private List<MobileSealBeanS.MobileSealBean> mobileBeans;//远程印章数据

    /**
     * The adapter gets this reference at construction; mobileSealParse clears and refills it in
     * place rather than replacing it.
     */
    private List<YqtMobileSealBean> yqtMobileSealBeans;//展示印章数据

    /**
     * Carries the user id and the currently tapped remote seal, which the face, apply and
     * change-device requests read.
     */
    private MobileInfoBean mobileInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int baseUIWidth = 1080;
        int baseUIHeight = 1920;
        // Sets a 1080x1920 design size as the base for AutoLayout's scaling.
        AutoLayoutConifg.getInstance().useDynamicDesignSize(baseUIWidth, baseUIHeight).init(this);

        // The handler must exist before any refresh callback calls sendMessage.
        mHandler = new SecondHandler(this);

        setContentView(R.layout.azt_activity_yqt_mobile_device_list);
        // initView must run first: initData reaches initAdapter, which sets the adapter on
        // sealListLv, and that view is only looked up in initView.
        initView();
        initData();
    }

    /**
     * Builds the adapter over the list that is still empty, then mobileSealParse fills it and
     * pushes the update; this must run after yqtMobileSealBeans is created, because
     * mobileSealParse clears that list before its try block.
     */
    private void initAdapter() {
        adapt = new YQTMobileSealListAdapt(this, yqtMobileSealBeans, mobileInfoBean);
        sealListLv.setAdapter(adapt);
        mobileSealParse();
    }

    private void initData() {
        sealImgBeans = SDKMobileSSLData.mobileSealSignBeans;
        mobileBeans = SDKMobileSSLData.yqtMobileSealBeans;
        mobileInfoBean = (MobileInfoBean) getIntent().getSerializableExtra("mobileInfoBean");
        yqtMobileSealBeans = new ArrayList<>();
        // showToast shows nothing unless AZTPDFSignSDK.isDebug is set.
        showToast(this, "进入列表YQTYunMobileSealListActivity");

        initAdapter();

        // Attached after initAdapter because adapt is created there.
        adapt.setOnSealFunctionClick(new YQTMobileSealListAdapt.OnSealFunctionClick() {
            @Override
            public void click(int position) {

                Log.e(">>", "=================click================");

                // Type 1 marks a local seal-sign entry and type 2 a remote seal wrapped by
                // getSealBean; both are set in mobileSealParse.
                if (yqtMobileSealBeans.get(position).getType() == 1) {
                    //本地印章点击

                    SDKMobileSSLData.chooseMobileSealSignBean = yqtMobileSealBeans.get(position).getSealSignBean();

                    // Result code 8003 is shared with both back paths; a true flag tells the
                    // caller to read chooseMobileSealSignBean.
                    Intent intent = new Intent();
                    intent.putExtra("MobileSealBeanFlag", true);
                    YQTYunMobileSealListActivity.this.setResult(8003, intent);
                    finish();
                } else {
                    //远端印章点击
                    mobileInfoBean.setMobileSealBean(yqtMobileSealBeans.get(position).getMobileSealBean());

                    //申请
                    if (yqtMobileSealBeans.get(position).getMobileSealBean().getState().equals("1") ||
                            yqtMobileSealBeans.get(position).getMobileSealBean().getState().equals("3")) {
                        // The selected seal is stored on mobileInfoBean before this call because
                        // toFace, toApply and toChange all read it from there. State "1" or "3"
                        // leads to apply and "2" to change device; any other state does nothing.
                        toFace(true);
                    } else {//换绑
                        if (yqtMobileSealBeans.get(position).getMobileSealBean().getState().equals("2")) {
                            toFace(false);
                        }
                    }

                }
            }
        });

    }

    private void initView() {

        backLin = (LinearLayout) findBaseViewById(R.id.lin_back_seal_list);
        sealListLv = (ListView) findBaseViewById(R.id.lv_device_mobile_list);

        backLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("MobileSealBeanFlag", false);
                YQTYunMobileSealListActivity.this.setResult(8003, intent);
                finish();
            }
        });


    }

    /**
     * Holds the activity only weakly, so a queued message does not keep a finished activity alive;
     * if the activity has been collected, the message is dropped.
     */
    private static class SecondHandler extends Handler {

        private WeakReference<YQTYunMobileSealListActivity> mWeakReference;

        public SecondHandler(YQTYunMobileSealListActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            YQTYunMobileSealListActivity activity = mWeakReference.get();
            if (activity != null) {

                switch (msg.what) {

                    // Sent by refreshSealList after a new seal-sign list has arrived.
                    case 111://刷新印章列表
                        activity.mobileSealParse();
                        break;

                }
            }
        }
    }

    private SecondHandler mHandler;

    /**
     * 发送消息方法
     *
     * @param what
     * @param msg
     */
    public void sendMessage(int what, String msg) {
        //1.获取消息
        Message message = mHandler.obtainMessage();
        //2.装备消息
        message.what = what;
        // sendMessageAtFrontOfQueue puts the message ahead of pending ones. handleMessage runs on
        // the looper of the thread that built the handler, here the one running onCreate, so the
        // list is rebuilt there whatever thread the refresh callback used.
        message.obj = msg;
        //3.发送消息
        mHandler.sendMessageAtFrontOfQueue(message);
    }

    //印章解析
    public void mobileSealParse() {

        printLog("========mobileSealParse========");

        // Clearing in place keeps the adapter's reference valid; the list is rebuilt from scratch
        // on every call.
        yqtMobileSealBeans.clear();

        try {
            // A type of 0 disables filtering; otherwise the type is compared as a string, e.g.
            // type 2 keeps only records whose getSealType is "2".
            int aztSealTypeTemp = AZTPDFSignSDK.getSignSealImg().getSealSignType();
            Log.e(">>", "===签章类型===:" + aztSealTypeTemp);

            printLog("========sealImgBeans size:========:" + (sealImgBeans != null ? sealImgBeans.size() : "null"));

            //印签部分数据显示
            if (sealImgBeans != null) {
                for (MobileSealSignBean sealImgBean : sealImgBeans) {
                    // Only records with userCertType "2" become local entries.
                    if (sealImgBean.getUserCertType().equals("2")) {//印签

                        if (aztSealTypeTemp == 0 || sealImgBean.getSealType().equals(aztSealTypeTemp + "")) {

                            YqtMobileSealBean yqtMobileSealBean = new YqtMobileSealBean();
                            yqtMobileSealBean.setType(1);
                            yqtMobileSealBean.setSealSignBean(sealImgBean);
                            yqtMobileSealBeans.add(yqtMobileSealBean);
                        }

                    }
                }
            }

            printLog("========mobileBeans size:========:" + (mobileBeans != null ? mobileBeans.size() : "null"));

            if (mobileBeans != null) {
                for (MobileSealBeanS.MobileSealBean mobileSealBean : mobileBeans) {
                    //印章数据显示

                    if (!InfoCheckUtils.checkEmpty(mobileSealBean.getSealName())) {

                        if (aztSealTypeTemp == 0 || mobileSealBean.getSealType().equals(aztSealTypeTemp + "")) {


                            // Only states "1", "2" and "3" can add an entry; other states never
                            // appear in the list. A null state makes the string switch throw
                            // NullPointerException, which ends up in the catch below.
                            switch (mobileSealBean.getState()) {
                                // Skips the remote record when a local entry already has the same
                                // applyId. For example, a local "A1" and a remote " A1 " match
                                // after the remote value is trimmed, so no remote entry is added.
                                case "1": {

                                    //已有对应印签时不再添加
                                    boolean exists = false;
                                    for (YqtMobileSealBean listedBean : yqtMobileSealBeans) {

                                        if (null != listedBean && null != listedBean.getSealSignBean()) {
                                            if (listedBean.getSealSignBean().getApplyId().equals(mobileSealBean.getApplyId().trim())) {
                                                exists = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (!exists) {
                                        yqtMobileSealBeans.add(getSealBean(mobileSealBean));
                                    }

                                    break;
                                }

                                case "2": {

                                    //已有对应印签时不再添加
                                    boolean exists = false;
                                    for (YqtMobileSealBean listedBean : yqtMobileSealBeans) {

                                        if (null != listedBean && null != listedBean.getSealSignBean()) {
                                            if (listedBean.getSealSignBean().getApplyId().equals(mobileSealBean.getApplyId().trim())) {
                                                exists = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (!exists) {
                                        yqtMobileSealBeans.add(getSealBean(mobileSealBean));
                                    }

                                    break;
                                }

                                // The key name is the trimmed user id followed by the trimmed
                                // applyId. Only when the stored key is empty is the remote entry
                                // listed and any local entry with that applyId removed. The remote
                                // entry just added has no seal-sign bean, so the removal loop
                                // skips it. When a key exists, nothing is added for this record.
                                case "3":

                                    String privateKey = SharedPreferencesTools.getFirstPrivateKey(YQTYunMobileSealListActivity.this, mobileInfoBean.getUserId().trim() + mobileSealBean.getApplyId().trim());
                                    if (privateKey.equals("")) {

                                        yqtMobileSealBeans.add(getSealBean(mobileSealBean));

                                        //移除对应的印签
                                        Iterator<YqtMobileSealBean> iterator = yqtMobileSealBeans.iterator();
                                        while (iterator.hasNext()) {
                                            YqtMobileSealBean listedBean = iterator.next();

                                            if (null != listedBean && null != listedBean.getSealSignBean()
                                                    && listedBean.getSealSignBean().getApplyId().equals(mobileSealBean.getApplyId().trim())) {
                                                iterator.remove();
                                            }

                                        }

                                    }

                                    break;
                            }
                        }
                    }
                }
            }

            // Runs after both passes, so the adapter sees local entries first, followed by the
            // remote ones.
            adapt.updateListView(yqtMobileSealBeans);
            Log.e(">>", "===签总数===:" + yqtMobileSealBeans.size());
            // Also applies on the first load. The screen then closes without calling setResult.
            if (yqtMobileSealBeans != null && yqtMobileSealBeans.size() <= 0) {
                Toast.makeText(YQTYunMobileSealListActivity.this, "您还没有印章，请在后台添加", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The list was changed in place before the failure; the adapter shows what it holds.
            adapt.updateListView(yqtMobileSealBeans);
            YQTYunMobileSealListActivity.showToast(this, "mobileSealParse Exception:" + e.getMessage());
        }

    }

    /**
     * Despite its name, this shows an AlertDialog and only in debug mode; in a release build,
     * messages routed through it are not shown to the user.
     */
    public static void showToast(Activity activity, String msg) {

        if (!AZTPDFSignSDK.isDebug) {
            return;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

        dialog.setMessage(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();

    }

    /**
     * Wraps a remote record as a type 2 entry with no seal-sign bean. The duplicate checks in
     * mobileSealParse rely on that missing bean to tell remote entries from local ones.
     */
    private YqtMobileSealBean getSealBean(MobileSealBeanS.MobileSealBean mobileSealBean) {
        YqtMobileSealBean yqtMobileSealBean = new YqtMobileSealBean();
        yqtMobileSealBean.setType(2);
        yqtMobileSealBean.setMobileSealBean(mobileSealBean);
        return yqtMobileSealBean;
    }

    /**
     * 刷脸
     */
    private void toFace(final boolean isApply) {

        // First asks which face channel is configured. Only "faceID" or "faceID_passive" goes on
        // to faceAddToAuth, and only a successful face check leads to toApply or toChange. An
        // error message of "999" is shown as an expired account.
        FaceSSLRequestTools.getChannelName(this, mobileInfoBean, new FaceSSLRequestTools.ChannelNameInterface() {
            @Override
            public void getResult(boolean success, String msg, String channelName) {
                if (success) {
                    if (channelName.equals("faceID")
                            || channelName.equals("faceID_passive")) {
                        FaceSSLRequestTools.faceAddToAuth(YQTYunMobileSealListActivity.this, mobileInfoBean, new FaceSSLRequestTools.FaceAddInterface() {
                            @Override
                            public void getResult(boolean success, String msg, String faceID) {
                                if (success) {
                                    if (isApply) {
                                        toApply();
                                    } else {
                                        toChange();
                                    }
                                } else {
                                    if (msg.equals("999")) {
                                        YQTYunMobileSealListActivity.showToast(YQTYunMobileSealListActivity.this, "账号已过期");
                                    } else {
                                        YQTYunMobileSealListActivity.showToast(YQTYunMobileSealListActivity.this, msg);
                                    }
                                }
                            }
                        });
                    } else {
                        YQTYunMobileSealListActivity.showToast(YQTYunMobileSealListActivity.this, "刷脸通道配置异常");
                    }
                } else {
                    if (msg.equals("999")) {
                        YQTYunMobileSealListActivity.showToast(YQTYunMobileSealListActivity.this, "账号已过期");
                    } else {
                        YQTYunMobileSealListActivity.showToast(YQTYunMobileSealListActivity.this, msg);
                    }
                }
            }
        });

    }

    /**
     * 申请
     */
    private void toApply() {

        // Algorithm "1" passes 1 directly. Otherwise "2" maps to 0, "3" maps to 1, and anything
        // else to -1; so "3" sends the same value as "1".
        if (mobileInfoBean.getMobileSealBean().getAlgorithm().equals("1")) {
            Log.e(">>", "toApply type 1");
            MobileSSLRequestTools.mobileSealApply(YQTYunMobileSealListActivity.this, mobileInfoBean, 1, new MobileSSLRequestTools.MobileSealApplyInterface() {
                @Override
                public void getResult(boolean success, String msg) {
                    Log.e(">>", "getResult:" + msg);
                    if (!success) {
                        if (msg.equals("999")) {
                            YQTYunMobileSealListActivity.this.toast("账号已过期");
                        } else {
                            YQTYunMobileSealListActivity.this.toast(msg);
                        }
                    }

                    // Refreshes whether or not the apply succeeded. Failures here use toast, which
                    // always shows, unlike showToast.
                    refreshSealList();

                }
            });

        } else {

            int algorithmType = -1;
            if (mobileInfoBean.getMobileSealBean().getAlgorithm().equals("2")) {
                algorithmType = 0;
            } else if (mobileInfoBean.getMobileSealBean().getAlgorithm().equals("3")) {
                algorithmType = 1;
            }

            Log.e(">>", "toApply type:" + algorithmType);

            MobileSSLRequestTools.mobileSealApply(YQTYunMobileSealListActivity.this, mobileInfoBean, algorithmType, new MobileSSLRequestTools.MobileSealApplyInterface() {
                @Override
                public void getResult(boolean success, String msg) {
                    Log.e(">>", "getResult:" + msg);
                    if (!success) {
                        if (msg.equals("999")) {
                            YQTYunMobileSealListActivity.this.toast("账号已过期");
                        } else {
                            YQTYunMobileSealListActivity.this.toast(msg);
                        }
                    }

                    refreshSealList();

                }
            });
        }
    }

    /**
     * Logs the message, then shows it as a long Toast.
     */
    public void toast(String msg) {
        printLog(msg);
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 换绑
     */
    private void toChange() {

        // Sends the change-device request for the seal held in mobileInfoBean.
        MobileSSLRequestTools.mobileSealChangeDevice(this, mobileInfoBean, new MobileSSLRequestTools.MobileSealChangeInterface() {
            @Override
            public void getResult(boolean success, String msg) {
                if (success) {
                    // The selected bean was taken from the remote list, so remove finds that same
                    // object. Removing it means the next parse no longer lists it, and because the
                    // list is shared, SDKMobileSSLData.yqtMobileSealBeans changes too.
                    MobileSealBeanS.MobileSealBean mobileSealBean = mobileInfoBean.getMobileSealBean();
                    mobileBeans.remove(mobileSealBean);
                    refreshSealList();
                } else {
                    if (msg.equals("999")) {
                        YQTYunMobileSealListActivity.showToast(YQTYunMobileSealListActivity.this, "账号已过期");
                    } else {
                        YQTYunMobileSealListActivity.showToast(YQTYunMobileSealListActivity.this, msg);
                    }
                }
            }
        });
    }

    public void printLog(String msg) {
        Log.e(">>", msg);
    }

    /**
     * Refetches only the seal-sign list; the remote list in mobileBeans is reused as it is.
     */
    private void refreshSealList() {

        printLog("========refreshSealList========");

        MobileSSLRequestTools.getSignSealList(YQTYunMobileSealListActivity.this, mobileInfoBean, new MobileSSLRequestTools.GetSealSignListInterface() {
            @Override
            public void getResult(boolean success, String msg, List<MobileSealSignBean> signBeans) {

                printLog("========refreshSealList getResult========:" + success);

                if (success) {
                    // Replacing the reference before sending 111 ensures the next mobileSealParse
                    // reads the fresh list.
                    sealImgBeans = signBeans;
                    sendMessage(111, "");
                } else {
                    toast(msg);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Handles back the same way as the back button, returning 8003 with a false flag. Other
        // keys return false without calling super, so the activity does not handle them itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("MobileSealBeanFlag", false);
            YQTYunMobileSealListActivity.this.setResult(8003, intent);
            finish();
            return true;
        } else {
            return false;
        }

    }

}

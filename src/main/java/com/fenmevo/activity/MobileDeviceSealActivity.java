/*
 * Lists device seals that can be applied for or changed, gates each action behind a face liveness
 * check, and reports back once nothing is left to do. initData reads a MobileInfoBean and the
 * deviceCertBindingTo flag from the intent and takes the seal list from the shared
 * SDKMobileSSLData.mobileSealBeanS, which mobileSealParse filters into a local list for the
 * adapter. Tapping an item stores that seal in infoBean and starts the face screen; its callback
 * leads to toApply or toChange, and each successful request removes the seal and calls
 * checkSealBeansEmpty. In SDK mode the screen reports through a broadcast, otherwise through
 * result code 8000.
 */
package com.fenmevo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import azt.com.tools.ToastTool;

import cn.unitid.liveness.FaceConfig;
import cn.unitid.liveness.FaceSDKManager;
import cn.unitid.liveness.LivenessTypeEnum;

import com.fenmevo.adapter.MobileDeviceSealListAdapt;
import com.fenmevo.bean.MobileInfoBean;
import com.fenmevo.bean.MobileSealBeanS;
import com.fenmevo.data.ReceiverTag;
import com.fenmevo.data.SDKMobileSSLData;
import com.fenmevo.functioninterface.BrushFaceAuthResult;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.net.MobileSSLRequestTools;
import com.fenmevo.view.dialog.WaitingDialog;
import com.yqt.autolayout.AutoLayoutActivity;
import com.yqt.autolayout.config.AutoLayoutConifg;

import java.util.ArrayList;
import java.util.List;

public class MobileDeviceSealActivity extends AutoLayoutActivity implements View.OnClickListener{

    private LinearLayout backLin;
    private LinearLayout continueLin;
    private ListView sealLv;

    /**
     * Unfiltered seals taken from SDKMobileSSLData; they must be set before this screen opens,
     * since mobileSealParse iterates them.
     */
    private MobileSealBeanS mobileSealBeanS;
    /**
     * Filtered list holding only seals in state 1 or 2; successful applies and changes remove
     * entries through this list, and its size decides when the screen closes.
     */
    private MobileSealBeanS sealBean;

    private MobileDeviceSealListAdapt sealListAdapt;
    /**
     * Carries the request data: the tapped seal is written into it before the face check, and
     * toApply and toChange read it back from there.
     */
    private MobileInfoBean infoBean;

    /**
     * True when opened with deviceCertBindingTo; it hides the continue button and makes exits
     * report by broadcast instead of setResult.
     */
    private boolean isSDK = false;

    private static Dialog loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AutoLayoutConifg.getInstance().useDynamicDesignSize(1080,1920).init(this);
        setContentView(R.layout.azt_activity_mobile_device_list);

        initView();

        initData();


    }

    private void initView(){

        backLin = (LinearLayout) findBaseViewById(R.id.lin_back_seal_list);
        continueLin = (LinearLayout) findBaseViewById(R.id.lin_device_continue);
        sealLv = (ListView) findBaseViewById(R.id.lv_device_mobile_list);

        backLin.setOnClickListener(this);
        continueLin.setOnClickListener(this);

    }

    private void initData(){

        loadingView = new Dialog(this, R.style.loading_dialog);
        WaitingDialog.createCustomDialog(this, loadingView);

        infoBean = (MobileInfoBean) getIntent().getSerializableExtra("MobileInfoBean");
        isSDK = getIntent().getBooleanExtra("deviceCertBindingTo",false);

        mobileSealBeanS  = SDKMobileSSLData.mobileSealBeanS;

        mobileSealParse();


        if(isSDK){

            continueLin.setVisibility(View.GONE);

        }else {

            continueLin.setVisibility(View.VISIBLE);

        }

    }


    /**
     * 设备印章解析，区分功能
     */
    public void mobileSealParse(){

        sealBean = new MobileSealBeanS(new ArrayList<MobileSealBeanS.MobileSealBean>());

        List<MobileSealBeanS.MobileSealBean> beanList = mobileSealBeanS.getMobileSealBeans();
        for(MobileSealBeanS.MobileSealBean bean : beanList){

            // Only states "1" and "2" are kept; a seal in any other state is left out of the list.
            if(bean.getState().equals("1") || bean.getState().equals("2")){
                sealBean.getMobileSealBeans().add(bean);
            }

        }

        sealListAdapt = new MobileDeviceSealListAdapt(this, sealBean.getMobileSealBeans());
        sealLv.setAdapter(sealListAdapt);

        //点击跳转传值
        sealListAdapt.setItemFunctionListener(new MobileDeviceSealListAdapt.onFunctionListener() {
            @Override
            public void onclick(View view, MobileSealBeanS.MobileSealBean bean, int type) {

                infoBean.setMobileSealBean(bean);
                // Type 1 leads to an apply and type 2 to a change; other types store the seal in
                // infoBean but start nothing.
                if(type == 1){//申请

                    toFace(true);

                }else if(type == 2){//变更

                    toFace(false);

                }

            }
        });

    }


    private void toFace(final boolean isApply){
        toYZTFace(isApply);
    }

    /**
     * 跳转刷脸界面
     */
    private void  toYZTFace(final boolean isApply){

        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();

        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        // Each draw gives a digit 0–9. Digits 0–6 map to seven actions and 7–9 add nothing, so the
        // loop repeats until four actions are collected, and repeats are allowed. Example: draws
        // 8, 2, 2, 5, 0 give HeadLeft, HeadLeft, HeadUp, Eye.
        while (livenessList.size() < 4){
            int end = (int)(Math.random()*10);
            if(end == 0 ){
                livenessList.add(LivenessTypeEnum.Eye);
            }else if(end == 1){
                livenessList.add(LivenessTypeEnum.Mouth);
            }else if(end == 2){
                livenessList.add(LivenessTypeEnum.HeadLeft);
            }else if(end == 3){
                livenessList.add(LivenessTypeEnum.HeadRight);
            }else if(end == 4){
                livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
            }else if(end == 5){
                livenessList.add(LivenessTypeEnum.HeadUp);
            }else if(end == 6){
                livenessList.add(LivenessTypeEnum.HeadDown);
            }

        }

        // 设置随机活体动作
        config.setLivenessTypeList(livenessList);
        config.setLivenessRandom(true);

        //设置可检测的最小人脸阈值
        config.setMinFaceSize(200);
        //设置可检测到人脸的阈值
        config.setNotFaceValue(0.6f);
        //设置模糊度阈值
        config.setBlurnessValue(0.5f);
        //设置光照阈值
        config.setBrightnessValue(40.0f);
        //设置遮挡阈值
        config.setOcclusionValue(0.5f);
        //设置人脸姿态角阈值
        config.setHeadPitchValue(10);
        config.setHeadYawValue(10);
        config.setHeadRollValue(10);
        // 设置开启人脸质量检测
        config.setCheckFaceQuality(true);

        //设置截取人脸的尺寸
        config.setCropFaceValue(400);
        //设置双线程加载图片
        config.setFaceDecodeNumberOfThreads(2);
        // The edited config is written back to FaceSDKManager before the face screen is launched.
        FaceSDKManager.getInstance().setFaceConfig(config);

        //跳转方式刷脸
        startActivity(new Intent(this, FaceYZTauthActivity.class));
        // A failure shows its reason as a toast; a success goes on to the apply or the change.
        FaceYZTauthActivity.setYZTFaceResult(new BrushFaceAuthResult() {
            @Override
            public void getResult(boolean bool, String reason, String ids) {

                if(!bool){//认证失败，获取失败原因

                    ToastTool.showToast(MobileDeviceSealActivity.this,reason);

                }else if(isApply){
                    toApply();
                }else {
                    toChange();
                }
            }
        });

    }

    /**
     * 认证完点击申请印章
     */
    private void toApply(){

        // Algorithm "1" is sent as type 1. In the else branch "2" maps to 0, "3" to 1 and any
        // other value to -1, so "3" sends the same type as "1" but goes through the second call
        // with a different toast.
        if(infoBean.getMobileSealBean().getAlgorithm().equals("1")){

            MobileSSLRequestTools.mobileSealApply(this, infoBean, 1, new MobileSSLRequestTools.MobileSealApplyInterface() {
                @Override
                public void getResult(boolean bool, String result) {

                    if(bool){//申请成功

                        // Removing the tapped seal and refreshing the adapter keeps only seals
                        // still pending; checkSealBeansEmpty then closes the screen once none
                        // remain.
                        sealBean.getMobileSealBeans().remove(infoBean.getMobileSealBean());
                        sealListAdapt.updateListView(sealBean.getMobileSealBeans());
                        ToastTool.showToastLong(MobileDeviceSealActivity.this, "该设备印章申请成功");

                        checkSealBeansEmpty();

                    }else {

                        ToastTool.showToast(MobileDeviceSealActivity.this,result);

                    }

                }
            });

        }else {

            int algorithmtype = -1;

            if(infoBean.getMobileSealBean().getAlgorithm().equals("2")){

                algorithmtype = 0;

            }else if(infoBean.getMobileSealBean().getAlgorithm().equals("3")){

                algorithmtype = 1;
            }

            MobileSSLRequestTools.mobileSealApply(this, infoBean, algorithmtype, new MobileSSLRequestTools.MobileSealApplyInterface() {
                @Override
                public void getResult(boolean bool, String result) {

                    if(bool){//申请成功

                        sealBean.getMobileSealBeans().remove(infoBean.getMobileSealBean());
                        sealListAdapt.updateListView(sealBean.getMobileSealBeans());
                        ToastTool.showToastLong(MobileDeviceSealActivity.this, "此设备印章申请成功");

                        checkSealBeansEmpty();

                    }else {

                        ToastTool.showToast(MobileDeviceSealActivity.this,result);

                    }

                }
            });


        }


    }

    /**
     * 设备印章为空时自动返回
     */
    private void checkSealBeansEmpty(){
        // Nothing happens while seals remain. When the list is empty, SDK mode broadcasts function
        // tag 10 with resultBool true and empty success and error strings to the action from
        // ReceiverTag; otherwise the screen returns result 8000 with MobileDeviceSealFlag true.
        if(sealBean.getMobileSealBeans().size() == 0){

            if(isSDK){

                Intent intent = new Intent();
                intent.setAction(ReceiverTag.getFunctionSendInterface(this));
                intent.putExtra("azt_viewer_function_tag",10);
                intent.putExtra("resultBool",true);
                intent.putExtra("resultSuccess","");
                intent.putExtra("resultErro","");
                //发送广播
                sendBroadcast(intent);
                finish();

            }else {

                Intent intent = new Intent();
                intent.putExtra("MobileDeviceSealFlag",true);
                setResult(8000,intent);
                finish();

            }

        }
    }

    /**
     * 认证完点击印章变更
     */
    private void toChange(){

        // The request uses the seal stored in infoBean by the item tap, and unlike toApply it
        // passes no algorithm type.
        MobileSSLRequestTools.mobileSealChangeDevice(this, infoBean, new MobileSSLRequestTools.MobileSealChangeInterface() {
            @Override
            public void getResult(boolean bool, String result) {

                if(bool){//变更成功
                    sealBean.getMobileSealBeans().remove(infoBean.getMobileSealBean());
                    sealListAdapt.updateListView(sealBean.getMobileSealBeans());
                    ToastTool.showToastLong(MobileDeviceSealActivity.this, "此设备印章变更成功");

                    checkSealBeansEmpty();

                }else {

                    ToastTool.showToastLong(MobileDeviceSealActivity.this,result);

                }

            }
        });

    }

    @Override
    public void onClick(View view) {

        if(view.getId() == R.id.lin_back_seal_list){//返回界面

            // In SDK mode, backing out sends the same broadcast as an emptied list, with
            // resultBool true. Outside SDK mode, back returns 8000 with MobileDeviceSealFlag
            // false, the only path here that reports false.
            if(isSDK){

                Intent intent = new Intent();
                intent.setAction(ReceiverTag.getFunctionSendInterface(this));
                intent.putExtra("azt_viewer_function_tag",10);
                intent.putExtra("resultBool",true);
                intent.putExtra("resultSuccess","");
                intent.putExtra("resultErro","");
                //发送广播
                sendBroadcast(intent);
                finish();

            }else {

                Intent intent = new Intent();
                intent.putExtra("MobileDeviceSealFlag",false);
                setResult(8000,intent);
                finish();

            }

        }else if(view.getId() == R.id.lin_device_continue){//继续

            // Continue is only visible outside SDK mode and reports MobileDeviceSealFlag true, as
            // an emptied list does.
            Intent intent = new Intent();
            intent.putExtra("MobileDeviceSealFlag",true);
            setResult(8000,intent);
            finish();

        }

    }
}

/*
 * Drives a PDF viewer and signing components from static methods, talking to them through
 * broadcasts limited to this app's package. Settings such as the service license, seal image,
 * signing certificate, notation options and toolbar buttons are checked and kept in static fields,
 * exposed through getters. Each request method stores its callback in a static field and sends an
 * intent whose "key" extra names the operation; AztAnySignBroadcastReceiver reads the reply's
 * "azt_viewer_function_tag" and calls the stored callback, so a receiver must be registered before
 * requests are made. QR scanning takes its own path: the scanned text is parsed and may lead to a
 * login and seal lookup on the mobile server before a seal list activity starts.
 * signCallbackDestory unregisters the held receivers and drops the item-click listener.
 */
package com.fenmevo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import azt.com.bean.EasySignSafetyObject;
import azt.com.tools.InfoCheckUtils;

import com.fenmevo.activity.MobileSealListActivity;
import com.fenmevo.activity.SEScanSealListActivity;
import com.fenmevo.bean.AztReaderBeans;
import com.fenmevo.bean.AztViewerAnnotBean;
import com.fenmevo.bean.AztViewerSignatureBean;
import com.fenmevo.bean.DriverSignObject;
import com.fenmevo.bean.EditNotation;
import com.fenmevo.bean.LoginSuccessInfo;
import com.fenmevo.bean.MobileInfoBean;
import com.fenmevo.bean.MobileSealSignBean;
import com.fenmevo.bean.SESealBean;
import com.fenmevo.bean.SweepQrCodeBean;
import com.fenmevo.data.DeployServicLicense;
import com.fenmevo.data.ReceiverTag;
import com.fenmevo.data.SDKMobileSSLData;
import com.fenmevo.data.SignCert;
import com.fenmevo.data.SignSealImg;
import com.fenmevo.functioninterface.DeviceDownloadResult;
import com.fenmevo.functioninterface.DeviceSignResult;
import com.fenmevo.functioninterface.GetActivityForResult;
import com.fenmevo.functioninterface.GetAztAnnotImageResult;
import com.fenmevo.functioninterface.GetAztBatchValidationResult;
import com.fenmevo.functioninterface.GetAztHandwrittenResult;
import com.fenmevo.functioninterface.GetAztSavePDFfile;
import com.fenmevo.functioninterface.GetAztSignatureResult;
import com.fenmevo.functioninterface.GetHandwrittenWithDriverResult;
import com.fenmevo.functioninterface.GetHandwrittenWithMobileShieldResult;
import com.fenmevo.functioninterface.GetOpenPDFResult;
import com.fenmevo.functioninterface.GetScanResult;
import com.fenmevo.functioninterface.GetShowDialogResult;
import com.fenmevo.functioninterface.GetSignatureWithDriverResult;
import com.fenmevo.functioninterface.GetSignatureWithMobileShieldResult;
import com.fenmevo.functioninterface.SelectedItemIndex;
import com.fenmevo.tool.AztFileUtils;
import com.fenmevo.tool.BitmapUtils;
import com.fenmevo.tool.ParameterCheck;
import com.fenmevo.tool.net.MobileSSLRequestTools;
import com.fenmevo.tool.net.SEAsyncTaskTools;
import com.aztinterface.AZTScanningInterface;
import com.aztinterface.GetBaseScanResult;
import com.signverify.AESSignESAUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import org.melrodex.openApp.service.JarOpenPDFSignInface;
import org.melrodex.pdfdroid.analysis.AES;
import org.melrodex.pdfdroid.analysis.Xmlread;
import org.json.JSONException;
import org.json.JSONObject;

public class AZTPDFSignSDK {
    /**
     * Toolbar configuration from setToolbarButtons, handed to the viewer each time openDoc opens a
     * file; null until set.
     */
    private static AztReaderBeans beans;
    /**
     * Filled by toScanLogin after a successful login to the mobile server and read through
     * getLoginSuccessInfo; it stays null until then and signCallbackDestory does not clear it.
     */
    private static LoginSuccessInfo loginSuccessInfo;
    /**
     * Scan-reply receiver; non-null means it is registered, which lets registerScanCallback skip a
     * second registration and tells signCallbackDestory there is something to unregister.
     */
    private static AZTScanningInterface.AztScanBroadcastReceiver scanBroadcastReceiver;

    /**
     * Each call registers a new receiver on the application context and overwrites mInstance,
     * unregistering the one before, so each reply runs its callback once. signCallbackDestory
     * unregisters the one held in mInstance.
     */
    public static AztAnySignBroadcastReceiver getAnySignReceiverInstance(Context context) {
       if (mInstance != null) {
           context.getApplicationContext().unregisterReceiver(mInstance);
       }
       mInstance =new AztAnySignBroadcastReceiver();
       IntentFilter  broadcastFilter = new IntentFilter();
       // The reply action from getFunctionSendInterface differs from
       // getReceiverSendFunctionAction, which the request methods send on, so this receiver hears
       // replies and not the SDK's own requests.
       broadcastFilter.addAction(ReceiverTag.getFunctionSendInterface(context));
       registerAppReceiver(context.getApplicationContext(), mInstance, broadcastFilter);
       return mInstance;
    }

    /**
     * From Android 13 (TIRAMISU) the flag overload is used with RECEIVER_NOT_EXPORTED, so
     * broadcasts from other apps are not delivered; apps targeting Android 14 or later must pass
     * an export flag for non-system broadcasts or registration throws. Older versions lack this
     * overload.
     */
    private static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Setting the package restricts delivery to receivers in this app; every request method in
     * this class sends through this helper.
     */
    private static void sendAppBroadcast(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Null until setDeployServicLicense accepts a license; read by signature for type-2 settings,
     * by sweepQrCode and by toScanLogin.
     */
    public static DeployServicLicense getServicLicense() {
        return servicLicense;
    }

    public static SignSealImg getSignSealImg() {
        return signSealImg;
    }

    public static SignCert getSignCert() {
        return signCert;
    }

    public static EditNotation getEditNotation() {
        return editNotation;
    }

    /**
     * Null until a QR login in toScanLogin succeeds; each later successful login replaces it.
     */
    public static LoginSuccessInfo getLoginSuccessInfo() {
        return loginSuccessInfo;
    }

    /**
     * 配置工具栏
     *
     * @param beans
     */
    public static void setToolbarButtons(AztReaderBeans beans) {
        // Only stored; it takes effect when openDoc next passes it to aztOpenPDF, so call this
        // before openDoc.
        AZTPDFSignSDK.beans = beans;
    }

    /**
     * 打开文档
     *
     * @param context
     * @param filePath         Pdf文件地址
     * @param openPageNum      打开的页码
     * @param title            标题
     * @param getOpenPDFResult 打开结果回调
     */
    public static void openDoc(final Context context, final String filePath, final int openPageNum, final String title, GetOpenPDFResult getOpenPDFResult) {
        // Kept in a static field because the backup result arrives through an anonymous callback,
        // which reads this field when it fires rather than the value passed to this call.
        openPDFResultf = getOpenPDFResult;
        try {
            // A null, empty or whitespace-only path fails at once with "pdf路径为空" and nothing is
            // opened.
            if (filePath != null && !filePath.trim().equals("")) {
                final JarOpenPDFSignInface jarOpenPDFSignInface = new JarOpenPDFSignInface(context);
                // AztFileUtils is initialised with the context before fileExists and fileOldBackup
                // use it.
                AztFileUtils.init(context);
                if (AztFileUtils.fileExists(filePath)) {
                    // The document is first backed up; only when that succeeds is the viewer
                    // opened, and it is given AztFileUtils.backupFilePath rather than filePath.
                    AztFileUtils.fileOldBackup(filePath, new AztFileUtils.GetOldBackupResult() {
                        @Override
                        public void onResult(Boolean isSueccess) {
                            if (isSueccess) {
                                // Success is reported before aztOpenPDF is called, so the callback
                                // reflects the backup step, not that the viewer has shown the
                                // page.
                                openPDFResultf.openPDFResult(true, "");
                                jarOpenPDFSignInface.aztOpenPDF(AztFileUtils.backupFilePath, title, beans, openPageNum);
                            } else {
                                openPDFResultf.openPDFResult(false, "操作文件备份失败");
                            }
                        }
                    });

                } else {
                    openPDFResultf.openPDFResult(false, "找不到此PDF文件");
                }
            } else {
                openPDFResultf.openPDFResult(false, "pdf路径为空");
            }
        } catch (IOException e) {
            e.printStackTrace();
            openPDFResultf.openPDFResult(false, e.toString());
        }
    }

    /**
     * Opens at page 1.
     */
    public static void openDoc(final Context context, final String filePath, final String title, GetOpenPDFResult getOpenPDFResult) {
        openDoc(context, filePath, 1, title, getOpenPDFResult);
    }

    /**
     * Builds the plain sign request: all signing inputs go into one AztViewerSignatureBean sent as
     * "azt_signature_data", with pen type fixed at 0.
     */
    private static void signature(Context context, String signerpath, String filePath, String sealPath, String sealPaPass,
                                  String certPath, String certPass, String reason, String location, int isPage, int positionype,
                                  String sealReplaceKey, int signReplaceType, byte[] logoContent, GetAztSignatureResult signatureResult) {
        AZTPDFSignSDK.signatureResult = signatureResult;
        AztViewerSignatureBean bean = new AztViewerSignatureBean(signerpath, filePath, sealPath, sealPaPass, certPath, certPass, reason, location, isPage, positionype, sealReplaceKey, 0, signReplaceType, logoContent);
        // Sign way 0 here, 1 in signatureWithMobileShield and 2 in signatureWithDevice; their keys
        // differ as well (101 and 102).
        bean.setSignWay(0);
        Intent mIntent = new Intent();
        mIntent.putExtra("key", ReceiverTag.viewerKeySignature);
        mIntent.putExtra("azt_signature_data", bean);
        mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        sendAppBroadcast(context, mIntent);
    }

    /**
     * Same request as the plain one but with key 101, sign way 1 and the EasySignSafetyObject
     * added under "azt_signature_data_mobile"; the callback is kept in mobileSignatureResult.
     */
    private static void signatureWithMobileShield(Context context, EasySignSafetyObject mobileObject, String signerpath,
                                                 String filePath, String sealPath, String sealPaPass, String certPath, String certPass,
                                                 String reason, String location, int isPage, int positionype, String sealReplaceKey,
                                                 int signReplaceType, byte[] logoContent, GetSignatureWithMobileShieldResult mobileSignatureResult) {
        AZTPDFSignSDK.mobileSignatureResult = mobileSignatureResult;
        AztViewerSignatureBean bean = new AztViewerSignatureBean(signerpath, filePath, sealPath, sealPaPass, certPath, certPass, reason, location, isPage,
                positionype, sealReplaceKey, 0, signReplaceType, logoContent);
        bean.setSignWay(1);
        Intent mIntent = new Intent();
        mIntent.putExtra("key", 101);
        mIntent.putExtra("azt_signature_data", bean);
        mIntent.putExtra("azt_signature_data_mobile", mobileObject);
        mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        sendAppBroadcast(context, mIntent);
    }

    /**
     * Device counterpart: key 102, sign way 2, DriverSignObject under "azt_signature_data_driver",
     * callback kept in driverSignatureResult.
     */
    private static void signatureWithDevice(Context context, DriverSignObject driverObject, String signerpath,
                                            String filePath, String sealPath, String sealPaPass, String certPath, String certPass,
                                            String reason, String location, int isPage, int positionype, String sealReplaceKey,
                                            int signReplaceType, byte[] logoContent, GetSignatureWithDriverResult driverSignatureResult) {
        AZTPDFSignSDK.driverSignatureResult = driverSignatureResult;
        AztViewerSignatureBean bean = new AztViewerSignatureBean(signerpath, filePath, sealPath, sealPaPass, certPath, certPass, reason, location, isPage,
                positionype, sealReplaceKey, 0, signReplaceType, logoContent);
        bean.setSignWay(2);
        Intent mIntent = new Intent();
        mIntent.putExtra("key", 102);
        mIntent.putExtra("azt_signature_data", bean);
        mIntent.putExtra("azt_signature_data_driver", driverObject);
        mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        sendAppBroadcast(context, mIntent);
    }


    /**
     * Handwriting request with key 2 under "azt_handwritten_data": unlike the sign requests,
     * penType is filled, signReplaceType is 0 and no logo bytes are sent, and the constructor's
     * ninth argument is the literal 0 with isPage in the tenth.
     */
    private static void handwritten(Context context, String signerpath, String filePath, String sealPath, String sealPaPass,
                                    String certPath, String certPass, String reason, String location, int isPage, String sealReplaceKey
            , int penType, GetAztHandwrittenResult writtenResult) {
        AZTPDFSignSDK.writtenResult = writtenResult;
        AztViewerSignatureBean bean = new AztViewerSignatureBean(signerpath, filePath, sealPath, sealPaPass, certPath, certPass, reason, location, 0,
                isPage, sealReplaceKey, penType, 0, null);
        bean.setSignWay(0);
        Intent mIntent = new Intent();
        mIntent.putExtra("key", 2);
        mIntent.putExtra("azt_handwritten_data", bean);
        mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        sendAppBroadcast(context, mIntent);
    }


    /**
     * Mobile shield handwriting: key 201, sign way 1, extra "azt_handwritten_data_mobile".
     */
    private static void handwrittenWithMobileShield(Context context, EasySignSafetyObject mobileObject, String signerpath, String filePath,
                                                    String sealPath, String sealPaPass, String certPath, String certPass, String reason,
                                                    String location, int isPage, String sealReplaceKey, int penType, GetHandwrittenWithMobileShieldResult mobileHandwrittenResult) {
        AZTPDFSignSDK.mobileHandwrittenResult = mobileHandwrittenResult;
        AztViewerSignatureBean bean = new AztViewerSignatureBean(signerpath, filePath, sealPath, sealPaPass, certPath, certPass, reason, location, 0,
                isPage, sealReplaceKey, penType, 0, null);
        bean.setSignWay(1);
        Intent mIntent = new Intent();
        mIntent.putExtra("key", 201);
        mIntent.putExtra("azt_handwritten_data", bean);
        mIntent.putExtra("azt_handwritten_data_mobile", mobileObject);
        mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        sendAppBroadcast(context, mIntent);
    }

    /**
     * Device handwriting: key 202, sign way 2, extra "azt_handwritten_data_driver".
     */
    private static void handwrittenWithDriver(Context context, DriverSignObject driverObject, String signerpath, String filePath,
                                              String sealPath, String sealPaPass, String certPath, String certPass, String reason,
                                              String location, int isPage, String sealReplaceKey, int penType, GetHandwrittenWithDriverResult driverHandwrittenResult) {
        AZTPDFSignSDK.driverHandwrittenResult = driverHandwrittenResult;
        AztViewerSignatureBean bean = new AztViewerSignatureBean(signerpath, filePath, sealPath, sealPaPass, certPath, certPass, reason, location, 0,
                isPage, sealReplaceKey, penType, 0, null);
        bean.setSignWay(2);
        Intent mIntent = new Intent();
        mIntent.putExtra("key", 202);
        mIntent.putExtra("azt_handwritten_data", bean);
        mIntent.putExtra("azt_handwritten_data_driver", driverObject);
        mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        sendAppBroadcast(context, mIntent);
    }

    /**
     * Key 9 with the signer name under "deleSignatureSigner"; no callback is stored, so no result
     * reaches the caller from here.
     */
    public static void setDeleSignatureSigner(Context context, String deleSignatureForName) {
        Intent mIntent = new Intent();
        mIntent.putExtra("key", 9);
        mIntent.putExtra("deleSignatureSigner", deleSignatureForName);
        mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        sendAppBroadcast(context, mIntent);
    }

    /**
     * Key 3; the receiver routes a reply tagged 3 to this callback's onSuccess or onErro.
     */
    public static void batchValidation(Context context, GetAztBatchValidationResult getAztBatchValidationResul) {
        batchValidationResult = getAztBatchValidationResul;
        Intent mIntent = new Intent();
        mIntent.putExtra("key", 3);
        mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        sendAppBroadcast(context, mIntent);
    }

    /**
     * Key 4 with no extras and no callback. Reply tags are numbered apart from request keys: a
     * reply tagged 4 goes to annotImageResult, not to anything set here.
     */
    public static void shareDoc(Context context) {
        Intent mIntent = new Intent();
        mIntent.putExtra("key", 4);
        mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        sendAppBroadcast(context, mIntent);
    }

    /**
     * Key 5, no extras and no callback.
     */
    public static void closeDoc(Context context) {
        Intent mIntent = new Intent();
        mIntent.putExtra("key", 5);
        mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        sendAppBroadcast(context, mIntent);
    }

    /**
     * Sends the notation type and text as an AztViewerAnnotBean under "azt_notation_data"; the
     * public notation overload sends the same key without a bean and relies on editNotation.
     */
    private static void notation(Context context, int notationType, String notationText, GetAztAnnotImageResult aztAnnotImageResult) {
        annotImageResult = aztAnnotImageResult;
        AztViewerAnnotBean bean = new AztViewerAnnotBean(notationType, notationText);
        Intent mIntent = new Intent();
        mIntent.putExtra("key", ReceiverTag.viewerKeyNotation);
        mIntent.putExtra("azt_notation_data", bean);
        mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        sendAppBroadcast(context, mIntent);
    }

    /**
     * Key 10 reuses AztViewerAnnotBean's (int, String) constructor to carry the display flag and
     * font style in place of a notation type and text.
     */
    private static void setEditNotationPermissions(Context context, int displayable, String fontStyle) {
        AztViewerAnnotBean bean = new AztViewerAnnotBean(displayable, fontStyle);
        Intent mIntent = new Intent();
        mIntent.putExtra("key", 10);
        mIntent.putExtra("azt_notation_data", bean);
        mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        sendAppBroadcast(context, mIntent);
    }

    /**
     * Key 7; its result comes back tagged 5, which the receiver passes to savePDFfileResult.
     */
    public static void saveDoc(Context context, GetAztSavePDFfile getAztSavePDFfil) {
        savePDFfileResult = getAztSavePDFfil;
        Intent mIntent = new Intent();
        mIntent.putExtra("key", 7);
        mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        sendAppBroadcast(context, mIntent);
    }

    /**
     * Key 8 carries title and message; the choice comes back tagged 7 and reaches onDialogClick as
     * a boolean.
     */
    public static void showMessage(Context context, String title, String message, GetShowDialogResult getShowDialogResul) {
        showDialogResult = getShowDialogResul;
        Intent mIntent = new Intent();
        mIntent.putExtra("key", 8);
        mIntent.putExtra("azt_message", message);
        mIntent.putExtra("azt_title", title);
        mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        sendAppBroadcast(context, mIntent);
    }

    /**
     * Key 11 with the show/hide flag; no reply is handled for it.
     */
    public static void showWaitingDialog(Context context, boolean isShow) {
        Intent mIntent = new Intent();
        mIntent.putExtra("key", 11);
        mIntent.putExtra("azt_showWaitingDialog", isShow);
        mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        sendAppBroadcast(context, mIntent);
    }

    /**
     * Receiver from getAnySignReceiverInstance; at most one is kept here, and signCallbackDestory
     * unregisters it from the application context it was registered on.
     */
    private static AztAnySignBroadcastReceiver mInstance;

    /**
     * Unlike getAnySignReceiverInstance, each call registers a fresh receiver on the given context
     * and keeps no reference; the caller must unregister the returned receiver itself, and two
     * calls give two receivers that both run each reply's callback.
     */
    public static AztAnySignBroadcastReceiver registerSignCallback(Context context) {
        AztAnySignBroadcastReceiver aztAnySignBroadcastReceiver = new AztAnySignBroadcastReceiver();
        IntentFilter broadcastFilter = new IntentFilter();
        broadcastFilter.addAction(ReceiverTag.getFunctionSendInterface(context));
        registerAppReceiver(context, aztAnySignBroadcastReceiver, broadcastFilter);
        return aztAnySignBroadcastReceiver;
    }

    /**
     * Registers at most once while scanBroadcastReceiver is set. It listens on the action from
     * com.aztinterface.ReceiverTag, a different class from the imported com.fenmevo.data.ReceiverTag,
     * hence the full name.
     */
    public static void registerScanCallback(Context context) {
        if (scanBroadcastReceiver == null) {
            scanBroadcastReceiver = new AZTScanningInterface.AztScanBroadcastReceiver();
            IntentFilter broadcastFilter = new IntentFilter();
            broadcastFilter.addAction(com.aztinterface.ReceiverTag.getReceiverSendFunctionAction(context));
            registerAppReceiver(context, scanBroadcastReceiver, broadcastFilter);
        }
    }

    /**
     * 退出onDestroy时候注销广播
     *
     * @param context
     */
    public static void signCallbackDestory(Context context) {
        // mInstance is cleared after unregistering, so a second call does not unregister it again.
        if (mInstance != null) {
            context.getApplicationContext().unregisterReceiver(mInstance);
            mInstance = null;
        }
        // Dropping the listener stops later untagged replies from reaching a listener that is
        // going away.
        selectedItemIndex = null;
        if (scanBroadcastReceiver != null) {
            AZTScanningInterface.scanCallbackDestory(context, scanBroadcastReceiver);
            scanBroadcastReceiver = null;
        }
    }

    /**
     * Listener for untagged replies (tag missing or 0); set by getEvent.
     */
    private static SelectedItemIndex selectedItemIndex;

    /**
     * Replaces any earlier listener; passing null turns item-click delivery off.
     */
    public static void getEvent(SelectedItemIndex index) {
        selectedItemIndex = index;
    }

    /** The callback of reply 10, which MobileDeviceSealActivity sends when it ends in SDK mode. */
    public static void setDeviceDownloadResult(DeviceDownloadResult result) {
        deviceDownloadResult = result;
    }

    public static boolean isDebug;

    /**
     * Each field holds the callback of the latest request of its kind, replaced on every new
     * request and read only when a reply arrives, so overlapping requests of one kind both report
     * to the later caller's callback. The field for a reply must be set before that reply arrives.
     */
    private static GetOpenPDFResult openPDFResultf;
    private static GetAztSignatureResult signatureResult;
    private static GetSignatureWithMobileShieldResult mobileSignatureResult;
    private static GetHandwrittenWithMobileShieldResult mobileHandwrittenResult;

    private static GetSignatureWithDriverResult driverSignatureResult;
    private static GetHandwrittenWithDriverResult driverHandwrittenResult;
    private static GetAztHandwrittenResult writtenResult;
    private static GetAztBatchValidationResult batchValidationResult;
    private static GetAztAnnotImageResult annotImageResult;
    private static GetAztSavePDFfile savePDFfileResult;
    private static GetShowDialogResult showDialogResult;
    private static GetScanResult scanQRResult;
    private static GetActivityForResult activityForResult;
    private static DeviceDownloadResult deviceDownloadResult;
    private static DeviceSignResult deviceSignResult;

    /**
     * Turns replies into callback calls; the reply tag decides which static field is used, and
     * tags not matched below, such as 6 or 11, are ignored.
     */
    public static class AztAnySignBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int key;
            boolean resultBool = false;
            Bundle resultBundle = null;
            String resultString = null;
            String resultErro = null;
            // A reply without the tag reads as 0 and is treated as an item click, not as an
            // operation result.
            key = intent.getIntExtra("azt_viewer_function_tag", 0);
            Log.e(">>", "AztAnySignBroadcastReceiver...:" + key);
            if (key != 0) {
                resultBool = intent.getBooleanExtra("resultBool", false);
                resultErro = intent.getStringExtra("resultErro");
                // Only reply 9 carries a Bundle under "resultSuccess"; every other tagged reply is
                // read as a String there.
                if (key == 9) {
                    resultBundle = intent.getBundleExtra("resultSuccess");
                } else {
                    resultString = intent.getStringExtra("resultSuccess");
                }
            }
            // Item-click replies carry messageType, position and message; with no listener set
            // they are dropped.
            if (key == 0) {
                if (selectedItemIndex != null) {
                    int messageType = intent.getIntExtra("messageType", 0);
                    int position = intent.getIntExtra("position", 0);
                    String message = intent.getStringExtra("message");
                    selectedItemIndex.onItemClick(messageType, position, message);
                }
                return;
            }

            // Replies 1, 101 and 102 end in signatureResult.onSuccess or onErro, chosen by
            // resultBool.
            if (key == 1) {
                if (resultBool) {
                    signatureResult.onSuccess(resultString);
                } else {
                    signatureResult.onErro(resultErro);
                }
                return;
            }

            if (key == 101) {
                if (resultBool) {
                    signatureResult.onSuccess(resultString);
                } else {
                    signatureResult.onErro(resultErro);
                }
                return;
            }

            if (key == 102) {
                if (resultBool) {
                    signatureResult.onSuccess(resultString);
                } else {
                    signatureResult.onErro(resultErro);
                }
                return;
            }
            // Replies 2, 201 and 202 use the same dispatch through signatureResult.
            if (key == 2) {
                if (resultBool) {
                    signatureResult.onSuccess(resultString);
                } else {
                    signatureResult.onErro(resultErro);
                }
                return;
            }
            if (key == 201) {
                if (resultBool) {
                    signatureResult.onSuccess(resultString);
                } else {
                    signatureResult.onErro(resultErro);
                }
                return;
            }
            if (key == 202) {
                if (resultBool) {
                    signatureResult.onSuccess(resultString);
                } else {
                    signatureResult.onErro(resultErro);
                }
                return;
            }

            // Validation replies: resultString on success, resultErro otherwise.
            if (key == 3) {
                if (resultBool) {
                    batchValidationResult.onSuccess(resultString);
                } else {
                    batchValidationResult.onErro(resultErro);
                }
                return;
            }
            // Reply 4 goes to the callback stored by notation.
            if (key == 4) {
                if (resultBool) {
                    annotImageResult.onSuccess(resultString);
                } else {
                    annotImageResult.onErro(resultErro);
                }
                return;
            }
            // Reply 5 goes to the callback stored by saveDoc.
            if (key == 5) {
                if (resultBool) {
                    savePDFfileResult.onSuccess(resultString);
                } else {
                    savePDFfileResult.onErro(resultErro);
                }
                return;
            }
            // Reply 7 passes only resultBool, the dialog choice.
            if (key == 7) {
                showDialogResult.onDialogClick(resultBool);
                return;
            }
            // Reply 8 passes flag, error and result text together to the scan callback stored by
            // sweepQrCode.
            if (key == 8) {
                scanQRResult.onResult(resultBool, resultErro, resultString);
                return;
            }
            // Reply 9 hands the Bundle read above to the callback from aztStartActivityForResult.
            if (key == 9) {
                activityForResult.onResult(resultBool, resultErro, resultBundle);
                return;
            }
            // Reply 10 goes to the callback from setDeviceDownloadResult; any other tag reaches
            // the end of the method with no call.
            if (key == 10) {
                deviceDownloadResult.onResult(resultBool, resultErro, resultString);
                return;
            }
        }
    }

    /**
     * The license is stored only if ParameterCheck accepts it; on false the earlier license, if
     * any, stays in place.
     */
    public static boolean setDeployServicLicense(DeployServicLicense deployServicLicense) {
        if (ParameterCheck.checkSetDeployServicLicense(deployServicLicense)) {
            servicLicense = deployServicLicense;
            return true;
        } else {
            return false;
        }
    }

    private static DeployServicLicense servicLicense;


    /**
     * Same accept-or-keep rule for the seal image that signature requires.
     */
    public static boolean setSealImage(SignSealImg signSealImg) {
        if (ParameterCheck.checkSetSignSealImg(signSealImg)) {
            AZTPDFSignSDK.signSealImg = signSealImg;
            return true;
        } else {
            return false;
        }
    }

    private static SignSealImg signSealImg;

    /**
     * Same accept-or-keep rule for the certificate that signature requires.
     */
    public static boolean setSignCert(SignCert signCert) {
        if (ParameterCheck.checkSignCert(signCert)) {
            AZTPDFSignSDK.signCert = signCert;
            return true;
        } else {
            return false;
        }
    }



    private static SignCert signCert;

    /**
     * Keeps position type 4 and multi-position data together. Example: type 4 with
     * isMultiposSignEx false gives "请传入SealMultipos集合"; type 1 with true gives
     * "请设置setSealPositionType为4". The caller has already ensured signSealImg is not null; errors
     * go to the given callback and false stops the caller.
     */
    private static boolean checkMultiposSignEx(Context context, GetAztSignatureResult getAztSignatureResult){
        if(signSealImg.getSealPositionType() == 4) {
            if(!getSignSealImg().isMultiposSignEx()) {
                getAztSignatureResult.onErro("签章参数有误,请传入SealMultipos集合");
                return false;
            }
        }
        if(getSignSealImg().isMultiposSignEx() && signSealImg.getSealPositionType() != 4) {
            getAztSignatureResult.onErro("签章参数有误,请设置setSealPositionType为4");
            return false;
        }
        return true;
    }
    /**
     * Checks the stored settings before sending a key-only request; on each failure the callback
     * gets onErro and nothing is sent. The request carries no signing data, so seal image,
     * certificate and license must be set beforehand through their setters.
     */
    public static void signature(final Context context, final GetAztSignatureResult getAztSignatureResult) {
        signatureResult = getAztSignatureResult;
        // Both seal image and certificate must be set first; either null fails with "签章参数有误".
        if (signSealImg == null || signCert == null) {
            getAztSignatureResult.onErro("签章参数有误");
        } else {
            if(checkMultiposSignEx(context,getAztSignatureResult)){
                // When the seal image type or the certificate type is 2, a service license is also
                // required.
                if (signSealImg.getSealImgType() == 2 || signCert.getSignCertType() == 2) {
                    if (servicLicense == null) {
                        getAztSignatureResult.onErro("签章参数有误");
                    } else {
                        // Certificate type 5 adds checks, each failing with the same message: a
                        // seal image type other than 2, checkEmpty true for the seal content's
                        // user_id, no certificate content, or checkEmpty true for its user_id.
                        if (signCert.getSignCertType() == 5) {
                            if (signSealImg.getSealImgType() != 2) {
                                getAztSignatureResult.onErro("签章参数有误");
                            } else if (signSealImg.getSealImgContent() != null && InfoCheckUtils.checkEmpty(signSealImg.getSealImgContent().getUser_id())) {
                                getAztSignatureResult.onErro("签章参数有误");
                            } else if (signCert.getSignCertContent() == null) {
                                getAztSignatureResult.onErro("签章参数有误");
                            } else if (InfoCheckUtils.checkEmpty(signCert.getSignCertContent().getUser_id())) {
                                getAztSignatureResult.onErro("签章参数有误");
                            } else {
                                sendKeySignatureBroadcast(context);
                            }
                        } else {
                            sendKeySignatureBroadcast(context);
                        }
                    }
                } else {
                    // Neither type is 2, so no license is needed and the request goes straight
                    // out.
                    sendKeySignatureBroadcast(context);
                }
            }
        }
    }

    /**
     * Key only, no extras; used once every check in signature has passed.
     */
    private static void sendKeySignatureBroadcast(Context context) {
        Intent mIntent = new Intent();
        mIntent.putExtra("key", ReceiverTag.viewerKeySignature);
        mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        sendAppBroadcast(context, mIntent);
    }

    /**
     * Accept-or-keep, as with the other setters; the public notation fails while this is unset.
     */
    public static boolean setEditNotation(EditNotation notation) {
        if (ParameterCheck.checkEditNotation(notation)) {
            editNotation = notation;
            return true;
        } else {
            return false;
        }

    }

    private static EditNotation editNotation;

    /**
     * Stores the callback, then fails at once if setEditNotation never succeeded; otherwise sends
     * the notation key with no bean, and a reply tagged 4 reaches the callback.
     */
    public static void notation(final Context context, final GetAztAnnotImageResult result) {
        annotImageResult = result;
        if (editNotation == null) {
            result.onErro("签章参数有误");
        } else {
            Intent mIntent = new Intent();
            mIntent.putExtra("key", ReceiverTag.viewerKeyNotation);
            mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
            sendAppBroadcast(context, mIntent);
        }
    }

    /**
     * viewerKeyPrintPDF with no extras and no callback.
     */
    public static void printPDF(Context context) {
        Intent mIntent = new Intent();
        mIntent.putExtra("key", ReceiverTag.viewerKeyPrintPDF);
        mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        sendAppBroadcast(context, mIntent);
    }

    /**
     * Validates the bean and license, opens the scanner and routes the scanned text by QR scan
     * type. Errors go to scanQRResult; successful paths end by starting SEScanSealListActivity or
     * by handing over to toPcQrScan.
     */
    public static void sweepQrCode(final Activity context, final SweepQrCodeBean sweepQrCodeBean, GetScanResult getScanResul) {
        scanQRResult = getScanResul;
        // A null bean or scan type 0 fails before the scanner opens.
        if (sweepQrCodeBean == null || sweepQrCodeBean.getQrScanType() == 0) {
            scanQRResult.onResult(false, "参数设置有误", "");
        } else {
            // A license is required for both scan types: type 1 uses its AES key, type 2 its
            // mobile server.
            if (servicLicense == null) {
                scanQRResult.onResult(false, "参数设置有误", "");
            } else {
                // The handler reads scanQRResult when it runs, so a newer sweepQrCode call
                // replaces the callback for an earlier scan.
                AZTScanningInterface.AZTQRScanWithNavCtr(context, new GetBaseScanResult() {
                    @Override
                    public void onResult(boolean b, String errMsg, String result) {
                        if (b) {
                            // Type 1 handles codes carrying "<softsign>"; anything else counts as
                            // an external code.
                            if (sweepQrCodeBean.getQrScanType() == 1) {
                                if (result.contains("<softsign>")) {
                                    // "<softsign>" is 10 characters, so substring(10) drops the
                                    // first ten and decrypts the rest with the license key; the
                                    // marker is expected at the start, as contains does not check
                                    // its position.
                                    String subResult = AESSignESAUtils.jiemi(result.substring(10), servicLicense.getAesSecretkey());
                                    if (subResult != null) {
                                        if (subResult.contains("<azt>")) {
                                            // Everything after "<azt>" (5 characters, hence + 5)
                                            // is encrypted again with the same key and becomes the
                                            // scan key; e.g. "x<azt>abc" yields "abc" before
                                            // encryption.
                                            String finalSubResult = AESSignESAUtils.jiami(
                                                    subResult.substring(subResult.indexOf("<azt>") + 5, subResult.length()), servicLicense.getAesSecretkey());
                                            // On success the SE seal list, account and scan key go
                                            // to SEScanSealListActivity; the list is passed as
                                            // Serializable, so the returned List implementation
                                            // must be serializable.
                                            SEAsyncTaskTools.getSEScan(finalSubResult, sweepQrCodeBean.getAccount(), sweepQrCodeBean.getPassword(), new SEAsyncTaskTools.GetSEScanInterface() {
                                                @Override
                                                public void getResult(boolean isSuccess, String msg, List<SESealBean> seSealBeanList) {
                                                    if (isSuccess) {
                                                        Intent intent = new Intent();
                                                        intent.setClass(context, SEScanSealListActivity.class);
                                                        intent.putExtra("seSealBeans", (Serializable) seSealBeanList);
                                                        intent.putExtra("account", sweepQrCodeBean.getAccount());
                                                        intent.putExtra("scan_key", finalSubResult);
                                                        context.startActivity(intent);
                                                    } else {
                                                        scanQRResult.onResult(false, msg, "");
                                                    }
                                                }
                                            });
                                        } else {
                                            scanQRResult.onResult(false, "数据处理异常", "");
                                        }
                                    } else {
                                        scanQRResult.onResult(false, "数据处理异常", "");
                                    }
                                } else {//外部二维码
                                    // External codes return false with an empty message and the
                                    // raw text as result, so callers tell them from errors by the
                                    // empty message.
                                    scanQRResult.onResult(false, "", result);
                                }
                            } else if (sweepQrCodeBean.getQrScanType() == 2) {
                                // Type 2 hands the raw text to toPcQrScan; other scan types get no
                                // callback.
                                toPcQrScan(context, result, sweepQrCodeBean);
                            }
                        } else {
                            // A scanner failure passes its own message on.
                            scanQRResult.onResult(false, errMsg, "");
                        }
                    }
                });
            }
        }
    }

    /**
     * Key viewerKeyOnActivityForResult with the Bundle and request code; the outcome comes back as
     * reply 9 with a Bundle.
     */
    public static void aztStartActivityForResult(final Context context, Bundle bundle, int requestCode, GetActivityForResult getActivityForResult) {
        activityForResult = getActivityForResult;
        Intent mIntent = new Intent();
        mIntent.putExtra("key", ReceiverTag.viewerKeyOnActivityForResult);
        mIntent.putExtra("Bundle", bundle);
        mIntent.putExtra("requestCode", requestCode);
        mIntent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        sendAppBroadcast(context, mIntent);
    }


    /**
     * Builds the code bitmap with BitmapUtils.createBarcode at the given size and, when a logo is
     * given, lays it on with addLogo.
     */
    public static Bitmap generateQRCode(String content, int width, int height, Bitmap logoBitmap) {
        Bitmap codeBitmap = BitmapUtils.createBarcode(content, width, height);
        // A Bitmap never equals a String, so only the null test decides whether the logo is added.
        if (logoBitmap != null && !logoBitmap.equals("")) {
            codeBitmap = BitmapUtils.addLogo(codeBitmap, logoBitmap);
        }
        return codeBitmap;
    }


    /**
     * Parses a PC-side QR code in one of two formats and calls toScanLogin with mode 1 (sign), 3
     * (delete) or 2 (for "<aztQrSign>" codes); unknown formats fail with "二维码不符合规范" and a null
     * result.
     */
    private static void toPcQrScan(Activity context, String result, SweepQrCodeBean sweepQrCodeBean) {
        if (result.contains("<softsign>")) {//签云二维码
            // Decrypted with AES.jiemi without the license key, unlike scan type 1 in sweepQrCode.
            String subResult = AES.jiemi(result.substring(10));
            if (subResult.contains("<azt>")) {//验证转码二维码
                String azt = subResult.substring(subResult.indexOf("<azt>") + 5, subResult.length());//截取<azt>之后的内容
                // Fields are split on ";" across the whole text, so the first keeps its "SIGN:" or
                // "DELE:" prefix; e.g. "SIGN:k;a;p" gives changeKey "SIGN:k", account "a",
                // password "p". At least three fields and five characters are needed.
                String[] infor = azt.split(";");
                if (azt.substring(0, 5).equals("SIGN:")) {//签章
                    toScanLogin(context, infor[0], 1, infor[1], infor[2], sweepQrCodeBean);
                } else if (azt.substring(0, 5).equals("DELE:")) {//撤章
                    toScanLogin(context, infor[0], 3, infor[1], infor[2], sweepQrCodeBean);
                } else {
                    scanQRResult.onResult(false, "二维码不符合规范", null);
                }
            } else {
                scanQRResult.onResult(false, "二维码不符合规范", null);
            }
        } else if (result.contains("<aztQrSign>")) {
            // "<aztQrSign>" is 11 characters; the rest goes through Xmlread.getFromBASE64StringUft
            // to give the cloud data.
            String entryKey = result.substring(11);
            String cloudData = Xmlread.getFromBASE64StringUft(entryKey);
            //解密获取账号密码
            String cloudAccount = cloudData.substring(cloudData.indexOf("cloudAccount=") + 13, cloudData.indexOf("&cloudPassword"));
            // The account lies between "cloudAccount=" (13 characters) and "&cloudPassword"; the
            // password runs from after "cloudPassword=" (14 characters) to the end. E.g.
            // "cloudAccount=A&cloudPassword=B" gives "A" and "B", each then passed through
            // AES.jiemi.
            String cloudPassword = cloudData.substring(cloudData.indexOf("cloudPassword=") + 14, cloudData.length());
            // The whole decoded text serves as changeKey for mode 2.
            toScanLogin(context, cloudData, 2, AES.jiemi(cloudAccount), AES.jiemi(cloudPassword), sweepQrCodeBean);
        } else {
            scanQRResult.onResult(false, "二维码不符合规范", null);
        }
    }

    /**
     * Logs in with the caller's own account from sweepQrCodeBean; the account and password from
     * the QR code only travel on inside MobileInfoBean. Mode 3 sends a delete request at once;
     * modes 1 and 2 fetch the seal list and open MobileSealListActivity.
     */
    private static void toScanLogin(final Activity context, final String changeKey, int scanSignType, final String authAccount
            , final String authPassword, SweepQrCodeBean sweepQrCodeBean) {

        // The endpoint is the license's mobile server followed by "/Mobile/callingInterface"; the
        // delete request below uses the same address.
        MobileSSLRequestTools.yqtLogin(context, getServicLicense().getMobileSever() + "/Mobile/callingInterface", sweepQrCodeBean.getAccount(), sweepQrCodeBean.getPassword(), new MobileSSLRequestTools.GetLoginInterface() {
            @Override
            public void getResult(boolean isSue, String msg, LoginSuccessInfo loginSuccessInfo) {
                if (isSue) {
                    // Stored before either branch runs, so it is set even if the later steps fail.
                    AZTPDFSignSDK.loginSuccessInfo = loginSuccessInfo;
                    //1、获取印章列表
                    final MobileInfoBean mobileInfoBean = new MobileInfoBean();
                    // The bean collects server, login token and identity with the QR credentials;
                    // it is both the seal-list query and the extra handed to
                    // MobileSealListActivity.
                    mobileInfoBean.setServerUrl(getServicLicense().getMobileSever());
                    mobileInfoBean.setToken(loginSuccessInfo.getToken());
                    mobileInfoBean.setUserId(loginSuccessInfo.getUserId());
                    mobileInfoBean.setName(loginSuccessInfo.getName());
                    mobileInfoBean.setIdcard(loginSuccessInfo.getIdCard());
                    mobileInfoBean.setAuthAccount(authAccount);
                    mobileInfoBean.setAuthPassword(authPassword);
                    // Mode 3 asks for deletion without showing a seal list.
                    if (scanSignType == 3) {
                        JSONObject jsonObject = new JSONObject();
                        JSONObject signData = new JSONObject();

                        // sign_data is the JSON {operate, userId, version} passed through
                        // Xmlread.getFromBASE64ByteEncode; uuid carries changeKey and receiverid
                        // is fixed to "mobile".
                        try {
                            jsonObject.put("uuid", changeKey);
                            jsonObject.put("receiverid", "mobile");
                            //以BASE64的字节流方式传
                            signData.put("operate", "delete");
                            signData.put("userId", mobileInfoBean.getUserId().trim());
                            signData.put("version", "1.0");
                            jsonObject.put("sign_data", Xmlread.getFromBASE64ByteEncode(signData.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        MobileSSLRequestTools.scanQRSignData(context, getServicLicense().getMobileSever() + "/Mobile/callingInterface", jsonObject.toString(), new MobileSSLRequestTools.PcScanQRSignDataInterface() {
                            @Override
                            public void getResult(boolean isSuccess, String msg) {
                                // Success reports the fixed text "撤章成功" as the result.
                                if (isSuccess) {//扫描成功
                                    scanQRResult.onResult(true, "", "撤章成功");
                                } else {
                                    scanQRResult.onResult(false, msg, null);
                                }
                            }
                        });

                    } else {
                        MobileSSLRequestTools.getSignSealList(context, mobileInfoBean, new MobileSSLRequestTools.GetSealSignListInterface() {
                            @Override
                            public void getResult(boolean isSue, String msg, List<MobileSealSignBean> mobileSealSignBeans) {
                                if (isSue) {
                                    boolean isUserCertType = false;
                                    // The list opens only if at least one seal has user cert type
                                    // "2"; otherwise the caller gets "该用户暂无已启用手机盾印模".
                                    for (MobileSealSignBean mob : mobileSealSignBeans) {
                                        if (mob.getUserCertType().equals("2")) {
                                            isUserCertType = true;
                                            break;
                                        }
                                    }
                                    if (isUserCertType) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, MobileSealListActivity.class);
                                        // The full list, seals of every cert type included,
                                        // travels through the static SDKMobileSSLData field rather
                                        // than the intent; the activity gets changeKey, mode and
                                        // the info bean as extras.
                                        SDKMobileSSLData.mobileSealSignBeans = mobileSealSignBeans;
                                        intent.putExtra("changeKey", changeKey);
                                        intent.putExtra("scanSignType", scanSignType);
                                        intent.putExtra("mobileInfoBean", mobileInfoBean);
                                        context.startActivity(intent);
                                    } else {
                                        scanQRResult.onResult(false, "该用户暂无已启用手机盾印模", null);
                                    }

                                } else {
                                    scanQRResult.onResult(false, msg, null);
                                }
                            }
                        });

                    }
                } else {
                    scanQRResult.onResult(false, msg, null);
                }
            }
        });
    }

    /**
     * Returns ConstantSDK.VERSION as it stands.
     */
    public static String getSDKVersion(){
        return ConstantSDK.VERSION;
    }

}

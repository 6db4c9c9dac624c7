/*
 * Receives a file that another app hands over through the launch intent, resolves it to a local
 * path and shows it in the SDK's PDF reader with a custom toolbar. onCreate shows a waiting
 * dialog, then initView picks a route. A PDF opens at once, a type accepted by
 * FileTypeUtils.isDocFileType is first converted asynchronously, and anything else ends the
 * activity with a toast. toOpenFile registers the toolbar entries, opens the file and installs one
 * click handler that turns each toolbar position into an SDK call such as signing, annotating,
 * validating, sharing, saving or printing. The signing calls use the certificate and seal image
 * built by the helper methods further down.
 */
package com.fenmevo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import azt.com.tools.ToastTool;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.bean.AztReaderBeans;
import com.fenmevo.bean.AztReaderUiBean;
import com.fenmevo.bean.EditNotation;
import com.fenmevo.data.SignCert;
import com.fenmevo.data.SignSealImg;
import com.fenmevo.functioninterface.GetAztAnnotImageResult;
import com.fenmevo.functioninterface.GetAztBatchValidationResult;
import com.fenmevo.functioninterface.GetAztSavePDFfile;
import com.fenmevo.functioninterface.GetAztSignatureResult;
import com.fenmevo.functioninterface.GetOpenPDFResult;
import com.fenmevo.functioninterface.SelectedItemIndex;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.AztFileBitUtils;
import com.fenmevo.tool.FileTypeUtils;
import com.fenmevo.tool.OtherOpenTool;
import com.fenmevo.tool.ToastUtils;
import com.fenmevo.tool.net.AsyncTaskTools;
import com.fenmevo.view.dialog.WaitingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.melrodex.pdfdroid.analysis.Xmlread;

/**
 * 获取第三方入口传入的文件并打开显示。
 */
public class ThirtPartyEntranceActivity extends Activity{
    /**
     * Created and shown in onCreate; dismissed in initView before a PDF opens, or in the document
     * conversion callback.
     */
    private Dialog loadingView;
    /**
     * Obtained once from the SDK in initData with this activity as context. A null value means the
     * receiver and the scan callback have not been set up yet.
     */
    private AZTPDFSignSDK.AztAnySignBroadcastReceiver receiver;

    /**
     * The dialog is created and shown before initView runs, because both the direct PDF route and
     * the conversion callback in initView dismiss it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity has no layout of its own; an empty LinearLayout is set only so that it has
        // a content view.
        setContentView(new LinearLayout(this));
        loadingView = new Dialog(this , R.style.loading_dialog);
        WaitingDialog.createCustomDialog(this, loadingView);
        loadingView.show();
        initView();
        initData();
    }

    /**
     * The null check makes the receiver lookup and the scan-callback registration happen at most
     * once per activity instance, even if this method is called again.
     */
    private void initData() {
        if (receiver == null) {
            receiver = AZTPDFSignSDK.getAnySignReceiverInstance(this);
            AZTPDFSignSDK.registerScanCallback(this);
        }
    }

    /**
     * Routes the incoming file by type. A PDF opens immediately; a document type is converted
     * first and opened from the converted path; a missing or unsupported file shows a toast and
     * finishes the activity.
     */
    private void initView(){
        Intent intent = getIntent();
        // The path is resolved from both the intent's data URI and its data string. Null means no
        // usable file could be found, for example when the intent carries no data.
        String path = OtherOpenTool.getOpenFilePath(this ,intent.getData(), intent.getDataString());
        if (path == null){
            ToastTool.showToast(this , "获取不到相关文件内容");
            finish();
        }else {
            // For a PDF no background work is needed, so the waiting dialog is dismissed before
            // the reader is opened.
            if (FileTypeUtils.isPDFFileType(path)){
                loadingView.dismiss();
                toOpenFile(path);
            }else {
                if (FileTypeUtils.isDocFileType(path)){
                    File file = new File(path);
                    // Conversion runs asynchronously, so the dialog stays up until the callback.
                    // On success, result is the path of the produced file; on failure, result is
                    // the message shown to the user before the activity closes.
                    AsyncTaskTools.gettPDFFile(path, file.getName(), new AsyncTaskTools.GetPDFFileInterface() {
                        @Override
                        public void getResult(boolean isOk, String result) {
                            // Dismissed before branching so that the dialog disappears whether
                            // conversion succeeded or failed.
                            loadingView.dismiss();
                            if (isOk){
                                toOpenFile(result);
                            }else {
                                ToastTool.showToast(ThirtPartyEntranceActivity.this , result);
                                finish();
                            }
                        }
                    });
                }else {
                    // Any path that is neither a PDF nor a document type ends the activity here.
                    ToastTool.showToast(this , "文件格式不支持");
                    finish();
                }
            }
        }

    }

   /**
    * Builds the toolbar, opens the file in the SDK reader and registers the handler for toolbar
    * clicks. The handler relies on the order of uiBeans, so entries and branches must be kept in
    * step.
    */
   private void toOpenFile(String path){
       // Entries are added in the order the click handler below expects: 0 seal signing, 1
       // handwritten signature, 2 full-text annotation, 3 image annotation, 4 batch validation, 5
       // share, 6 save, 7 print, 8 revoke-seal settings. Inserting or reordering an entry shifts
       // every later position.
       List<AztReaderUiBean> uiBeans = new ArrayList<>();
       AztReaderUiBean signature = new AztReaderUiBean();
       signature.setFunctionImg(R.drawable.azt_seal);
       signature.setFunctionTxt("签章");
       uiBeans.add(signature);

       AztReaderUiBean writeSign = new AztReaderUiBean();
       writeSign.setFunctionImg(R.drawable.azt_seal);
       writeSign.setFunctionTxt("手写签名");
       uiBeans.add(writeSign);

       AztReaderUiBean notation = new AztReaderUiBean();
       notation.setFunctionImg(R.drawable.azt_annot);
       notation.setFunctionTxt("全文批注");
       uiBeans.add(notation);

       AztReaderUiBean notations = new AztReaderUiBean();
       notations.setFunctionImg(R.drawable.azt_annot);
       notations.setFunctionTxt("图片批注");
       uiBeans.add(notations);

       AztReaderUiBean validation = new AztReaderUiBean();
       validation.setFunctionImg(R.drawable.azt_batch);
       validation.setFunctionTxt("批量验证");
       uiBeans.add(validation);

       AztReaderUiBean sharePDF = new AztReaderUiBean();
       sharePDF.setFunctionImg(R.drawable.azt_share);
       sharePDF.setFunctionTxt("分享");
       uiBeans.add(sharePDF);

       AztReaderUiBean savePDF = new AztReaderUiBean();
       savePDF.setFunctionImg(R.drawable.azt_save);
       savePDF.setFunctionTxt("保存");
       uiBeans.add(savePDF);

       AztReaderUiBean printPDF = new AztReaderUiBean();
       printPDF.setFunctionImg(R.drawable.azt_share);
       printPDF.setFunctionTxt("打印");
       uiBeans.add(printPDF);

       AztReaderUiBean added = new AztReaderUiBean();
       added.setFunctionImg(R.drawable.azt_delete_signer);
       added.setFunctionTxt("撤章设置");
       uiBeans.add(added);

       AztReaderBeans readerBeans = new AztReaderBeans();
       readerBeans.setUiBeans(uiBeans);
       // The show number is passed to the SDK together with the nine-entry list.
       readerBeans.setShowNumber(5);
       AZTPDFSignSDK.setToolbarButtons(readerBeans);
       // The open result is only reported in a toast with its success flag and message. A failed
       // open does not close the activity.
       AZTPDFSignSDK.openDoc(ThirtPartyEntranceActivity.this, path, 1, "", new GetOpenPDFResult() {
           @Override
           public void openPDFResult(boolean isOk, String result) {
               ToastUtils.showToast(ThirtPartyEntranceActivity.this , "result--->" + isOk + ",erro--->"+ result);
           }
       });
       // Only itemType 1 (toolbar positions) and itemType 2 are handled; other types are ignored.
       // For itemType 2 the result text is shown and the activity finishes.
       AZTPDFSignSDK.getEvent(new SelectedItemIndex() {
           @Override
           public void onItemClick(int itemType ,int position , String result) {
               if (itemType == 1) {
                   if (position == 0) {
                       // Unlike getWriteToSign, this branch ignores the boolean results of
                       // setSignCert and setSealImage and starts signing regardless.
                       AZTPDFSignSDK.setSignCert(getLocalSignCert());
                       AZTPDFSignSDK.setSealImage(getLocalSignSealImg());
                       AZTPDFSignSDK.signature(ThirtPartyEntranceActivity.this, new GetAztSignatureResult() {
                           @Override
                           public void onSuccess(String path) {
                               ToastUtils.showToast(ThirtPartyEntranceActivity.this, "signature---->" + path);
                           }

                           @Override
                           public void onErro(String erro) {
                               ToastUtils.showToast(ThirtPartyEntranceActivity.this, "signature---->" + erro);

                           }
                       });
                   } else if (position == 1) {
                        // The handwritten route uses the same certificate but a seal image of type
                        // 3 with no image bytes. It only signs when both setters report success.
                        getWriteToSign();
                   } else if (position == 2) {
                       // Annotation type 1 is built without image data, in contrast to the image
                       // annotation at position 3.
                       EditNotation notation = new EditNotation();
                       notation.setAnnotAuthor("test");
                       notation.setAnnotType(1);
                        // If the SDK rejects the annotation settings, the click is dropped
                        // silently and no annotation is started.
                        if (!AZTPDFSignSDK.setEditNotation(notation)){
                            return;
                        }
                       AZTPDFSignSDK.notation(ThirtPartyEntranceActivity.this, new GetAztAnnotImageResult() {
                           @Override
                           public void onSuccess(String path) {
                               ToastUtils.showToast(ThirtPartyEntranceActivity.this, path);

                           }

                           @Override
                           public void onErro(String erro) {
                               ToastUtils.showToast(ThirtPartyEntranceActivity.this, erro);

                           }
                       });
                   } else if (position == 3) {
                       // The annotation image bytes are read from the asset path on every click
                       // and attached with annotation type 2. The same rejection check as position
                       // 2 follows.
                       byte[] byteInput = AztFileBitUtils.InputStreamToByte(ThirtPartyEntranceActivity.this, "/assets/test.png");
                       EditNotation notations = new EditNotation();
                       notations.setAnnotAuthor("test");
                       notations.setAnnotImgData(byteInput);
                       notations.setAnnotType(2);
                       if (!AZTPDFSignSDK.setEditNotation(notations)){
                           return;
                       }
                       AZTPDFSignSDK.notation(ThirtPartyEntranceActivity.this, new GetAztAnnotImageResult() {
                           @Override
                           public void onSuccess(String path) {
                               ToastUtils.showToast(ThirtPartyEntranceActivity.this, path);

                           }

                           @Override
                           public void onErro(String erro) {
                               ToastUtils.showToast(ThirtPartyEntranceActivity.this, erro);

                           }
                       });
                   } else if (position == 4) {
                       // On success, the path handed back is passed straight to
                       // Xmlread.batchValidationAnalysis and its return value is not used. Errors
                       // are ignored.
                       AZTPDFSignSDK.batchValidation(ThirtPartyEntranceActivity.this, new GetAztBatchValidationResult() {
                           @Override
                           public void onSuccess(String path) {
                               Xmlread.batchValidationAnalysis(path);
                           }

                           @Override
                           public void onErro(String erro) {

                           }
                       });

                   } else if (position == 5) {
                       AZTPDFSignSDK.shareDoc(ThirtPartyEntranceActivity.this);
                   } else if (position == 6) {
                       // Only a successful save is reported, by showing the saved path; a save
                       // error produces no feedback.
                       AZTPDFSignSDK.saveDoc(ThirtPartyEntranceActivity.this, new GetAztSavePDFfile() {
                           @Override
                           public void onSuccess(String path) {
                               ToastUtils.showToast(ThirtPartyEntranceActivity.this, path);
                           }

                           @Override
                           public void onErro(String erro) {

                           }
                       });
                   } else if (position == 7) {
                       AZTPDFSignSDK.printPDF(ThirtPartyEntranceActivity.this);
                   } else if (position == 8) {
                       // The signer value is produced by Xmlread.getFromBASE64ByteEncode from a
                       // fixed input, the same way the seal helpers build their signer, and is
                       // passed to the SDK before the confirmation toast.
                       String userInfo = Xmlread.getFromBASE64ByteEncode("demo");
                       AZTPDFSignSDK.setDeleSignatureSigner(ThirtPartyEntranceActivity.this, userInfo);
                       ToastUtils.showToast(ThirtPartyEntranceActivity.this, "设置成功");
                   }

               } else if (itemType == 2) {
                   // The activity is closed after the toast, so this handler ends the whole
                   // reading session.
                   ToastUtils.showToast(ThirtPartyEntranceActivity.this, result);
                   finish();
               }

           }
       });

   }

    /**
     * Builds a new SignCert on each call, with certificate type 1, the encoded data from getCert
     * and a fixed password. Position 0 and getWriteToSign both use it.
     */
    private SignCert getLocalSignCert() {
        SignCert sign = new SignCert();
        sign.setSignCertType(1);
        sign.setSignCertData(getCert());
        sign.setSignCertPwd("1");
        return sign;
    }

    /**
     * Builds the seal image used by position 0. It has image type 1, position type 1, sign type 2
     * and a signer derived from a fixed input.
     */
    private SignSealImg getLocalSignSealImg() {

        // The bitmap bytes come from an asset path and are read again on each call.
        byte[] byteInput = AztFileBitUtils.InputStreamToByte(ThirtPartyEntranceActivity.this, "/assets/123.bmp");
        SignSealImg signSealImg = new SignSealImg();

        signSealImg.setSealImgData(byteInput);
        signSealImg.setSealImgType(1);
        signSealImg.setSealPositionType(1);
        String userInfo = Xmlread.getFromBASE64ByteEncode("demo");
        signSealImg.setSealSigner(userInfo);
        signSealImg.setSealSignType(2);
        return signSealImg;
    }

    /**
     * Prepares the handwritten signature and signs only when both setters accept their input.
     * Otherwise it reports a parameter error and starts nothing.
     */
    private void getWriteToSign() {
        // The certificate is set first, but the result is only checked after the seal image is
        // also set, so both setters always run before the combined check.
        boolean isOk = AZTPDFSignSDK.setSignCert(getLocalSignCert());
        // Unlike getLocalSignSealImg, no image data and no sign type are set; image type 3 is used
        // here.
        SignSealImg signSealImg = new SignSealImg();
        signSealImg.setSealImgType(3);
        signSealImg.setSealPositionType(1);
        String userInfo = Xmlread.getFromBASE64ByteEncode("demo");
        signSealImg.setSealSigner(userInfo);
        boolean isTrue = AZTPDFSignSDK.setSealImage(signSealImg);
        // Both booleans must be true. A rejected certificate or a rejected seal image alone is
        // enough to take the error branch.
        if (isOk && isTrue) {
            AZTPDFSignSDK.signature(ThirtPartyEntranceActivity.this, new GetAztSignatureResult() {
                @Override
                public void onSuccess(String path) {
                    ToastUtils.showToast(ThirtPartyEntranceActivity.this, "signature---->" + path);
                }

                @Override
                public void onErro(String erro) {
                    ToastUtils.showToast(ThirtPartyEntranceActivity.this, "signature---->" + erro);

                }
            });
        } else {
            ToastTool.showToast(this, "参数设置有误");
        }
    }

    /**
     * Returns the same constant encoded certificate on every call; getLocalSignCert passes it as
     * the certificate data. The embedded newline characters are part of the returned value.
     */
    public String getCert() {
        return "MIINIgIBAzCCDN4GCSqGSIb3DQEHAaCCDM8EggzLMIIMxzCCBggGCSqGSIb3DQEHAaCCBfkEggX1\n" +
                "MIIF8TCCBe0GCyqGSIb3DQEMCgECoIIE/jCCBPowHAYKKoZIhvcNAQwBAzAOBAiiPIbmEYZxtwIC\n" +
                "B9AEggTYN7DTFOuYAhdiu84oukU3WI92EF53s8JyJ036NfrnHzb4QHBFKmrurT0EHRTC3R70tgnV\n" +
                "ea7oYPZUQEy60dRgR5a88EF2/8eKr1XTbVsv+arS6G27mKv7Zib24REFCg3pX8cN/Km0537J6sQW\n" +
                "ribPUsa+jult0sMR2ddY6D4P6JXmJLyy6fiWIrqosVHwRPheKjQP8Qic+DKEtbp+0pTpec/wgycn\n" +
                "1SW4CLdpAl7WXCm5YSnzQKJbZabg5JnE/reeVAalozWE1+PaiqLXD9hrnTJ8Hc/IunLJ+ExDk0Ut\n" +
                "qdt7hrJG7Wrg55yxbDnLF9ZG9SGjJz86lSu7fC/bcRpSbTSPOkDJ2kNS/LS3DzD9ej9wg1s/+598\n" +
                "QxjCCtzzk7nZkBN6T+prIESoayd+n6KEf8V5laVn/v0cSt9A1nCrOBoLHlcjX2ucSn5o3xhCAY8p\n" +
                "+YLLIcE5dSwil7kFr9qwRSEIyqj62ocfJMnWeuSXkDfpwRQNO2wTmacDrMWgXFVucb82V2dnOTHS\n" +
                "/JmLNvcMnYupSYORrpAJcuMgjJoeN69foq1RybpvONjwz6Wev5+mixudV++hU80RlpoahOIg9GT4\n" +
                "/U+DQ6SqDdcqqoIZoS4C5ELIghd1wZJN+isX8hVFEGu5pkfnn2TNKwWj7/DbmQKlukQrXrSk1Jfb\n" +
                "iwjdGuqpgcygNRhc7icijTtn+X2LkQQ1fBYPPm0K14d9IxVsVVQpiwnm4imgjc8MC2nB5Bk9K1rQ\n" +
                "t3ugML6wdjX2FIQQCNjNe1OfNyDngoPKFJek+8DZUEVZXhcSNVPWNR0ZZuFLd6NgmrqkoZLoaWme\n" +
                "Xng9AkudNI3SgU5Yg+I8hZC6x50Fk1n8gkGpwSDknQsAAgwB2iN1qnrWQzi1v3vy9HH2LmMKi/HA\n" +
                "9Ct5T3nndZWr5f3xbmyOH3VsqCzkDohJaspi0Bfdq8PDk5AFAdzuA4nNnpemfF1iN+27T1FVZVhC\n" +
                "qRL63Jo0JXLhZMO4kOolD8kSJ8dnv9OfP4j3GkMn8uyz9jr6YRpxZ6v31xEsQe/gUQhiwO4DI9NK\n" +
                "1gkCveVM2Wszi2YIHMUcopf3W5hZaRu9qIZK+EsMYIE5uNraSm0PGPOk8z+VzAX5Z0MRvG6PI45P\n" +
                "izzBzXbtDxkJ3Gd0NPUmqZmq8U4t2PVaX8Mu8s8BJQboe0QQuGzCJ/R7yWIyZRg2wpCtdJ3IT/T7\n" +
                "UVQUACFaS8OkrUlbuSG1T1e1VqMncIzh1sgUx3jIgQc2NSlI2tIogdNPdSM9wE6cKiJ4w77pUmTi\n" +
                "h6V6KwfUiV/qrOK5rcRSNHmCwxLsBPaYlrOujIh5/7Hx0DB0+slG8+k8/mRg/JvzVGqQIkrhsytf\n" +
                "TUwNK1XoJQ4YfnzdWCODLWbKTmwv1BjjSpkWCg+2uhS40qGByzfQsimsem4PL2lo4qim27tY8Yz9\n" +
                "wtbNyVGtyK+bTbEu0n1vGgIS/1oilOW3Vjqnx9FwpjTGFceRgXHX207R0GGxiqV88EAVYxfdt5UH\n" +
                "Q9DO52m8/2HNff7IKmleX2xMfomt8g1vxAJldZV+Pf4pvrFuK6gBrtEJG18Jpn5ERbE3UsmoTh7p\n" +
                "6NKA7ukA1JcIdlG+3bxYdrHdt85qsuZaHA8FBzyKU3uZFMdpDH5QoEHM0j/FslX61jGB2zATBgkq\n" +
                "hkiG9w0BCRUxBgQEAQAAADBXBgkqhkiG9w0BCRQxSh5IADMANAA4AEYARgBBAEMAQQAtADcANAA3\n" +
                "ADIALQA0ADAAOQAwAC0AQgAwADAAMAAtADcAMQAzADEANABEADUAMgBBADkANwBCMGsGCSsGAQQB\n" +
                "gjcRATFeHlwATQBpAGMAcgBvAHMAbwBmAHQAIABFAG4AaABhAG4AYwBlAGQAIABDAHIAeQBwAHQA\n" +
                "bwBnAHIAYQBwAGgAaQBjACAAUAByAG8AdgBpAGQAZQByACAAdgAxAC4AMDCCBrcGCSqGSIb3DQEH\n" +
                "BqCCBqgwggakAgEAMIIGnQYJKoZIhvcNAQcBMBwGCiqGSIb3DQEMAQMwDgQIXxPe8dT6MNUCAgfQ\n" +
                "gIIGcIQYMLtrgceapvVKgdM/1RZ05M1r1K5WPRmfNrH5kbz7901W55Q3N1AG6QbY+m1+7JzCQ4LT\n" +
                "KuUVdD5OY8Tthf325wONaPApcHONpHhcxM2MqwqxD9PV9+8z7c+xRBBVVWznDFHKNq0ck4B8zUy6\n" +
                "pPGc8wMIzbTEbbgoIsKPWNDdIRxiB4glVK660SXLTSqPnIR3rLda9GmJHyW3j1aeVfqb+iOz8zHS\n" +
                "GQp+zdTLND8ahxhoFt+S2iKpRaTMYwpwIg2NDmUvenYisxSjugJChkUatf4Pe31MFea5iMNrc8gq\n" +
                "XGE4OLYTaEWzNGYwAvHD80VqxVA9GalsbsIpvPD4spJIwVYXFRw94gesBkPTEhXOq727STxp03F6\n" +
                "OfhkP2g8dJ8ds99/vQ6Hj9KzLoMovg2nqVaB8vXk/fQSHAvt1jX0bE+tBY7fnoDztrZaoX14HRHj\n" +
                "hCsx0GmZVW5npIlc2dACndPzHwsi3/6I0qO6bQv1IGvBUuM0/PPnyLpDvab/vPC0b/tLm4F4IAiN\n" +
                "8xxULJZjm4JF43NFI88e8rlt0bkAx1MSZY4oN5RnjenC6SY3Nkujd5Kyq8hm1k5+dqEdrRH9kSQN\n" +
                "lbYDkdPelDSbPOtmtVslE/AcEcuC353/wBjVV+OCTMFGgf+j8fR76tguQiAOVGvBb3AFuuHXDi/k\n" +
                "meL5X5qWHNoxLgIH70G9pbkNrcEHNI3jWhxc6VAFg6bUpsiIRYAOk6o2siTDrcL+2ySH32dLS5Ec\n" +
                "Xp9FuHthv4uYX6CvKqhKgc3sLHs99A1A/TItvbTEcMdPe7YiQtj2ZJBlFd5dS7wCWJhzZPKq8Geo\n" +
                "Pm1hr4Sh0i2hvJRtwqIcyvMeJMpopqabtCO5bG1x5gE7zeUGNqx7jwe0ZuqodUna6tNA6CQ69IpG\n" +
                "jMgJ6oh19gjl7ZzLW+JtYH/CCBZ+UcKI0cUhzONPrVvTJs/Wlh6TxLFw0JLFR4L+QnAKxDaI2VGl\n" +
                "zCHUgSmIFHeSt/0ArNmIlPZHq675RH480IjOvXZmbziRZF3JKF77GfqMpsflnUECXW7zdbdkNWmQ\n" +
                "d3zTWzo0gSkaXmDkq/r3P52vZvUaLsXZZDYrXwbLMNOsE3wvZlTeKru9lD3uJ/g9jhrx2f1/zzFa\n" +
                "1bIgnxJ2wC6scaWWJ5MZLta1AD5nGN650OII+hREA1kpc3x4W6WIIefFjXI2RCOvDoIB0vjrZfqt\n" +
                "hOYV+NZnwpvZ1zzkSHIFRX7z6sT+Iq7cMZ1bhnIAUoQEetJuDKy9hALspAYf3kyBYUkN0kSxcRl9\n" +
                "nIc5S7pZnXkRUtaGjSjIV+uoTyD+UIGy4Fs8zV6TvU4N+C0pawrUosZqizz/x+rVjI+MP912pz8b\n" +
                "ev3b2qnh4fkH17WIdxLZBRLc9eAisAl4VbJF6yCW9hlwr+oCY+EG9PGBEnZEfzAHKNKiODhXnslA\n" +
                "cdkg/PDQ30B3/B7ocJNvFAcFZmEGCaOSC07XmEj6emHDTuCDxiOSi2GXaWOqoiUsZJ+edoiaQFbJ\n" +
                "+m3EqFr0vQa2R+d6M473kt3DS8eb2jM4WL9zPdZsAJsRaXAPmGjTFPmTvClgpM6ubo9OYkymMEnx\n" +
                "zUGF88FVpe8iVcwRNCme55/V3a82UwpzzfTIDrBwUrZDWEJY3oWR9C0Y1WIWOnaJqqu3priBANr4\n" +
                "jNOTtI1S83LN9/E6t7A89712gqIkEkFbyv8D3yMqTUH7Jwt5N+p1X7KQ6IDyn7hP5bXgATvX9ZiH\n" +
                "2I0B+b9Ps0AxyNdN1oDuKFYU4zgWRwCWJP3+cJJD2Gr3qPVGXRUCNpmmVo+O9jlVIUP8KH0ciggu\n" +
                "YegGcjBSYoeKNnQiu/P3uQWBSIQ8RKdB0/8QD2PDAq0fwm4xdaZdpgt9w5wWFRl4NyjCPuVxRi4f\n" +
                "2vUxoMewx9JOJFqaKzbaNJixAbErAivlWZAIsDO3u/BgVGP2UdH9jbH9y7NGLWvkAQx3qPbiVP9x\n" +
                "pvdmxMMP1AW+p1nU/5siYOsAP8B7/sDA7BRhRDd1EONozOHrAMvQ6tsBN1DrakIitxDTPh4ZuCaa\n" +
                "D6d2PeJ/jtE3vDgy6aeZjv/lWCxh5aYcZ0mit6QK0JJPSrpYiOdsTYJV1uLXusrd04PubIww0sgu\n" +
                "s7ot7GAZ4Z+gdclAYmGHumenOjeyJy8tkpPi3iPPM7EsYJ1l0EVY4tdVD+ytcvLFTCjrHlcOXeMw\n" +
                "OzAfMAcGBSsOAwIaBBQokly2s0jWSMiGAqalx7Kvw87CoAQUpmQOSOWcuL2loNy0umY4GjwHQo0C\n" +
                "AgfQ\n";
    }

}

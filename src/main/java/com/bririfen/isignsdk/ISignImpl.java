package com.bririfen.isignsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bririfen.isignsdk.api.APIProvider;
import com.bririfen.isignsdk.options.SignFileOptions;
import com.bririfen.isignsdk.options.SignSealFileOptions;
import com.bririfen.isignsdk.parameter.DeviceInfo;
import com.bririfen.isignsdk.parameter.DiscernParameter;
import com.bririfen.isignsdk.parameter.SignData;
import com.bririfen.isignsdk.parameter.SignFileParameter;
import com.bririfen.isignsdk.parameter.SignPointInfo;
import com.bririfen.isignsdk.parameter.SignSealFileParameter;
import com.bririfen.isignsdk.parameter.UploadListParameter;
import com.bririfen.isignsdk.parameter.UserInfo;
import com.bririfen.isignsdk.parameter.VerifyFileParameter;
import com.bririfen.isignsdk.signboard.SignBoardActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.QbSdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Sdk Aosign Implement
 */
public class ISignImpl implements ISign {

    private Context context;

    private String appId;

    private String accessCode;

    private String secretKey;

    /**
     * APIProvider is a process-wide singleton, so every call rebuilds the one shared client. The
     * last token passed wins for all ISign objects. The context is kept to start SignBoardActivity
     * later.
     */
    @Override
    public void init(Context context, String appId, String token, String accessCode, String secretKey) {
        this.context = context;
        this.appId = appId;
        this.accessCode = accessCode;
        this.secretKey = secretKey;
        APIProvider.getInstance().init(token);
        // Initialize the X5 webkit core
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
            }
        });
    }

    @Override
    public void makeSign(final String identityCard, final String phone, final Callback<Map<String, Object>> callback) {
        // The callback is held in a single static slot, so a later makeSign or discernSign
        // replaces it and only the most recent request gets the submitted points. It is set before
        // the activity starts so it is in place when the page submits.
        SignBoardActivity.InterfaceInstance.getInstance().setCallback(new SignBoardActivity.Callback() {
            @Override
            public void onSubmit(List<List<SignPointInfo>> signPointLists) {
                uploadSignPointList(identityCard, phone, signPointLists, callback);
            }
        });
        Intent intent = new Intent(context, SignBoardActivity.class);
        // Sent to the page as its "sample" query value. This flow asks for one signature, while
        // discernSign asks for five.
        intent.putExtra(SignBoardActivity.KEY_SIGN_BOARD_COUNT, "1");
        context.startActivity(intent);
    }

    @Override
    public void discernSign(final String identityCard, final String phone, final Callback<Map<String, Object>> callback) {
        SignBoardActivity.InterfaceInstance.getInstance().setCallback(new SignBoardActivity.Callback() {
            @Override
            public void onSubmit(List<List<SignPointInfo>> signPointLists) {
                // This calls the private four-argument overload, chosen by argument types. It does
                // not recurse into the public method.
                discernSign(identityCard, phone, signPointLists, callback);
            }
        });
        Intent intent = new Intent(context, SignBoardActivity.class);
        intent.putExtra(SignBoardActivity.KEY_SIGN_BOARD_COUNT, "5");
        context.startActivity(intent);
    }

    @Override
    public void signFile(String idCard, List<SignFileOptions> fileList, Callback<Map<String, Object>> callback) {
        signFile(idCard, fileList, null, callback);
    }

    @Override
    public void signFile(String idCard, List<SignFileOptions> fileList, String proNum, Callback<Map<String, Object>> callback) {
        SignFileParameter parameter = new SignFileParameter();
        parameter.setIdCard(idCard);
        parameter.setFileList(fileList);
        parameter.setProNum(proNum);
        // send only enqueues the request. This catch covers failures while building or enqueuing
        // it. Network errors arrive through onFailure instead.
        try {
            send("/aosSign/signFile", new Gson().toJson(parameter), callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onResponse(null, e);
            }
        }
    }

    @Override
    public void signSealFile(List<SignSealFileOptions> fileList, Callback<Map<String, Object>> callback) {
        signSealFile(fileList, null, callback);
    }

    @Override
    public void signSealFile(List<SignSealFileOptions> fileList, String proNum, Callback<Map<String, Object>> callback) {
        SignSealFileParameter parameter = new SignSealFileParameter();
        parameter.setFileList(fileList);
        parameter.setProNum(proNum);
        try {
            send("/aosSeal/sealFile", new Gson().toJson(parameter), callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onResponse(null, e);
            }
        }
    }

    @Override
    public void verifyFile(String file, Callback<Map<String, Object>> callback) {
        VerifyFileParameter parameter = new VerifyFileParameter();
        parameter.setFile(file);
        try {
            send("/aosSign/checkFile", new Gson().toJson(parameter), callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onResponse(null, e);
            }
        }
    }

    /**
     * Only the model name and SDK level come from the device. The bounds are constants, identical
     * on every device. Each call builds a fresh instance, so no item shares one.
     */
    private DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setName(Build.MODEL);
        deviceInfo.setVersion(Build.VERSION.SDK_INT + "");
        deviceInfo.setpMax(2047);
        deviceInfo.setxMax(1902);
        deviceInfo.setxMin(0);
        deviceInfo.setyMax(1080);
        deviceInfo.setyMin(0);
        return deviceInfo;
    }

    private void uploadSignPointList(String identityCard, String phone, List<List<SignPointInfo>> signPointLists, final Callback<Map<String, Object>> callback) {
        UploadListParameter uploadListParameter = new UploadListParameter();
        uploadListParameter.setAccessCode(accessCode);
        uploadListParameter.setAppId(appId);
        uploadListParameter.setSecretKey(secretKey);
        uploadListParameter.setUserInfo(new UserInfo(identityCard, phone));
        uploadListParameter.setIdCard(identityCard);
        List<UploadListParameter.Item> items = new ArrayList<>();
        // One Item per submitted sample, each repeating appId, user info and device info. An empty
        // outer list still sends a request with an empty item list.
        for (List<SignPointInfo> signPointList : signPointLists) {
            UploadListParameter.Item item = new UploadListParameter.Item();
            item.setAppId(appId);
            item.setUserInfo(new UserInfo(identityCard, phone));
            item.setDeviceInfo(getDeviceInfo());
            SignData signData = new SignData();
            signData.setFakePressure(false);
            signData.setHandWritingList(signPointList);
            item.setSignData(signData);
            items.add(item);
        }
        uploadListParameter.setList(items);
        try {
            send("/aosSign/uploadList", new Gson().toJson(uploadListParameter), callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onResponse(null, e);
            }
        }
    }

    private void discernSign(String identityCard, String phone, List<List<SignPointInfo>> signPointLists, final Callback<Map<String, Object>> callback) {
        DiscernParameter discernParameter = new DiscernParameter();
        discernParameter.setAppId(appId);
        discernParameter.setDeviceInfo(getDeviceInfo());
        discernParameter.setUserInfo(new UserInfo(identityCard, phone));
        SignData signData = new SignData();
        signData.setFakePressure(false);
        // Only the first sample is sent and any further samples are dropped. With none, the
        // handwriting list stays unset but the request is still sent.
        if (signPointLists.size() > 0) {
            signData.setHandWritingList(signPointLists.get(0));
        }
        discernParameter.setSignData(signData);
        try {
            send("/aosSign/discern", new Gson().toJson(discernParameter), callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onResponse(null, e);
            }
        }
    }

    /**
     * OkHttp runs these callbacks on its own worker threads, not the Android main thread, so
     * callers must switch threads before touching views. A null callback silently drops the
     * result.
     */
    private void send(String path, String json, final Callback<Map<String, Object>> callback) {
        APIProvider.getInstance().post(path, json).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onResponse(null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                Exception exception = null;
                Map<String, Object> data = null;
                try {
                    // The body is parsed whatever the HTTP status, so an error status with a JSON
                    // body reaches the caller as data. A non-JSON body yields an exception and
                    // null data. An empty body makes Gson return null, so both arguments are null.
                    String jsonResponse = response.body().string();
                    data = new Gson().fromJson(jsonResponse, new TypeToken<Map<String, Object>>() {
                    }.getType());
                } catch (Exception e) {
                    exception = e;
                }
                if (callback != null) {
                    callback.onResponse(data, exception);
                }
            }
        });
    }

}

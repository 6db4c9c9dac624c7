/*
 * Builds a demo screen that configures and launches YtSDKKit face liveness, lip-reading and card
 * OCR flows, then shows each result in a dialog. onCreate gates everything on the external-storage
 * read permission. Only once that is granted, or below API 23, does updateUI inflate the layout,
 * load native libraries, authenticate, wire the buttons through init and hand the JSON settings to
 * the SDK. Each button handler follows one order: claim the isShowedActivity guard, patch that
 * mode's JSON config, call startProcesssWith, and route the listener's success or failure text to
 * popTip. onResume clears the guard so another flow can start after the user returns.
 */
package com.tencent.youtu.innerdeepdemo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tencent.youtu.sdkkit.YtSDKKit;
import com.tencent.youtu.sdkkit.ytselectimage.SelectPictureActivity;
import com.tencent.youtu.sdkkitframework.common.FileUtils;
import com.tencent.youtu.sdkkitframework.common.YtLogger;
import com.tencent.youtu.sdkkitframework.framework.YtSDKKitFramework;
import com.tencent.ytcommon.util.YTCommonInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    private static final String TAG = MainActivity.class.getSimpleName();

    private TextView versionVew;
    private Spinner actionSpinner1;
    private Spinner actionSpinner2;
    /**
     * Single-launch guard shared by every button. A handler sets it true before starting a flow or
     * the picture picker, so further taps are ignored. Only onResume sets it back to false.
     */
    private boolean isShowedActivity = false;
    /**
     * Copied into the need_request_log key of a mode's config by updateFlags; starts false.
     */
    private boolean needRequestLogFlag = false;
    /**
     * Copied into the need_png key of a mode's config by updateFlags; starts false.
     */
    private boolean needPngFlag = false;
    private ToggleButton needRequestLogBtn;
    private ToggleButton isPublicToogleBtn;
    private ToggleButton needPngBtn;
    private int count = 0;

    /**
     * Spinner positions of the first and second chosen actions, 0 to 5, where 5 is the last list
     * entry, the one the handlers treat as "none". The liveness handlers add 1 to each position to
     * build action_default_seq.
     */
    private int action1 = 0;
    private int action2 = 1;

    /**
     * When non-null, checkCompareImage hands this to the SDK before the reflect, silent and pose
     * flows start. Because it is static, it is shared by every instance of this activity rather
     * than held per screen.
     */
    public static Bitmap previousSelectImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runtime permission checks exist only from API 23. On older versions the install-time
        // grant applies, so the UI is built straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            int readStorePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readStorePermission != PackageManager.PERMISSION_GRANTED) {
                // The request code 1122 must match the one checked in onRequestPermissionsResult.
                // The layout is not set until the grant arrives, so the screen stays empty while
                // the system dialog is up.
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1122);
            } else {
                updateUI();
            }
        } else {
            updateUI();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == 1122) {
            // An empty grantResults array, as from an interrupted request, is treated like an
            // explicit denial: the activity finishes without building the UI.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    updateUI();
                } else {
                    this.finish();
                }
            } else {
                this.finish();
            }
        }
    }

    private void updateUI() {
        // The layout must be set before any findViewById call below, including those made in init
        // and showOtherService, or those lookups would return null.
        setContentView(R.layout.activity_main);
        // Both libraries are loaded before any SDK call in this method, including the version
        // queries, authentication and initWithConfig.
        FileUtils.loadLibrary("YTCommon");
        FileUtils.loadLibrary("opencv_tinyworld");

        versionVew = (TextView) findViewById(R.id.version_tv);
        // Shows the kit and framework versions joined by an underscore after the "version:"
        // prefix.
        versionVew.setText("version:" + YtSDKKit.getInstance().getVersion() + "_" + YtSDKKitFramework.getInstance().version());

        // Six labels in fixed order: positions 0 to 4 are actions and 5 is "none". Handlers depend
        // on this order. Silent mode keeps only positions 2 to 4, and the test action2 < 5 detects
        // the last entry.
        List<String> dataList = new ArrayList<>();
        dataList.add("眨眼");
        dataList.add("张嘴");
        dataList.add("点头");
        dataList.add("摇头");
        dataList.add("静默");
        dataList.add("无");

        // One adapter is shared by both spinners, so both always offer the same six choices.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, dataList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        actionSpinner1 = (Spinner) findViewById(R.id.action_spinner1);
        actionSpinner2 = (Spinner) findViewById(R.id.action_spinner2);
        actionSpinner1.setAdapter(adapter);
        actionSpinner2.setAdapter(adapter);

        actionSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the raw position only. Mapping it to an action code happens per flow,
                // when a button is tapped.
                action1 = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        actionSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the raw position; the value 5 later means the second action is left out
                // of the sequence.
                action2 = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Defaults the second action to the last entry, so unless the user changes it only one
        // action is sent.
        actionSpinner2.setSelection(5);

        isPublicToogleBtn = (ToggleButton) findViewById(R.id.ispublicservicetooglebtn);
        isPublicToogleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checked state shows the extra service buttons and the unchecked state hides
                // them.
                showOtherService(isChecked);
            }
        });

        // Authenticates with the license asset name. A non-zero result is only logged, so the
        // screen still loads and later SDK calls run anyway.
        int result = YTCommonInterface.initAuth(this.getApplicationContext(), "YTFaceSDK.license", 0);
        if (result != 0) {
            Log.e(TAG, "Auth failed" + result);
        }
        // init wires every button listener. It needs the layout set above, and it runs before the
        // SDK is initialised with its config further down.
        init();

        String sdkSettings = null;
        String uiConfig = null;
        // Hides the extra service buttons until the toggle is switched on.
        showOtherService(false);

        // prefer settings from external storage, fall back to the bundled asset
        try {
            // A settings file at the external storage root overrides the bundled asset. readFile
            // returning null means the file is absent, and then the asset copy is used.
            String sdkPath = Environment.getExternalStorageDirectory() + "/YtSDKSettings.json";
            Log.d(TAG, "load path " + sdkPath);
            StringBuilder sdcardSettings = FileUtils.readFile(sdkPath);
            if (sdcardSettings == null) {
                Log.d(TAG, "use default config");
                sdkSettings = FileUtils.readAssetFile(getBaseContext(), "configs/YtSDKSettings.json").toString();
            } else {
                Log.d(TAG, "use sdcard config");
                sdkSettings = sdcardSettings.toString();
            }
        } catch (Exception e) {
            // Any exception thrown while reading the external file also falls back to the bundled
            // asset path.
            String sdkPath = "configs/YtSDKSettings.json";
            Log.e(TAG, "SDKPath:" + sdkPath);
            Log.e(TAG, e.getMessage());
            Log.d(TAG, "use default config");
            sdkSettings = FileUtils.readAssetFile(getBaseContext(), sdkPath).toString();
        }

        String uiconfigPath = "configs/YtSDKUIConfig.json";
        // The UI config always comes from the bundled asset; it has no external override.
        uiConfig = FileUtils.readAssetFile(getBaseContext(), uiconfigPath).toString();
        // Both JSON strings are handed over together. Every getSDKConfig call in this class, here
        // and in the click handlers, runs after this point.
        YtSDKKit.getInstance().initWithConfig(sdkSettings, uiConfig);

        // read app id from json config
        JSONObject actionConfig = YtSDKKit.getInstance().getSDKConfig(YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_REFLECT_LIVENESS);
        try {
            // Pre-fills the app id box from the reflect-liveness config. If the key is missing,
            // getString throws, the error is logged and the box keeps its layout text.
            String app_id = actionConfig.getString("app_id");
            EditText appId = (EditText) findViewById(R.id.idedittext);
            if (appId != null) {
                appId.setText(app_id, TextView.BufferType.EDITABLE);
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Toggles the same eight buttons together. The reflect-pose and picture-select buttons are not
     * in this set and stay visible either way.
     */
    private void showOtherService(boolean flag) {
        findViewById(R.id.lightLiveCheckBtn).setVisibility( flag ? View.VISIBLE : View.GONE );
        findViewById(R.id.silentDetectBtn).setVisibility( flag ? View.VISIBLE : View.GONE );
        findViewById(R.id.poseDetectBtn).setVisibility( flag ? View.VISIBLE : View.GONE );
        findViewById(R.id.ocrbankcardBtn).setVisibility( flag ? View.VISIBLE : View.GONE );
        findViewById(R.id.ocridcardBtn).setVisibility( flag ? View.VISIBLE : View.GONE );
        findViewById(R.id.lipReadingBtn).setVisibility( flag ? View.VISIBLE : View.GONE );
        findViewById(R.id.ocrviidBtn).setVisibility( flag ? View.VISIBLE : View.GONE );
        findViewById(R.id.ocrviidBtn2).setVisibility( flag ? View.VISIBLE : View.GONE );
    }

    /**
     * Posts to the main looper, so the dialog is always built on the UI thread whatever thread
     * calls this. That is why SDK listener callbacks can call it directly. The dialog gets a title
     * and message but no buttons.
     */
    private void popTip(final String msg, final String title) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                new AlertDialog.Builder(MainActivity.this).setTitle(title)
                        .setMessage(msg)
                        .show();
            }
        });
    }

    /**
     * Puts the two flag fields into the config object that getSDKConfig returns for the given
     * mode. It is called after updateAppid and before startProcesssWith in the liveness and
     * lip-read handlers. A JSONException is only logged, and the launch still goes ahead.
     */
    private void updateFlags(YtSDKKit.YtSDKKitWorkMode type) {
        JSONObject config = YtSDKKit.getInstance().getSDKConfig(type);
        try {
            config.put("need_request_log", needRequestLogFlag);
            config.put("need_png", needPngFlag );
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Copies the current edit-box text, an empty string included, into the mode's app_id key.
     * Edits made after updateUI pre-filled the box therefore apply to the next launch. If the box
     * is absent from the layout, nothing is changed.
     */
    private void updateAppid(YtSDKKit.YtSDKKitWorkMode type) {
        // reset app_id
        EditText appId = (EditText) findViewById(R.id.idedittext);
        if (appId != null) {
            String app_id = appId.getText().toString();
            YtLogger.d(TAG, "set app_id to " + app_id);
            JSONObject byliveConfigUpdate = YtSDKKit.getInstance().getSDKConfig(type);
            try {
                byliveConfigUpdate.put("app_id", app_id );
            } catch (JSONException e) {
                Log.e(TAG, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Does nothing when no image has been set. Otherwise the same bitmap is passed again on every
     * launch that calls this.
     */
    private void checkCompareImage() {
        if ( previousSelectImage != null ) {
            YtSDKKit.getInstance().setCompareImage(previousSelectImage);
        }
    }

    /**
     * Attaches one click listener per button. Every listener tests and sets isShowedActivity
     * before doing anything, so only the first tap after each onResume starts a flow.
     */
    private void init(){
        findViewById(R.id.lightLiveCheckBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Later taps are dropped silently until onResume resets the flag.
                if (!isShowedActivity) {
                    isShowedActivity = true;

                    // The compare image, app id and flags are all patched before startProcesssWith
                    // is called for this mode.
                    checkCompareImage();
                    updateAppid(YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_REFLECT_LIVENESS);

                    updateFlags( YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_REFLECT_LIVENESS );

                    // The application context is passed, not the activity, so the SDK does not
                    // hold this screen directly.
                    YtSDKKit.getInstance().startProcesssWith(MainActivity.this.getApplicationContext(),
                            YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_REFLECT_LIVENESS, new YtSDKKit.IYtSDKKitResultListener() {
                                @Override
                                public void onProcessSucceed(HashMap<String, Object> resultData) {
                                    Log.d(TAG, "on Process succeed " + resultData.get("info"));
                                    // "extra" and "info" are cast straight to String. A missing
                                    // key yields null: bestPic is handled below, while a null info
                                    // fails the JSON parse and is shown as-is.
                                    String bestPic = (String) resultData.get("extra");
                                    String infoString = (String) resultData.get("info");
                                    try {
                                        // Parses info only to drop the best_image and
                                        // compare_image keys before display. For example,
                                        // {"a":1,"best_image":"..."} is shown as {"a":1}. If info
                                        // is not valid JSON, the exception is printed and the raw
                                        // string is shown unchanged.
                                        JSONObject result = new JSONObject(infoString);
                                        if ( result.has("best_image")) {
                                            result.remove("best_image");
                                        }
                                        if ( result.has("compare_image")) {
                                            result.remove("compare_image");
                                        }
                                        infoString = result.toString();
                                    } catch (JSONException e ) {
                                        e.printStackTrace();
                                    }

                                    // A null extra becomes an empty string, so the dialog does not
                                    // end with the text "null".
                                    if (bestPic == null) bestPic = "";
                                    popTip(infoString + bestPic, "识别通过");
                                }

                                @Override
                                public void onProcessFailed(int errorCode, String errorMsg) {
                                    Log.d(TAG, "on Process failed code:" + errorCode + " msg:" + errorMsg);
                                    // The full error message is shown; unlike the pose,
                                    // reflect-pose and lip-read handlers, it is not truncated.
                                    popTip(errorMsg, "识别失败");
                                }

                            });
                }
            }
        });

        findViewById(R.id.silentDetectBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShowedActivity) {
                    isShowedActivity = true;
                    // Uses the same patch order as the reflect flow: compare image, app id, flags,
                    // then the action sequence below.
                    checkCompareImage();
                    updateAppid(YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_SILENT_LIVENESS);

                    updateFlags(YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_SILENT_LIVENESS);

                    JSONObject silentExConfig = YtSDKKit.getInstance().getSDKConfig(YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_SILENT_LIVENESS);
                    try{
                        JSONArray actionSequence = new JSONArray();
                        // Only positions 2 to 4 are kept as the first silent action; 0, 1 and 5
                        // all become 4. For example, action1 = 0 gives 4, so code 5 is put, and
                        // action1 = 3 gives code 4. The field action1 itself is left unchanged
                        // here.
                        int silentAction = (action1>4 || action1<2) ? 4 : action1;
                        actionSequence.put(silentAction+1);
                        // if second action is not "none"
                        if ( action2 < 5 ) {
                            // Codes are the spinner position plus 1, so action2 = 1 puts 2. When
                            // action2 is 5, nothing is added and the sequence holds one element.
                            actionSequence.put(action2+1);
                        }
                        // Replaces any action_default_seq already present in this mode's config.
                        silentExConfig.put("action_default_seq", actionSequence);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    YtSDKKit.getInstance().startProcesssWith(MainActivity.this.getApplicationContext(),
                            YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_SILENT_LIVENESS, new YtSDKKit.IYtSDKKitResultListener() {
                                @Override
                                public void onProcessSucceed(HashMap<String, Object> resultData) {
                                    Log.d(TAG, "on Process succeed " + resultData.get("info"));
                                    String bestPic = (String) resultData.get("extra");
                                    String infoString = (String) resultData.get("info");
                                    try {
                                        JSONObject result = new JSONObject(infoString);
                                        if ( result.has("best_image")) {
                                            result.remove("best_image");
                                        }
                                        if ( result.has("compare_image")) {
                                            result.remove("compare_image");
                                        }
                                        infoString = result.toString();
                                    } catch (JSONException e ) {
                                        e.printStackTrace();
                                    }

                                    if (bestPic == null) bestPic = "";
                                    popTip(infoString + bestPic, "识别通过");
                                }

                                @Override
                                public void onProcessFailed(int errorCode, String errorMsg) {
                                    Log.d(TAG, "on Process failed code:" + errorCode + " msg:" + errorMsg);
                                    popTip(errorMsg, "识别失败");
                                }

                            });
                }
            }
        });

        findViewById(R.id.poseDetectBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShowedActivity) {
                    isShowedActivity = true;

                    checkCompareImage();
                    updateAppid(YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_ACTION_LIVENESS);

                    updateFlags( YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_ACTION_LIVENESS );

                    JSONObject poseconfig = YtSDKKit.getInstance().getSDKConfig(YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_ACTION_LIVENESS);

                    // set first and second active_action
                    try{
                        JSONArray actionSequence = new JSONArray();
                        // Position 5 is mapped to 0 and written back to the field. Later taps in
                        // any mode then see 0 until the spinner reports a new selection. For
                        // example, action1 = 5 becomes 0 and code 1 is put.
                        if ( action1 > 4 ) action1 = 0;
                        actionSequence.put(action1+1);
                        // if second action is not "none"
                        if ( action2 < 5 ) {
                            actionSequence.put(action2+1);
                        }
                        poseconfig.put("action_default_seq", actionSequence);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    YtSDKKit.getInstance().startProcesssWith(MainActivity.this.getApplicationContext(),
                            YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_ACTION_LIVENESS, new YtSDKKit.IYtSDKKitResultListener() {
                                @Override
                                public void onProcessSucceed(HashMap<String, Object> resultData) {
                                    // Unlike the other liveness handlers, this success path does
                                    // not log the raw info before cleaning it.
                                    String bestPic = (String) resultData.get("extra");
                                    String infoString = (String) resultData.get("info");
                                    try {
                                        JSONObject result = new JSONObject(infoString);
                                        if ( result.has("best_image")) {
                                            result.remove("best_image");
                                        }
                                        if ( result.has("compare_image")) {
                                            result.remove("compare_image");
                                        }
                                        infoString = result.toString();
                                    } catch (JSONException e ) {
                                        e.printStackTrace();
                                    }
                                    if (bestPic == null) bestPic = "";
                                    popTip(infoString + bestPic, "识别通过");
                                }

                                @Override
                                public void onProcessFailed(int errorCode, String errorMsg) {
                                    Log.d(TAG, "on Process failed code:" + errorCode + " msg:" + errorMsg);
                                    // Caps the dialog text at 0xff, which is 255 characters. A
                                    // 300-character message shows its first 255, and a shorter one
                                    // is shown whole. The full message is still written to the log
                                    // above.
                                    int msgLen = Math.min(errorMsg.length(), 0xff);
                                    popTip(errorMsg.substring(0, msgLen), "识别失败");
                                }

                            });
                }
            }
        });

        findViewById(R.id.poseReflectDetectBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShowedActivity) {
                    isShowedActivity = true;

                    checkCompareImage();
                    updateAppid(YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_ACTREFLECT_LIVENESS);

                    updateFlags( YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_ACTREFLECT_LIVENESS );

                    JSONObject poseconfig = YtSDKKit.getInstance().getSDKConfig(YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_ACTREFLECT_LIVENESS);

                    // set first and second active_action
                    try{
                        JSONArray actionSequence = new JSONArray();
                        // Same mapping as the pose flow, but applied to the reflect-pose mode's
                        // config. It also writes 0 back to action1 when the last entry was chosen.
                        if ( action1 > 4 ) action1 = 0;
                        actionSequence.put(action1+1);
                        // if second action is not "none"
                        if ( action2 < 5 ) {
                            actionSequence.put(action2+1);
                        }
                        poseconfig.put("action_default_seq", actionSequence);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    YtSDKKit.getInstance().startProcesssWith(MainActivity.this.getApplicationContext(),
                            YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_ACTREFLECT_LIVENESS, new YtSDKKit.IYtSDKKitResultListener() {
                                @Override
                                public void onProcessSucceed(HashMap<String, Object> resultData) {
                                    Log.d(TAG, "on Process succeed " + resultData.get("info"));
                                    String bestPic = (String) resultData.get("extra");
                                    String infoString = (String) resultData.get("info");
                                    try {
                                        JSONObject result = new JSONObject(infoString);
                                        if ( result.has("best_image")) {
                                            result.remove("best_image");
                                        }
                                        if ( result.has("compare_image")) {
                                            result.remove("compare_image");
                                        }
                                        infoString = result.toString();
                                    } catch (JSONException e ) {
                                        e.printStackTrace();
                                    }
                                    if (bestPic == null) bestPic = "";
                                    popTip(infoString + bestPic, "识别通过");
                                }

                                @Override
                                public void onProcessFailed(int errorCode, String errorMsg) {
                                    Log.d(TAG, "on Process failed code:" + errorCode + " msg:" + errorMsg);
                                    // Caps the dialog text at 1024 characters, a larger cap than
                                    // the pose flow's 255.
                                    int msgLen = Math.min(errorMsg.length(), 1024);
                                    popTip(errorMsg.substring(0, msgLen), "识别失败");
                                }

                            });
                }
            }
        });

        findViewById(R.id.selectPictureBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog itself is not guarded and can open on every tap. The
                // guard is checked only when the user confirms, so at most one picker starts
                // before the next onResume.
                new AlertDialog.Builder(MainActivity.this).setTitle("提示")
                        .setMessage("请选择\"单人、高清、无遮挡的正面人脸\"照片作为比对源")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isShowedActivity) {
                                    isShowedActivity = true;
                                    Intent i = new Intent();
                                    // The picker is started as a separate activity. When it
                                    // closes, this activity's onResume clears the guard again.
                                    i.setClass(MainActivity.this, SelectPictureActivity.class);
                                    MainActivity.this.startActivity(i);
                                }
                            }
                        })
                        .show();
            }
        });

        findViewById(R.id.ocrbankcardBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShowedActivity) {
                    isShowedActivity = true;
                    // Sets ocrtype and then writes the config back with setSDKConfig before
                    // launching. The ID-card button uses the same OCR mode and sets its own
                    // ocrtype value before each of its launches. The OCR flows skip the compare
                    // image, app id and flag patching.
                    JSONObject config = YtSDKKit.getInstance().getSDKConfig(YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_OCR);
                    try {
                        config.put("ocrtype", "creditcard");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    YtSDKKit.getInstance().setSDKConfig(YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_OCR, config);
                    YtSDKKit.getInstance().startProcesssWith(MainActivity.this.getApplicationContext(),
                            YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_OCR, new YtSDKKit.IYtSDKKitResultListener() {

                                @Override
                                public void onProcessSucceed(HashMap<String, Object> resultData) {
                                    Log.d(TAG, "on Process succeed " + resultData.get("info"));
                                    // Scans items for the first entry whose item label equals 卡号
                                    // and shows its itemstring. If nothing matches or parsing
                                    // fails, the dialog shows "id:null".
                                    String isbcId = null;
                                    try {
                                        JSONObject idcardJSONObject = new JSONObject((String) resultData.get("info"));
                                        JSONArray ja = idcardJSONObject.getJSONArray("items");
                                        for ( int i =0;i<ja.length();i++){
                                            if ( ja.getJSONObject(i).getString("item").equals("卡号") ) {
                                                isbcId = ja.getJSONObject(i).getString("itemstring");
                                                break;
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    popTip("id:"+isbcId, "识别通过");
                                }

                                @Override
                                public void onProcessFailed(int errorCode, String errorMsg) {
                                    Log.d(TAG, "on Process failed code:" + errorCode + " msg:" + errorMsg);
                                    popTip(errorMsg, "识别失败");
                                }

                            });

                }
            }
        });

        findViewById(R.id.ocridcardBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShowedActivity) {
                    isShowedActivity = true;
                    // Uses the same OCR mode config as the bank-card button, with ocrtype switched
                    // to idcard before the launch.
                    JSONObject config = YtSDKKit.getInstance().getSDKConfig(YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_OCR);
                    try {
                        config.put("ocrtype", "idcard");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    YtSDKKit.getInstance().setSDKConfig(YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_OCR, config);
                    YtSDKKit.getInstance().startProcesssWith(MainActivity.this.getApplicationContext(),
                            YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_OCR, new YtSDKKit.IYtSDKKitResultListener() {

                                @Override
                                public void onProcessSucceed(HashMap<String, Object> resultData) {
                                    // Each getString throws on a missing key, which leaves that
                                    // field and all later ones null, and they are displayed as
                                    // "null". For example, a missing id keeps the name but leaves
                                    // id and address null.
                                    String name = null;
                                    String id = null;
                                    String address = null;
                                    try {
                                        JSONObject idcardJSONObject = new JSONObject((String) resultData.get("info"));
                                        name = idcardJSONObject.getString("name");
                                        id = idcardJSONObject.getString("id");
                                        address = idcardJSONObject.getString("address");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    popTip("姓名:"+name+"\nid:"+id+"\n地址:"+address, "识别通过");
                                }

                                @Override
                                public void onProcessFailed(int errorCode, String errorMsg) {
                                    Log.d(TAG, "on Process failed code:" + errorCode + " msg:" + errorMsg);
                                    popTip(errorMsg, "识别失败");
                                }

                            });

                }
            }
        });

        findViewById(R.id.lipReadingBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShowedActivity) {
                    isShowedActivity = true;

                    // This flow sets the app id and flags but does not push a compare image.
                    updateAppid( YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_LIP_READ );

                    updateFlags( YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_LIP_READ );

                    YtSDKKit.getInstance().startProcesssWith(MainActivity.this.getApplicationContext(),
                            YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_LIP_READ, new YtSDKKit.IYtSDKKitResultListener() {
                                @Override
                                public void onProcessSucceed(HashMap<String, Object> resultData) {
                                    Log.d(TAG, "on Process succeed " + resultData.get("info"));
                                    String bestPic = (String) resultData.get("extra");
                                    String infoString = (String) resultData.get("info");
                                    try {
                                        JSONObject result = new JSONObject(infoString);
                                        if ( result.has("best_image")) {
                                            result.remove("best_image");
                                        }
                                        if ( result.has("compare_image")) {
                                            result.remove("compare_image");
                                        }
                                        // Besides the two image keys, the lip-read result may
                                        // carry compare_photo, which is also removed before
                                        // display.
                                        if ( result.has("compare_photo")) {
                                            result.remove("compare_photo");
                                        }
                                        infoString = result.toString();
                                        // Truncates the cleaned JSON to 256 characters. Truncation
                                        // happens only after a successful parse, so an info string
                                        // that cannot be parsed is shown at full length.
                                        infoString = infoString.substring(0, Math.min(infoString.length(), 256) );
                                    } catch (JSONException e ) {
                                        e.printStackTrace();
                                    }
                                    if (bestPic == null) bestPic = "";
                                    popTip(infoString + bestPic, "识别通过");
                                }

                                @Override
                                public void onProcessFailed(int errorCode, String errorMsg) {
                                    Log.d(TAG, "on Process failed code:" + errorCode + " msg:" + errorMsg);
                                    // Caps the failure text at 1024 characters; the untruncated
                                    // message stays in the log line above.
                                    int msgLen = Math.min(errorMsg.length(), 1024);
                                    popTip(errorMsg.substring(0, msgLen), "识别失败");
                                }

                            });
                }
            }
        });

        findViewById(R.id.ocrviidBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShowedActivity) {
                    isShowedActivity = true;
                    // Sets ocrtype to hkcard18 on the VIID mode config and writes it back. The
                    // second VIID button reuses the same mode config with hkcard03.
                    JSONObject config = YtSDKKit.getInstance().getSDKConfig(YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_OCR_VIID);
                    try {
                        config.put("ocrtype", "hkcard18");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    YtSDKKit.getInstance().setSDKConfig(YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_OCR_VIID, config);
                    YtSDKKit.getInstance().startProcesssWith(MainActivity.this.getApplicationContext(),
                            YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_OCR_VIID, new YtSDKKit.IYtSDKKitResultListener() {
                                @Override
                                public void onProcessSucceed(HashMap<String, Object> resultData) {
                                    Log.d(TAG, "on Process succeed " + resultData.get("info"));
                                    // Builds one "item:itemstring" line per entry, then appends
                                    // security_check_info. For example, two items give
                                    // "a:x\nb:y\n" followed by the check line. On a JSONException,
                                    // the lines built up to that point are still shown.
                                    String infoString = "";
                                    try {
                                        JSONObject idcardJSONObject = new JSONObject((String) resultData.get("info"));
                                        JSONArray ja = idcardJSONObject.getJSONArray("items");
                                        for ( int i = 0; i < ja.length(); i++ ) {
                                            infoString += ja.getJSONObject(i).getString("item") + ":"
                                                    + ja.getJSONObject(i).getString("itemstring") + "\n";
                                        }
                                        infoString += idcardJSONObject.getString("security_check_info") + "\n";
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    popTip("result:\n" + infoString, "识别结束");
                                }

                                @Override
                                public void onProcessFailed(int errorCode, String errorMsg) {
                                    Log.d(TAG, "on Process failed code:" + errorCode + " msg:" + errorMsg);
                                    popTip(errorMsg, "识别失败");
                                }

                            });

                }
            }
        });

        findViewById(R.id.ocrviidBtn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShowedActivity) {
                    isShowedActivity = true;
                    // Same flow as the first VIID button, but ocrtype is overwritten with hkcard03
                    // before each launch.
                    JSONObject config = YtSDKKit.getInstance().getSDKConfig(YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_OCR_VIID);
                    try {
                        config.put("ocrtype", "hkcard03");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    YtSDKKit.getInstance().setSDKConfig(YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_OCR_VIID, config);
                    YtSDKKit.getInstance().startProcesssWith(MainActivity.this.getApplicationContext(),
                            YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_OCR_VIID, new YtSDKKit.IYtSDKKitResultListener() {
                                @Override
                                public void onProcessSucceed(HashMap<String, Object> resultData) {
                                    Log.d(TAG, "on Process succeed " + resultData.get("info"));
                                    // Accumulates the same item lines and security check line as
                                    // the other VIID handler. A parse failure leaves either an
                                    // empty string or the partial text.
                                    String infoString = "";
                                    try {
                                        JSONObject idcardJSONObject = new JSONObject((String) resultData.get("info"));
                                        JSONArray ja = idcardJSONObject.getJSONArray("items");
                                        for ( int i = 0; i < ja.length(); i++ ) {
                                            infoString += ja.getJSONObject(i).getString("item") + ":"
                                                    + ja.getJSONObject(i).getString("itemstring") + "\n";
                                        }
                                        infoString += idcardJSONObject.getString("security_check_info") + "\n";
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    popTip("result:\n" + infoString, "识别结束");
                                }

                                @Override
                                public void onProcessFailed(int errorCode, String errorMsg) {
                                    Log.d(TAG, "on Process failed code:" + errorCode + " msg:" + errorMsg);
                                    popTip(errorMsg, "识别失败");
                                }

                            });

                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the launch guard whenever this activity returns to the foreground. That happens
        // right after creation and again after a started flow or the picker closes, so the next
        // tap can start a new flow.
        isShowedActivity = false;
    }
}

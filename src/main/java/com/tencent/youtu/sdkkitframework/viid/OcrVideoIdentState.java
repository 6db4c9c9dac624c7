/*
 * Runs card video identification as one state of the YtFSM state machine. Each camera frame given
 * to update is rotated and queued for recognition, and once recording has begun it is also
 * throttled into a recording queue. A recognition thread runs the native OCR on queued frames,
 * turns each return code into UI action and tip events, and moves innerState from Prepare to
 * Encoding to StopEncoding. An encode thread drains the recording queue into an MP4 through
 * YtVideoEncoder. When recording has stopped and that queue is empty, update stops both threads,
 * reads the MP4 back and passes it with the recorded timestamps to the network result state;
 * loadStateWith must run before enterFirst starts the threads, and unload stops them and releases
 * the native model.
 */
package com.tencent.youtu.sdkkitframework.viid;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.ImageFormat;
import android.graphics.YuvImage;
import android.os.Environment;

import com.tencent.youtu.sdkkitframework.common.CommonUtils;
import com.tencent.youtu.sdkkitframework.common.FileUtils;
import com.tencent.youtu.sdkkitframework.common.TimeoutCounter;
import com.tencent.youtu.sdkkitframework.common.YtLogger;
import com.tencent.youtu.sdkkitframework.common.YtSDKStats;
import com.tencent.youtu.sdkkitframework.common.YtVideoEncoder;
import com.tencent.youtu.sdkkitframework.framework.YtFSM;
import com.tencent.youtu.sdkkitframework.framework.YtFSMBaseState;
import com.tencent.youtu.sdkkitframework.framework.YtSDKKitCommon;
import com.youtu.ocr.api.YoutuOcrJniApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频识别录制状态
 */

public class OcrVideoIdentState extends YtFSMBaseState {

    private static String TAG = "OcrVideoIdentState";
    private boolean isLoadResourceOnline = false;
    private String resourceDownloadPath = "";
    /**
     * Only initialised when the config carries timeout_countdown_ms; otherwise it keeps its
     * constructed defaults.
     */
    private TimeoutCounter countdowner = new TimeoutCounter("ocr viid timeout");
    /**
     * Passed to both init_model and recognize; set from ocrtype (1, 2 or 3) and also picks which
     * direction icons and tips are shown.
     */
    private int cardType = 1;
    private int codecSettingBitRate = 6220800;
    private int codecSettingFrameRate = 30;
    private int codecSettingiFrameInterval = 1;
    /**
     * Replaced in loadStateWith by video_path, or by temp.mp4 under the app files directory when
     * that key is absent.
     */
    private String innerMp4Path = Environment.getExternalStorageDirectory().getPath() + "/temp.mp4";

    // 开始录制的时间戳
    private long startRecordTimeStamp = 0;
    // 录制结束的时间戳
    private long finishRecordTimeStamp = 0;
    // 开始翻转的时间戳
    private long startResetTimeStamp = 0;
    // 翻转完成的时间戳
    private long finishResetTimeStamp = 0;

    /**
     * Counts frames actually encoded and is logged when recording ends.
     */
    private int viidCount = 0;
    private int index = 0;
    /**
     * Last action sent to the UI, used by parseAction so an action is only sent when it changes.
     */
    private String prevActionStr = "";


    /**
     * 确认结果的线程和状态
     */
    public class ProcessThread implements Runnable {
        /**
         * Busy-polls the recognition queue with no sleep, so frames are recognised as soon as
         * update adds them; the loop ends when canProcess is cleared or the thread is interrupted.
         */
        public void run() {
            while (canProcess && !Thread.currentThread().isInterrupted()) {
                if (processDataViid.size() > 0) {

                    ProcessImage processImage = processDataViid.poll();
                    int ret = YoutuOcrJniApi.recognize(processImage.yuvData, processImage.yuvData.length,
                            processImage.height, processImage.width, cardType,
                            String.valueOf(processImage.timestamp), false, false);

                    YtLogger.d(TAG, "rec ret " + ret);

                    // parseAction runs on this thread and may change innerState, the record
                    // timestamps, or send a failure and leave the state for codes 1000 to 1100.
                    String action = parseAction(ret, processImage.timestamp);
                    String tips = parseTips(ret, processImage.timestamp);

                    HashMap<String, Object> inputEvent = new HashMap<String, Object>();

                    if (action != null) {
                        inputEvent.put("ui_action", action);

                    }
                    if (tips != null) {
                        inputEvent.put("ui_tips", tips);
                    }

                    // A code with neither an unchanged-free action nor a tip produces no event at
                    // all.
                    if (!inputEvent.isEmpty()) {
                        YtFSM.getInstance().sendFSMEvent(inputEvent);
                    }
                }
            }
        }
    }

    /**
     * 录视频的线程和状态
     */
    public class EncodeThread implements Runnable {
        public void run() {
            YtLogger.d(TAG, "EncodeThread run() canRecord: " + canRecord);
            while (canLoop && !Thread.currentThread().isInterrupted()) {
                YtLogger.d(TAG, "EncodeThread run(), updateDataViid.size(): " + updateDataViid.size()
                        + ", canRecord: " + canRecord);
                // Frames are only taken once update has set canRecord, which happens after
                // recognition reports the record-begin code.
                if (updateDataViid.size() > 0 && canRecord) {
                    YtLogger.d(TAG, "EncodeThread updateDataViid size: " + updateDataViid.size());
                    YuvImage yuvImage = updateDataViid.poll().yuvImage;
                    // After the finish code, the frame just polled is still encoded, but the rest
                    // of the queue is dropped and recognition stops, which lets update see an
                    // empty queue and finish.
                    if (innerState == State.StopEncoding) {
                        canProcess = false;
                        updateDataViid.clear();
                    }
                    // The encoder is created lazily and started with the size of the first
                    // recorded frame; later frames are fed at that size.
                    if (videoEncoder == null) {
                        videoEncoder = new YtVideoEncoder(null, true);
                    }
                    if (!videoEncoder.isEncodingStarted()) {
                        // Create and start the encoder
                        YtLogger.d(TAG, "innerMp4Path: " + innerMp4Path);
                        videoEncoder.startEncoding(yuvImage.getWidth(), yuvImage.getHeight(), new File(innerMp4Path),
                                codecSettingBitRate, codecSettingFrameRate, codecSettingiFrameInterval);
                    }
                    YtLogger.d(TAG, "encode start: " + System.currentTimeMillis());
                    // 已送入编码器的帧数
                    videoEncoderCount++;
                    videoEncoder.queueFrame(yuvImage);
                    YtLogger.d(TAG, "videoEncoderCount: " + videoEncoderCount);

                    // Re-checked because unload or a failure code may clear these flags while the
                    // frame was being queued.
                    if (canLoop && canRecord) {
                        videoEncoder.encode(codecSettingFrameRate);
                        YtLogger.d(TAG, "encode end: " + System.currentTimeMillis());
                        viidCount++;
                    }

                }
                // The 5 ms pause keeps this loop from spinning; catching InterruptedException
                // clears the interrupt flag, so it is set again to let the loop condition end the
                // thread.
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Both threads are created once per instance, and a Thread can only be started once, so
     * enterFirst must not run twice on the same instance.
     */
    private Thread encode = new Thread(new EncodeThread());

    private boolean canRecord = false;
    // 待录制的帧
    private static ConcurrentLinkedQueue<ViidImage> updateDataViid;

    private Thread process = new Thread(new ProcessThread());
    private boolean canLoop;
    private boolean canProcess = false;
    // 待识别的帧
    private static ConcurrentLinkedQueue<ProcessImage> processDataViid;

    private YtVideoEncoder videoEncoder;
    private int videoEncoderCount = 0;

    /**
     * Static throttle state for the recording queue: a frame is recorded only when more than
     * time_interval_per_frame ms have passed since the last recorded one.
     */
    public static long last_frame_time = 0;
    public static long current_frame_time = 0;
    public static float time_interval_per_frame = 50;

    /**
     * Target of moveToNextState; set to IDLE_STATE on a failure code and to the result state when
     * the video is finished.
     */
    private YtSDKKitCommon.StateNameHelper.StateClassName nextState = YtSDKKitCommon.StateNameHelper.StateClassName.NET_VIID_REQ_RESULT_STATE;

    private State innerState = State.Prepare;

    @Override
    public void loadStateWith(String stateName, JSONObject jsonObj) {
        super.loadStateWith(stateName, jsonObj);
        try {
            if (jsonObj.has("resource_online")) {
                isLoadResourceOnline = jsonObj.getBoolean("resource_online");
            }
            if (jsonObj.has("resource_download_path")) {
                resourceDownloadPath = jsonObj.getString("resource_download_path");
            }

            if (jsonObj.has("timeout_countdown_ms")) {
                int countdownMs = jsonObj.getInt("timeout_countdown_ms");
                // Clamps the timeout into 0..30000 ms, e.g. 45000 becomes 30000 and -5 becomes 0.
                countdownMs = Math.max(0, Math.min(30000, countdownMs));//如果错太大的话，进行截断

                boolean withPriority = true;
                countdowner.init(countdownMs, withPriority);
            }

            if (jsonObj.has("ocrtype")) {
                String ocrType = jsonObj.getString("ocrtype");
                // An unknown ocrtype leaves cardType at its previous value, 1 by default.
                if (ocrType.equals("hkcard03")) {
                    cardType = 1;
                } else if (ocrType.equals("hkcard18")) {
                    cardType = 2;
                } else if (ocrType.equals("mycard")) {
                    cardType = 3;
                }
            }

            if (jsonObj.has("video_path")) {
                innerMp4Path = jsonObj.getString("video_path");
            } else {
                Context context = YtFSM.getInstance().getContext().currentAppContext;
                innerMp4Path = context.getFilesDir() + "/" + "temp.mp4";
            }

            if (jsonObj.has("video_bitrate")) {
                codecSettingBitRate = jsonObj.getInt("video_bitrate");
            }

            if (jsonObj.has("video_framerate")) {
                codecSettingFrameRate = jsonObj.getInt("video_framerate");
            }

            if (jsonObj.has("video_iframeinterval")) {
                codecSettingiFrameInterval = jsonObj.getInt("video_iframeinterval");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            YtLogger.e(TAG, "Failed to parse json:" + e.getLocalizedMessage());
        }

        // The native library is loaded from the package only when resources are not online.
        if (!isLoadResourceOnline) {
            FileUtils.loadLibrary("YoutuOcrJniApi");
        }

        Context context = YtFSM.getInstance().getContext().currentAppContext;
        String modelPath = context.getFilesDir().getAbsolutePath();
        if (isLoadResourceOnline) {
            modelPath = resourceDownloadPath;
            YtLogger.i(TAG, "Use online path:" + modelPath);
        } else {
            YtLogger.i(TAG, "Use local path:" + modelPath);
        }

        // 拷贝到模型目录
        String[] assetsList = {"DocDetectV15.tnnmodel", "haarcascade_frontalface_alt2.xml"};
        // Copies the bundled model files into the files directory so the native init can read them
        // from modelPath.
        if (!isLoadResourceOnline) {
            AssetManager assetManager = context.getAssets();
            for (String file : assetsList) {
                String dstPath = modelPath + "/" + file;
                String srcPath = "models/OcrModels/" + file;
                FileUtils.copyAsset(assetManager, srcPath, dstPath);
            }
        }

        // The native side receives the model directory with a trailing slash, as bytes in the
        // platform default charset.
        int ret = YoutuOcrJniApi.init_model((modelPath+"/").getBytes(), cardType, 1);
        // A failed init sends a failure event, but the queues and flags below are still set up.
        if (ret != 0) {
            YtLogger.e(TAG, "Ocr JNI ini failed " + ret);
            YtSDKStats.getInstance().reportError(300101, "模式初始化失败");
            YtFSM.getInstance().sendFSMEvent(new HashMap<String, Object>() {
                {
                    put("process_action", "failed");
                    put("error_code", 3145728);
                    put("message", CommonUtils.makeMessageJson(4194304,
                            "msg_param_error", "Ocr JNI ini failed " + ret));
                }
            });
        }

        updateDataViid = new ConcurrentLinkedQueue<ViidImage>();
        processDataViid = new ConcurrentLinkedQueue<ProcessImage>();

        canLoop = true;
        canProcess = true;
        // Priority is set here, before enterFirst starts the thread.
        process.setPriority(Thread.MAX_PRIORITY);
    }

    @Override
    public void unload() {
        super.unload();

        // Each thread is interrupted and joined before the encoder is aborted below, so the encode
        // thread no longer touches it.
        if (encode.isAlive()) {
            encode.interrupt();
            try {
                encode.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (process.isAlive()) {
            process.interrupt();
            try {
                process.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        updateDataViid.clear();

        canRecord = false;
        canLoop = false;
        canProcess = false;

        if (videoEncoder != null) {
            videoEncoder.abortEncoding();
            videoEncoder.stopEncoding();
            videoEncoder = null;
        }

        YoutuOcrJniApi.destroy();
    }


    @Override
    public void enterFirst() {
        // Starts both worker loops; they idle until update fills the queues.
        encode.start();
        process.start();
    }

    @Override
    public void enter() {
        super.enter();
    }

    @Override
    public void update(byte[] captureData, int height, int width, int length, long timestamp_internal) {
        index++;
        YtLogger.d(TAG, "FSM update index: " + index + ", timestamp_internal: " + timestamp_internal);
        super.update(captureData, height, width, length, timestamp_internal);

        int rotated = YtFSM.getInstance().getContext().currentRotateState;

        YtLogger.d(TAG, "yuv size:" + height + " " + width + " rotated:" + YtFSM.getInstance().getContext().currentRotateState);
        // 进行旋转
        byte[] rotated_data = YoutuOcrJniApi.RotateYUV(captureData, height, width, rotated);
        YtLogger.d(TAG, "yuv rotated size:" + height + " " + width);

        // When more than 20 frames wait for recognition the oldest is dropped, so a slow
        // recognizer works on recent frames.
        if (processDataViid.size() > 20) {
            processDataViid.poll();
        }
        // ProcessImage's constructor takes width before height, so the second argument here is
        // stored as width and the third as height.
        processDataViid.add(new ProcessImage(rotated_data, height, width, timestamp_internal));

        YuvImage yuvImage = new YuvImage(rotated_data, ImageFormat.NV21, width, height, null);

        // 添加到 queue 里
        YtLogger.d(TAG, "update canRecord: " + canRecord);
        if (canRecord) {
            //每隔50ms取一次值
            current_frame_time = timestamp_internal; // 当前整数时间,单位ms
            // Timestamps of 0 or less are never recorded. Example: last 1000, current 1040 gives
            // 40, not above 50, so the frame is skipped; current 1060 gives 60 and the frame is
            // queued.
            if (current_frame_time > 0) {
                long time_interval = current_frame_time-last_frame_time;
                YtLogger.d(TAG, "time_interval: " + time_interval + ", time_interval_per_frame: " + time_interval_per_frame);
                if (time_interval > time_interval_per_frame) {
                    // One frame is dropped before two are added, so this queue can reach 12
                    // entries.
                    if (updateDataViid.size() > 10) { // 超过10张时丢掉最早的一张
                        updateDataViid.poll();
                    }
                    last_frame_time = current_frame_time;

                    YtLogger.d(TAG, "time_interval: " + time_interval + ", updateDataViid size is: " + updateDataViid.size());
                    updateDataViid.add(new ViidImage(yuvImage, timestamp_internal));

                    // 每隔 50 ms 录 2 帧
                    updateDataViid.add(new ViidImage(yuvImage, timestamp_internal));
                }
            }
        }

        // canRecord turns on at the first frame after recognition entered Encoding; that frame
        // itself was not queued for recording.
        if (innerState == State.Encoding && canRecord == false) {
            canRecord = true;
            YtLogger.d(TAG, "viid start to record");
        } else if (innerState == State.StopEncoding && updateDataViid.isEmpty()) {
            YtLogger.d(TAG, "Last viidCount: " + viidCount);

            encode.interrupt();
            process.interrupt();
            canLoop = false;
            canProcess = false;
            updateDataViid.clear();
            processDataViid.clear();
            innerState = State.Finished;

            // The encode thread may still be queueing or encoding the frame it polled last; it ends
            // on the interrupt, so the encoder is stopped only after it has.
            try {
                encode.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Stopping the encoder finalises the MP4 file before it is read back.
            videoEncoder.stopEncoding();
            YtLogger.d(TAG, "Begin stop encoding");
            // Fetch mp4 data
            byte[] mp4Data = null;
            try {
                File f = new File(innerMp4Path);
                FileInputStream fis = new FileInputStream(f);
                // available() is used as the file size and the data is read in one call; an empty
                // file leaves mp4Data null.
                if (fis.available() != 0) {
                    mp4Data = new byte[fis.available()];
                    fis.read(mp4Data);
                }
                fis.close();
            } catch (IOException e) {
                YtLogger.e(TAG, "Failed fetch video " + e.getLocalizedMessage());
            }

            if (mp4Data == null) {
                YtLogger.e(TAG, "Failed to fetch video data");
            }
            // video_data is stored even when null, so the next state must handle a missing video.
            stateData.put("video_data", mp4Data);
            // rec_start_expose_ts carries the same value as rec_start_ts.
            stateData.put("orth_ts", startResetTimeStamp);
            stateData.put("rec_start_ts", startRecordTimeStamp);
            stateData.put("rec_start_expose_ts", startRecordTimeStamp);
            stateData.put("rec_end_ts", finishRecordTimeStamp);

            // The state then leaves through moveToNextState, which transits immediately.
            nextState = YtSDKKitCommon.StateNameHelper.StateClassName.NET_VIID_REQ_RESULT_STATE;
            moveToNextState();
        }
    }

    @Override
    public void reset() {
        // Drops queued recording frames and aborts the current encoding while keeping the encoder
        // object, and clears prevActionStr so the next action is always sent.
        super.reset();
        updateDataViid.clear();
        if (videoEncoder != null) {
            videoEncoder.abortEncoding();
        }
        canRecord = false;
        canLoop = true;
        canProcess = true;
        prevActionStr = "";
    }


    @Override
    public void moveToNextState() {
        super.moveToNextState();
        YtFSM.getInstance().transitNow(YtSDKKitCommon.StateNameHelper.classNameOfState(nextState));
    }

    /**
     * Maps a native return code to a UI action, updating innerState and the timestamps as a side
     * effect: 10 starts encoding, 1 stops it, 21 and 23 record the flip start, 30 only records the
     * flip end.
     */
    private String parseAction(int ret, long timestamp) {
        final int OCR_VIID_RETURN_RECORD_BEGIN = 10; // 提示开始录制
        final int OCR_VIID_RETURN_RECORD_FINISH = 1; // 提示录制完成
        final int OCR_VIID_RETURN_REVERT_BEGIN = 21; // 提示卡片反转
        final int OCR_VIID_RETURN_REVERTED_MOVEUP = 1107;
        final int OCR_VIID_RETURN_REVERTED_MOVEDOWN = 1108;
        final int OCR_VIID_RETURN_REVERTED_MOVERIGHT = 1109;
        final int OCR_VIID_RETURN_REVERTED_MOVELEFT = 1110;
        final int OCR_VIID_RETURN_RECORD_OVERTIME = 23;
        final int OCR_VIID_RETURN_REVERT_DONE = 30; // 翻转完毕
        String action = null;
        if (ret == 0) {
            action = "ocr_viid_normal";
        } else if (ret == OCR_VIID_RETURN_RECORD_BEGIN) {
            startRecordTimeStamp = timestamp;
            innerState = State.Encoding;
            action = "ocr_viid_leftdown";//默认行动图标
            // Card type 1 uses the left-down icon on record start; types 2 and 3 use right-up.
            if (cardType != 1) {
                action = "ocr_viid_rightup";
            }
        } else if (ret == OCR_VIID_RETURN_RECORD_FINISH) {
            finishRecordTimeStamp = timestamp;
            innerState = State.StopEncoding;
            action = "ocr_viid_finish";
        }
        else if(ret == OCR_VIID_RETURN_REVERT_BEGIN || ret == OCR_VIID_RETURN_RECORD_OVERTIME)
        {
            startResetTimeStamp = timestamp;
            action = "ocr_viid_reset";
        }
        else if(ret == OCR_VIID_RETURN_REVERT_DONE){
            finishResetTimeStamp = timestamp;
        }
        else if (ret == OCR_VIID_RETURN_REVERTED_MOVEUP || ret == OCR_VIID_RETURN_REVERTED_MOVERIGHT) {
            action = "ocr_viid_rightup";
        }
        else if (ret == OCR_VIID_RETURN_REVERTED_MOVEDOWN || ret == OCR_VIID_RETURN_REVERTED_MOVELEFT) {
            action = "ocr_viid_leftdown";
        }
        else if (ret >= 1000 && ret <= 1100) {
            canLoop = false;
            canProcess = false;
            //录制异常
            YtSDKStats.getInstance().reportError(4194304, "ocr viid failed: " + ret);
            YtFSM.getInstance().sendFSMEvent(new HashMap<String, Object>() {
                {
                    put("process_action", "failed");
                    put("error_code", 4194304);
                    put("message", CommonUtils.makeMessageJson(4194304,
                            "msg_param_error", "ocr viid failed: " + ret));
                }
            });
            nextState = YtSDKKitCommon.StateNameHelper.StateClassName.IDLE_STATE;
            moveToNextState();
        }

        // Compares by reference; every action is a string literal or null, and identical literals
        // are the same object, so a repeated action returns null and is not resent.
        if (prevActionStr != action) {
            prevActionStr = action;
            return prevActionStr;
        } else {
            return null;
        }
    }

    /**
     * Maps a return code to a tip string; unlike actions, tips are not deduplicated, so each frame
     * with a known code sends its tip again.
     */
    private String parseTips(int ret, long timestamp) {
        final int OCR_VIID_RETURN_RECORD_FINISH = 1;
        final int OCR_VIID_RETURN_MOVE_OUT_OF_FRAME = 2;
        final int OCR_VIID_RETURN_RECORD_BEGIN = 10;
        final int OCR_VIID_RETURN_REVERT_BEGIN = 21;
        final int OCR_VIID_RETURN_RECORD_OVERTIME = 23;
        final int OCR_VIID_RETURN_REVERT_DONE = 30;
        final int OCR_VIID_RETURN_KEEP_VERT = 1105;
        final int OCR_VIID_RETURN_SHOW_FRONT = 1106;
        final int OCR_VIID_RETURN_REVERTED_MOVEUP = 1107;
        final int OCR_VIID_RETURN_REVERTED_MOVEDOWN = 1108;
        final int OCR_VIID_RETURN_REVERTED_MOVERIGHT = 1109;
        final int OCR_VIID_RETURN_REVERTED_MOVELEFT = 1110;
        final int OCR_VIID_RETURN_OUT_OF_MOVE = 1111;

        final int OCR_VIID_RETURN_CARD_NOT_FOUND = 1101;
        final int OCR_VIID_RETURN_CARD_NEAR_EDGE = 1102;
        final int OCR_VIID_RETURN_CARD_TOO_FAR = 1103;


        String viid_tip = null;

        // Card type 1 is told to move down after recording and up when it begins; other types get
        // left and right.
        if (ret == OCR_VIID_RETURN_RECORD_FINISH) {
            if (cardType != 1) {
                viid_tip = "ocr_viid_card_left";
            } else {
                viid_tip = "ocr_viid_card_down";
            }
        } else if (ret == OCR_VIID_RETURN_MOVE_OUT_OF_FRAME) {
            viid_tip = "ocr_viid_finish";
        } else if (ret == OCR_VIID_RETURN_CARD_NOT_FOUND) {
            viid_tip = "ocr_viid_card_not_found";
        } else if (ret == OCR_VIID_RETURN_CARD_NEAR_EDGE) {
            viid_tip = "ocr_viid_card_near_edge";
        } else if (ret == OCR_VIID_RETURN_CARD_TOO_FAR) {
            viid_tip = "ocr_viid_card_too_far";
        } else if (ret == OCR_VIID_RETURN_RECORD_BEGIN) {
            if (cardType != 1) {
                viid_tip = "ocr_viid_card_right";
            } else {
                viid_tip = "ocr_viid_card_up";
            }
        } else if (ret == OCR_VIID_RETURN_REVERT_BEGIN || ret == OCR_VIID_RETURN_RECORD_OVERTIME) {
            viid_tip = "ocr_viid_card_revert";
        } else if (ret == OCR_VIID_RETURN_REVERT_DONE) {
            viid_tip = "ocr_viid_card_revertdone";
        } else if (ret == OCR_VIID_RETURN_KEEP_VERT) {
            viid_tip = "ocr_viid_card_keep_vert";//始终保持卡片正面朝上，直至录制完毕！
        } else if (ret == OCR_VIID_RETURN_SHOW_FRONT) {
            viid_tip = "ocr_viid_card_revert";
        } else if (ret == OCR_VIID_RETURN_REVERTED_MOVEUP) {
            viid_tip = "ocr_viid_card_up"; //请将卡片向上反转！
        } else if (ret == OCR_VIID_RETURN_REVERTED_MOVEDOWN) {
            viid_tip = "ocr_viid_card_down"; //请将卡片向下反转！
        } else if (ret == OCR_VIID_RETURN_REVERTED_MOVERIGHT) {
            viid_tip = "ocr_viid_card_right"; //请将卡片向右反转！
        } else if (ret ==OCR_VIID_RETURN_REVERTED_MOVELEFT){
            viid_tip = "ocr_viid_card_left"; //请将卡片向左反转！
        } else if (ret == OCR_VIID_RETURN_OUT_OF_MOVE) {
            // The not-a-card tip names the configured card type; any other cardType leaves the tip
            // null.
            if (cardType == 1) {
                viid_tip = "ocr_viid_not_card01";
            } else if (cardType == 2) {
                viid_tip = "ocr_viid_not_card02";
            } else if (cardType == 3) {
                viid_tip = "ocr_viid_not_card03";
            }
        }


        return viid_tip;
    }

    /**
     * Recording phase: Prepare until the record-begin code, Encoding while recording, StopEncoding
     * after the finish code, and Finished once update has handed the video on.
     */
    private enum State {
        Prepare,
        Encoding,
        StopEncoding,
        Finished
    }

    /**
     * A rotated frame with its size and timestamp, queued for native recognition.
     */
    private class ProcessImage {
        byte[] yuvData;
        int height, width;
        long timestamp;

        public ProcessImage(byte[] yuvData, int width, int height, long timestamp) {
            this.yuvData = yuvData;
            this.width = width;
            this.height = height;
            this.timestamp = timestamp;
        }

    }

    /**
     * A frame wrapped as an NV21 YuvImage with its timestamp, queued for the encoder.
     */
    private class ViidImage {
        YuvImage yuvImage;
        long timestamp;

        public ViidImage(YuvImage yuvImage, long timestamp) {
            this.yuvImage = yuvImage;
            this.timestamp = timestamp;
        }
    }
}

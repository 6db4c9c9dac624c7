// Stand-in for the face liveness SDK (cn.unitid.liveness): its liveness screen. There is no camera
// or face model here, so a clip recorded beforehand stands for the camera: the file named by the
// Java system property "youtu.clip".
package cn.unitid.liveness;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Extend it and override onLivenessCompletion. The first time the screen is shown (its first
 * onResume) it records the face: with a readable file at System.getProperty("youtu.clip") the check
 * succeeds and faceBase64 is the Base64 of the file's bytes; otherwise it fails with a message and
 * faceBase64 is null.
 */
public class FaceLivenessActivity extends Activity {

    /** The system property naming the clip that stands for the camera's recording. */
    public static final String CLIP_PROPERTY = "youtu.clip";

    private boolean recorded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView prompt = new TextView(this);
        prompt.setGravity(Gravity.CENTER);
        prompt.setText("请正对屏幕，保持人脸在画面中");
        setContentView(prompt);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (recorded) {
            return;
        }
        recorded = true;
        String path = System.getProperty(CLIP_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            onLivenessCompletion(false, "未检测到人脸", null);
            return;
        }
        try {
            byte[] clip = Files.readAllBytes(new File(path).toPath());
            onLivenessCompletion(true, "", Base64.encodeToString(clip, Base64.NO_WRAP));
        } catch (IOException e) {
            onLivenessCompletion(false, "人脸采集失败", null);
        }
    }

    /** The check's answer (on the main thread). This one finishes the screen. */
    protected void onLivenessCompletion(boolean success, String message, String faceBase64) {
        finish();
    }
}

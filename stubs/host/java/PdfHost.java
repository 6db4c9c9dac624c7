// Stand-in for another app that hands a document to the PDF-signing SDK: the README's second start
// command runs this class under Robolectric. It starts the services stand-in, writes a small PDF,
// gives the SDK a licence and the conversion gateway pointing at the stand-in, opens the file in
// ThirtPartyEntranceActivity with a VIEW intent, as "open with" does, and writes a picture of the
// viewer to target/pdf-screen.png.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.activity.ThirtPartyEntranceActivity;
import com.fenmevo.data.DeployServicLicense;
import com.fenmevo.tool.net.AsyncTaskTools;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfHost {

    @Test
    public void run() throws Exception {
        backend.Backend.start(8866);
        Context app = RuntimeEnvironment.getApplication();
        File pdf = new File(app.getCacheDir(), "施工合同.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4\n1 0 obj<</Type/Catalog>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n".getBytes(StandardCharsets.ISO_8859_1));
        AZTPDFSignSDK.setDeployServicLicense(new Gson().fromJson(backend.Backend.signLicense(), DeployServicLicense.class));
        AsyncTaskTools.setUrl(backend.Backend.base() + "/iCloudDoc/processesFile/gateway.do");

        Activity entrance = Robolectric.buildActivity(ThirtPartyEntranceActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf))).setup().get();
        Intent viewerIntent = null;
        for (long end = System.currentTimeMillis() + 30_000; viewerIntent == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            viewerIntent = shadowOf(entrance).getNextStartedActivity();
        }
        if (viewerIntent == null) {
            throw new AssertionError("The viewer did not open");
        }
        Class<? extends Activity> viewerClass =
                Class.forName(viewerIntent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity viewer = Robolectric.buildActivity(viewerClass, viewerIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        Bitmap screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        AppHost.draw(viewer.getWindow().getDecorView(), new Canvas(screen), metrics.widthPixels, metrics.heightPixels, false);
        try (OutputStream out = new FileOutputStream("target/pdf-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The viewer of " + pdf.getName() + " is in target/pdf-screen.png");
    }
}

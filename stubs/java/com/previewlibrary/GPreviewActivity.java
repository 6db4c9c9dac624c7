// Stand-in for the ZoomPreviewPicture library (com.previewlibrary): the full-screen picture
// preview that GPreviewBuilder starts.
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pictures from the intent one at a time through ZoomMediaLoader's loader, on black,
 * with the position as "i/n" at the bottom. A tap on the left or right third of the
 * picture, or a horizontal fling, goes to the previous or next one. A tap in the middle closes the
 * screen when setSingleFling(true) was asked; a vertical fling closes it unless isDisableDrag(true).
 */
public class GPreviewActivity extends AppCompatActivity {

    private static final String TAG = "GPreviewActivity";

    private List<IThumbViewInfo> data = new ArrayList<>();
    private int currentIndex;
    private boolean singleFling;
    private boolean disableDrag;
    private ImageView imageView;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<IThumbViewInfo> list = getIntent().getParcelableArrayListExtra(GPreviewBuilder.EXTRA_DATA);
        if (list != null) {
            data = list;
        }
        currentIndex = getIntent().getIntExtra(GPreviewBuilder.EXTRA_INDEX, 0);
        singleFling = getIntent().getBooleanExtra(GPreviewBuilder.EXTRA_SINGLE_FLING, false);
        disableDrag = getIntent().getBooleanExtra(GPreviewBuilder.EXTRA_DISABLE_DRAG, false);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        root.addView(indicator, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                float third = imageView.getWidth() / 3f;
                if (e.getX() < third) {
                    showImage(currentIndex - 1);
                } else if (e.getX() > 2 * third) {
                    showImage(currentIndex + 1);
                } else if (singleFling) {
                    finish();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) >= Math.abs(vy)) {
                    showImage(vx < 0 ? currentIndex + 1 : currentIndex - 1);
                } else if (!disableDrag) {
                    finish();
                }
                return true;
            }
        });
        imageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        showImage(currentIndex);
    }

    /** Shows the picture at index; an index outside the list is ignored. */
    protected void showImage(int index) {
        if (index < 0 || index >= data.size()) {
            return;
        }
        currentIndex = index;
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        String url = data.get(index).getUrl();
        if (loader == null) {
            Log.e(TAG, "ZoomMediaLoader.init was not called; cannot show " + url);
        } else if (url != null) {
            loader.displayImage(this, url, imageView);
        }
        indicator.setText((index + 1) + "/" + data.size());
    }

    /** Position of the picture shown, from 0. */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /** The pictures of this preview. */
    public List<IThumbViewInfo> getData() {
        return data;
    }

    @Override
    protected void onDestroy() {
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) {
            loader.clearMemory(this);
        }
        super.onDestroy();
    }
}

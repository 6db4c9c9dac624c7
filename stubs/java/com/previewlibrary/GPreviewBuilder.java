// Stand-in for the ZoomPreviewPicture library (com.previewlibrary): starts a preview screen for a
// list of pictures.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what a preview shows and starts the screen (GPreviewActivity or a subclass) with it in
 * the intent, under the EXTRA_* keys.
 */
public final class GPreviewBuilder {

    public static final String EXTRA_DATA = "com.previewlibrary.DATA";
    public static final String EXTRA_INDEX = "com.previewlibrary.INDEX";
    public static final String EXTRA_SINGLE_FLING = "com.previewlibrary.SINGLE_FLING";
    public static final String EXTRA_DISABLE_DRAG = "com.previewlibrary.DISABLE_DRAG";

    /** How the screen shows which picture is current: "2/5", the only way the app asks for. */
    public enum IndicatorType {
        Number
    }

    private final Activity activity;
    private final Fragment fragment;
    private final Intent intent = new Intent();
    private Class<?> target = GPreviewActivity.class;

    private GPreviewBuilder(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity, null);
    }

    public static GPreviewBuilder from(Fragment fragment) {
        return new GPreviewBuilder(null, fragment);
    }

    /** The screen to start; GPreviewActivity or a subclass of it. */
    public GPreviewBuilder to(Class<?> className) {
        target = className;
        return this;
    }

    public GPreviewBuilder setData(List<? extends IThumbViewInfo> data) {
        intent.putParcelableArrayListExtra(EXTRA_DATA, new ArrayList<IThumbViewInfo>(data));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(EXTRA_INDEX, index);
        return this;
    }

    /** Whether a tap in the middle of the picture closes the screen. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(EXTRA_SINGLE_FLING, singleFling);
        return this;
    }

    /** Whether a vertical fling is kept from closing the screen. */
    public GPreviewBuilder isDisableDrag(boolean disableDrag) {
        intent.putExtra(EXTRA_DISABLE_DRAG, disableDrag);
        return this;
    }

    /** The screen always shows Number, the only type there is. */
    public GPreviewBuilder setType(IndicatorType type) {
        return this;
    }

    public void start() {
        if (fragment != null) {
            intent.setClass(fragment.requireContext(), target);
            fragment.startActivity(intent);
        } else {
            intent.setClass(activity, target);
            activity.startActivity(intent);
        }
    }
}

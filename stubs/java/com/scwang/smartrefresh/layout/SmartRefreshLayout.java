// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): a layout around one list
// that asks for a refresh when the list is pulled down at its top and for more items at its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Holds one content view (a list) and a header over its top.
 * <ul>
 * <li>Refresh: a downward drag of at least 64dp that starts while the content cannot scroll up,
 * or autoRefresh(). The header shows while pulling and refreshing.</li>
 * <li>Load-more: a RecyclerView content scrolled down to its end (onScrolled with dy &gt; 0 and
 * !canScrollVertically(1)), or an upward drag of at least 64dp while the content cannot scroll
 * down.</li>
 * </ul>
 * Neither starts while one is running (until finishRefresh/finishLoadmore), and load-more does not
 * start after setLoadmoreFinished(true).
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreater headerCreater;

    private final int touchSlop;
    private final int threshold;
    private RefreshHeader header;
    private View content;
    private int[] primaryColors;
    private OnRefreshLoadmoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private boolean loadmoreFinished;
    private boolean dragging;
    private float downY;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
    }

    /** Sets how every layout made afterwards makes its header. */
    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    /** Adds the header after the inflated content, so it is drawn over it. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = headerCreater != null
                ? headerCreater.createRefreshHeader(getContext(), this)
                : new ClassicsHeader(getContext());
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
        }
        View view = header.getView();
        view.setVisibility(GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && (header == null || child != header.getView())) {
            content = child;
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(scrollListener);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && startsDrag(ev.getY() - downY)) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(dy)) {
                    dragging = true;
                }
                if (dragging && dy > 0 && header != null) {
                    header.getView().setVisibility(VISIBLE);
                    header.onStateChanged(dy >= threshold ? RefreshHeader.STATE_RELEASE : RefreshHeader.STATE_PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (dy >= threshold) {
                        autoRefresh();
                    } else if (dy <= -threshold) {
                        startLoadmore();
                    }
                }
                showHeader();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                showHeader();
                return true;
            default:
                return true;
        }
    }

    /** Whether a vertical drag of dy (down is positive) pulls the layout rather than the list. */
    private boolean startsDrag(float dy) {
        if (refreshing || loading || content == null || Math.abs(dy) <= touchSlop) {
            return false;
        }
        return dy > 0 ? !content.canScrollVertically(-1) : !loadmoreFinished && !content.canScrollVertically(1);
    }

    /** Shows the header while refreshing, hides it otherwise. */
    private void showHeader() {
        if (header == null) {
            return;
        }
        if (refreshing) {
            header.onStateChanged(RefreshHeader.STATE_REFRESHING);
            header.getView().setVisibility(VISIBLE);
        } else {
            header.getView().setVisibility(GONE);
            header.onStateChanged(RefreshHeader.STATE_PULL);
        }
    }

    /** Starts a refresh as if the user had pulled; false when one cannot start now. */
    public boolean autoRefresh() {
        if (refreshing || loading || listener == null) {
            return false;
        }
        refreshing = true;
        showHeader();
        listener.onRefresh(this);
        return true;
    }

    private void startLoadmore() {
        if (refreshing || loading || loadmoreFinished || listener == null) {
            return;
        }
        loading = true;
        listener.onLoadmore(this);
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        primaryColors = colors;
        if (header != null) {
            header.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        showHeader();
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }
}

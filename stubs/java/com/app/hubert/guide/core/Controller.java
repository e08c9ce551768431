// Stand-in for NewbieGuide: shows the guide pages one after another as an overlay on the activity's
// content view; a page closes on its dismiss views (or anywhere, when set), and the listener hears
// onShowed at the start and onRemoved after the last page.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.List;

public class Controller {

    private final Activity activity;
    private final List<GuidePage> pages;
    private final OnGuideChangedListener listener;
    private FrameLayout overlay;
    private int index = -1;

    Controller(Activity activity, List<GuidePage> pages, OnGuideChangedListener listener) {
        this.activity = activity;
        this.pages = pages;
        this.listener = listener;
    }

    void show() {
        showPage(0);
        if (listener != null) {
            listener.onShowed(this);
        }
    }

    private ViewGroup parent() {
        View content = activity.findViewById(android.R.id.content);
        return content instanceof ViewGroup ? (ViewGroup) content : (ViewGroup) activity.getWindow().getDecorView();
    }

    private void showPage(int position) {
        if (overlay != null) {
            parent().removeView(overlay);
        }
        index = position;
        GuidePage page = pages.get(position);
        // The overlay holds only the page's layout, with no dimmed background or highlighted
        // views, both of which the NewbieGuide library draws.
        overlay = new FrameLayout(activity);
        overlay.setClickable(true);
        LayoutInflater.from(activity).inflate(page.getLayoutRes(), overlay, true);
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index + 1 < pages.size()) {
                    showPage(index + 1);
                } else {
                    remove();
                }
            }
        };
        for (int id : page.getDismissIds()) {
            View view = overlay.findViewById(id);
            if (view != null) {
                view.setOnClickListener(next);
            }
        }
        if (page.isEverywhereCancelable()) {
            overlay.setOnClickListener(next);
        }
        parent().addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (overlay == null) {
            return;
        }
        parent().removeView(overlay);
        overlay = null;
        if (listener != null) {
            listener.onRemoved(this);
        }
    }
}

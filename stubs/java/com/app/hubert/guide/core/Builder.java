// Stand-in for NewbieGuide: collects a guide's label, pages and listener; show() shows it once per label
// (kept in SharedPreferences "NewbieGuide") unless alwaysShow is set.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    private final Activity activity;
    private String label = "";
    private boolean alwaysShow;
    private OnGuideChangedListener listener;
    private final List<GuidePage> pages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public Controller show() {
        SharedPreferences prefs = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        // An empty or unset label is accepted here and keys the shown flag like any other, whereas
        // the NewbieGuide library throws when the label is missing.
        if (pages.isEmpty() || (!alwaysShow && prefs.getBoolean(label, false))) {
            return null;
        }
        prefs.edit().putBoolean(label, true).apply();
        Controller controller = new Controller(activity, pages, listener);
        controller.show();
        return controller;
    }
}

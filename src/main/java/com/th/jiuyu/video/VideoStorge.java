/*
 * A single shared store that passes video lists and their page-loading presenters, each keyed by a
 * string, plus one list query, from the list screen to the player.
 */
package com.th.jiuyu.video;

import com.th.jiuyu.bean.DynamicBean;
import com.th.jiuyu.mvp.presenter.DynamicPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands a video list from the list screen to the player: the loaded items under a key, the
 * presenter that loads further pages, and the query of the list.
 */
public class VideoStorge {

    private static final VideoStorge INSTANCE = new VideoStorge();

    private final Map<String, List<DynamicBean>> mVideoMap = new HashMap<>();
    private final Map<String, DynamicPresenter> mDataHelperMap = new HashMap<>();
    /**
     * One query for all keys; each setParams replaces it with a copy of the given map.
     */
    private Map<String, Object> mParams = new HashMap<>();

    public static VideoStorge getInstance() {
        return INSTANCE;
    }

    public void put(String key, List<DynamicBean> list) {
        // Stores a copy, so later changes to the caller's list do not show here; a null list
        // throws.
        mVideoMap.put(key, new ArrayList<>(list));
    }

    public List<DynamicBean> get(String key) {
        return mVideoMap.get(key);
    }

    public void setParams(Map<String, Object> params) {
        mParams = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public Map<String, Object> getParams() {
        // Returns the live map, so callers such as VideoScrollViewHolder change the stored query
        // in place.
        return mParams;
    }

    public void putDataHelper(String key, DynamicPresenter presenter) {
        // The presenter stays referenced until removeDataHelper is called with the same key.
        mDataHelperMap.put(key, presenter);
    }

    public DynamicPresenter getDataHelper(String key) {
        return mDataHelperMap.get(key);
    }

    public void removeDataHelper(String key) {
        mDataHelperMap.remove(key);
    }
}

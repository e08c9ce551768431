/*
 * Thin factories over the pickerview builders, so every picker is built the same way from just a
 * title. The profile's fixed choices come back as plain label lists.
 */
package com.th.jiuyu.utils;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.th.jiuyu.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the option and date pickers with a title, and holds the fixed choice lists of the profile.
 */
public class OptionsPickerHelper {

    public static OptionsPickerView build(Context context, String title, OnOptionsSelectListener listener) {
        // The caller fills the picker with setPicker and calls show; the listener then receives
        // the chosen indexes.
        return new OptionsPickerBuilder(context, listener).setTitleText(title).build();
    }

    /**
     * Same as build, shown as a centred dialog.
     */
    public static OptionsPickerView dialogBuild(Context context, String title, OnOptionsSelectListener listener) {
        return new OptionsPickerBuilder(context, listener).setTitleText(title).isDialog(true).build();
    }

    /**
     * Year, month and day.
     */
    public static TimePickerView build(Context context, String title, OnTimeSelectListener listener) {
        // The six flags switch on year, month, day, hour, minute and second in that order, so only
        // the date columns show.
        return new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(title).build();
    }

    /**
     * Year and month only.
     */
    public static TimePickerView buildDate(Context context, String title, OnTimeSelectListener listener) {
        // The same flags with day turned off, matching the yyyy-MM text of DateUtils.getDate.
        return new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setTitleText(title).build();
    }

    /**
     * Provinces with their cities, from the JSON of city.json.
     */
    public static List<ProvinceBean> parseData(String json) {
        List<ProvinceBean> list = new Gson().fromJson(json, new TypeToken<List<ProvinceBean>>() {
        }.getType());
        // Gson gives null for empty text, e.g. when LocalJsonUtils.getJson could not read the
        // asset, so an empty list is returned instead.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The order here differs from the sign table in DateUtils.constellation, so map between the
     * two by label, not by index.
     */
    public static List<String> constellationList() {
        return Arrays.asList("白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
                "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座");
    }

    /**
     * Each list is a new fixed-size Arrays.asList view, so adding or removing items throws
     * UnsupportedOperationException.
     */
    public static List<String> shapeList() {
        return Arrays.asList("偏瘦", "苗条", "匀称", "健壮", "微胖", "丰满");
    }

    public static List<String> eduList() {
        return Arrays.asList("初中及以下", "高中/中专", "大专", "本科", "硕士", "博士");
    }

    public static List<String> professionList() {
        return Arrays.asList("学生", "IT/互联网", "金融", "教育", "医疗", "服务业", "销售", "公务员", "自由职业", "其他");
    }

    public static List<String> houseList() {
        return Arrays.asList("已购房", "租房", "与父母同住", "其他");
    }

    public static List<String> carList() {
        return Arrays.asList("已购车", "未购车");
    }
}

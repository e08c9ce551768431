// Stand-in for CityPicker: a plain dialog listing a located-city row, then the hot cities given, then a
// built-in list of major cities. Tapping the located row picks that city, or (when none is known yet)
// asks the listener to locate; locateComplete() fills the row in. A picked city goes to OnPickListener.
package com.zaaach.citypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CityPicker {

    private static final String[][] CITIES = {
            {"北京", "北京"}, {"上海", "上海"}, {"广州", "广东"}, {"深圳", "广东"}, {"天津", "天津"},
            {"重庆", "重庆"}, {"杭州", "浙江"}, {"南京", "江苏"}, {"苏州", "江苏"}, {"成都", "四川"},
            {"武汉", "湖北"}, {"西安", "陕西"}, {"长沙", "湖南"}, {"郑州", "河南"}, {"青岛", "山东"},
            {"济南", "山东"}, {"厦门", "福建"}, {"福州", "福建"}, {"合肥", "安徽"}, {"昆明", "云南"},
            {"沈阳", "辽宁"}, {"大连", "辽宁"}, {"哈尔滨", "黑龙江"}, {"长春", "吉林"}, {"石家庄", "河北"},
            {"太原", "山西"}, {"南昌", "江西"}, {"南宁", "广西"}, {"贵阳", "贵州"}, {"海口", "海南"},
            {"兰州", "甘肃"}, {"西宁", "青海"}, {"银川", "宁夏"}, {"乌鲁木齐", "新疆"}, {"呼和浩特", "内蒙古"},
            {"拉萨", "西藏"}, {"宁波", "浙江"}, {"无锡", "江苏"}, {"东莞", "广东"}, {"佛山", "广东"}};

    private static final Map<Fragment, CityPicker> PICKERS = new WeakHashMap<>();

    private final Fragment fragment;
    private boolean enableAnimation;
    private LocatedCity locatedCity;
    private List<City> hotCities;
    private OnPickListener listener;
    private Dialog dialog;
    private ArrayAdapter<String> adapter;
    private boolean locating;
    private final List<City> rows = new ArrayList<>();

    private CityPicker(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The picker of this fragment: the one it showed, else a new one. */
    public static CityPicker from(Fragment fragment) {
        CityPicker picker = PICKERS.get(fragment);
        if (picker == null) {
            picker = new CityPicker(fragment);
            PICKERS.put(fragment, picker);
        }
        return picker;
    }

    /**
     * The flag is stored and never read: the plain dialog opens without animation even when it is
     * on, unlike the real picker.
     */
    public CityPicker enableAnimation(boolean enableAnimation) {
        this.enableAnimation = enableAnimation;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity locatedCity) {
        this.locatedCity = locatedCity;
        return this;
    }

    public CityPicker setHotCities(List<City> hotCities) {
        this.hotCities = hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        rows.clear();
        rows.add(locatedCity);
        if (hotCities != null) {
            rows.addAll(hotCities);
        }
        for (String[] city : CITIES) {
            rows.add(new City(city[0], city[1]));
        }
        adapter = new ArrayAdapter<>(fragment.requireContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        fillRows();
        ListView list = new ListView(fragment.requireContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0 && (locatedCity == null || isEmpty(locatedCity.getName()))) {
                    if (!locating) {
                        locating = true;
                        fillRows();
                        if (listener != null) {
                            listener.onLocate();
                        }
                    }
                    return;
                }
                City city = position == 0 ? locatedCity : rows.get(position);
                dialog.setOnCancelListener(null);
                dialog.dismiss();
                if (listener != null) {
                    listener.onPick(position, city);
                }
            }
        });
        dialog = new Dialog(fragment.requireContext());
        dialog.setTitle("选择城市");
        dialog.setContentView(list);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.show();
    }

    /** Ends locating with the city found (or a failure when the city has no name). */
    public void locateComplete(LocatedCity city, int state) {
        // state is ignored: the row shows a failure only through a city with no name, while the
        // real picker shows success or failure from this state.
        locating = false;
        locatedCity = city;
        if (adapter != null) {
            fillRows();
        }
    }

    private void fillRows() {
        List<String> names = new ArrayList<>();
        if (locatedCity != null && !isEmpty(locatedCity.getName())) {
            names.add("当前定位：" + locatedCity.getName());
        } else {
            names.add(locating ? "正在定位…" : "点击定位");
        }
        for (int i = 1; i < rows.size(); i++) {
            names.add(rows.get(i).getName());
        }
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}

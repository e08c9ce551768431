// Stand-in for Android-PickerView: a dialog with one to three linked NumberPicker wheels (the second and
// third follow the position of the one before); "确定" reports the positions to the listener. An item's
// text is IPickerViewData.getPickerViewText() when it has one, else toString().
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    /**
     * Takes the context, title and listener directly, while the library's OptionsPickerView is
     * built from PickerOptions by OptionsPickerBuilder.
     */
    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        super(context, title);
        this.listener = listener;
        Runnable onChange = new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        };
        wheel1 = addWheel(onChange);
        wheel2 = addWheel(onChange);
        wheel3 = addWheel(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1 == null ? Collections.<T>emptyList() : options1;
        this.options2 = options2;
        this.options3 = options3;
        updating = true;
        wheel1.setValue(0);
        updating = false;
        setWheelValues(wheel1, texts(this.options1));
        refresh();
    }

    private void refresh() {
        int o1 = wheel1.getValue();
        List<T> level2 = level2(o1);
        wheel2.setVisibility(level2 == null ? View.GONE : View.VISIBLE);
        if (level2 != null) {
            setWheelValues(wheel2, texts(level2));
        }
        List<T> level3 = level3(o1, wheel2.getValue());
        wheel3.setVisibility(level3 == null ? View.GONE : View.VISIBLE);
        if (level3 != null) {
            setWheelValues(wheel3, texts(level3));
        }
    }

    private List<T> level2(int o1) {
        return options2 == null || o1 >= options2.size() ? null : options2.get(o1);
    }

    private List<T> level3(int o1, int o2) {
        if (options3 == null || o1 >= options3.size() || options3.get(o1) == null || o2 >= options3.get(o1).size()) {
            return null;
        }
        return options3.get(o1).get(o2);
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    private static int clamp(int value, List<?> items) {
        return items == null || items.isEmpty() ? 0 : Math.min(value, items.size() - 1);
    }

    @Override
    protected void onSubmitClick(View v) {
        if (options1.isEmpty() || listener == null) {
            return;
        }
        int o1 = clamp(wheel1.getValue(), options1);
        List<T> level2 = level2(o1);
        int o2 = clamp(wheel2.getValue(), level2);
        int o3 = clamp(wheel3.getValue(), level3(o1, o2));
        listener.onOptionsSelect(o1, o2, o3, v);
    }
}

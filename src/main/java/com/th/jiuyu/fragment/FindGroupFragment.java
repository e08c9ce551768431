/*
 * Shows the fragment_findgroup layout, with no view setup and no listeners.
 */
package com.th.jiuyu.fragment;

import android.view.View;

import com.th.jiuyu.R;

public class FindGroupFragment extends BaseFragment {
    @Override
    public int setContentLayout() {
        return R.layout.fragment_findgroup;
    }

    @Override
    public void initLayout(View view) {

    }

    @Override
    public void initListener(View view) {

    }
}

/*
 * Shows a group list with two fixed rows in front of the groups, drawn with
 * android.R.layout.simple_list_item_1 and not with the layout passed to the constructor. Positions
 * 0 and 1 are the extra rows, and the group at list index i sits at position i + 2.
 */
package com.th.jiuyu.huanxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMGroup;

import java.util.List;

/**
 * The group list for GroupsFragment: row 0 is a title, row 1 opens group creation, and the groups
 * follow from row 2 (GroupsFragment maps a clicked row to item position - 2).
 */
public class GroupAdapter extends ArrayAdapter<EMGroup> {

    public GroupAdapter(Context context, int res, List<EMGroup> groups) {
        super(context, res, groups);
    }

    @Override
    public int getCount() {
        // Adds the two fixed rows; with 3 groups the count is 5, and position 4 shows the group at
        // index 2.
        return super.getCount() + 2;
    }

    @Override
    public EMGroup getItem(int position) {
        // The position is passed through unshifted, so callers must subtract 2 themselves, as
        // getView does.
        return super.getItem(position);
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the title row ignores clicks; the create-group row stays clickable.
        return position != 0;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled view is reused; the cast relies on simple_list_item_1 having a TextView as
        // its root.
        TextView view = (TextView) (convertView != null ? convertView
                : View.inflate(getContext(), android.R.layout.simple_list_item_1, null));
        if (position == 0) {
            view.setText("我的群组");
        } else if (position == 1) {
            view.setText("发起群聊");
        } else {
            view.setText(getItem(position - 2).getGroupName());
        }
        return view;
    }
}

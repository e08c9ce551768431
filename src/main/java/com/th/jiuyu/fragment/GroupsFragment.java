/*
 * Lists the chat groups held in EMClient's group manager in a ListView. Pull-to-refresh fetches
 * the joined groups from the server on a worker thread and posts the outcome to a Handler, which
 * rebuilds the list from the local store. A local "action_group_changed" broadcast also rebuilds
 * the list, and its receiver lives from initLayout until onDestroyView. lazyLoad does nothing, so
 * all setup happens in initLayout.
 */
package com.th.jiuyu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.ChatActivity;
import com.th.jiuyu.huanxin.adapter.GroupAdapter;
import com.th.jiuyu.huanxin.ui.GroupPickContactsActivity;
import com.th.jiuyu.utils.ToastUtil;

import java.util.List;

/**
 * <群聊>
 */
public class GroupsFragment extends LazyLoadFragment {

    @BindView(R.id.list)
    ListView groupListView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private GroupAdapter groupAdapter;
    private InputMethodManager inputMethodManager;
    /**
     * Replaced by refresh each time the list is rebuilt.
     */
    protected List<EMGroup> grouplist;

    @Override
    protected void lazyLoad() {

    }

    @Override
    public int setContentLayout() {
        return R.layout.em_fragment_groups;
    }

    @Override
    public void initLayout(View view) {
        // The toolbar in the shared layout is hidden on this screen.
        toolbar.setVisibility(View.GONE);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        grouplist = EMClient.getInstance().groupManager().getAllGroups();
        groupAdapter = new GroupAdapter(getActivity(), 1, grouplist);
        groupListView.setAdapter(groupAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            //重新获取自己加入的群组
                            EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                            // The worker thread only posts a message code: 0 means rebuild the
                            // list and 1 means show the failure toast.
                            handler.sendEmptyMessage(0);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(1);
                        }
                    }
                }.start();
            }
        });

        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 starts a new group. Group rows start at position 2, so position 2
                // opens adapter item 0 and position 5 opens item 3.
                if (position == 1) {
                    // 新建群聊
                    startActivityForResult(new Intent(getActivity(), GroupPickContactsActivity.class), 0);
                } else {
                    // 进入群聊
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // it is group chat
                    intent.putExtra("chatType", 2);
                    intent.putExtra("userId", groupAdapter.getItem(position - 2).getGroupId());
                    startActivityForResult(intent, 0);
                }
            }
        });
        groupListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list hides the keyboard when the window's soft input mode is not
                // hidden and a view has focus.
                if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    if (getActivity().getCurrentFocus() != null)
                        inputMethodManager.hideSoftInputFromWindow(getActivity().
                                        getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning false leaves the touch to the ListView, so scrolling and item clicks
                // still work.
                return false;
            }
        });
        // The receiver is registered with the process-wide LocalBroadcastManager until the view
        // goes, and rebuilds the list on each action_group_changed broadcast.
        registerGroupChangeReceiver();
    }

    private BroadcastReceiver groupChangeReceiver;

    private void registerGroupChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_group_changed");
        groupChangeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter allows only this action, so the equals check just confirms it before
                // the rebuild.
                if (intent.getAction().equals("action_group_changed")) {
                    refresh();
                }
            }
        };
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
        lbm.registerReceiver(groupChangeReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        // The receiver is removed before the view goes, so a late broadcast cannot call refresh on
        // views that no longer exist.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(groupChangeReceiver);
        super.onDestroyView();
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * This Handler runs on the looper of the thread that creates the fragment. It stops the
     * spinner for every message and then handles codes 0 and 1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            swipeRefreshLayout.setRefreshing(false);
            switch (msg.what) {
                case 0:
                    refresh();
                    break;
                case 1:
                    ToastUtil.showShort(R.string.Failed_to_get_group_chat_information);
                    break;
                default:
                    break;
            }
        }
    };

    private void refresh() {
        // The list is read again from the local group store, not from the server.
        grouplist = EMClient.getInstance().groupManager().getAllGroups();
        // A new adapter is built and attached on every refresh, so the notify call below acts on
        // the new adapter.
        groupAdapter = new GroupAdapter(getActivity(), 1, grouplist);
        groupListView.setAdapter(groupAdapter);
        groupAdapter.notifyDataSetChanged();

    }


    @Override
    public void initListener(View view) {

    }
}

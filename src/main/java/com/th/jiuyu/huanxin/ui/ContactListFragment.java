package com.th.jiuyu.huanxin.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.th.jiuyu.R;
import com.th.jiuyu.activity.MainActivity;
import com.th.jiuyu.adapter.SelectContactsAdapter;
import com.th.jiuyu.bean.DeptBean;
import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.constants.Constants;
import com.th.jiuyu.event.MessageEvent;
import com.th.jiuyu.fragment.BaseFragment;
import com.th.jiuyu.im.ui.widget.SideBar;
import com.th.jiuyu.mvp.presenter.ContactListPresenter;
import com.th.jiuyu.mvp.view.IContactListView;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.StickyItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Friend list tab. It loads friends and supports a letter jump, a text filter, long-press delete
 * and the new-friend badge.
 */
public class ContactListFragment extends BaseFragment<ContactListPresenter> implements IContactListView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sv_sidebar)
    SideBar sideBar;
    @BindView(R.id.tv_char)
    TextView tvChar;
    @BindView(R.id.con_new_friend)
    LinearLayout con_new_friend;//新朋友
    @BindView(R.id.unread_number)
    TextView unread_number;//新朋友
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tem_img)
    ImageView mTemImg;
    private SelectContactsAdapter contactsAdapter;
    private List<PeopleBean> data;
    private UserInfoBean userInfo;
    private Map<String,Object> params = new HashMap<>();

    @Override
    public int setContentLayout() {
        return R.layout.fragment_contactlist;
    }

    @Override
    public void initLayout(View view) {
        // Registration is guarded so a repeated call does not register twice. onDestroyView
        // unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        presenter = new  ContactListPresenter(this);
        userInfo = getUserInfo();
        // Friends are requested only when a user is known. groupType is fixed at 1, and the
        // location comes from the stored latitude and longitude strings.
        if(userInfo != null){
            params.put("userId",userInfo.getUserId());
            params.put("groupType",1);
            params.put("latitude", SPUtils.getString("latitude"));
            params.put("longitude", SPUtils.getString("longitude"));
            presenter.getFriends(params);
            // Gender "1" switches the new-friend icon. Any other value keeps the layout's default.
            if("1".equals(userInfo.getGender())){
                mTemImg.setImageResource(R.drawable.ic_new_friend_male);
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new StickyItemDecoration());
        contactsAdapter = new SelectContactsAdapter(getActivity(), false);
        recyclerView.setAdapter(contactsAdapter);

        // The badge shows the stored unread count and is hidden when the count is 0 or less.
        int notify_count = SPUtils.getInt("friend_unread_count", 0);
        if (notify_count > 0) {
            unread_number.setText(String.valueOf(notify_count));
            unread_number.setVisibility(View.VISIBLE);
        } else {
            unread_number.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener(View view) {
        sideBar.setTextView(tvChar);

        // Letter taps are ignored until the friend list has loaded.
        sideBar.setOnTouchingLetterChangedListener(s -> {
            if (StringUtil.isEmpty(s)) {
                return;
            }
            if (data == null || data.size() == 0) {
                return;
            }
            int index = getIndex(s);
            recyclerView.scrollToPosition(index);
        });

        con_new_friend.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), NewFriendsMsgActivity.class));
            // Opening new friends clears the stored count, the badge and the main activity's
            // unread indicator.
            SPUtils.put("friend_unread_count", 0);
            unread_number.setVisibility(View.GONE);
            // getActivity() returns null once the fragment is detached.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).contactRequestUnread(0);
            }
        });

        contactsAdapter.setLongClickListener(new SelectContactsAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(PeopleBean people, final int position) {
                DialogUtil.commonAletDialog(getActivity(),"是否删除该好友？",()->{
                    showLoading();
                    // The position in the unfiltered list, where deleteFriendSuccess removes it.
                    presenter.delFriends(userInfo.getUserId(),String.valueOf(people.getAcId()),contactsAdapter.getDatas().indexOf(people));
                }).show();
            }
        });

        et_content.setHint("搜索");
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // The adapter filters on every keystroke. Clearing the text passes an empty string
                // through as well.
                contactsAdapter.getFilter().filter(content);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns the index of the first header row (charType 1) whose name equals the letter. It
     * returns 0 when nothing matches, so the list jumps to the top.
     */
    private int getIndex(String s) {
        for (int i = 0; i < data.size(); i++) {
            PeopleBean peopleBean = data.get(i);
            if (peopleBean.getCharType() == 1 && peopleBean.getUserName().equals(s)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void getDeptList(List<DeptBean> list) {
    }

    @Override
    public void contactLists(List<PeopleBean> list) {
        // data is replaced even for an empty result, while the adapter keeps its previous items in
        // that case.
        data =list;
        if(list == null || list.size()==0){
            ToastUtil.showShort("您还没有好友，快去寻找把");
        }else {
            contactsAdapter.setDatas(list);
        }
    }

    @Override
    public void getContactFail() {

    }

    @Override
    public void deleteFriendSuccess(int position) {
        // Removes the friend from the unfiltered list, then filters it again by the search text.
        contactsAdapter.getDatas().remove(position);
        contactsAdapter.getFilter().filter(et_content.getText());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MessageEvent messageEvent) {
        int type = messageEvent.getType();
        // Only EVENT_FRIEND_APPLY refreshes the badge from the stored count. The
        // != EVENT_REFRESH_FRIENDLIST test always holds when type is EVENT_FRIEND_APPLY.
        if(type != Constants.EVENT_REFRESH_FRIENDLIST && type == Constants.EVENT_FRIEND_APPLY){//新朋友消息提示
             int notify_count = SPUtils.getInt("friend_unread_count", 0);
             unread_number.setText(String.valueOf(notify_count));
             unread_number.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        // Matches the registration in initLayout, so events stop reaching a destroyed view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}

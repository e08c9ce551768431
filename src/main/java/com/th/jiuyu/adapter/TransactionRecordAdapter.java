/*
 * Fills a RecyclerView with transaction records and adds one footer row at the end that shows the
 * paging state. Each record's own type chooses between a header row (1) and a content row, and the
 * last position always reports type 2, so it gets the footer. Content rows show a description, a
 * time and an amount. The unit is chosen by the adapter's type: 0 gives 元, any other value gives
 * 鱼币. Callers replace the records through setDatas, set the footer with setLoadState, and call
 * isLoadState to learn whether another page may be requested.
 */
package com.th.jiuyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.th.jiuyu.R;
import com.th.jiuyu.bean.RecordBean;
import com.th.jiuyu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public final int LOADING = 1;//上拉加载
    public final int LOADING_COMPLETE = 2;//加载完成
    public final int LOADING_END = 3;//加载到底
    /**
     * Starts at 2 (complete), so the footer text stays hidden until setLoadState changes it.
     */
    private int loadState = 2;//加载的状态

    public List<RecordBean> mDatas = new ArrayList<>();
    public Context mContext ;
    private int type;//1鱼币0余额
    public TransactionRecordAdapter(Context context,int type){
        this.mContext = context;
        this.type = type;
    }

    /**
     * Stores the caller's list itself, not a copy. A null list makes getItemCount throw on the
     * next layout.
     */
    public void setDatas(List<RecordBean> list){
        this.mDatas = list;
        notifyDataSetChanged();
    }
    public List<RecordBean> getDatas() {
      return  mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // Type 1 gives the header holder, 2 gives the footer, and any other value gives a content
        // row. The Boolean tag is true only for headers.
        if (viewType == 1 ){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_record_head,parent,false);
            view.setTag(true);
            holder = new ViewHolde(view);
        }else if (viewType == 2 ){
            view = LayoutInflater.from(mContext).inflate(R.layout.foot_layout,parent,false);
            view.setTag(false);
            holder = new ViewHolderFoot(view);
        }else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_record_list,parent,false);
            view.setTag(false);
            holder = new ViewHoldeContent(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branching is by holder class, so header and content rows read mDatas at their own
        // position. The footer position equals mDatas.size() and is never indexed.
        if(holder instanceof ViewHolde){
            RecordBean mData = mDatas.get(position);
            ViewHolde mHolde = (ViewHolde) holder;
            mHolde.tvTitle.setText(mData.getDescs());
        }else if(holder instanceof ViewHoldeContent){
            String fen = type == 0 ? "元":"鱼币";
            ViewHoldeContent mContent = (ViewHoldeContent) holder;
            // An empty description falls back to a label built from the record's recharge type.
            mContent.tvName.setText(StringUtil.isEmpty(mDatas.get(position).getDescs())? getDescs(mDatas.get(position)):mDatas.get(position).getDescs());
            mContent.tvTime.setText(mDatas.get(position).getTime());
            // For example, money 10 shows "10元" when type is 0 and "10鱼币" otherwise.
            mContent.tvMoney.setText(mDatas.get(position).getMoney()+fen);
        } else {
            // Any state other than 1, 2 or 3 leaves the footer text as it was.
            switch (loadState) {
                case LOADING://加载中
                    ViewHolderFoot holderfoot = (ViewHolderFoot) holder;
                    holderfoot.textfoot.setText("正在加载。。");
                    holderfoot.textfoot.setVisibility(View.VISIBLE);
                    break;
                case LOADING_COMPLETE://加载完成
                    ViewHolderFoot holderfoot1 = (ViewHolderFoot) holder;
                    holderfoot1.textfoot.setVisibility(View.GONE);
                    break;
                case LOADING_END://加载到底部
                    ViewHolderFoot holderfoot2 = (ViewHolderFoot) holder;
                    holderfoot2.textfoot.setText("没有更多数据");
                    holderfoot2.textfoot.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
    /**
     * Maps recharge types 1 to 12 to fixed labels. Type 13 puts the user's phone before the
     * quick-pay label when the phone is present. Type 14 keeps the default label, and any other
     * value gives an empty string.
     */
    private String getDescs(RecordBean data){
        String descs = "快速买单";
        int curType = data.getRechargeType();
        if(curType == 1){
            descs = "充值余额";
        }else if(curType == 2){
            descs = "充值鱼币";
        }else if(curType == 3){
            descs = "商户充值";
        }else if(curType == 4){
            descs = "提现";
        }else if(curType == 5){
            descs = "消费余额";
        }else if(curType == 6){
            descs = "游戏";
        }else if(curType == 7){
            descs = "会员";
        }else if(curType == 8){
            descs = "虚拟礼物";
        }else if(curType == 9){
            descs = "红包";
        }else if(curType == 10){
            descs = "推荐";
        }else if(curType == 11){
            descs = "预定";
        }else if(curType == 12){
            descs = "退定";
        }else if(curType == 13){
            if(!StringUtil.isEmpty(data.getUserPhone())){
                descs = data.getUserPhone() +"快速买单";
            }else{
                descs = "快速买单";
            }
        }else if(curType != 14){
            descs = "";
        }
        return descs;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. It returns LOADING_COMPLETE's value 2, which
        // onCreateViewHolder treats as the footer type. For example, with 3 records the count is 4
        // and position 3 is the footer.
        if (position == getItemCount() - 1) {
            return LOADING_COMPLETE;
        } else {
            return mDatas.get(position).getType();
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still shows the footer alone.
        return mDatas.size()+1;
    }

    /**
     * 设置上拉加载状态
     * @param loadState 1.正在加载 2.加载完成 3.加载到底
     */
    public void setLoadState(int loadState) {
        // A full refresh is what rebinds the footer with the new state.
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    /**
     * 判断是否满足上拉加载条件
     * @return 是否满足上拉加载条件
     */
    public  boolean isLoadState(){
        // True only in state 2, so no new page is asked for while loading or after the end has
        // been reached.
        return this.loadState == LOADING_COMPLETE;
    }


    static class ViewHolde extends RecyclerView.ViewHolder {
        TextView tvTitle;
        public ViewHolde(View view){
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }
    static class ViewHoldeContent extends RecyclerView.ViewHolder {
        TextView tvName,tvTime,tvMoney;
        public ViewHoldeContent(View view){
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
        }
    }

    /**
     * Holds the single text view used by the footer for both the loading message and the end
     * message.
     */
    static class ViewHolderFoot extends RecyclerView.ViewHolder {
        TextView textfoot;
        public ViewHolderFoot(View view) {
            super(view);
            textfoot = (TextView) view.findViewById(R.id.list_item_foot);
        }
    }
}

/*
 * Shows a shopping-cart bar and a bottom sheet listing the chosen WineBean items, with the item
 * count, the full price struck through and the discounted price. Items come in through
 * setCarAdapterAddData or change through the adapter's add buttons. Both paths keep two parallel
 * lists in step, with project ids in list and beans in mFoodBeanData at the same positions, and
 * then call updateAmount to recompute the totals. A dim view behind the sheet fades with the slide
 * and collapses the sheet when touched. The clear and confirm buttons report to the change and
 * commit listeners.
 */
package com.th.jiuyu.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.th.jiuyu.R;
import com.th.jiuyu.adapter.ShopCarAdapter;
import com.th.jiuyu.bean.WineBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShopCarView extends FrameLayout {

    private Context mContext;
    private RecyclerView car_recyclerview;
    private ShopCarAdapter carAdapter;
    /**
     * Cart contents. ShopCarAdapter is given this same list, so every change happens in place and
     * is followed by a notify call.
     */
    private List<WineBean> mFoodBeanData = new ArrayList<>();
    private OnChangeListener listener;
    private OnCommitListener commitListener;

    /**
     * Sum of the selected quantities, shown in tv_count.
     */
    private int total;
    TextView selected;
    TextView priceAmount;
    TextView tv_count;
    TextView tv_eiscountPrice;
    private BottomSheetBehavior behavior;
    /**
     * Discounted total from the last updateAmount, sent to the commit listener; clearData sets it
     * to 0.
     */
    double eiscountPrice = 0;

    /**
     * Returns the live cart list itself, so callers see later changes.
     */
    public List<WineBean> getData() {
        return mFoodBeanData;
    }

    public void setChangetListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void setOnCommitListener(OnCommitListener listener) {
        this.commitListener = listener;
    }

    /**
     * Inflates nothing and wires no listeners; only the two-argument constructor builds the
     * layout.
     */
    public ShopCarView(Context context) {
        super(context);
        mContext = context;
    }

    public ShopCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // The layout must be inflated before initShopCarList and setBehavior look up their views
        // by id.
        inflate(mContext, R.layout.item_shop_car, this);
        initShopCarList();
        setBehavior();
    }

    private void initShopCarList() {
        car_recyclerview = findViewById(R.id.car_recyclerview);
        car_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        car_recyclerview.setItemAnimator(new DefaultItemAnimator());

        carAdapter = new ShopCarAdapter(mContext, mFoodBeanData);
        // Called when a quantity changes inside the sheet. The change listener is told first. A
        // zero quantity then removes the bean and its id at the same index; any other quantity is
        // copied onto the stored bean.
        carAdapter.setOnAddClick(new AddWidget.OnAddClick() {
            @Override
            public void onAddClick(WineBean newWineBean) {
                if (listener != null) {
                    listener.onChange(newWineBean);
                }
                int index = mFoodBeanData.indexOf(newWineBean);
                if (newWineBean.getSelectNum() == 0) {
                    list.remove(newWineBean.getProjectId());
                    mFoodBeanData.remove(index);
                    carAdapter.notifyItemRemoved(index);
                } else {
                    mFoodBeanData.get(index).setSelectNum(newWineBean.getSelectNum());
                    carAdapter.notifyItemChanged(index);
                }
                updateAmount();
            }
        });
        car_recyclerview.setAdapter(carAdapter);
    }

    /**
     * Adds or updates a bean from outside the sheet, matched by project id. Example: with ids [a,
     * b], bean b with quantity 3 sets the stored b to 3 and notifies position 1. Quantity 0
     * removes b from both lists. An unknown id c is appended at position 2.
     */
    public void setCarAdapterAddData(WineBean newWineBean) {
        if (list.contains(newWineBean.getProjectId())) {
            int at = list.indexOf(newWineBean.getProjectId());
            WineBean oldWineBean = mFoodBeanData.get(at);
            if (newWineBean.getSelectNum() == 0) {
                list.remove(newWineBean.getProjectId());
                mFoodBeanData.remove(newWineBean);
                carAdapter.notifyItemRemoved(at);
            } else {
                oldWineBean.setSelectNum(newWineBean.getSelectNum());
                carAdapter.notifyItemChanged(at);
            }
        } else {
            list.add(newWineBean.getProjectId());
            mFoodBeanData.add(newWineBean);
            carAdapter.notifyItemInserted(mFoodBeanData.size() - 1);
        }
        updateAmount();
    }


    public void setBehavior() {
        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));
        View blackview = findViewById(R.id.blackview);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int state) {
                // sheetScrolling stays true from an onSlide until the next state change, and the
                // cart icon ignores taps during that time.
                sheetScrolling = false;
                if (state == BottomSheetBehavior.STATE_HIDDEN || state == BottomSheetBehavior.STATE_COLLAPSED) {
                    //如果是折叠状态则立即隐藏dim布局
                    blackview.setVisibility(GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {
                //设置dim的透明度
                sheetScrolling = true;
                // The dim view's alpha follows slideOffset, so it darkens as the sheet opens.
                blackview.setVisibility(VISIBLE);
                ViewCompat.setAlpha(blackview, slideOffset);
            }
        });
        //点击取消bottomsheet
        blackview.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //点击透明背景隐藏bottomsheet
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
        });
        findViewById(R.id.img_cart).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetScrolling) return;
                // An empty cart never opens the sheet; otherwise each tap toggles between expanded
                // and collapsed.
                if (mFoodBeanData.size() == 0) return;
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });

        tv_count = findViewById(R.id.tv_count);
        selected = findViewById(R.id.tv_ok);
        priceAmount = findViewById(R.id.tv_price);
        tv_eiscountPrice = findViewById(R.id.tv_eiscountPrice);

        // The change listener gets null to signal a full clear, and then both lists are emptied.
        findViewById(R.id.tv_clear_shop).setOnClickListener(view -> {
            if (listener != null) {
                listener.onChange(null);
            }
            clearData();
        });
        // Sends the live cart list and the discounted total from the last updateAmount.
        selected.setOnClickListener(view -> {
            if (commitListener != null) {
                commitListener.onCommit(mFoodBeanData, eiscountPrice);
            }
        });
    }

    /**
     * Project ids in the same order as mFoodBeanData; an index found in one is used as an index in
     * the other.
     */
    List<String> list = new ArrayList<>();

    /**
     * Hides the count and both prices and collapses the sheet without calling updateAmount, so
     * total and the price texts keep their last values until the next change.
     */
    private void clearData() {
        list.clear();
        mFoodBeanData.clear();
        carAdapter.notifyDataSetChanged();
        tv_count.setVisibility(GONE);
        tv_eiscountPrice.setVisibility(GONE);
        priceAmount.setVisibility(GONE);
        eiscountPrice = 0;
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Set only by the sheet callback and read by the cart icon's click handler.
     */
    public boolean sheetScrolling;

    /**
     * Recomputes the quantity total, the full amount and the discounted amount from each bean.
     * Prices are strings parsed with Double.valueOf, so a non-numeric price throws
     * NumberFormatException. Example: prices 10.00 and 5.50, discounts 8.00 and 5.00, quantities 2
     * and 1 give total 3, amount 25.50 and eiscountPrice 21.00.
     */
    public void updateAmount() {
        total = 0;
        double amount = 0;
        int size = mFoodBeanData.size();

        eiscountPrice = 0;
        for (int i = 0; i < size; i++) {
            WineBean mFoodBean = mFoodBeanData.get(i);
            int selectNum = mFoodBean.getSelectNum();
            total += selectNum;

            double aDouble = Double.valueOf(mFoodBean.getPrice());
            amount += aDouble * selectNum;
            eiscountPrice += Double.valueOf(mFoodBean.getEiscountPrice()) * selectNum;
        }
        //先判断商品金额
        if (size <= 0 || amount < 0) {
            // An empty cart disables confirm, hides the count and collapses the sheet; the price
            // views keep their current visibility.
            selected.setClickable(false);
            tv_count.setVisibility(INVISIBLE);
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            selected.setClickable(true);
            tv_count.setVisibility(VISIBLE);
            priceAmount.setVisibility(VISIBLE);
            tv_eiscountPrice.setVisibility(VISIBLE);
            tv_count.setText("" + total);
        }

        // Strikes through the full amount. Both prices use two decimals under Locale.CHINA, so
        // 25.5 shows as ¥ 25.50.
        priceAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceAmount.setText("¥ " + String.format(Locale.CHINA, "%.2f", amount));
        tv_eiscountPrice.setText("¥ " + String.format(Locale.CHINA, "%.2f", eiscountPrice));
    }

    /**
     * Receives the changed bean, or null when the cart is cleared.
     */
    public interface OnChangeListener {
        void onChange(WineBean data);
    }

    /**
     * Receives the cart list and the discounted total when the confirm view is tapped.
     */
    public interface OnCommitListener {
        void onCommit(List<WineBean> data, double discountPrice);
    }
}

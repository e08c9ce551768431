/*
 * Callbacks for a HistoryListBean record list or its failure, and for ConsumptionTypeBean type
 * data.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.ConsumptionTypeBean;
import com.th.jiuyu.bean.HistoryListBean;

import java.util.List;

public interface IRecordView {
    void recordLists(List<HistoryListBean> data);

    void getDataFail();

    void consumptionType(ConsumptionTypeBean data);
}

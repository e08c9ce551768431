/*
 * Wine list requests: loading categories, loading the wine list for an id and name, saving a
 * changed list, and submitting a wine order. updateProject alone sends a JSON body; the others
 * pass their arguments straight to the request. Each chains doRxRequest, RxSchedulers.io_main and
 * the caller's observer.
 */
package com.th.jiuyu.mvp.model;

import com.google.gson.Gson;
import com.th.jiuyu.bean.WineBean;
import com.th.jiuyu.bean.WineCategoryBean;
import com.th.jiuyu.bean.WineProjectBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WineListManageModel extends BaseModel {

    /**
     * 获取酒种类
     */
    public void categoryAll(RxObserver<List<WineCategoryBean>> observer){
        doRxRequest().categoryAll()
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 获取酒水列表
     *
     * @param id
     * @param name
     * @param rxObserver
     */
    public void getWineList(int id, String name, RxObserver<WineProjectBean> rxObserver) {
        doRxRequest().getWineList(id,name)
                .compose(RxSchedulers.io_main())
                .subscribe(rxObserver);
    }

    /**
     * 新增、删除、修改酒水列表
     *
     * @param wineBeans
     * @param rxObserver
     */
    public void updateProject(List<WineBean> wineBeans, RxObserver<String> rxObserver) {
        // Gson turns the whole list into one JSON array, so two WineBeans become "[{...},{...}]"
        // with each bean's fields as object members.
        String tt = new Gson().toJson(wineBeans);
        // Marked application/json, the same way LoginModel.getAccessToken builds its body from a
        // map.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), tt);
        doRxRequest().updateProject(body)
                .compose(RxSchedulers.io_main())
                .subscribe(rxObserver);
    }

    /**
     * 提交酒水订单
     *
     * @param map
     * @param rxObserver
     */
    public void wineOrderCommit(Map<String,Object> map,RxObserver<String> rxObserver){
        doRxRequest().wineOrderCommit(map)
                .compose(RxSchedulers.io_main())
                .subscribe(rxObserver);
    }
}

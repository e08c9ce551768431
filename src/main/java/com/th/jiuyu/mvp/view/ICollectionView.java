/*
 * Callbacks for a loaded CollectionListBean, a load failure, and deleting the item at a position.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.CollectionListBean;

public interface ICollectionView {
    void success(CollectionListBean data);

    void fail();

    void deleteSuccess(int pos);

    void deleteFail();
}

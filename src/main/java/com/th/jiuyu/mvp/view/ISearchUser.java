/*
 * A single callback receiving user search results as a PeopleBean list.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.PeopleBean;

import java.util.List;

public interface ISearchUser {
    void userLists(List<PeopleBean> data);
}

/*
 * Exposes a contact picker to outside code. It has three recycler lists for the top, family and
 * friends, a side index bar, an add-or-remove-from-group button, a search field and a create-group
 * button. It also supplies the family and friend data, the mode type, the group id, an excluded
 * id, a context and the activity.
 */
package com.zaldavik.doctorfamily.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import com.zaldavik.doctorfamily.entity.ContactListEntity;
import com.zaldavik.doctorfamily.ui.contacts.SideBar;

import java.util.List;

public interface SelectContactsView {

        //头部列表
        RecyclerView homeRecyclerView();
        //下面的好友列表
        RecyclerView firendRecyclerView();
        //头部数据
        List<ContactListEntity.ResultBean.MyhomeBean> myHomeList();
        //好友列表
        List<ContactListEntity.ResultBean.FriendBean> myFirendList();
        //好友索引条
        SideBar selectFriendSidrbar();
        //添加到群或者是踢出群的按钮
        Button btGroupaddordelete();
        //数据类型  决定此界面是 选择好友界面 还是      踢出群界面
        String type();
        //群id
        String groupId();
        //被排除的id
        String hindId();
        //上下文环境
        Context context();
        //顶部列表
        RecyclerView topRecyclerView();
        /**
         * Activity and Context are both offered.
         */
        Activity activity();

        //自己写的封装类
        EditText editText();
        /**
         * A create-group button, separate from the add-or-remove button.
         */
        Button createGroup();
}

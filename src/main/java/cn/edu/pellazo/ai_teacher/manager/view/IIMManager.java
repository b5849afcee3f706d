/*
 * Contract for a chat message list: bind it to a RecyclerView, empty it, and append outgoing or
 * incoming messages.
 */
package cn.edu.pellazo.ai_teacher.manager.view;

import android.support.v7.widget.RecyclerView;

public interface IIMManager {
    //绑定RecyclerView
    void bindRecyclerView(RecyclerView recyclerView);
    //清空消息
    void clearMessage();
    //发送消息
    void send(Object entity, int itemType,String...value);
    //接受消息
    void receive(Object entity, int itemType,String...value);
}

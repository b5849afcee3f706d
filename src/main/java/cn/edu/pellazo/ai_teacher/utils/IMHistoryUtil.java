/*
 * Keeps BaseIMEntity records from the default Realm in a static list and hands them out in pages
 * of up to ten taken from the end. Each page is removed from the list, so repeated calls move back
 * through the history. Saving and clearing write straight to Realm. outHistory drops both the
 * singleton and the list, so the next getInstance reloads everything from Realm. The Realm is
 * opened lazily and reopened if it was closed.
 */
package cn.edu.pellazo.ai_teacher.utils;

import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.ui.activity.MainActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录工具
 */

public class IMHistoryUtil {


    private static IMHistoryUtil mHistoryUtil;
    private Realm mRealm;

    /**
     * Static list that serves as the shared paging cursor; it outlives a single instance until
     * outHistory sets it to null.
     */
    private static List<BaseIMEntity> imEntityList;


    private IMHistoryUtil() {
        // Reloads from Realm only when the list is null or empty, so a list that still has entries
        // is kept across new instances.
        if (imEntityList == null || imEntityList.size() <= 0) {
            imEntityList = getAllHistory();
        }
    }

    public static IMHistoryUtil getInstance() {
        if (mHistoryUtil == null) {
            synchronized (IMHistoryUtil.class) {
                mHistoryUtil = new IMHistoryUtil();
            }
        }
        return mHistoryUtil;
    }


    /**
     * 获取当前历史集合
     *
     * @return 历史集合
     */
    public List<BaseIMEntity> getHistory() {

        List<BaseIMEntity> historyList = new ArrayList<>();

        // Example with 25 entries: the first call returns entries 15–24 and leaves 15; the next
        // returns 5–14 and leaves 5; the third returns those 5 and clears the list; later calls
        // return an empty list. Each page keeps the list's order.
        if (!(imEntityList == null || imEntityList.size() == 0)) {
            //不足10条则全部添加，否则取最后10条
            if (imEntityList.size() < 10) {
                historyList.addAll(imEntityList);
                //添加完清除数组
                imEntityList.clear();
            } else {
                historyList.addAll(imEntityList.subList(imEntityList.size() - 10, imEntityList.size()));
                //去除添加到historyList中的实体
                imEntityList.removeAll(historyList);
            }
        }
        return historyList;
    }


    /**
     * Keeps only entries of the given type whose user id equals the current user's id. With fewer
     * than ten matches it returns all of them and clears the whole list, entries of other types
     * and users included; otherwise it returns the last ten matches and removes every entry equal
     * to one of them.
     */
    public List<BaseIMEntity> getHistory(int type) {
        List<BaseIMEntity> historyList = new ArrayList<>();
        List<BaseIMEntity> typeList = new ArrayList<>();
        if (!(imEntityList == null || imEntityList.size() <= 0)) {
            for (int i = 0; i < imEntityList.size(); i++) {
                if (imEntityList.get(i).getType() == type && imEntityList.get(i).getUserId().equals(UserPrefs.getInstance().getCurrentUser().getId())) {
                    typeList.add(imEntityList.get(i));
                }
            }
            //不足10条则全部添加，否则取最后10条
            if (typeList.size() < 10) {
                historyList.addAll(typeList);
                //添加完清除数组
                imEntityList.clear();
            } else {
                historyList.addAll(typeList.subList(typeList.size() - 10, typeList.size()));
                //去除添加到historyList中的实体
                imEntityList.removeAll(historyList);
            }
        }
        return historyList;
    }


    /**
     * 获取顶层所有集合
     *
     * @return 所有集合
     */
    private List<BaseIMEntity> getAllHistory() {
        List<BaseIMEntity> allHistory = new ArrayList<>();
        // The query results are copied into an ArrayList so that the paging methods can remove
        // entries from it.
        allHistory.addAll(getRealm().where(BaseIMEntity.class).findAll());
        return allHistory;
    }


    /**
     * 添加到数据库
     *
     * @param imEntity
     */
    public void saveHistoryItem(BaseIMEntity imEntity) {

        // Overwrites the creation time, type (taken from MainActivity.dialogue_type) and user id
        // before saving. copyToRealmOrUpdate replaces any stored record with the same primary key;
        // the in-memory list is not updated.
        imEntity.setCreateTime(System.currentTimeMillis());
        imEntity.setType(MainActivity.dialogue_type);
        imEntity.setUserId(UserPrefs.getInstance().getCurrentUser().getId());
        getRealm().beginTransaction();
        getRealm().copyToRealmOrUpdate(imEntity);
        getRealm().commitTransaction();
    }

    /**
     * 清除历史数据
     */
    public void clearHistory() {
        // Deletes every BaseIMEntity in Realm for all users, then empties the in-memory list.
        getRealm().beginTransaction();
        getRealm().where(BaseIMEntity.class).findAll().deleteAllFromRealm();
        getRealm().commitTransaction();
        //清除历史数据
        imEntityList.clear();
    }

    /***
     * 切换出去
     */
    public void outHistory() {
        // Only drops the references; the next getInstance builds a new instance and reloads the
        // list from Realm.
        mHistoryUtil = null;
        imEntityList = null;
    }

    private Realm getRealm() {
        // Opens a new default instance if the field is unset or was closed, for example after
        // release.
        if (mRealm == null || mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        return mRealm;
    }

    public void release() {
        mRealm.close();
    }


}

/*
 * Turns outgoing and incoming chat payloads into BaseIMEntity rows and appends them to the adapter
 * of a bound RecyclerView. One shared instance is reached through getInstance. bindRecyclerView
 * must run first, because clearMessage, send and receive all work through the stored view and its
 * MainIMAdapter. send and receive pick a private builder from the payload's runtime class and the
 * item type, save the built row through IMHistoryUtil, add it to the adapter and scroll to the
 * newest row. receive substitutes a not-found row when no builder matches, so a non-null payload
 * that fits nothing still produces a visible reply.
 */
package cn.edu.pellazo.ai_teacher.manager.view;

import android.support.v7.widget.RecyclerView;

import cn.edu.pellazo.ai_teacher.adapter.MainIMAdapter;
import cn.edu.pellazo.ai_teacher.entity.AiMethod;
import cn.edu.pellazo.ai_teacher.entity.AiReason;
import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.entity.lcell.Ko;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Neo4jCase;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Ppt;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Video;
import cn.edu.pellazo.ai_teacher.entity.qa.SimilarQA;
import cn.edu.pellazo.ai_teacher.entity.realm.RealmString;
import cn.edu.pellazo.ai_teacher.utils.Constants;
import cn.edu.pellazo.ai_teacher.utils.IMHistoryUtil;

import io.realm.RealmList;

import java.util.List;

/**
 * IM聊天界面初始化
 *
 */
public class IMManager implements IIMManager {

    private RecyclerView recyclerView;
    /**
     * Held as the interface type, created lazily by getInstance and shared by every caller.
     */
    private static IIMManager iimManager;
    private MainIMAdapter mainIMAdapter;

    private IMManager() {
    }

    /**
     * Double-checked creation: the unlocked test skips locking once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from each creating one.
     */
    public static IIMManager getInstance() {
        if (iimManager == null) {
            synchronized (IMManager.class) {
                if (iimManager == null) {
                    iimManager = new IMManager();
                }
            }
        }
        return iimManager;
    }

    /**
     * Must run before any other method here. The view's adapter has to be set already and be a
     * MainIMAdapter, because the cast fails for any other adapter and a missing adapter leaves the
     * field null.
     */
    @Override
    public void bindRecyclerView(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.mainIMAdapter = (MainIMAdapter) this.recyclerView.getAdapter();
    }

    @Override
    public void clearMessage() {
        // Empties the adapter's backing list in place, then tells the view to redraw everything.
        this.mainIMAdapter.getData().clear();
        this.mainIMAdapter.notifyItemRangeRemoved(0, this.mainIMAdapter.getData().size());
        this.mainIMAdapter.notifyDataSetChanged();
    }

    @Override
    public void send(Object entity, int itemType, String... value) {
        BaseIMEntity item = null;

        // Only IM_TYPE_USER_INPUT is handled, with the payload cast to String; any other type
        // builds nothing, so nothing is saved or shown.
        switch (itemType) {
            case BaseIMEntity.IM_TYPE_USER_INPUT:
                item = getStrItem((String) entity, itemType);
                break;
        }

        if (item != null) {
            // The row is persisted first and then shown; clearMessage only empties the adapter, so
            // the saved history keeps the row.
            IMHistoryUtil.getInstance().saveHistoryItem(item);
            mainIMAdapter.addData(item);
            // Scrolls to the last index, size minus one, which is the row just added.
            recyclerView.scrollToPosition(mainIMAdapter.getData().size() - 1);
        }
    }

    @Override
    public void receive(Object entity, int itemType, String... value) {
        // A null payload is ignored: no row and no history entry.
        if (entity != null) {
            BaseIMEntity item = null;
            // For String payloads, case and solr-case types become content rows and consult
            // becomes a dialogue row, while consult-options and relate-case keep their own type.
            // Any other type is relabelled IM_TYPE_START.
            if (entity instanceof String) {
                switch (itemType) {
                    case BaseIMEntity.IM_TYPE_CASE:
                        item = getCaseItem((String) entity, BaseIMEntity.IM_TYPE_CASE);
                        break;
                    case BaseIMEntity.IM_TYPE_CONSULT:
                        item = getDialogueItem((String) entity, BaseIMEntity.IM_TYPE_CONSULT);
                        break;
                    case BaseIMEntity.IM_TYPE_CONSULT_OPTIONS:
                        item = getStrItem((String) entity, BaseIMEntity.IM_TYPE_CONSULT_OPTIONS);
                        break;
                    case BaseIMEntity.IM_TYPE_SOLR_CASE:
                        item = getCaseItem((String) entity, BaseIMEntity.IM_TYPE_SOLR_CASE);
                        break;
                    case BaseIMEntity.IM_TYPE_RELATE_CASE:
                        item = getStrItem((String) entity, BaseIMEntity.IM_TYPE_RELATE_CASE);
                        break;
                    default:
                        item = getStrItem((String) entity, BaseIMEntity.IM_TYPE_START);
                }
            } else if (entity instanceof List && ((List) entity).size() != 0) {
                switch (itemType) {
                    case BaseIMEntity.IM_TYPE_CASE:
                        item = getCases((List<Neo4jCase>) entity, BaseIMEntity.IM_TYPE_CASE);
                        break;
                    case BaseIMEntity.IM_TYPE_METHOD:
                        item = getMethodItem((List<String>) entity);
                        break;
                    case BaseIMEntity.IM_TYPE_REASON:
                        item = getReasonItem((List<String>) entity);
                        break;
                    case BaseIMEntity.IM_TYPE_CONSULT_OPTIONS:
                        item = getItems((List<String>) entity, BaseIMEntity.IM_TYPE_CONSULT_OPTIONS);
                        break;
                    case BaseIMEntity.IM_TYPE_SOLR_CASE:
                        item = getSolrCaseTitleItem((List<String>) entity);
                        break;
                    case BaseIMEntity.IM_TYPE_HOT:
                        item = getItems((List<String>) entity, BaseIMEntity.IM_TYPE_HOT);
                        break;
                }
            } else if (entity instanceof Ko) {
                item = getLcellItem((Ko) entity, itemType);
            } else if (entity instanceof SimilarQA) {
                item = getQaLjfItem((SimilarQA) entity, itemType);
            } else if (entity instanceof Video) {
                item = getVideo((Video) entity, itemType);
            } else if (entity instanceof Ppt) {
                item = getPpt((Ppt) entity, itemType);
            }
            // Fallback for every unmatched payload, using the app's find-nothing template text.
            if (item == null) {
                item = getNotFoundItem(Constants.AppTemplates.getFindNothing(), BaseIMEntity.IM_TYPE_NOT_FOUND);
            }
            // Optional tags: when any are passed, value[0] becomes the behavior name and value[1]
            // the problem type, so a caller passing tags must pass at least two.
            if (value != null && value.length != 0) {
                item.setBehaviorName(value[0]);
                item.setProblemType(value[1]);

            }
            // 类型12的消息不保存到历史记录
            if (itemType != BaseIMEntity.IM_TYPE_HOT)
                IMHistoryUtil.getInstance().saveHistoryItem(item);

            mainIMAdapter.addData(item);
            recyclerView.scrollToPosition(mainIMAdapter.getData().size() - 1);
        }
    }


    /**
     * Attaches the Ppt to a new row of the given type; getVideo and getLcellItem do the same for
     * their payload types.
     */
    private BaseIMEntity getPpt(final Ppt entity, int itemType) {
        BaseIMEntity baseIMEntity = new BaseIMEntity();
        baseIMEntity.setItemType(itemType);
        baseIMEntity.setPpt(entity);
        return baseIMEntity;
    }

    /**
     * Copies the cases one by one, in order, into a new RealmList for the row's case field.
     */
    private BaseIMEntity getCases(List<Neo4jCase> entity, int itemType) {
        BaseIMEntity baseIMEntity = new BaseIMEntity();
        baseIMEntity.setItemType(itemType);
        RealmList<Neo4jCase> neo4jCasesList = new RealmList<>();
        for (Neo4jCase neo4jCase : entity)
            neo4jCasesList.add(neo4jCase);
        baseIMEntity.setNeo4jCases(neo4jCasesList);
        return baseIMEntity;
    }

    private BaseIMEntity getVideo(Video entity, int itemType) {
        BaseIMEntity baseIMEntity = new BaseIMEntity();
        baseIMEntity.setItemType(itemType);
        baseIMEntity.setVideo(entity);
        return baseIMEntity;
    }

    /**
     * Copies the reply, reply type, question, similar question and answer from the match into a
     * new row of the given type.
     */
    private BaseIMEntity getQaLjfItem(SimilarQA entity, int itemType) {
        BaseIMEntity item = new BaseIMEntity();
        item.setSysReply(entity.getSysReply());
        item.setSysType(entity.getSysType());
        item.setItemType(itemType);
        item.setQuestion(entity.getQuestion());
        item.setSimQuestion(entity.getSimQuestion());
        item.setAnswer(entity.getAnswer());
        return item;
    }

    private BaseIMEntity getDialogueItem(String response, int itemType) {
        BaseIMEntity baseIMEntity = new BaseIMEntity();
        baseIMEntity.setItemType(itemType);
        baseIMEntity.setContent(response);
        return baseIMEntity;
    }

    /**
     * Wraps each string as a RealmString name so the list fits the row's RealmList field; used for
     * consult options and hot topics.
     */
    private BaseIMEntity getItems(List<String> entity, int itemType) {
        BaseIMEntity item = new BaseIMEntity();
        RealmList<RealmString> aiItems = new RealmList<>();
        for (String s : entity) {
            RealmString string = new RealmString();
            string.setName(s);
            aiItems.add(string);
        }
        item.setItems(aiItems);
        item.setItemType(itemType);
        return item;
    }

    /**
     * Same wrapping as getItems, but stored as solr case titles and always typed
     * IM_TYPE_SOLR_CASE, whatever the caller asked.
     */
    private BaseIMEntity getSolrCaseTitleItem(List<String> entity) {
        BaseIMEntity item = new BaseIMEntity();
        RealmList<RealmString> aiCases = new RealmList<>();
        for (String s : entity) {
            RealmString string = new RealmString();
            string.setName(s);
            aiCases.add(string);
        }
        item.setSolrCaseTitles(aiCases);
        item.setItemType(BaseIMEntity.IM_TYPE_SOLR_CASE);
        return item;
    }

    private BaseIMEntity getLcellItem(Ko entity, int itemType) {
        BaseIMEntity item = new BaseIMEntity();
        item.setKo(entity);
        item.setItemType(itemType);
        return item;
    }

    private BaseIMEntity getCaseItem(String entity, int itemType) {
        BaseIMEntity item = new BaseIMEntity();
        item.setItemType(itemType);
        item.setContent(entity);
        return item;
    }

    /**
     * Builds one AiMethod per name and uses the method-explanation template as the row text, typed
     * IM_TYPE_METHOD.
     */
    private BaseIMEntity getMethodItem(List<String> entity) {
        BaseIMEntity item = new BaseIMEntity();
        RealmList<AiMethod> aiMethods = new RealmList<>();
        for (String s : entity) {
            AiMethod method = new AiMethod();
            method.setName(s);
            aiMethods.add(method);
        }
        item.setItemType(BaseIMEntity.IM_TYPE_METHOD);
        item.setContent(Constants.AppTemplates.getMethodExplain());
        item.setAiMethod(aiMethods);
        return item;
    }

    /**
     * Plain text row with the given type; getCaseItem, getDialogueItem and getNotFoundItem build
     * rows of the same shape.
     */
    private BaseIMEntity getStrItem(String entity, int itemType) {
        BaseIMEntity item = new BaseIMEntity();
        item.setItemType(itemType);
        item.setContent(entity);
        return item;
    }

    /**
     * Counterpart of getMethodItem for reasons: one AiReason per name, with the reason-explanation
     * template as text.
     */
    private BaseIMEntity getReasonItem(List<String> entity) {
        BaseIMEntity imEntity = new BaseIMEntity();
        RealmList<AiReason> reasons = new RealmList<>();
        for (String s : entity) {
            AiReason reason = new AiReason();
            reason.setName(s);
            reasons.add(reason);
        }
        imEntity.setAiReason(reasons);
        imEntity.setItemType(BaseIMEntity.IM_TYPE_REASON);
        imEntity.setContent(Constants.AppTemplates.getReasonExplain());
        return imEntity;
    }

    private BaseIMEntity getNotFoundItem(String content, int type) {
        BaseIMEntity imEntity = new BaseIMEntity();
        imEntity.setContent(content);
        imEntity.setItemType(type);
        return imEntity;
    }
}

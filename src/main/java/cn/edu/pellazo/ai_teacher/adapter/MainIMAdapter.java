/*
 * Chat list adapter that maps each message type to an item layout and fills the row for it, either
 * here or through the show helper classes. Several rows build text with clickable spans. Clicking
 * one shows the chosen text as a user message through IMManager and then asks for the answer by a
 * network call, a bot message or an EventBus post. Reason rows tie this together: a reason click
 * sends the reason, loadMethod fetches its methods, and these come back as a method row that
 * showMethod renders as a numbered list.
 */
package cn.edu.pellazo.ai_teacher.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.adapter.showmessage.ShowCases;
import cn.edu.pellazo.ai_teacher.adapter.showmessage.ShowConsultMessage;
import cn.edu.pellazo.ai_teacher.adapter.showmessage.ShowConsultOptions;
import cn.edu.pellazo.ai_teacher.adapter.showmessage.ShowHot;
import cn.edu.pellazo.ai_teacher.adapter.showmessage.ShowPpt;
import cn.edu.pellazo.ai_teacher.adapter.showmessage.ShowQaLjf;
import cn.edu.pellazo.ai_teacher.adapter.showmessage.ShowRelateCase;
import cn.edu.pellazo.ai_teacher.adapter.showmessage.ShowVideo;
import cn.edu.pellazo.ai_teacher.entity.AiCase;
import cn.edu.pellazo.ai_teacher.entity.AiReason;
import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.entity.event.UserInput;
import cn.edu.pellazo.ai_teacher.entity.lcell.Ko;
import cn.edu.pellazo.ai_teacher.entity.realm.RealmString;
import cn.edu.pellazo.ai_teacher.manager.view.IMManager;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.IMService;
import cn.edu.pellazo.ai_teacher.ui.activity.MainActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.web.LcellWebActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.web.MapWebActivity;
import cn.edu.pellazo.ai_teacher.utils.Constants;
import cn.edu.pellazo.ai_teacher.utils.TimeUtils;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import io.realm.RealmList;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainIMAdapter extends BaseMultiItemQuickAdapter<BaseIMEntity, BaseViewHolder> {

    /**
     * Each message type is tied to a layout. User input uses the send bubble, knowledge cells and
     * their history share the ko card, consult options and qa each have their own layout, and
     * every other type uses the receive bubble.
     */
    public MainIMAdapter(List<BaseIMEntity> data) {
        super(data);

        addItemType(BaseIMEntity.IM_TYPE_START, R.layout.layout_item_receive);
        addItemType(BaseIMEntity.IM_TYPE_USER_INPUT, R.layout.layout_item_send);
        addItemType(BaseIMEntity.IM_TYPE_CASE, R.layout.layout_item_receive);
        addItemType(BaseIMEntity.IM_TYPE_SOLR_CASE, R.layout.layout_item_receive);
        addItemType(BaseIMEntity.IM_TYPE_METHOD, R.layout.layout_item_receive);
        addItemType(BaseIMEntity.IM_TYPE_REASON, R.layout.layout_item_receive);
        addItemType(BaseIMEntity.IM_TYPE_NOT_FOUND, R.layout.layout_item_receive);
        addItemType(BaseIMEntity.IM_TYPE_LCELL, R.layout.layout_item_ko);
        addItemType(BaseIMEntity.IM_TYPE_LCELL_HISTORY, R.layout.layout_item_ko);
        addItemType(BaseIMEntity.IM_TYPE_CONSULT, R.layout.layout_item_receive);
        addItemType(BaseIMEntity.IM_TYPE_CONSULT_OPTIONS, R.layout.layout_item_selector);
        addItemType(BaseIMEntity.IM_TYPE_QA_LJF, R.layout.layout_item_qa_ljf);
        addItemType(BaseIMEntity.IM_TYPE_HOT, R.layout.layout_item_receive);
        addItemType(BaseIMEntity.IM_TYPE_VIDEO, R.layout.layout_item_receive);
        addItemType(BaseIMEntity.IM_TYPE_PPT, R.layout.layout_item_receive);
        addItemType(BaseIMEntity.IM_TYPE_RELATE_CASE, R.layout.layout_item_receive);
    }

    /**
     * Each holder is marked not recyclable before it is filled, so RecyclerView does not put it
     * back in its pool for another message.
     */
    @Override
    protected void convert(BaseViewHolder helper, BaseIMEntity item) {
        //处理当前item是否显示时间
        helper.setIsRecyclable(false);
        // Only the row at adapter position 0 shows a time, and only when its message was created
        // at or after MainActivity.lastTime; the label shows the current time at bind, not the
        // message's createTime.
        if (helper.getAdapterPosition() == 0 && item.getCreateTime() >= MainActivity.lastTime) {
            helper.getView(R.id.item_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_time, TimeUtils.getAiTime(new Date().getTime()));
        } else {
            helper.getView(R.id.item_time).setVisibility(View.GONE);
        }

        // Dispatch on the view type registered in the constructor. Lcell, solr case, method,
        // reason and not found rows are drawn by methods in this class; the others are set
        // directly or drawn by the show helper classes.
        switch (helper.getItemViewType()) {
            case BaseIMEntity.IM_TYPE_USER_INPUT:
                //显示发送的消息
                helper.setText(R.id.item_user_content_tv, item.getContent());
                break;
            case BaseIMEntity.IM_TYPE_START:
                //显示机器人回复的消息
                helper.setText(R.id.item_ai_content, item.getContent());
                break;
            case BaseIMEntity.IM_TYPE_CASE:
                ShowCases.show(helper, item, mContext);
                break;
            case BaseIMEntity.IM_TYPE_METHOD:
                //显示解决策略
                showMethod(helper, item);
                break;
            case BaseIMEntity.IM_TYPE_REASON:
                //show reason
                showReason(helper, item);
                break;
            case BaseIMEntity.IM_TYPE_NOT_FOUND:
                //show not found
                showNotFound(helper, item);
                break;
            case BaseIMEntity.IM_TYPE_LCELL:
                showLcell(helper, item);
                break;
            // History cells use the same method, which checks the view type again to choose the
            // label.
            case BaseIMEntity.IM_TYPE_LCELL_HISTORY:
                showLcell(helper, item);
                break;
            case BaseIMEntity.IM_TYPE_CONSULT:
                // show dialogue
                ShowConsultMessage.showDialogue(helper, item, mContext);
                break;
            case BaseIMEntity.IM_TYPE_CONSULT_OPTIONS:
                // show dialogue options
                ShowConsultOptions.show_dialogue_options(helper, item, mContext);
                break;
            case BaseIMEntity.IM_TYPE_QA_LJF:
                // show qa
                ShowQaLjf.show(helper, item);
                break;
            case BaseIMEntity.IM_TYPE_SOLR_CASE:
                showSolrCase(helper, item);
                break;
            case BaseIMEntity.IM_TYPE_HOT:
                ShowHot.show(helper, item, mContext);
                break;
            case BaseIMEntity.IM_TYPE_VIDEO:
                ShowVideo.show(helper, item, mContext);
                break;
            case BaseIMEntity.IM_TYPE_PPT:
                ShowPpt.show(helper, item, mContext);
                break;
            case BaseIMEntity.IM_TYPE_RELATE_CASE:
                ShowRelateCase.show(helper, item, mContext);
                break;
        }
    }

    /**
     * Fills a knowledge cell card from the item's Ko. The click passes the Ko id and this row's
     * view type to LcellWebActivity, the label text differs for history rows, and Glide loads the
     * image with the default icon as both placeholder and error image.
     */
    private void showLcell(BaseViewHolder helper, BaseIMEntity item) {
        final Ko mKo = item.getKo();
        helper.getView(R.id.item_ko_container).setOnClickListener(view -> LcellWebActivity.startActivity(mContext, mKo.getId(), helper.getItemViewType()));

        if (helper.getItemViewType() == BaseIMEntity.IM_TYPE_LCELL_HISTORY)
            helper.setText(R.id.item_find_ko, mContext.getResources().getString(R.string.show_lcell_case));
        else
            helper.setText(R.id.item_find_ko, mContext.getResources().getString(R.string.show_lcell));
        helper.setText(R.id.item_ko_title, mKo.getTitle());
        genTags(mKo.getLabel(), helper);
        Glide.with(mContext)
                .load(mKo.getImage())
                .error(R.mipmap.icon_default_image)
                .placeholder(R.mipmap.icon_default_image)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.item_ko_img));
        helper.setText(R.id.item_ko_score, mKo.getPointFormat() + "分");
        // Appending an empty string makes the count a CharSequence; BaseViewHolder also has a
        // setText that takes an int as a string resource id.
        helper.setText(R.id.item_ko_count, mKo.getJoinedCount() + "");
    }

    /**
     * Shows up to two comma-separated tags and drops the rest: "a,b,c" puts a in tag 1 and b in
     * tag 2. An empty label hides the group with INVISIBLE, which keeps its space in the layout.
     */
    private void genTags(String label, BaseViewHolder helper) {
        if (!TextUtils.isEmpty(label)) {
            String[] tags = label.split(",");
            // split drops trailing empty strings, so a label made only of commas, such as ",,",
            // gives a zero-length array and the group is hidden; split never returns null.
            if (tags == null || tags.length == 0) {
                helper.getView(R.id.item_ko_tag_group).setVisibility(View.INVISIBLE);
                return;
            }
            helper.getView(R.id.item_ko_tag_group).setVisibility(View.VISIBLE);
            if (tags.length == 1) {
                helper.getView(R.id.item_ko_tag_group_1).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_ko_tag_group_2).setVisibility(View.GONE);
                helper.setText(R.id.item_ko_tag_group_1, tags[0]);
            } else {
                helper.getView(R.id.item_ko_tag_group_1).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_ko_tag_group_2).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_ko_tag_group_1, tags[0]);
                helper.setText(R.id.item_ko_tag_group_2, tags[1]);
            }
        } else {
            helper.getView(R.id.item_ko_tag_group).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Lists the search case titles as blue spans without underline, joined by "、 ". Each span runs
     * from the builder length before the append to that length plus the title length. For titles A
     * and BC the text is "A、 BC", with spans 0 to 1 and 3 to 5. The click handler is empty, so the
     * spans only style the titles.
     */
    private void showSolrCase(BaseViewHolder helper, BaseIMEntity item) {
        //使文字可点
        ((TextView) helper.getView(R.id.item_ai_content)).setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        RealmList<RealmString> titles = item.getSolrCaseTitles();
        for (int i = 0; i < titles.size(); i++) {
            final String title = titles.get(i).getName();
            int count = builder.length();
            builder.append(title).setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);  //去掉下划线
                    ds.setColor(mContext.getResources().getColor(R.color.text_blue));  //改变字体颜色
                }
            }, count, count + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // No separator is added after the last title, so a single title is shown alone.
            if (i != titles.size() - 1)
                builder.append("、 ");
        }
        ((TextView) helper.getView(R.id.item_ai_content)).setText(builder);
    }

    private void showCase(BaseViewHolder helper, BaseIMEntity item) {
        //使文字可点
        ((TextView) helper.getView(R.id.item_ai_content)).setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String templates = item.getContent();
        int index = templates.indexOf("{查看}");
        builder.append(templates.substring(0, index));
        int count = builder.length();

        builder.append("查看").setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击
                loadCase(item.getBehaviorName(), item.getProblemType());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);  //去掉下划线
                ds.setColor(mContext.getResources().getColor(R.color.text_blue));  //改变字体颜色
            }
        }, count, count + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) helper.getView(R.id.item_ai_content)).setText(builder);
    }

    private void loadCase(String behaviorName, String problemType) {
        RetrofitClient.createAIApi(IMService.class).getCase(behaviorName, problemType).enqueue(new Callback<List<AiCase>>() {
            @Override
            public void onResponse(Call<List<AiCase>> call, Response<List<AiCase>> response) {
                String caseJson = new Gson().toJson(response.body());
                MapWebActivity.startActivity((Activity) mContext, caseJson);
            }

            @Override
            public void onFailure(Call<List<AiCase>> call, Throwable
                    t) {

            }
        });
    }

    /**
     * Appends the numbered method names after the content, counting from 1: content X with methods
     * m1 and m2 gives X, then 1.m1 and 2.m2 on their own lines. There are no spans here, so no
     * movement method is set.
     */
    private void showMethod(BaseViewHolder helper, BaseIMEntity item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(item.getContent());
        for (int i = 0; i < item.getAiMethod().size(); i++) {
            builder.append("\n" + (i + 1) + "." + item.getAiMethod().get(i).getName());
        }
        ((TextView) helper.getView(R.id.item_ai_content)).setText(builder);
    }

    /**
     * Shows the content and a line break, then every entry of Constants.AppAiHotType as a blue
     * clickable span, separated by 、 with none after the last entry.
     */
    private void showNotFound(BaseViewHolder helper, BaseIMEntity item) {
        //使文字可点
        ((TextView) helper.getView(R.id.item_ai_content)).setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(item.getContent() + "\n");
        for (int i = 0; i < Constants.AppAiHotType.size(); i++) {
            final String s = Constants.AppAiHotType.get(i);
            int count = builder.length();
            builder.append(s).setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    //点击
                    UserInput userInput = new UserInput(s);
                    // A tap first shows the entry as the user's own message, then posts a
                    // UserInput with the same text on EventBus for whichever subscriber answers
                    // it.
                    IMManager.getInstance().send(s, BaseIMEntity.IM_TYPE_USER_INPUT);
                    EventBus.getDefault().post(userInput);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);  //去掉下划线
                    ds.setColor(mContext.getResources().getColor(R.color.text_blue));  //改变字体颜色
                }
            }, count, count + s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (i != Constants.AppAiHotType.size() - 1)
                builder.append("、");
        }
        ((TextView) helper.getView(R.id.item_ai_content)).setText(builder);
    }

    /**
     * Builds a reason row from three parts: the reason template up to {reasons}, the reason names
     * as clickable spans joined by 、, and a line holding the related or specific case template
     * followed by a clickable case word. The template must contain {reasons}, or indexOf returns
     * -1 and substring(0, -1) throws; any text after the placeholder is not shown.
     */
    private void showReason(BaseViewHolder helper, BaseIMEntity item) {
        //使文字可点
        ((TextView) helper.getView(R.id.item_ai_content)).setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String templates = Constants.AppTemplates.getReasonExplain();
        int index = templates.indexOf("{reasons}");
        builder.append(templates.substring(0, index));
        final List<AiReason> aiReasons = item.getAiReason();
        for (int i = 0; i < aiReasons.size(); i++) {
            int count = builder.length();
            // finalI copies the loop index so the click handler reads the reason at this span's
            // position.
            final int finalI = i;
            builder.append(aiReasons.get(i).getName()).setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    //发出去，收回来
                    IMManager.getInstance().send(aiReasons.get(finalI).getName(), BaseIMEntity.IM_TYPE_USER_INPUT);
                    // The reason has just been shown as the user's message; loadMethod then
                    // fetches its methods, whose reply arrives later as a method row.
                    loadMethod(aiReasons.get(finalI).getName());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);  //去掉下划线
                    ds.setColor(mContext.getResources().getColor(R.color.text_blue));  //改变字体颜色
                }
            }, count, count + aiReasons.get(i).getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (i != aiReasons.size() - 1)
                builder.append("、");
        }

        String caseName;
        // A non-empty problem type links to related cases and otherwise to specific cases. The
        // link word is 相关案例 or 案例 to match, and the same word is shown as the user's message on
        // click.
        if (!TextUtils.isEmpty(item.getProblemType())) {
            caseName = "相关案例";
            builder.append("\n" + Constants.AppTemplates.getRelatedCase());
        } else {
            caseName = "案例";
            builder.append("\n" + Constants.AppTemplates.getSpecificCase());
        }

        //显示查看案例
        int count = builder.length();

        // The case click shows the link word as the user's message, then adds a bot case row
        // carrying the item's behavior name and problem type, with no network call here.
        builder.append(caseName).setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //显示案例
                //查看案例
                IMManager.getInstance().send(caseName, BaseIMEntity.IM_TYPE_USER_INPUT);

                IMManager.getInstance().receive(Constants.AppTemplates.getReviewCase(), BaseIMEntity.IM_TYPE_CASE, item.getBehaviorName(), item.getProblemType());

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(mContext.getResources().getColor(R.color.text_blue));
            }
        }, count, count + caseName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) helper.getView(R.id.item_ai_content)).setText(builder);
    }

    /**
     * Asks the AI service for the methods of one reason without blocking. On a response the body
     * list goes to IMManager as a method row, and when the call fails a request error toast is
     * shown. For a non-2xx response Retrofit leaves body null, and that null is passed on.
     */
    private void loadMethod(String name) {
        RetrofitClient.createAIApi(IMService.class).getMethod(name).enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                //发出去，收回来
                IMManager.getInstance().receive(response.body(), BaseIMEntity.IM_TYPE_METHOD);
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                ToastUtil.getInstance().showToast(R.string.net_request_error);
            }
        });
    }
}

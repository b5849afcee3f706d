/*
 * Lets the current user answer questions shown as a swipeable card stack. initData fetches
 * questions for the user from Neo4jService and hands the list, or null when there is none or the
 * call fails, to initList, which builds a fresh CardsDataAdapter with one card per question or a
 * single placeholder card. postEdit opens an edit panel over a dim background and stores the
 * question id on tv_ok; tv_ok sends the typed text through postAnswer, and a success closes the
 * panel and fetches the questions again. The back key and tv_close both go through edit(), which
 * confirms, clears or finishes depending on the panel and its text.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.adapter.CardsDataAdapter;
import cn.edu.pellazo.ai_teacher.adapter.StringAdapter;
import cn.edu.pellazo.ai_teacher.entity.AnswerContentEntity;
import cn.edu.pellazo.ai_teacher.entity.ResultEntity;
import cn.edu.pellazo.ai_teacher.entity.mine.AnswerResult;
import cn.edu.pellazo.ai_teacher.entity.mine.InfoUpdateEntity;
import cn.edu.pellazo.ai_teacher.manager.DialogListener;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.Neo4jService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.NewBaseActivity;
import cn.edu.pellazo.ai_teacher.utils.DialogUtils;
import cn.edu.pellazo.ai_teacher.utils.MeasureUtils;
import cn.edu.pellazo.ai_teacher.utils.PatternUtil;
import cn.edu.pellazo.ai_teacher.utils.SPUtil;
import cn.edu.pellazo.ai_teacher.utils.StatusBarUtil;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import com.wenchao.cardstack.CardStack;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *  回答问题
 */
public class AnswerQuestionActivity extends NewBaseActivity {

	@BindView(R.id.card_stack)
	CardStack mCardStack;
	@BindView(R.id.rl_root_edit)
    RelativeLayout rl_root_edit;
	@BindView(R.id.rl_root2)
    RelativeLayout rl_root2;
	@BindView(R.id.tv_close)
    TextView tv_close;
	@BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_answer)
    TextView tv_answer;
	@BindView(R.id.edit_answer)
    EditText edit_answer;
    @BindView(R.id.view_bg)
    View view_bg;
	private CardsDataAdapter mCardAdapter;
	/**
	 * Questions from the last fetch; null whenever the fetch failed or returned none.
	 */
	private  List<AnswerResult> listData;
    private StringAdapter.OnItemClickListener onItemClickListener = new StringAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, InfoUpdateEntity entity) { }
    };

	public static void startActivity(Activity activity){
		Intent intent=new Intent();
		intent.setClass(activity,AnswerQuestionActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_answer_question;
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this,false);
        // Binding comes before the lines below, all of which touch the bound views.
        ButterKnife.bind(this);
		initData();
		initListener();
        // A do-nothing listener makes view_bg clickable, so taps on the dim background are
        // consumed there rather than passed on.
        view_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { }
        });
		InputFilter emojiFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// When both PatternUtil checks flag the inserted text, the whole chunk is dropped,
				// not just the emoji: pasting a word together with an emoji inserts nothing. Other
				// input is kept as typed.
				if(PatternUtil.containsEmoji(source.toString())
						&&!PatternUtil.isWithoutEmoji(source.toString())) {
					return "";
				}
				return source;
			}
		};
		edit_answer.setFilters(new InputFilter[]{emojiFilter});
	}
    /**
     * Closes the edit panel and empties the answer; it runs after a successful post and when
     * edit() finds the answer empty.
     */
    public void clearAnswer() {
        hideSoftInput();
        view_bg.setVisibility(View.GONE);
        rl_root_edit.setVisibility(View.GONE);
        edit_answer.setText("");
    }

	private void initListener() {
		tv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edit();
			}
		});

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-empty text is sent, and the question id comes back from the tag that
                // postEdit stored on this button.
                if (edit_answer.getText().toString() != null && edit_answer.getText().toString().length() > 0) {
                    String id = (String) v.getTag();
                    postAnswer(id);
                }else{
                    ToastUtil.getInstance().showToast("请输入内容");
                }
			}
		});


	}



    private void postAnswer(String id) {
        AnswerResult answer=new AnswerResult();
        answer.setQuestion_id(id);
        // A current user must be set, since its id is read without a null check.
        answer.setUser_id(UserPrefs.getInstance().getCurrentUser().getId());
        answer.setAnswer(edit_answer.getText().toString());
        RetrofitClient.createApi(Neo4jService.class).postAnswer(answer).enqueue(new Callback<ResultEntity>() {
            @Override
            public void onResponse(Call<ResultEntity> call, Response<ResultEntity> response) {
                if(response.isSuccessful()){
                    // With a 2xx response, only a body that reports failure shows its error
                    // message; any other body, including none, is handled as a successful answer.
                    if(response.body()!=null&&!response.body().isSuccess()){
                        ToastUtil.getInstance().showToast(response.body().getErrormessage());
                    }else{
                        clearAnswer();
                        ToastUtil.getInstance().showToast("回答成功");
                        initData();
                        // The DialogUtils pop-up appears only after the first successful answer:
                        // the answer_first flag reads false until then and is stored as true right
                        // after the pop-up is shown.
                        if(!(boolean) SPUtil.get(AnswerQuestionActivity.this,"answer_first",false)){
                            DialogUtils.show_pop(AnswerQuestionActivity.this, 3, new DialogListener() {
                                @Override
                                public void dialogOkOnClick() {
                                }

                                @Override
                                public void dialogGotoOnClick() {
                                }
                            });
                            SPUtil.put(AnswerQuestionActivity.this,"answer_first",true);
                        }

                    }

                }else{
                    // On an error status the body's message is shown if there is one, otherwise a
                    // generic retry message.
                    if(response.body()!=null&&!TextUtils.isEmpty(response.body().getErrormessage())){
                        ToastUtil.getInstance().showToast(response.body().getErrormessage());
                    }else{
                        ToastUtil.getInstance().showToast("回答问题失败，请重试");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultEntity> call, Throwable t) {
                ToastUtil.getInstance().showToast("回答问题失败，请重试");

            }
        });
    }

    public void postEdit(String id,String question) {
	    // Appending an empty string turns a null id into the text "null", which tv_ok later sends
	    // as the question id.
	    tv_ok.setTag(id+"");
        tv_answer.setText(question+"");
	    view_bg.setVisibility(View.VISIBLE);
        rl_root_edit.setVisibility(View.VISIBLE);
    }

    public void show_pop(Context context) {


        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_answer_dialog, null);

        // The window is as tall as the screen plus the status bar and bottom bar heights, for
        // example 1920 + 63 + 0 gives 1983 pixels. Clipping is turned off so the window can reach
        // past the screen's bounds.
        int height = getResources().getDisplayMetrics().heightPixels;
        final PopupWindow popupWindow = new PopupWindow(
                contentView, ViewGroup.LayoutParams.MATCH_PARENT, MeasureUtils.getStatusBarHeightNew(this) + height+ MeasureUtils.getBottomKeyboardHeight(this));
        popupWindow.setClippingEnabled(false);


        // Tapping anywhere on the root, or on the OK button, dismisses the pop-up.
        RelativeLayout rlRoot = (RelativeLayout) contentView.findViewById(R.id.rl_root);
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }

        });


        View anchor = LayoutInflater.from(context).inflate(R.layout.activity_resource_case, null);
        popupWindow.showAsDropDown(anchor);

    }


    private void initList() {
	    mCardAdapter = new CardsDataAdapter(getApplicationContext(),this,listData);
	    mCardStack.setAdapter(mCardAdapter);

	    // With questions, each question's text becomes a card in list order; with a null or empty
	    // list, one placeholder card with the none layout is shown instead.
	    if(listData != null && listData.size()>0){
            mCardStack.setContentResource(R.layout.layout_card_content);
            for(int i  = 0;i < listData.size();i++){
                mCardAdapter.add(listData.get(i).getQuestion());
            }
        }else{

            if(listData == null || listData.size()==0){
                mCardStack.setContentResource(R.layout.layout_card_content_none);
                mCardAdapter.add("当前没有问题需要回答哦");
            }

        }
	    mCardStack.setEnableRotation(true);
	    mCardStack.setListener(new onCardListener());
		// The visible card count is read and raised by one on each call, so it grows with every
		// reload: from 3 it becomes 4 on the first fetch and 5 after the first answer.
		mCardStack.setVisibleCardNum(mCardStack.getVisibleCardNum()+1);
		mCardStack.setStackMargin(20);
        mCardStack.reset(true);

    }
    /**
     * Card swipe rules: any swipe may start and continue, and a card is removed only when the
     * swipe ends more than 300 units away; discarding or tapping a card does nothing else.
     */
    class onCardListener implements CardStack.CardEventListener {

	    @Override
	    public boolean swipeEnd(int direction, float distance) {
		    //参数distance为卡片的方向直线运动的距离，direction表示卡片运动方向，返回true是默认效果，即distance>300卡片有删除操作
		    return distance>300;
	    }

	    @Override
	    public boolean swipeStart(int direction, float distance) {
		    return true;
	    }

	    @Override
	    public boolean swipeContinue(int direction, float distanceX, float distanceY) {
		    return true;
	    }

	    @Override
	    public void discarded(int index, int direction) {

	    }

	    @Override
	    public void topCardTapped() {

	    }
    }
	private void initData() {
	    // Needs a current user, whose id is read directly; the other two arguments are passed as
	    // given. This runs on create and after each successful answer.
	    retrofit2.Call<AnswerContentEntity> call= RetrofitClient.createApi(Neo4jService.class).randomQuestion(UserPrefs.getInstance().getCurrentUser().getId(),1, 9999);

	    call.enqueue(new Callback<AnswerContentEntity>() {
		    @Override
		    public void onResponse(Call<AnswerContentEntity> call, Response<AnswerContentEntity> response) {
			    // Anything short of a successful response with a non-empty content list counts as
			    // no questions, and so does a network failure; both paths still call initList, so
			    // the placeholder card appears.
			    if(response.isSuccessful()&&response.body()!=null&&response.body().getContent()!=null&&response.body().getContent().size()>0){
                    listData = response.body().getContent();
                    initList();
			    }else{
                    listData=null;
                    initList();
                }
		    }

		    @Override
		    public void onFailure(Call<AnswerContentEntity> call, Throwable t) {
                listData=null;
                initList();
		    }
	    });



	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Back goes to edit() and is reported as not handled, without calling super.onKeyDown;
		// other keys keep the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			edit();

			// 监控/拦截/屏蔽返回键

			ret=false;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

    private void edit() {
        // Panel open with text asks before discarding, panel open and empty just closes it, and
        // panel closed finishes the activity. For example, pressing back with "abc" typed shows
        // the dialog.
        if( rl_root_edit.getVisibility() == View.VISIBLE){
            if (edit_answer.getText().toString() != null && !edit_answer.getText().toString().equals("")) {
                showDialog();
            }else{
                clearAnswer();
            }
        }else{
            finish();
        }
    }

    private void showDialog() {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);
        dialog.setMessage("是否放弃继续回答？");
        // Confirm runs the same steps as clearAnswer; cancel only closes the dialog and keeps the
        // typed text.
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideSoftInput();
                view_bg.setVisibility(View.GONE);
                rl_root_edit.setVisibility(View.GONE);
                edit_answer.setText("");
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

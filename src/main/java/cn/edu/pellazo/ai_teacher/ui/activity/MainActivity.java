/*
 * Runs the chat screen in one of two modes held in the static dialogue_type. In mode 1, input goes
 * through ConsultHelper after DialogueManager is reset. In mode 2, hot questions are fetched from
 * SolrService and input goes through QaLjfManager. onCreate registers with EventBus, reads the
 * mode from the launch intent and runs init, which sets up the drawer and input managers, binds
 * the message list to IMManager and attaches swipe, key and touch listeners. UserInput and Integer
 * events arrive on the main thread and are handled according to the current mode. Leaving through
 * back, a root tap or the confirm dialog runs outThis, which clears shared state and unregisters
 * from EventBus.
 */
package cn.edu.pellazo.ai_teacher.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.edu.pellazo.ai_teacher.AiTeacherApplication;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.adapter.MainIMAdapter;
import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.entity.NewHotQuestion;
import cn.edu.pellazo.ai_teacher.entity.data.Data;
import cn.edu.pellazo.ai_teacher.entity.event.UserInput;
import cn.edu.pellazo.ai_teacher.helper.ConsultHelper;
import cn.edu.pellazo.ai_teacher.manager.DialogListener;
import cn.edu.pellazo.ai_teacher.manager.server.DialogueManager;
import cn.edu.pellazo.ai_teacher.manager.server.QaLjfManager;
import cn.edu.pellazo.ai_teacher.manager.speech.BaiduVoiceManager;
import cn.edu.pellazo.ai_teacher.manager.view.IMManager;
import cn.edu.pellazo.ai_teacher.manager.view.InputLayoutManager;
import cn.edu.pellazo.ai_teacher.manager.view.MainDrawerManager;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.SolrService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.NewBaseActivity;
import cn.edu.pellazo.ai_teacher.utils.DialogUtils;
import cn.edu.pellazo.ai_teacher.utils.IMHistoryUtil;
import cn.edu.pellazo.ai_teacher.utils.SPUtil;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends NewBaseActivity {
    /**
     * Intent extra key under which startActivity stores the mode and onCreate reads it back.
     */
    public static final String TAG = "tag_type";
    /**
     * Static, so it is shared by all instances; onCreate sets it to the current time in
     * milliseconds.
     */
    public static long lastTime = 0L;
    /**
     * Static, so every instance shares one mode and it outlives the activity. 1 is consult and 2
     * is FAQ. Any other value makes process_user_input only hide the keyboard, and makes init take
     * the FAQ branch.
     */
    public static int dialogue_type = 1;
    /**
     * Stays 0 until the first-run popup in onWindowFocusChanged is shown, then becomes 1, so this
     * instance shows that popup at most once.
     */
    int dialog;

    /**
     * The binding class routes clicks on these ids here; an id with no case below does nothing.
     */
    @OnClick({R.id.activity_main_menu_img, R.id.toolbar, R.id.activity_main_dialogue, R.id.rl_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_main_menu_img://主菜单
                // mainDrawerManager is created in init during onCreate, so this check only matters
                // for a click that arrives before that.
                if (mainDrawerManager != null) {
                    mainDrawerManager.openDrawer();
                }
                break;

            case R.id.toolbar:
                hideSoftInput();
                break;


            // A tap on the root layout takes the same exit path as the back key.
            case R.id.rl_root:
                edit();
                break;
        }
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_main_drawer)
    DrawerLayout drawer;
    @BindView(R.id.activity_main_menu_img)
    ImageView menuImg;
    @BindView(R.id.activity_main_im_recycler)
    RecyclerView activityMainImRecycler;
    @BindView(R.id.activity_main_voice_img)
    ImageView activityMainVoiceImg;
    @BindView(R.id.activity_main_et)
    EditText activityMainEt;
    @BindView(R.id.activity_main_tv)
    TextView activityMainTv;
    @BindView(R.id.activity_main_input_group)
    RelativeLayout activityMainInputGroup;
    @BindView(R.id.activity_main_user_img)
    CircleImageView activityMainUserImg;
    @BindView(R.id.activity_main_update_ll)
    LinearLayout activityMainUpdateLl;
    @BindView(R.id.activity_main_clear_cache_ll)
    LinearLayout activityMainClearCacheLl;
    @BindView(R.id.activity_main_logout_tv)
    TextView activityMainLogoutTv;
    @BindView(R.id.activity_main_slid_group)
    RelativeLayout activityMainSlidGroup;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.activity_main_swipe)
    SwipeRefreshLayout activityMainSwipe;
    @BindView(R.id.activity_main_back)
    RelativeLayout activityMainBack;
    @BindView(R.id.activity_main_rl)
    RelativeLayout activityMainRl;

    /**
     * Last bottom edge of the window's visible frame, compared on each layout in onResume to spot
     * the keyboard opening; it starts at 0.
     */
    private int bottomFlag;
    private MainDrawerManager mainDrawerManager;
    private InputLayoutManager inputLayoutManager;
    private MainIMAdapter mainIMAdapter;
    /**
     * Mode read from the launch intent, defaulting to 1.
     */
    private int mTag;


    /**
     * EventBus delivers any posted Integer here on the main thread, letting other code switch the
     * mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDialogueType(Integer type) {
        changeType(type);
    }

    /**
     * Mode 1 starts a fresh consult dialogue, mode 2 loads hot questions, and any other value is
     * only stored. The drawer is closed in every case, so mainDrawerManager must already exist.
     */
    public void changeType(Integer type) {
        dialogue_type = type;
        if (type == 1) {
            DialogueManager.reset();
        } else if (type == 2) {
            getHotQuestion();
        }
        mainDrawerManager.closeDrawer();
    }

    /**
     * The request is asynchronous and its callback makes two receive calls: first greet_part1
     * alone, then greet_part2 followed by each hot issue in order. For example, issues [a, b] give
     * [part1] and then [part2, a, b].
     */
    private void getHotQuestion() {
        RetrofitClient.createAIApi(SolrService.class).getNewHotQuestion("3").enqueue(new Callback<NewHotQuestion>() {
            @Override
            public void onResponse(Call<NewHotQuestion> call, Response<NewHotQuestion> response) {
                // A response with no body, no issue list or an empty issue list shows the
                // network-error toast, so nothing is posted unless there is at least one issue.
                if (response.isSuccessful() && response.body() != null && response.body().getHotissues() != null && response.body().getHotissues().size() > 0) {
                    List<String> greeting = new ArrayList<String>();
                    greeting.add(response.body().getGreet_part1());
                    IMManager.getInstance().receive(greeting, BaseIMEntity.IM_TYPE_HOT);
                    List<String> hotIssues = new ArrayList<String>();
                    hotIssues.add(response.body().getGreet_part2());
                    for (int i = 0; i < response.body().getHotissues().size(); i++) {
                        hotIssues.add(response.body().getHotissues().get(i));
                    }
                    IMManager.getInstance().receive(hotIssues, BaseIMEntity.IM_TYPE_HOT);
                } else {
                    ToastUtil.getInstance().showToast(R.string.network_error);
                }
            }

            @Override
            public void onFailure(Call<NewHotQuestion> call, Throwable t) {
                // Transport failures show the same toast as a bad response.
                ToastUtil.getInstance().showToast(R.string.network_error);
            }
        });
    }

    /**
     * Typed or spoken input arrives as a UserInput event, and the keyboard is hidden after either
     * mode takes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void process_user_input(UserInput input) {
        if (dialogue_type == 1) {
            ConsultHelper.send(input.getString_input(), this);
        } else if (dialogue_type == 2) {
            QaLjfManager.question(input.getString_input(), this);
        }

        hideSoftInput();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }


    /**
     * Launch helper; tag becomes the mode that onCreate copies into dialogue_type.
     */
    public static void startActivity(Context context, int tag) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(TAG, tag);
        context.startActivity(intent);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in outThis, so UserInput and Integer events reach this
        // instance only between those two points.
        EventBus.getDefault().register(this);
        // A missing extra defaults to mode 1.
        mTag = getIntent().getIntExtra(TAG, 1);
        // This overwrites the static mode, so the most recently created instance sets it for all.
        dialogue_type = mTag;
        lastTime = new Date().getTime();
        init();

    }


    /**
     * Managers are created first because registerListener uses inputLayoutManager. The title and
     * opening content then follow the mode, and any value other than 1 gets the FAQ title and hot
     * questions.
     */
    private void init() {
        initManager();
        initRecycler();
        registerListener();
        Data.init();
        if (dialogue_type == 1) {
            tvTitle.setText(getResources().getString(R.string.str_yurenzixun));
            DialogueManager.reset();
        } else {
            tvTitle.setText(getResources().getString(R.string.str_yurenfaq));
            getHotQuestion();
        }

    }


    private void initManager() {
        mainDrawerManager = new MainDrawerManager(this);
        mainDrawerManager.setView(drawer);
        // The drawer starts disabled; the menu image click asks the manager to open it.
        mainDrawerManager.disableDrawer();

        inputLayoutManager = new InputLayoutManager(this);
        inputLayoutManager.setView(activityMainInputGroup);
        inputLayoutManager.setHotType();

    }

    private void initRecycler() {
        // The adapter starts empty; messages reach it through IMManager, which is given this
        // RecyclerView below.
        mainIMAdapter = new MainIMAdapter(new ArrayList<>());
        activityMainImRecycler.setAdapter(mainIMAdapter);
        activityMainImRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //设置绝对IM View

        IMManager.getInstance().bindRecyclerView(activityMainImRecycler);
        setClick();
    }

    private void registerListener() {
        // Pull-to-refresh inserts stored history for the current mode at position 0, so older
        // messages appear above the current ones. An empty result adds nothing, and the spinner is
        // stopped either way.
        activityMainSwipe.setOnRefreshListener(() -> {
            List<BaseIMEntity> entities = IMHistoryUtil.getInstance().getHistory(dialogue_type);
            if (entities.size() != 0) {
                mainIMAdapter.addData(0, entities);
            }
            activityMainSwipe.setRefreshing(false);
        });

        // Every switch reported by the input layout hides the keyboard, whatever isShowEdit is.
        inputLayoutManager.setLayoutChangeListener(isShowEdit -> hideSoftInput());


        activityMainEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN stops one Enter press from sending twice, once on down and
                // once on up. Returning true consumes the key, so the EditText does not insert a
                // line break.
                if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_DOWN == event.getAction()) {
                    //处理事件
                    String input = activityMainEt.getText().toString();
                    inputLayoutManager.sendInput(input);
                    // The field is cleared only after its text has been handed to
                    // inputLayoutManager.
                    activityMainEt.setText("");
                    return true;
                }
                return false;
            }
        });


    }


    /**
     * 点击 List 隐藏键盘
     */
    public void setClick() {
        //设置监听器实例
        GestureDetector gestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // A single tap on the list hides the keyboard.
                hideSoftInput();
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });

        // Every callback above returns false, so this listener passes touches on and the list
        // keeps its own scrolling; only a single tap has an effect.
        activityMainImRecycler.setOnTouchListener((view, motionEvent) -> gestureDetector.onTouchEvent(motionEvent));
    }


    /**
     * 键盘回弹到底部
     */
    @Override
    protected void onResume() {
        super.onResume();
        //添加layout大小发生改变监听器
        getWindow().getDecorView().addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            Rect rect = new Rect();
            //获取view可见区域的bottom
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // A smaller visible bottom than last time means the window shrank, as when the soft
            // keyboard opens, so the list jumps to its last message. Equal values do nothing, and
            // the first layout never scrolls because bottomFlag starts at 0. For example, 1920
            // followed by 1100 scrolls.
            if (bottomFlag >= rect.bottom) {
                //bottom变小了，说明界面变短了，键盘应该弹出来了
                if (bottomFlag > rect.bottom) {
                    if (mainIMAdapter != null) {
                        activityMainImRecycler.scrollToPosition(mainIMAdapter.getData().size() - 1);
                    }
                }
            }
            // Recorded on every layout, so the next comparison uses the latest frame.
            bottomFlag = rect.bottom;
        });
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Mode 1 only, and only while the "first_yuren" preference is unset. The preference is
        // written before showing, so later launches skip the popup, and the dialog field stops
        // repeated focus gains in this instance from retrying.
        if (hasFocus && dialog == 0 && dialogue_type == 1 && !(boolean) SPUtil.get(this, "first_yuren", false)) {
            SPUtil.put(this, "first_yuren", true);
            dialog = 1;
            DialogUtils.show_pop(this, 1, new DialogListener() {
                @Override
                public void dialogOkOnClick() {

                }

                @Override
                public void dialogGotoOnClick() {

                }
            });

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops speech playback when the screen leaves the foreground.
        BaiduVoiceManager baiduVoiceManager = new BaiduVoiceManager(this);
        baiduVoiceManager.stopspeak();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        outThis();
    }


    /**
     * Clears the maps shared through AiTeacherApplication and the IMHistoryUtil history, releases
     * the voice manager held by inputLayoutManager, then unregisters from EventBus. Called from
     * edit and from onDestroy.
     */
    public void outThis() {
        //代表主动退出 清理缓存内容
        AiTeacherApplication.mMapMethod = null;
        AiTeacherApplication.mMapLike = null;

        //数据清理
        IMHistoryUtil.getInstance().outHistory();
        inputLayoutManager.releaseVoiceManager();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back never reaches the default handling; edit decides whether to ask first or finish at
        // once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            edit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 列表项间距
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * A pixel gap is added on the left, right and bottom of every item, and on top of the
         * first item only. With space 8, item 0 gets top 8 and bottom 8, and item 1 gets top 0, so
         * neighbours are separated by one gap rather than two.
         */
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            if (parent.getChildPosition(view) == 0)
                outRect.top = space;
        }
    }

    /**
     * Mode 1 asks for confirmation before ending the conversation, and cancelling only dismisses
     * the dialog. Any other mode cleans up and finishes at once.
     */
    private void edit() {
        if (dialogue_type == 1) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("确认结束当前对话吗?");
            dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // outThis runs before finish, so shared state is cleared while the activity is
                    // still running.
                    outThis();
                    finish();
                    dialogInterface.dismiss();
                }
            });
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, int which) {

                    dialogInterface.dismiss();
                }
            });
            dialog.show();
        } else {
            outThis();
            finish();

        }
    }

}

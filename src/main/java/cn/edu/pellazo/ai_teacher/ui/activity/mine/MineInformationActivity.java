/*
 * Screen for viewing and editing the current user's profile. It shows one row per profile field in
 * a MineAdapter and rebuilds the shared lstData from the User in initData after each change. A tap
 * opens the avatar picker, a separate edit screen for name and introduction, or a bottom
 * UpdateInfoDialog for sex, area, profession and teaching age. Confirming the dialog edits the
 * User and sends it to the server through updateUserInfo. Results from the other screens arrive in
 * onActivityResult, and each successful change is reported to the caller through the
 * UPDATE_SUCCESS extra.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.constant.RequestCode;
import cn.edu.pellazo.ai_teacher.dialog.UpdateInfoDialog;
import cn.edu.pellazo.ai_teacher.entity.Result;
import cn.edu.pellazo.ai_teacher.entity.account.User;
import cn.edu.pellazo.ai_teacher.entity.mine.MineFeatureEntity;
import cn.edu.pellazo.ai_teacher.entity.mine.MineFeatureEntity.MineType;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.LoginService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.NetUtils;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MineInformationActivity extends BaseActivity {

    /**
     * What code that the handler below answers by rebuilding the rows.
     */
    private static final int MSG_REFRESH_DATA = 1000;
    private static final int MSG_REFRESH_DATA_DELAY = 3000;
    public static final String UPDATE_SUCCESS = "update_success"; //用来判断返回的时候是否是修改成功了

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;

    /**
     * Working copy of the current user; the dialog and result handlers edit it in place before
     * saving or sending it.
     */
    private User user;
    private MineAdapter adapter;
    /**
     * Shared by reference with the adapter, so initData refills this same list and then notifies
     * the adapter.
     */
    private List<MineFeatureEntity> lstData = new ArrayList<>();
    private UpdateInfoDialog dialog;

    /**
     * Started for a result with RequestCode.USER_UPDATE, so the caller can read UPDATE_SUCCESS
     * when this screen closes.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MineInformationActivity.class);
        activity.startActivityForResult(intent, RequestCode.USER_UPDATE);
    }

    /**
     * Runs initData on the main thread when a MSG_REFRESH_DATA message arrives; other codes are
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_DATA:
                    initData();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Chooses the editor by the tapped entity's type; rows of any other type do nothing.
     */
    private MineAdapter.OnItemClickListener onItemClickListener = new MineAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, MineFeatureEntity entity) {
            if (entity != null) {
                switch (entity.getType()) {
                    case MineType.MINE_TYPE_HEAD://头像
                        TakePictureActivity.startActivity(MineInformationActivity.this);
                        break;
                    case MineType.MINE_TYPE_NAME://姓名
                        // The current name is passed in so the edit screen starts from it; its
                        // result arrives in onActivityResult.
                        UpdateInfoActivity.startActivity(MineInformationActivity.this, entity.getType(), entity.getNextContent());
                        break;
                    case MineType.MINE_TYPE_SEX://性别
                    case MineType.MINE_TYPE_AREA://地区
                    case MineType.MINE_TYPE_PROFESSION://职业
                        // The dialogs for these three fields can be dismissed.
                        showBottomDialog(entity, true);
                        break;
                    case MineType.MINE_TYPE_INTRODUCTION://个人简介
                        UpdateInfoActivity.startActivity(MineInformationActivity.this, entity.getType(), entity.getFullContent());
                        break;
                    case MineType.MINE_TYPE_TEACHING_AGE://教龄
                        // A teacher with no teaching age gets a dialog that cannot be cancelled,
                        // so a value must be chosen; anyone else gets a dismissible one.
                        if (MineType.TYPE_PROFESSION_TEACHER.equals(user.getJob()) && user.getTeaching_age() <= 0) {
                            showBottomDialog(entity, false);
                        } else {
                            showBottomDialog(entity, true);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Applies a confirmed dialog value to user according to the dialog type; empty values are
     * ignored.
     */
    private UpdateInfoDialog.OnConfirmListener onConfirmListener = new UpdateInfoDialog.OnConfirmListener() {
        @Override
        public void onConfirm(int type, String value) {
            if (!TextUtils.isEmpty(value)) {
                switch (type) {
                    case MineType.MINE_TYPE_SEX://性别
                        user.setSex(value);
                        updateUserInfo();
                        initData();
                        break;
                    case MineType.MINE_TYPE_AREA://地区
                        // The area arrives comma-separated, and missing parts are blanked. For
                        // example "A,B" sets province A and city B and clears county; parts after
                        // the third are dropped.
                        String[] areas = value.split(",");
                        if (areas.length >= 3) {
                            user.setProvince(areas[0]);
                            user.setCity(areas[1]);
                            user.setCounty(areas[2]);
                        } else if (areas.length == 2) {
                            user.setProvince(areas[0]);
                            user.setCity(areas[1]);
                            user.setCounty("");
                        } else if (areas.length == 1) {
                            user.setProvince(areas[0]);
                            user.setCity("");
                            user.setCounty("");
                        } else {
                            user.setProvince("");
                            user.setCity("");
                            user.setCounty("");
                        }
                        updateUserInfo();
                        initData();
                        break;
                    case MineType.MINE_TYPE_PROFESSION://职业
                        user.setJob(value);
                        // initData runs right after the job is set, so the teaching-age row is
                        // added or removed before the loop below looks for it.
                        initData();
                        MineFeatureEntity entityAge=null;
                        for(int i=0;i<lstData.size();i++) {
                            if (MineType.MINE_TYPE_TEACHING_AGE == lstData.get(i).getType()) {
                                entityAge=lstData.get(i);
                            }
                        }
                        // There are three outcomes. A teacher without a teaching age gets the
                        // uncancellable age dialog, and saving waits for its confirmation. A
                        // teacher with an age is saved now. Any other job resets the teaching age
                        // to 0 and is saved.
                        if(entityAge!=null && MineType.TYPE_PROFESSION_TEACHER.equals(value) && user.getTeaching_age()<=0){
                            showBottomDialog(entityAge, false);
                        }else if(entityAge!=null && MineType.TYPE_PROFESSION_TEACHER.equals(value)){
                            updateUserInfo();
                            initData();
                        }else {
                            user.setJob(value);
                            user.setTeaching_age(0);
                            updateUserInfo();
                            initData();
                        }
                        break;
                    case MineType.MINE_TYPE_TEACHING_AGE://教龄
                        try {
                            user.setJob(MineType.TYPE_PROFESSION_TEACHER);
                            // The age is the number before the first 年 in the value, so "5年" gives
                            // 5. If the value does not parse, the job set above stays in memory
                            // and nothing is sent.
                            int age = Integer.parseInt(value.split("年")[0]);
                            user.setTeaching_age(age);
                            updateUserInfo();
                            initData();
                        } catch (Exception e) {}
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);

        // user is read once here; later changes edit this same object.
        user = UserPrefs.getInstance().getCurrentUser(); //获取当前用户
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        initRecyclerView();
    }

    /**
     * The adapter must exist before initData runs, because initData calls notifyDataSetChanged on
     * it; titles on this screen are bold.
     */
    private void initRecyclerView() {
        rvInfo.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MineAdapter(this, lstData, true);
        adapter.setListener(onItemClickListener);
        rvInfo.setAdapter(adapter);

        initData();
    }

    /**
     * Rebuilds every row from user in a fixed order: head, name, sex, area, profession, then
     * teaching age (only when the job equals TYPE_PROFESSION_TEACHER), then introduction. Each tap
     * resolves the row by its position in this list.
     */
    private void initData() {
        if (lstData == null) {
            lstData = new ArrayList<>();
        }
        lstData.clear();

        if (user == null) {
            user = UserPrefs.getInstance().getCurrentUser();
        }

        MineFeatureEntity entityHead = new MineFeatureEntity(MineType.MINE_TYPE_HEAD, "头像");
        if(!TextUtils.isEmpty(user.getUser_icon())){
            entityHead.setHeadUrl(user.getUser_icon());
        }
        // The head row always gets a placeholder, so the adapter shows its avatar area even when
        // there is no icon URL.
        entityHead.setHeadPlaceholder(R.mipmap.default_head);
        entityHead.setHasNext(true);
        lstData.add(entityHead);

        MineFeatureEntity entityName = new MineFeatureEntity(MineType.MINE_TYPE_NAME, "姓名");
        entityName.setNextHint("未填写");
        entityName.setHasNext(true);
        if (user != null && !TextUtils.isEmpty(user.getUser_nickname())) {
            entityName.setNextContent(user.getUser_nickname());
        }
        lstData.add(entityName);

        MineFeatureEntity entitySex = new MineFeatureEntity(MineType.MINE_TYPE_SEX, "性别");
        entitySex.setNextHint("未选择");
        entitySex.setHasNext(true);
        if (user != null && !TextUtils.isEmpty(user.getSex())) {
            entitySex.setNextContent(user.getSex());
        }
        lstData.add(entitySex);

        MineFeatureEntity entityArea = new MineFeatureEntity(MineType.MINE_TYPE_AREA, "地区");
        entityArea.setNextHint("未选择");
        entityArea.setHasNext(true);
        if (user != null) {
            // Each part that is present is followed by a space; for example province P and city C
            // with no county give "P C ".
            entityArea.setNextContent(
                    (TextUtils.isEmpty(user.getProvince()) ? "" : user.getProvince() + " ") +
                            (TextUtils.isEmpty(user.getCity()) ? "" : user.getCity() + " ") +
                            (TextUtils.isEmpty(user.getCounty()) ? "" : user.getCounty() + " "));
        }
        lstData.add(entityArea);

        MineFeatureEntity entityProfession = new MineFeatureEntity(MineType.MINE_TYPE_PROFESSION, "职业");
        entityProfession.setNextHint("未选择");
        entityProfession.setHasNext(true);
        if (user != null && !TextUtils.isEmpty(user.getJob())) {
            entityProfession.setNextContent(user.getJob());
        }
        lstData.add(entityProfession);

        if(MineType.TYPE_PROFESSION_TEACHER.equals(entityProfession.getNextContent())){
            MineFeatureEntity entityAge = new MineFeatureEntity(MineType.MINE_TYPE_TEACHING_AGE, "教龄");
            entityAge.setNextHint("未选择");
            entityAge.setHasNext(true);
            if (user != null && user.getTeaching_age() > 0) {
                entityAge.setNextContent(user.getTeaching_age() + "年");
            }
            lstData.add(entityAge);
        }


        // The introduction uses fullContent, so the adapter shows it on its own line instead of in
        // the next-content slot.
        MineFeatureEntity entityIntroduction = new MineFeatureEntity(MineType.MINE_TYPE_INTRODUCTION, "个人简介");
        entityIntroduction.setNextHint("未填写");
        entityIntroduction.setHasNext(true);
        if (user != null && !TextUtils.isEmpty(user.getUser_profile())) {
            entityIntroduction.setFullContent(user.getUser_profile());
        }
        lstData.add(entityIntroduction);

        adapter.notifyDataSetChanged();
    }

    /**
     * Created once on first use and then reused. On dismiss it cancels any request the dialog
     * still holds in dialog.call.
     */
    private void initDialog() {
        dialog = new UpdateInfoDialog(this);
        dialog.setListener(onConfirmListener);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dialog.call != null) {
                    dialog.call.cancel();
                }
            }
        });
    }

    /**
     * Sends user to the server only when a network is present. On a successful result, the user is
     * saved locally, the success result is set for the caller and the rows are rebuilt. An error
     * result shows the server's message or a default failure toast. Edits to user stay in memory
     * even when the request fails.
     */
    private void updateUserInfo() {
        if (NetUtils.getAPNType(this) == 0) {//无网络
            ToastUtil.getInstance().showToast("请检查网络后重试");
        } else {
            Call<Result> call = RetrofitClient.createApi(LoginService.class).updateUser(user.getId(), user);
            call.enqueue(new retrofit2.Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().isResult()) {
                            UserPrefs.getInstance().saveUser(user);
                            Intent intent = new Intent();
                            intent.putExtra(UPDATE_SUCCESS, true);
                            setResult(RESULT_OK, intent);
                            initData();
                        } else{
                            String errorMessage = "修改失败";
                            if (!TextUtils.isEmpty(response.body().getErrormessage())) {
                                errorMessage = response.body().getErrormessage();
                            }
                            ToastUtil.getInstance().showToast(errorMessage);
                        }
                    } else {
                        ToastUtil.getInstance().showToast("修改失败");
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    ToastUtil.getInstance().showToast("修改失败");
                }
            });
        }
    }

    /**
     * Before each show, the dialog's selection is reset and the dialog is loaded with the row's
     * type and current value. cancelable goes to the dialog's setCancel and to the back-key and
     * outside-tap flags.
     */
    private void showBottomDialog(MineFeatureEntity entity, boolean cancelable) {
        if (dialog == null) {
            initDialog();
        }
        dialog.setCancel(cancelable);
        dialog.setSelect("");
        dialog.setType(entity.getType(), entity.getNextContent());
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //修改姓名，个人简介时会执行
        if (resultCode == RESULT_OK && requestCode == RequestCode.USER_UPDATE && data.getBooleanExtra(UPDATE_SUCCESS, false)) {
            try {
                User updateUser = (User) data.getSerializableExtra(UpdateInfoActivity.UPDATE_USER);
                //更新User
                user.setUser_nickname(updateUser.getUser_nickname());
                user.setUser_profile(updateUser.getUser_profile());
                //刷新UI
                initData();
                //抛回结果
                Intent intent = new Intent();
                intent.putExtra(UPDATE_SUCCESS, true);
                setResult(RESULT_OK, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //修改头像会执行
        else if (resultCode == RESULT_OK && requestCode == RequestCode.SELECT_PHOTO && data != null){
            String url = data.getStringExtra(TakePictureActivity.UPDATE_HEAD_URL);
            if (!TextUtils.isEmpty(url)){
                //更新User
                user.setUser_icon(url);
                UserPrefs.getInstance().saveUser(user); //本地保存用户信息
                //刷新UI
                initData();
                //抛回结果
                Intent intent = new Intent();
                intent.putExtra(UPDATE_SUCCESS, true);
                setResult(RESULT_OK, intent);
            }
        }
    }
}

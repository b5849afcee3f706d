/*
 * Shows a full-width bottom dialog where the user picks one profile value. Types 5, 7 and 9 use
 * fixed string-array resources; type 6 walks province, city and county through network lookups.
 * setData fills two views from the same source: lstData for the RecyclerView through
 * StringAdapter, and mDatas for the PickerScrollView. A choice made in either view is written to
 * select or to the three area TextViews, and confirming, or tapping a county, passes the result to
 * OnConfirmListener. The in-flight Retrofit request is kept in call and cancelled on dismiss.
 */
package cn.edu.pellazo.ai_teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.adapter.StringAdapter;
import cn.edu.pellazo.ai_teacher.entity.mine.InfoUpdateEntity;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.LoginService;
import cn.edu.pellazo.ai_teacher.view.PickerScrollView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateInfoDialog extends Dialog {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_county)
    TextView tvCounty;
    @BindView(R.id.pick_view)
    PickerScrollView pickView;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rv_select)
    RecyclerView rvSelect;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private Context context;
    /**
     * Mode selector. 5, 7 and 9 load fixed lists and 6 runs the area flow; any other value leaves
     * both lists empty.
     */
    private int type = 5;
    private StringAdapter adapter;
    /**
     * Backs the RecyclerView. Area-mode entries also carry their level (1, 2 or 3), which the item
     * click uses to decide what to load next.
     */
    private List<InfoUpdateEntity> lstData = new ArrayList<>();
    /**
     * Backs the picker and is refilled alongside lstData, so the two views show the same choices.
     */
    private List<String> mDatas = new ArrayList<>();
    /**
     * Province names from the first successful fetch, reused for the picker when the cached
     * provinces are shown again.
     */
    private List<String> mProvinces = new ArrayList<>();
    /**
     * Pending result. In area mode it is built as "province,city,county", for example "A,B,C".
     */
    private String select = "";
    /**
     * Value to pre-highlight. Each list item is compared with it using equals, and it is also
     * passed to the picker.
     */
    private String selected = "";
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * When false, the cancel button is ignored and confirm only dismisses once select is
     * non-empty.
     */
    private boolean cancel = true;
    private OnConfirmListener listener;

    public UpdateInfoDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public UpdateInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected UpdateInfoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(this.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window attributes are set before the content view is inflated.
        init();
        setContentView(R.layout.dialog_update_info);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        rvSelect.setLayoutManager(new LinearLayoutManager(context));
        adapter = new StringAdapter(context, lstData);
        adapter.setListener(onItemClickListener);
        rvSelect.setAdapter(adapter);
        pickView.setOnSelectListener(onSelectListener);
        // setData returns early while adapter is null, so a type given to setType before the
        // dialog is created only takes effect here.
        setData();
    }

    /**
     * Makes the window full width and wrap-height, anchors it to the bottom, and applies the
     * slide-in/out animation style.
     */
    protected void init() {
        Window win = getWindow();

        win.getDecorView().setPadding(0, 0, 0, 0);
        // 设置显示位置
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.BottomInAndOutStyle;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);

        win.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * tv_county is bound to this handler but has no case, so tapping it falls through the switch
     * with no effect.
     */
    @OnClick({R.id.tv_confirm, R.id.tv_cancel,R.id.tv_province,R.id.tv_city,R.id.tv_county})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // In area mode, confirm advances one step at a time. With no province it does
                // nothing; with no city it loads the province's cities; with no county it loads
                // the city's counties. Only when all three are filled does it build the joined
                // result.
                if (type == 6) {
                    if (TextUtils.isEmpty(tvProvince.getText().toString().trim())) {
                        break;
                    }
                    if (TextUtils.isEmpty(tvCity.getText().toString().trim())) {
                        getCityOrCountryData(tvProvince.getText().toString(),2);
                        break;
                    }
                    if (TextUtils.isEmpty(tvCounty.getText().toString().trim())) {
                        getCityOrCountryData(tvCity.getText().toString(),3);
                        break;
                    }
                    select = tvProvince.getText().toString() + "," + tvCity.getText().toString() + "," + tvCounty.getText().toString();
                }
                // If cancel is false and select is "", the dialog stays open. The listener fires
                // only when there is a non-empty result.
                if (cancel || !TextUtils.isEmpty(select)) {
                    dismiss();
                    if (listener != null && !TextUtils.isEmpty(select))
                        listener.onConfirm(type, select.trim());
                }
                break;
            case R.id.tv_cancel:
                if (cancel)
                    dismiss();
                break;
            // Clears the lower levels and shows the provinces again, taken from the cache after
            // the first fetch.
            case R.id.tv_province:
                tvCity.setText("");
                tvCounty.setText("");
                getProvinceData();
                break;
            case R.id.tv_city:
                tvCounty.setText("");
                // Reloads the cities of the current province, or does nothing if no province is
                // set yet.
                if (!TextUtils.isEmpty(tvProvince.getText().toString())) {
                    getCityOrCountryData(tvProvince.getText().toString(),2);
                }
                break;
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Can be called before or after the dialog is shown; the lists are refilled right away once
     * the views exist.
     */
    public void setType(int type, String selected) {
        this.type = type;
        this.selected = selected;
        setData();
    }

    private void setData() {
        if (adapter == null)
            return;
        if (lstData == null)
            lstData = new ArrayList<>();
        // Clears the old items first, so a type with no matching case leaves an empty list.
        lstData.clear();
        adapter.notifyDataSetChanged();
        // Any exception while filling the lists, such as a resource lookup failure, is printed and
        // the dialog stays as it is.
        try {
            switch (type) {
                case 5:
                    progressBar.setVisibility(View.GONE);
                    llConfirm.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                    for (String name : context.getResources().getStringArray(R.array.update_sex)) {
                        lstData.add(new InfoUpdateEntity(name, name.equals(selected)));
                    }
                    adapter.notifyDataSetChanged();

                    mDatas.clear();
                    mDatas.addAll(Arrays.asList(context.getResources().getStringArray(R.array.update_sex)));
                    pickView.setData(mDatas, selected);
                    break;

                case 7:
                    progressBar.setVisibility(View.GONE);
                    llConfirm.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                    for (String name : context.getResources().getStringArray(R.array.update_profession)) {
                        lstData.add(new InfoUpdateEntity(name, name.equals(selected)));
                    }
                    adapter.notifyDataSetChanged();

                    mDatas.clear();
                    mDatas.addAll(Arrays.asList(context.getResources().getStringArray(R.array.update_profession)));
                    pickView.setData(mDatas, selected);
                    break;

                case 9:
                    progressBar.setVisibility(View.GONE);
                    llConfirm.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                    for (String name : context.getResources().getStringArray(R.array.update_teaching_age)) {
                        lstData.add(new InfoUpdateEntity(name, name.equals(selected)));
                    }
                    adapter.notifyDataSetChanged();

                    mDatas.clear();
                    mDatas.addAll(Arrays.asList(context.getResources().getStringArray(R.array.update_teaching_age)));
                    pickView.setData(mDatas, selected);
                    break;

                // Resets all three area fields and starts again from the province level.
                case 6:
                    progressBar.setVisibility(View.GONE);
                    llConfirm.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.VISIBLE);
                    tvTitle.setText(R.string.update_area_title);
                    tvProvince.setText("");
                    tvProvince.setHint("请选择");
                    tvCity.setText("");
                    tvCounty.setText("");
                    getProvinceData();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getProvinceData() {
        // Points picker selections at the province field.
        areaType = 1;
        progressBar.setVisibility(View.VISIBLE);
        // On a cache hit, the cache is deep-copied, because item clicks call setSelected on
        // lstData entries and would otherwise mark the cached ones.
        if(lstProvince != null && lstProvince.size() > 0){
            lstData.clear();
            adapter.notifyDataSetChanged();
            lstData.addAll(depCopy(lstProvince));
            adapter.notifyDataSetChanged();
            mDatas.clear();
            mDatas.addAll(mProvinces);
            pickView.setData(mDatas, selected);
            progressBar.setVisibility(View.GONE);
        }else {
            // Nothing is cached yet, so the list is filled asynchronously when the callback runs.
            call = RetrofitClient.createApi(LoginService.class).findProvince();
            call.enqueue(new Callback<List<String>>() {
                @Override
                public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // A failed, null or empty response leaves the current lists untouched and
                        // only hides the progress bar.
                        if (response.body().size() > 0) {
                            lstData.clear();
                            mProvinces.clear();
                            mProvinces.addAll(response.body());
                            for (String name : response.body()) {
                                lstData.add(new InfoUpdateEntity(name, false, 1));
                            }
                            lstProvince.clear();
                            // Stores a separate copy of the level-1 entries, so later changes to
                            // lstData do not reach the cache.
                            lstProvince.addAll(depCopy(lstData));
                            adapter.notifyDataSetChanged();

                            mDatas.clear();
                            mDatas.addAll(response.body());
                            pickView.setData(mDatas, selected);
                        }
                    }
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<List<String>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Loads the children of parent. Type 2 means cities of a province and 3 means counties of a
     * city. Results are not cached, so each call makes a new request.
     */
    private void getCityOrCountryData(String parent, final int type) {
        // Set before the response arrives, so picker scrolls are written to the new level's field
        // straight away.
        areaType = type;
        progressBar.setVisibility(View.VISIBLE);
        call = RetrofitClient.createApi(LoginService.class).findCityAndCounty(parent);
        call.enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().size() > 0) {
                        lstData.clear();
                        for (String name : response.body()) {
                            lstData.add(new InfoUpdateEntity(name, false, type));
                        }
                        adapter.notifyDataSetChanged();

                        mDatas.clear();
                        mDatas.addAll(response.body());
                        pickView.setData(mDatas, selected);
                    }
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * In area mode, areaType decides which field the picked name fills. Any level other than 1 or
     * 2 goes to the county. Other modes store the pick as the result.
     */
    private PickerScrollView.OnSelectListener onSelectListener = new PickerScrollView.OnSelectListener() {

        @Override
        public void onSelect(String pickers) {
            if (type == 6) {
                if (areaType == 1) {
                    tvProvince.setText(pickers);
                } else if (areaType == 2) {
                    tvCity.setText(pickers);
                } else {
                    tvCounty.setText(pickers);
                }
            } else {
                select = pickers;
            }
        }
    };
    /**
     * Holds only the most recently started request, and dismiss cancels just that one.
     */
    public Call<List<String>> call;

    /**
     * The position check skips clicks on rows beyond the current list. In area mode each level
     * fills its field and loads the next level. A county completes the result and closes the
     * dialog.
     */
    private StringAdapter.OnItemClickListener onItemClickListener = new StringAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, InfoUpdateEntity entity) {
            if (position < lstData.size()) {
                if (type == 6) {
                    switch (entity.getType()) {
                        case 1:
                            tvProvince.setText(entity.getContent());
                            getCityOrCountryData(entity.getContent(),2);
                            break;
                        case 2:
                            tvCity.setText(entity.getContent());
                            getCityOrCountryData(entity.getContent(), 3);
                            break;
                        case 3:
                            tvCounty.setText(entity.getContent());
                            select = tvProvince.getText().toString() + "," + tvCity.getText().toString() + "," + tvCounty.getText().toString();

                            // Closes without the confirm button and without checking the cancel
                            // flag.
                            dismiss();
                            if (listener != null && !TextUtils.isEmpty(select))
                                listener.onConfirm(type, select.trim());
                            break;
                    }
                } else {
                    select = entity.getContent();
                }
                // Marks only the clicked row as selected, clearing any earlier highlight.
                for (int i = 0; i < lstData.size(); i++) {
                    lstData.get(i).setSelected(i == position);
                }
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Level shown in the area flow: 1 province, 2 city, 3 county.
     */
    private int areaType = 1;
    /**
     * Province entries kept between visits to the province level. Only deep copies of them are put
     * into lstData.
     */
    private List<InfoUpdateEntity> lstProvince = new ArrayList<>();

    // Deep copy through Java serialization
    public static <T> List<T> depCopy(List<T> src) {
        // Writes the list to a byte array and reads it back, so the elements must be Serializable.
        // On an IO or class-loading error, the trace is printed and a new empty list is returned.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream inStream = new ObjectInputStream(byteIn);
            return (List<T>) inStream.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return new ArrayList<T>();
    }

    @Override
    public void dismiss() {
        // Cancelling sends the pending Retrofit callback to onFailure, which only hides the
        // progress bar.
        super.dismiss();
        if (call != null)
            call.cancel();
    }

    /**
     * Controls whether the cancel button and an empty confirm may close the dialog.
     */
    public void setCancel(boolean flag) {
        this.cancel = flag;
    }

    /**
     * Presets the result for the fixed-list modes, so confirm returns it even if the user picks
     * nothing.
     */
    public void setSelect(String select) {
        this.select = select;
    }

    public OnConfirmListener getListener() {
        return listener;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the dialog type and the trimmed, non-empty result.
     */
    public interface OnConfirmListener {
        public void onConfirm(int type, String content);
    }
}

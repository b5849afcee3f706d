/*
 * Three-tab screen: a segmented tab bar above a ViewPager that holds one ResourcesFragment per
 * resource type. Two listeners keep them in step both ways. A swipe selects the matching tab, and
 * a tab tap moves the pager.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.mine.MineFeatureEntity.MineType;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseFragment;
import cn.edu.pellazo.ai_teacher.ui.activity.fragment.VpAdapter;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本案例 问卷案例 已答问题
 */
public class ResourcesActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ctl)
    SegmentTabLayout mTabLayout;
    @BindView(R.id.vp_resources)
    ViewPager vpResources;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ResourcesActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Fragment order must match the title order in initView, since tab index i shows fragment i.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_resources;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields before initView uses the tab layout and pager.
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Titles map by index to the three fragments added below: text, questionnaire and
        // answered.
        String[] mTitles = {"文本案例", "问卷案例", "已答问题"};
        mTabLayout.setTabData(mTitles);
        mFragments.add(ResourcesFragment.getInstance(MineType.MINE_TYPE_RESOURCES_TEXT));
        mFragments.add(ResourcesFragment.getInstance(MineType.MINE_TYPE_RESOURCES_QUESTIONNAIRE));
        mFragments.add(ResourcesFragment.getInstance(MineType.MINE_TYPE_RESOURCES_ANSWER));
        // The adapter gets the same list, so the pager has exactly the three pages added above.
        vpResources.setAdapter(new VpAdapter<>(getSupportFragmentManager(), mFragments));
        vpResources.addOnPageChangeListener(onPageChangeListener);
        mTabLayout.setOnTabSelectListener(onTabSelectListener);
    }

    /**
     * Only onPageSelected matters here; scroll progress and state changes are ignored.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // A swipe to page 2 selects tab 2, keeping the bar in step with the pager.
            mTabLayout.setCurrentTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    private OnTabSelectListener onTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            // A tab tap moves the pager to the same index.
            vpResources.setCurrentItem(position);
        }

        @Override
        public void onTabReselect(int position) {

        }
    };
}

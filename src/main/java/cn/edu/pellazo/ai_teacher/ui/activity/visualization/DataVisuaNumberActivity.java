/*
 * A screen with three tab labels above a ViewPager whose pages come from DataVisuaNumberAdapter.
 * Tapping a label moves the pager to its page. The page-change callback then restyles all three
 * labels and sets the hint text, so the highlight also follows swipes. The toolbar acts as the
 * action bar, and its up arrow closes the screen.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.visualization;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.adapter.DataVisuaNumberAdapter;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;

public class DataVisuaNumberActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.data_visua_nubmer_viewpager)
    ViewPager viewPager;

    @BindView(R.id.data_visua_number_pb)
    TextView tv_pb;

    @BindView(R.id.data_visua_number_pf)
    TextView tv_pf;

    @BindView(R.id.data_visua_number_ee)
    TextView tv_ee;

    @BindView(R.id.tv_tag)
    TextView tvTag;

    @BindView(R.id.data_number_toolbar)
    Toolbar dataNumberToolbar;

    private DataVisuaNumberAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_data_visua_number;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DataVisuaNumberActivity.class);
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Making the toolbar the action bar routes its up arrow to onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(dataNumberToolbar);
        ActionBar ab = getSupportActionBar();
        if(null != ab){
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        tv_pb.setOnClickListener(this);
        tv_pf.setOnClickListener(this);
        tv_ee.setOnClickListener(this);
        // Label styling is applied only in onPageSelected, so before the first page change the
        // labels look as the layout defines them.
        viewPager.addOnPageChangeListener(this);
        adapter = new DataVisuaNumberAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // The mapping is tv_pb to 0, tv_ee to 1 and tv_pf to 2, not the order of the fields;
        // onPageSelected highlights the same labels for the same positions, so both must change
        // together.
        switch (v.getId()) {
            case R.id.data_visua_number_pb:
                viewPager.setCurrentItem(0);
                break;

            case R.id.data_visua_number_ee:
                viewPager.setCurrentItem(1);
                break;

            case R.id.data_visua_number_pf:
                viewPager.setCurrentItem(2);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // In each case the selected label gets white text and its filled background, and the other
        // two get #333333 text and their "none" backgrounds. Positions 1 and 2 share the same
        // hint, which says a larger share means a larger effect on the problem behaviour. Other
        // positions leave the labels unchanged.
        switch (position) {
            case 0:
                tvTag.setText("占比越大表示学生出现该问题行为的次数越多");
                tv_pb.setTextColor(Color.parseColor("#FFFFFF"));
                tv_pf.setTextColor(Color.parseColor("#333333"));
                tv_ee.setTextColor(Color.parseColor("#333333"));
                tv_pb.setBackground(getResources().getDrawable(R.drawable.wentixingwei_bg));
                tv_pf.setBackground(getResources().getDrawable(R.drawable.waibuhuanjing_none_bg));
                tv_ee.setBackground(getResources().getDrawable(R.drawable.neibutezheng_none_bg));
                break;

            case 1:
                tvTag.setText("占比越大表示该维度对问题行为的影响越大");
                tv_pb.setTextColor(Color.parseColor("#333333"));
                tv_pf.setTextColor(Color.parseColor("#333333"));
                tv_ee.setTextColor(Color.parseColor("#FFFFFF"));
                tv_pb.setBackground(getResources().getDrawable(R.drawable.wentixingwei_nonee_bg));
                tv_pf.setBackground(getResources().getDrawable(R.drawable.waibuhuanjing_none_bg));
                tv_ee.setBackground(getResources().getDrawable(R.drawable.neibutezheng_bg));
                break;

            case 2:
                tvTag.setText("占比越大表示该维度对问题行为的影响越大");
                tv_pb.setTextColor(Color.parseColor("#333333"));
                tv_pf.setTextColor(Color.parseColor("#FFFFFF"));
                tv_ee.setTextColor(Color.parseColor("#333333"));
                tv_pb.setBackground(getResources().getDrawable(R.drawable.wentixingwei_nonee_bg));
                tv_pf.setBackground(getResources().getDrawable(R.drawable.waibuhuanjing_bg));
                tv_ee.setBackground(getResources().getDrawable(R.drawable.neibutezheng_none_bg));
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

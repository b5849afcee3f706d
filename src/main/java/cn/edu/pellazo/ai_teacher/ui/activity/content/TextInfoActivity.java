/*
 * Shows a block of text with search words highlighted and closes when the root layout is tapped.
 * startActivity passes the text and the search words as extras. onCreate hands them to
 * initViewAction, which colours the words through StringUtils.setColor when there are any and
 * otherwise shows the text plain. highStr is a separate static helper that wraps each literal
 * occurrence of a word in an HTML font tag.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TextInfoActivity extends BaseActivity {

    /**
     * Extra keys shared by startActivity and initViewAction, so both sides must use these
     * constants.
     */
    private static final String INTENT_CONTENT = "content";
    private static final String INTENT_SEACH= "strSeach";

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_text_info;
    }

    /**
     * strSeach must be an ArrayList or null; any other List type throws ClassCastException at the
     * cast.
     */
    public static void startActivity(Context context,String content,List<String> strSeach){
        Intent intent = new Intent(context, TextInfoActivity.class);
        intent.putExtra(INTENT_CONTENT,content);
        intent.putStringArrayListExtra(INTENT_SEACH,(ArrayList<String>) strSeach);
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewAction();
    }


    /**
     * Returns str unchanged when needHighStr does not occur. Otherwise it rebuilds str with every
     * occurrence wrapped in an orange font tag, so "abab" with "b" gives "a<font
     * ...>b</font>a<font ...>b</font>".
     */
    public static String highStr(String str, String needHighStr){
        if(str.contains(needHighStr)){
            // the search text is matched literally, not as a regex; the -1 limit keeps the empty
            // parts, so a match at the end or matches side by side each get their tag
            String[] split = str.split(Pattern.quote(needHighStr), -1);
            str = "";
            // With the -1 limit the split always has at least one part, so this branch is not taken.
            if(split.length == 0){
                str += "<font color=\"#FF7E19\">" + needHighStr + "</font>";
            }else{
                for(int i=0; i<split.length; i++){
                    str += split[i];
                    if(i<split.length-1){
                        str += "<font color=\"#FF7E19\">" + needHighStr + "</font>";
                    }
                }
            }
        }
        return str;
    }

    private void initViewAction(){
        String content = getIntent().getStringExtra(INTENT_CONTENT);
        List<String> seachList = getIntent().getStringArrayListExtra(INTENT_SEACH);
        // A null or empty search list falls back to plain text, so setColor runs only with at
        // least one word.
        if(seachList!=null&&seachList.size()>0){
            tv_content.setText(StringUtils.setColor(content,seachList, Color.parseColor("#FF7E19")));
        }else{
            tv_content.setText(content);
        }
        // A tap on the root layout finishes the activity.
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

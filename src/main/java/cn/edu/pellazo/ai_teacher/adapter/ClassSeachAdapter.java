/*
 * Shows one row per PareEntity, and each row pairs a type label and icon with a grid of that
 * entity's PareContent options, drawn by ClassSeachGridViewAdapter. Tapping a grid cell flips that
 * option's check flag in place, copies the result into the static
 * CaseResourceActivity.classSeachCaseInfo through setCheckItem, and redraws every row. The adapter
 * holds the caller's list itself, so cheangePositionIsNone and clearData change that same list.
 * cheangePositionIsNone either rebuilds one row's options from
 * CaseResourceActivity.mListPareEntity and keeps the checked names, or strips the unchecked
 * options from all rows before a given index.
 */
package cn.edu.pellazo.ai_teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.PareEntity;
import cn.edu.pellazo.ai_teacher.ui.activity.learn.CaseResourceActivity;
import cn.edu.pellazo.ai_teacher.view.MyGridView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClassSeachAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PareEntity> data;
    /**
     * Row icons by index. With twelve entries, rows 0 through 11 get an icon, and any later row
     * keeps whatever the inflated item layout shows.
     */
    private int[] imageList = {R.drawable.icon_type1, R.drawable.icon_type2, R.drawable.icon_type3, R.drawable.icon_type4, R.drawable.icon_type5,
            R.drawable.icon_type6, R.drawable.icon_type7, R.drawable.icon_type8, R.drawable.icon_type9, R.drawable.icon_type10,
            R.drawable.icon_type11, R.drawable.icon_type12};

    /**
     * Stores the list by reference, so later changes by either side are shared. getItemCount
     * allows a null list, but onBindViewHolder, cheangePositionIsNone and clearData dereference
     * data, so it must be non-null before any of them runs.
     */
    public ClassSeachAdapter(Context context, List<PareEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // The view type is ignored, so every row uses item_class_seach. attachToRoot is false
        // because the RecyclerView adds the returned view to parent itself; attaching here would
        // make it try to add a view that already has a parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_seach, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // With recycling turned off for this holder, its view is not put back in the shared pool
        // for reuse at another position. Each bind still rebuilds the grid adapter and listeners
        // from scratch below.
        viewHolder.setIsRecyclable(false);
        if (viewHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;
            final PareEntity pareEntity = data.get(position);
            // Guards the array index before reading it. For example, position 3 sets imageList[3],
            // while position 12 is past the last index (11) and skips the call. A zero entry is
            // also skipped.
            if (position <= imageList.length - 1 && imageList[position] != 0)
                holder.iv_type_new.setImageResource(imageList[position]);
            // The row label comes from the entity's type. The tv_type view is bound but not
            // written here.
            holder.tv_type_new.setText(pareEntity.getType());

            holder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // A new grid adapter is built on every bind over this entity's own content list. The
            // check flags it shows are therefore the same PareContent objects that the click
            // handler below toggles.
            final ClassSeachGridViewAdapter gridViewAdapter = new ClassSeachGridViewAdapter(context, pareEntity.getContent(), holder.grid_view);
            holder.grid_view.setAdapter(gridViewAdapter);

            // position1 is the cell index inside this row's content list. It is separate from the
            // captured row position, which picks the PareEntity.
            holder.grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position1, long l) {
                    // Flips the flag on the stored PareContent in place. For example, an unchecked
                    // cell becomes checked, and tapping it again unchecks it.
                    pareEntity.getContent().get(position1).setCheck(!pareEntity.getContent().get(position1).isCheck());
                    // Reads isCheck after the flip, so setCheckItem receives the new state
                    // together with the option's spell key and display name.
                    setCheckItem(pareEntity.getContent().get(position1).getSpell(), pareEntity.getContent().get(position1).getName(), pareEntity.getContent().get(position1).isCheck());
                    // Redraws every row, not only this one. The next bind builds a fresh grid
                    // adapter that reflects the toggled flag.
                    notifyDataSetChanged();
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return data != null ? data.size() : 0;
    }


    /**
     * Maps a spell key to one field of the shared CaseResourceActivity.classSeachCaseInfo. When
     * checked, that field takes the option's display name; when not checked, it takes an empty
     * string. For example, spell "anxiety" with name N and checked true sets the anxiety field to
     * N, and the same call with false clears it. Each field holds a single string, so the last
     * call for a key wins.
     */
    public void setCheckItem(String spell, String name, boolean checked) {
        // A switch on a String throws NullPointerException when spell is null. Matching is exact
        // and case-sensitive.
        switch (spell) {
            case "physical_aggression": //身体攻击
                CaseResourceActivity.classSeachCaseInfo.setPhysical_aggression(checked ? name : "");
                break;
            case "verbal_aggression": //语言攻击
                CaseResourceActivity.classSeachCaseInfo.setVerbal_aggression(checked ? name : "");
                break;
            case "relational_aggression": //关系攻击
                CaseResourceActivity.classSeachCaseInfo.setRelational_aggression(checked ? name : "");
                break;
            case "non_disturbing_discipline_violation_in_class": // 不扰乱秩序的课堂不守纪律行为
                CaseResourceActivity.classSeachCaseInfo.setNon_disturbing_discipline_violation_in_class(checked ? name : "");
                break;
            case "disturbing_discipline_violation_in_class": // 扰乱课堂不守纪律行为
                CaseResourceActivity.classSeachCaseInfo.setDisturbing_discipline_violation_in_class(checked ? name : "");
                break;
            case "discipline_violation_outside_class": // 课堂外不守纪律行为
                CaseResourceActivity.classSeachCaseInfo.setDiscipline_violation_outside_class(checked ? name : "");
                break;
            case "verbal_withdrawal": // 言语退缩
                CaseResourceActivity.classSeachCaseInfo.setVerbal_withdrawal(checked ? name : "");
                break;
            case "behavioral_withdrawal": // 行为退缩
                CaseResourceActivity.classSeachCaseInfo.setBehavioral_withdrawal(checked ? name : "");
                break;
            case "psychological_withdrawal": // 心理退缩
                CaseResourceActivity.classSeachCaseInfo.setPsychological_withdrawal(checked ? name : "");
                break;
            case "depression": // 抑郁
                CaseResourceActivity.classSeachCaseInfo.setDepression(checked ? name : "");
                break;
            case "anxiety": // 焦虑
                CaseResourceActivity.classSeachCaseInfo.setAnxiety(checked ? name : "");
                break;
            case "learning_ability_problem": // 学习能力问题
                CaseResourceActivity.classSeachCaseInfo.setLearning_ability_problem(checked ? name : "");
                break;
            case "learning_method_problem": // 学习方法问题
                CaseResourceActivity.classSeachCaseInfo.setLearning_method_problem(checked ? name : "");
                break;
            case "learning_attitude_problem": // 学习态度问题
                CaseResourceActivity.classSeachCaseInfo.setLearning_attitude_problem(checked ? name : "");
                break;
            case "attention_problem": // 注意力问题
                CaseResourceActivity.classSeachCaseInfo.setAttention_problem(checked ? name : "");
                break;
            case "addiction":
                CaseResourceActivity.classSeachCaseInfo.setAddiction(checked ? name : "");
                break;
            case "puppyp_love": // 早恋
                CaseResourceActivity.classSeachCaseInfo.setPuppyp_love(checked ? name : "");
                break;
            case "extremee_behavior": // 极端过激行为
                CaseResourceActivity.classSeachCaseInfo.setExtremee_behavior(checked ? name : "");
                break;
            case "primary_school": // 小学
                CaseResourceActivity.classSeachCaseInfo.setPrimary_school(checked ? name : "");
                break;
            case "first_grade": // 一年级
                CaseResourceActivity.classSeachCaseInfo.setFirst_grade(checked ? name : "");
                break;
            case "second_grade": // 二年级
                CaseResourceActivity.classSeachCaseInfo.setSecond_grade(checked ? name : "");
                break;
            case "third_grade": // 三年级
                CaseResourceActivity.classSeachCaseInfo.setThird_grade(checked ? name : "");
                break;
            case "fourth_grade": // 四年级
                CaseResourceActivity.classSeachCaseInfo.setFourth_grade(checked ? name : "");
                break;
            case "fifth_grade": // 五年级
                CaseResourceActivity.classSeachCaseInfo.setFifth_grade(checked ? name : "");
                break;
            case "sixth_grade": // 六年级
                CaseResourceActivity.classSeachCaseInfo.setSixth_grade(checked ? name : "");
                break;
            case "junior_middle_school": // 初中
                CaseResourceActivity.classSeachCaseInfo.setJunior_middle_school(checked ? name : "");
                break;
            case "junior_one": // 初一
                CaseResourceActivity.classSeachCaseInfo.setJunior_one(checked ? name : "");
                break;
            case "junior_two": // 初二
                CaseResourceActivity.classSeachCaseInfo.setJunior_two(checked ? name : "");
                break;
            case "junior_three": // 初三
                CaseResourceActivity.classSeachCaseInfo.setJunior_three(checked ? name : "");
                break;
            case "middle_school":
                CaseResourceActivity.classSeachCaseInfo.setMiddle_school(checked ? name : "");
                break;
            case "junior_four":
                CaseResourceActivity.classSeachCaseInfo.setJunior_four(checked ? name : "");
                break;
            case "senior_school": // 高中
                CaseResourceActivity.classSeachCaseInfo.setSenior_school(checked ? name : "");
                break;
            case "senior_one": // 高一
                CaseResourceActivity.classSeachCaseInfo.setSenior_one(checked ? name : "");
                break;
            case "senior_two": // 高二
                CaseResourceActivity.classSeachCaseInfo.setSenior_two(checked ? name : "");
                break;
            case "senior_three": // 高三
                CaseResourceActivity.classSeachCaseInfo.setSenior_three(checked ? name : "");
                break;
            case "male": // 男
                CaseResourceActivity.classSeachCaseInfo.setMale(checked ? name : "");
                break;
            case "female": // 女
                CaseResourceActivity.classSeachCaseInfo.setFemale(checked ? name : "");
                break;
            case "normal_child": // 正常
                CaseResourceActivity.classSeachCaseInfo.setNormal_child(checked ? name : "");
                break;
            case "left_behind": // 留守
                CaseResourceActivity.classSeachCaseInfo.setLeft_behind(checked ? name : "");
                break;
            case "frequently_moving": // 流动
                CaseResourceActivity.classSeachCaseInfo.setFrequently_moving(checked ? name : "");
                break;
            case "orphan": // 孤儿
                CaseResourceActivity.classSeachCaseInfo.setOrphan(checked ? name : "");
                break;
            case "foster_family": // 寄养家庭
                CaseResourceActivity.classSeachCaseInfo.setFoster_family(checked ? name : "");
                break;
            case "blended_family": // 重组家庭
                CaseResourceActivity.classSeachCaseInfo.setBlended_family(checked ? name : "");
                break;
            case "one_parent_family": // 单亲家庭
                CaseResourceActivity.classSeachCaseInfo.setOne_parent_family(checked ? name : "");
                break;
            case "nuclear_family": // 核心家庭
                CaseResourceActivity.classSeachCaseInfo.setNuclear_family(checked ? name : "");
                break;
            case "authoritative": // 权威型
                CaseResourceActivity.classSeachCaseInfo.setAuthoritative(checked ? name : "");
                break;
            case "authoritarian": // 专制型
                CaseResourceActivity.classSeachCaseInfo.setAuthoritarian(checked ? name : "");
                break;
            case "permissive": // 纵容型
                CaseResourceActivity.classSeachCaseInfo.setPermissive(checked ? name : "");
                break;
            case "uninvolved": // 不关心型
                CaseResourceActivity.classSeachCaseInfo.setUninvolved(checked ? name : "");
                break;
            case "bad_at_mood_control": // 不善于情绪控制
                CaseResourceActivity.classSeachCaseInfo.setBad_at_mood_control(checked ? name : "");
                break;
            case "pathologic_problem": //病理问题
                CaseResourceActivity.classSeachCaseInfo.setPathologic_problem(checked ? name : "");
                break;
            case "lack_of_security": // 缺乏安全感
                CaseResourceActivity.classSeachCaseInfo.setLack_of_security(checked ? name : "");
                break;
            case "lack_of_friendship_support": // 友谊支援缺乏
                CaseResourceActivity.classSeachCaseInfo.setLack_of_friendship_support(checked ? name : "");
                break;
            case "lack_of_family_affection": // 家庭亲情缺乏
                CaseResourceActivity.classSeachCaseInfo.setLack_of_family_affection(checked ? name : "");
                break;
            case "frustrated_romantic_relationship": // 爱情关系受挫
                CaseResourceActivity.classSeachCaseInfo.setFrustrated_romantic_relationship(checked ? name : "");
                break;
            case "lack_of_attention": // 受关注度的缺失
                CaseResourceActivity.classSeachCaseInfo.setLack_of_attention(checked ? name : "");
                break;
            case "frustrated_self_esteem": // 自尊受挫
                CaseResourceActivity.classSeachCaseInfo.setFrustrated_self_esteem(checked ? name : "");
                break;
            case "lack_of_confidence": // 信心不足
                CaseResourceActivity.classSeachCaseInfo.setLack_of_confidence(checked ? name : "");
                break;
            case "mismatched_cognitive_need": // 认知需要不匹配
                CaseResourceActivity.classSeachCaseInfo.setMismatched_cognitive_need(checked ? name : "");
                break;
            case "incorrect_perception": // 认知偏差
                CaseResourceActivity.classSeachCaseInfo.setIncorrect_perception(checked ? name : "");
                break;
            case "lack_of_proper_guidance": // 缺乏适当的引导
                CaseResourceActivity.classSeachCaseInfo.setLack_of_proper_guidance(checked ? name : "");
                break;
            // Any key not listed above ignores name and checked and resets every field that the
            // cases above set. All of them are cleared together, not just one.
            default:
                CaseResourceActivity.classSeachCaseInfo.setPhysical_aggression("");
                CaseResourceActivity.classSeachCaseInfo.setVerbal_aggression("");
                CaseResourceActivity.classSeachCaseInfo.setRelational_aggression("");
                CaseResourceActivity.classSeachCaseInfo.setNon_disturbing_discipline_violation_in_class("");
                CaseResourceActivity.classSeachCaseInfo.setDisturbing_discipline_violation_in_class("");
                CaseResourceActivity.classSeachCaseInfo.setDiscipline_violation_outside_class("");
                CaseResourceActivity.classSeachCaseInfo.setVerbal_withdrawal("");
                CaseResourceActivity.classSeachCaseInfo.setBehavioral_withdrawal("");
                CaseResourceActivity.classSeachCaseInfo.setPsychological_withdrawal("");
                CaseResourceActivity.classSeachCaseInfo.setDepression("");
                CaseResourceActivity.classSeachCaseInfo.setAnxiety("");
                CaseResourceActivity.classSeachCaseInfo.setLearning_ability_problem("");
                CaseResourceActivity.classSeachCaseInfo.setLearning_method_problem("");
                CaseResourceActivity.classSeachCaseInfo.setLearning_attitude_problem("");
                CaseResourceActivity.classSeachCaseInfo.setAttention_problem("");
                CaseResourceActivity.classSeachCaseInfo.setAddiction("");
                CaseResourceActivity.classSeachCaseInfo.setPuppyp_love("");
                CaseResourceActivity.classSeachCaseInfo.setExtremee_behavior("");
                CaseResourceActivity.classSeachCaseInfo.setPrimary_school("");
                CaseResourceActivity.classSeachCaseInfo.setFirst_grade("");
                CaseResourceActivity.classSeachCaseInfo.setSecond_grade("");
                CaseResourceActivity.classSeachCaseInfo.setThird_grade("");
                CaseResourceActivity.classSeachCaseInfo.setFourth_grade("");
                CaseResourceActivity.classSeachCaseInfo.setFifth_grade("");
                CaseResourceActivity.classSeachCaseInfo.setSixth_grade("");
                CaseResourceActivity.classSeachCaseInfo.setJunior_middle_school("");
                CaseResourceActivity.classSeachCaseInfo.setJunior_one("");
                CaseResourceActivity.classSeachCaseInfo.setJunior_two("");
                CaseResourceActivity.classSeachCaseInfo.setJunior_three("");
                CaseResourceActivity.classSeachCaseInfo.setMiddle_school("");
                CaseResourceActivity.classSeachCaseInfo.setJunior_four("");
                CaseResourceActivity.classSeachCaseInfo.setSenior_school("");
                CaseResourceActivity.classSeachCaseInfo.setSenior_one("");
                CaseResourceActivity.classSeachCaseInfo.setSenior_two("");
                CaseResourceActivity.classSeachCaseInfo.setSenior_three("");
                CaseResourceActivity.classSeachCaseInfo.setMale("");
                CaseResourceActivity.classSeachCaseInfo.setFemale("");
                CaseResourceActivity.classSeachCaseInfo.setNormal_child("");
                CaseResourceActivity.classSeachCaseInfo.setLeft_behind("");
                CaseResourceActivity.classSeachCaseInfo.setFrequently_moving("");
                CaseResourceActivity.classSeachCaseInfo.setOrphan("");
                CaseResourceActivity.classSeachCaseInfo.setFoster_family("");
                CaseResourceActivity.classSeachCaseInfo.setBlended_family("");
                CaseResourceActivity.classSeachCaseInfo.setOne_parent_family("");
                CaseResourceActivity.classSeachCaseInfo.setNuclear_family("");
                CaseResourceActivity.classSeachCaseInfo.setAuthoritative("");
                CaseResourceActivity.classSeachCaseInfo.setAuthoritarian("");
                CaseResourceActivity.classSeachCaseInfo.setPermissive("");
                CaseResourceActivity.classSeachCaseInfo.setUninvolved("");
                CaseResourceActivity.classSeachCaseInfo.setBad_at_mood_control("");
                CaseResourceActivity.classSeachCaseInfo.setPathologic_problem("");
                CaseResourceActivity.classSeachCaseInfo.setLack_of_security("");
                CaseResourceActivity.classSeachCaseInfo.setLack_of_friendship_support("");
                CaseResourceActivity.classSeachCaseInfo.setLack_of_family_affection("");
                CaseResourceActivity.classSeachCaseInfo.setFrustrated_romantic_relationship("");
                CaseResourceActivity.classSeachCaseInfo.setLack_of_attention("");
                CaseResourceActivity.classSeachCaseInfo.setFrustrated_self_esteem("");
                CaseResourceActivity.classSeachCaseInfo.setLack_of_confidence("");
                CaseResourceActivity.classSeachCaseInfo.setMismatched_cognitive_need("");
                CaseResourceActivity.classSeachCaseInfo.setIncorrect_perception("");
                CaseResourceActivity.classSeachCaseInfo.setLack_of_proper_guidance("");
                break;
        }
    }

    /**
     * mFirstPosition selects one of two modes. When it is true, only row position changes: its
     * content is rebuilt from CaseResourceActivity.mListPareEntity and previously checked names
     * are restored. When it is false, rows 0 to position-1 lose their unchecked options, and row
     * position and later rows are left alone. Neither branch notifies the adapter, so a refresh
     * has to follow for the change to appear.
     */
    public void cheangePositionIsNone(int position, boolean mFirstPosition) {
        if (mFirstPosition) {
            List<String> listString = new ArrayList<>();
            // Check state is saved by name because the rebuilt options are new objects. For
            // example, if the options named A and C were checked, the saved list is [A, C].
            for (int j = 0; j < data.get(position).getContent().size(); j++) {
                if (data.get(position).getContent().get(j).isCheck()) {
                    listString.add(data.get(position).getContent().get(j).getName());
                }
            }
            // clear() empties the row's list object itself rather than replacing it, so anything
            // that holds this content list sees the rebuilt entries.
            data.get(position).getContent().clear();
            // Copies only id, name and spell into new PareContent objects. Later toggles here
            // therefore never touch the flags inside mListPareEntity, and the check flag is left
            // to the matching loop below. mListPareEntity must have an entry at this position.
            for (int i = 0; i < CaseResourceActivity.mListPareEntity.get(position).getContent().size(); i++) {
                PareEntity.PareContent pareContent = new PareEntity.PareContent();
                pareContent.setId(CaseResourceActivity.mListPareEntity.get(position).getContent().get(i).getId());
                pareContent.setName(CaseResourceActivity.mListPareEntity.get(position).getContent().get(i).getName());
                pareContent.setSpell(CaseResourceActivity.mListPareEntity.get(position).getContent().get(i).getSpell());
                data.get(position).getContent().add(pareContent);
            }
            // An option is re-checked if its name equals any saved name. With saved [A, C], fresh
            // options A, B, C end up as A and C checked and B unchanged. Every option with a
            // duplicate name that matches is checked too.
            for (int j = 0; j < data.get(position).getContent().size(); j++) {
                for (int k = 0; k < listString.size(); k++) {
                    if (data.get(position).getContent().get(j).getName().equals(listString.get(k))) {
                        data.get(position).getContent().get(j).setCheck(true);
                    }
                }
            }
        } else {
            // Position 0 skips the loop, so no row changes. Position 2 trims rows 0 and 1. For
            // example, options [A checked, B, C checked] become [A, C].
            for (int i = 0; i < position; i++) {
                Iterator<PareEntity.PareContent> iterator = data.get(i).getContent().iterator();
                while (iterator.hasNext()) {
                    PareEntity.PareContent next = iterator.next();
                    // Removal goes through the iterator so the list can shrink while it is being
                    // walked. Removing through the list inside a for-each would fail with
                    // ConcurrentModificationException on a list such as ArrayList.
                    if (!next.isCheck()) iterator.remove();
                }
            }
        }
    }

    /**
     * Holds one row's views. ButterKnife fills them through the generated ViewBinding, which needs
     * the fields to be non-private so it can assign them directly.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_type_new)
        TextView tv_type_new;
        @BindView(R.id.iv_type_new)
        ImageView iv_type_new;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.grid_view)
        MyGridView grid_view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binds in the constructor, so every field is set before onBindViewHolder reads it.
            // The returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Empties the shared list and reports the removal as a range, so the RecyclerView can animate
     * the rows away instead of rebuilding everything.
     */
    public void clearData() {
        // The count is read before clearing because getItemCount returns 0 afterwards. With five
        // rows, for example, the call below becomes notifyItemRangeRemoved(0, 5).
        int size = getItemCount();
        data.clear();
        notifyItemRangeRemoved(0, size);
    }
}

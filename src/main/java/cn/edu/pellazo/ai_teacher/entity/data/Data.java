/*
 * Holds the app's static lookup data: three parenting-style descriptions, a list of teaching
 * methods, behavior phrases filed under labels, case titles, and a map from title text to koid
 * strings. It also offers translate, which rewrites a question by swapping each known behavior
 * phrase for the label it is filed under. All state lives in public static collections that start
 * empty. init fills them from string literals and has to run before translate or any reader,
 * because with an empty behaviors map translate hands the input back unchanged.
 * split_string_with_comma is the helper init uses to turn each phrase string, separated by
 * full-width commas, into a list.
 */
package cn.edu.pellazo.ai_teacher.entity.data;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every member is static, so callers reach the data as Data.field without an instance. The
 * collections are public and mutable, so any caller can read or change them once init has filled
 * them.
 */
public class Data {

    // 初始化
    public static List<String> methods = new ArrayList<>();
    /**
     * Filled by init from the cases text, one entry per line, in that text's order. Inside init, a
     * local array declared later with the same name hides this field from that point on.
     */
    public static List<String> case_titles = new ArrayList<>();
    /**
     * Maps a label to the phrases translate folds into it. Labels are either a style label such as
     * 专制型 or a behavior category such as 攻击同学行为. After init it holds 12 keys: 3 style labels and 9
     * categories.
     */
    public static Map<String, List<String>> behaviors = new HashMap<>();
    /**
     * Keyed by the exact line strings of init's second title text, not by the entries of
     * case_titles. Each value is the koid on the same line index of the koid text.
     */
    public static Map<String, String> case_title_to_koid = new HashMap<>();
    /**
     * Three descriptions in the order init adds them: index 0 is the 专制型 text, 1 the 溺爱型 text, 2
     * the 忽视型 text.
     */
    public static List<String> parenting_styles = new ArrayList<>();

    /**
     * Returns the question with each known phrase replaced by its label from behaviors. The full
     * sweep over every key and every phrase runs once per key, so after init it runs 12 times.
     * Before init the map has no keys, the loop body never runs, and the input comes back
     * unchanged (still logged). A null question throws NullPointerException at the first contains
     * call once the map has keys.
     */
    public static String translate(String question) {
        // The bound is the number of keys, read again on each pass. A HashMap key set has no fixed
        // iteration order, so which category gets tried first is unspecified.
        for (int i = 0; i < behaviors.keySet().size(); ++i) {
            // The map is only read here, never modified, so walking its key view while rewriting
            // the local string does not disturb iteration.
            Set<String> keys = behaviors.keySet();
            for (String key: keys) {
                List<String> values = behaviors.get(key);
                // Phrases are tried in list order, so a phrase listed earlier claims overlapping
                // text first. Example: "他学习成绩差" meets 学习成绩差, the first entry under 学习方法问题, and
                // becomes "他学习方法问题". The later entry 成绩差 then no longer occurs in the text and
                // changes nothing.
                for (String value: values) {
                    // The contains check gates the rewrite, so an absent phrase leaves the text as
                    // is. This also makes a phrase listed twice harmless: once folded into its
                    // label, its second entry finds nothing.
                    if (question.contains(value)) {
                        // String.replace swaps every literal occurrence, not just the first. No
                        // regex is involved, so phrases need no escaping. A label already in the
                        // text goes back to the phrase first, so a label that holds its own phrase
                        // ("专制型" holds "专制") stays one label on every later sweep.
                        question = question.replace(key, value).replace(value, key);
                    }
                }
            }
        }
        // Logs the final text at error level under the tag exactly as spelled, once per call, even
        // when no phrase matched.
        Log.e("Qustion", question);
        return question;
    }

    /**
     * Builds the phrase list for one behavior category from a single string.
     */
    public static List<String> split_string_with_comma(String content) {
        List<String> behavior_split = new ArrayList<>();
        // Splits on the full-width comma (，) that init's phrase strings use; an ASCII comma is not
        // a separator here, so "a,b" stays one phrase. The character carries no regex meaning, so
        // the split is literal. String.split drops trailing empty pieces, and text with no
        // full-width comma yields a one-element list. Example: the parent text
        // "与家长顶嘴，跟父母吵架，跟爷爷奶奶吵架" gives 3 phrases.
        String[] behavior_array = content.split("，");
        for (String behavior : behavior_array) {
            // Copied one by one into a fresh ArrayList, so the caller gets its own growable list,
            // which init stores straight into behaviors.
            behavior_split.add(behavior);
        }
        return behavior_split;
    }

    /**
     * Fills every static collection from literals. Lists are appended to and never cleared, so a
     * second call leaves each list entry twice. Map puts overwrite by key, so behaviors stays at
     * 12 keys. Must run before translate or anything that reads these fields.
     */
    public static void init() {

        // 教育方式
        parenting_styles.add("专制型教养方式是通过压制使得孩子服从，孩子没有发言权，要求孩子言听计从，稍有违背就会遭到训斥和惩罚。孩子被教导不容怀疑地听从父母的要求和决定，不尝试自作主张。专制型教养方式会对孩子的问题行为产生直接影响，极易促使孩子产生攻击行为。");
        // The add order fixes the indices: the 专制型 text added just above sits at 0, this 溺爱型 text
        // at 1, and the 忽视型 text below at 2.
        parenting_styles.add("溺爱型教养方式是指家长过分满足孩子的需求，过分迁就、服从孩子。若溺爱过分又没有得到恰当的指导，这些孩子将会难以面对挫折、承担责任、对他们给予应有的关心，会变得咄咄逼人、自我中心、自私自利，从而会与不像父母一样溺爱他们的人发生冲突。");
        parenting_styles.add("忽视型教养方式是指家长对孩子冷淡，各有自己的活动范围。给与孩子绝对的自由，虽有交流和沟通，但对孩子没有具体的规定和要求，很少奖励或惩罚。由于自己行为没有约束，孩子会感到不安全、迷茫、困惑，把家长的不加控制看成不感兴趣或拒绝，从而因为父母不指导而责备父母。");

        // 方式
        String method_content = "说服教育法,情感陶冶法,榜样示范法,自我教育法,实践锻炼法,品德评价法,赏识教育法,学业帮扶法,家庭教育,与社区合作,志愿活动,在家学习,与家长沟通,参与决策";
        // This string is split on the ASCII comma, unlike the behavior strings, which go through
        // split_string_with_comma and the full-width comma. It yields 14 method names, kept in the
        // written order.
        String[] method_array = method_content.split(",");
        for (int i = 0; i < method_array.length; ++i) {
            methods.add(method_array[i]);
        }

        // 不良问题行为
        List<String> parenting_style_1 = new ArrayList<>();
        List<String> parenting_style_2 = new ArrayList<>();
        List<String> parenting_style_3 = new ArrayList<>();
        // Each style label gets a one-phrase list holding its bare word, so translate turns the
        // word into the label, e.g. 溺爱 in a question becomes 溺爱型.
        parenting_style_1.add("专制");
        parenting_style_2.add("溺爱");
        parenting_style_3.add("忽视");
        behaviors.put("专制型", parenting_style_1);
        behaviors.put("溺爱型", parenting_style_2);
        behaviors.put("忽视型", parenting_style_3);

        String parent_attack_content = "与家长顶嘴，跟父母吵架，跟爷爷奶奶吵架";
        behaviors.put("攻击家长行为", split_string_with_comma(parent_attack_content));

        String peer_attack_content = "欺负同学，伤害同学，打同学，破坏同学东西，把同学东西弄坏了，把同学的书撕了，把同学的东西丢了，打人，打同学打哭了，骂人，朝别人吐口水，朝同学泼开水，威胁同学，打架，跟同学打架，打群架，朝同学吐唾沫，斗殴，骚扰同学，打扰同学，恶作剧，搞恶作剧，捉弄别人，捉弄同学，踢打同学，骚扰同伴，伤人，用粉笔头丢同学，用粉笔头乱丢";
        behaviors.put("攻击同学行为", split_string_with_comma(peer_attack_content));

        String teacher_attack_content = "敌视老师，挑衅老师，顶撞老师，漠视老师，跟老师顶嘴，不听话，不听老师话，辱骂老师，骂老师，冲撞老师，不听老师劝导，不听劝导，与老师对着干";
        behaviors.put("攻击老师行为", split_string_with_comma(teacher_attack_content));

        String school_rule_content = "迟到，总是迟到，学生总是迟到，叛逆，逃学，总是逃学，经常逃学，奇装异服，穿奇怪的衣服，旷课，早退，总是旷课，经常旷课，总是早退，自杀自伤，无视校规校纪，破坏公物，经常早退";
        behaviors.put("违反学校纪律", split_string_with_comma(school_rule_content));

        // 违反班级纪律 is both this category's label and one of its phrases. For that phrase both
        // replace calls swap the text for itself, so a question that already carries the label
        // keeps it unchanged.
        String class_rule_content = "调皮，违反班级纪律，在教室里跑来跑去，上课盘腿坐，上课睡觉，上课打瞌睡，总是贪玩，调皮捣蛋";
        behaviors.put("违反班级纪律", split_string_with_comma(class_rule_content));

        // 上课做小动作 appears twice in this string, so the list holds it twice. The second entry never
        // matches because the first has already folded the phrase into 扰乱课堂秩序, which is also one
        // of this category's own phrases.
        String class_order_content = "上课随意讲话，上课乱讲话，扰乱课堂秩序，上课做小动作，擅自离开自己的位置，扰乱班级秩序，上课搞小动作，上课玩飞机，上课玩手机，上课玩游戏，上课做其他事情，扰乱别人学习，上课做小动作，发出怪声，上课故意发出怪声，上课接话茬，上课做鬼脸，上课自言自语";
        behaviors.put("扰乱课堂秩序", split_string_with_comma(class_order_content));

        String study_attitude_content = "作业潦草，不按时交作业，拖拉作业，上课不带课本，字迹潦草，厌学，不学英语，学习态度不端正，对学习没有兴趣，书写潦草，不完成作业，缺乏学习兴趣，不写作业，不交作业，不做课后作业";
        behaviors.put("学习态度问题", split_string_with_comma(study_attitude_content));

        // 学习成绩差 is listed before 成绩差, which it contains, so a question holding the longer phrase
        // is folded whole rather than piece by piece.
        String study_method_content = "学习成绩差，成绩差，严重偏科，偏科，学习方法不当，学习方法不对，学习方法不正确，学习方法不合理，不会整理，不会总结，不会反思，不会举一反三";
        behaviors.put("学习方法问题", split_string_with_comma(study_method_content));

        String study_ability_content = "学习能力差，领悟能力差，学习有障碍，存在学习障碍，学习基础差，理解能力差，学习的很慢，知识点掌握的很慢，接受能力差，跟学生讲很多遍都听不懂";
        behaviors.put("学习能力问题", split_string_with_comma(study_ability_content));

        // One case title per line, added to case_titles in this order. The trailing newline adds
        // no empty entry, because String.split drops trailing empty strings.
        String cases_content =
                "编织美丽故事\n" +
                        "让学生的闪光点更加璀璨\n" +
                        "让自信重现孩子的脸上\n" +
                        "撬动世界的篮球\n" +
                        "让每一颗金子发光\n" +
                        "能亲任，无限好（1）\n" +
                        "能亲仁，无限好（2）\n" +
                        "给我一段较长的时间来“保护”你\n" +
                        "我和”缄默“的他\n" +
                        "隐形的翅膀\n" +
                        "帮助任性孩子的“秘籍”\n" +
                        "读懂你，“解救”你\n" +
                        "赏识\n" +
                        "春风化雨 润物无声\n" +
                        "孩子，请让我看见你的眼睛\n" +
                        "蹲下来，和你拥抱\n" +
                        "耐心做教育，真心育学生\n" +
                        "你的明天我奉陪到底\n" +
                        "照亮星空的小星星们(1)\n" +
                        "照亮星空的小星星们(2)\n" +
                        "爱心传递\n" +
                        "宽严有度  育人之本\n" +
                        "赞赏是一束阳光\n" +
                        "如何拯救“佛道之心”\n" +
                        "孩子，让我的耐心伴着你成长\n" +
                        "做一名普通的好老师\n" +
                        "填补缺失的父爱\n" +
                        "在信赖与爱意中携手并进\n" +
                        "遇上他是我的缘\n" +
                        "当母爱没有了名字\n" +
                        "一顶帽子的故事\n" +
                        "金苹果落在银网子里\n" +
                        "红夹克\n" +
                        "为学生点亮心灵之灯(1)\n" +
                        "为学生点亮心灵之灯(2)\n" +
                        "为学生点亮心灵之灯(3)\n" +
                        "用爱浇灌心灵\n" +
                        "走进心灵 指引迷航\n" +
                        "静心地等待\n" +
                        "以爱为篙，向孩子心中漫溯(1)\n" +
                        "以爱为篙，向孩子心中漫溯(2)\n" +
                        "以爱为篙，向孩子心中漫溯(3)\n" +
                        "我来为你开心结\n" +
                        "倒过来找回来\n" +
                        "用爱心唤醒良知\n" +
                        "一份应有的色彩\n" +
                        "我教学生系鞋带\n" +
                        "爱在牵手间\n" +
                        "让老师做你的小喇叭\n" +
                        "爱在左，宽容在右\n" +
                        "多听一句，走进孩子的心灵\n" +
                        "师生恋\n" +
                        "辅导班里的那个“大闹天宫”的“齐天大圣”\n" +
                        "小辉的故事\n" +
                        "奇怪的小女孩\n" +
                        "静待花开\n" +
                        "当孩子的任性遇上老师的信任\n" +
                        "爱如茉莉\n" +
                        "用心呵护，让每一个心灵都绽放精彩\n" +
                        "教育“佳肴”四“相”位聚全\n" +
                        "为迷失的“小舟”点亮一盏“爱心灯”\n" +
                        "爱是教育的源泉\n" +
                        "让每一个天使绽放笑颜\n" +
                        "当遇上“星星的孩子”\n" +
                        "“你不丑，你长的有特点……”\n" +
                        "重生的鱼尾\n" +
                        "以情动人 做学生和家长精神上的贴心人\n" +
                        "让我做你的影子\n" +
                        "呵护成长的空间\n" +
                        "钱网印象\n" +
                        "青春不拒绝伤痕\n" +
                        "小康其人\n" +
                        "播种希望 收获幸福--我和学生的故事(1)\n" +
                        "播种希望 收获幸福--我和学生的故事(2)\n" +
                        "让每个孩子在和谐的集体中成长\n" +
                        "她终于能及时完成家庭作业了\n" +
                        "爱过，才知情之深\n" +
                        "走进学生心灵，建立互信和谐的师生关系\n" +
                        "花落无声 师爱有痕\n" +
                        "灵动校园 时尚德育(1)\n" +
                        "灵动校园 时尚德育(2)\n" +
                        "聚沙成塔\n" +
                        "蜗牛行动\n" +
                        "真教育是心心相印\n" +
                        "走进孩子的生命里\n" +
                        "我想换个座位\n" +
                        "“小二子”变形记\n" +
                        "解困“双面孩子”\n" +
                        "如何矫正那让老师抓狂的学生的慢\n" +
                        "如果抄作业，你的老师会怎样？\n" +
                        "一件突发事件的平息及教育启示\n" +
                        "老师与爸爸的约定\n" +
                        "特需生的辅导策略\n" +
                        "用爱构筑和谐\n" +
                        "心霾拨散是晴空\n" +
                        "每日几句轻寒暄 胜似百酒解千难\n" +
                        "筑梦教育家校共赢\n" +
                        "我和学生共成长\n" +
                        "面对孩子，请做到真正的“理解与尊重”\n" +
                        "那些成长中的故事\n" +
                        "献给折翅的天使\n" +
                        "爱上你——”星星的孩子”\n" +
                        "从”刺头”到令人羡慕的“”骑士”\n" +
                        "多元引导，全面强化——多动倾向的儿童教育例谈\n" +
                        "敲开孩子的心门，让孩子走入集体\n" +
                        "等待一颗小树的缓慢生长\n" +
                        "一颗咖啡糖\n" +
                        "马斯洛需求层次理论在实际教学中的运用\n" +
                        "生命与生命的对话\n" +
                        "给点“”阳光”就灿烂\n" +
                        "不忘初心，永远高奏爱生曲\n" +
                        "\"爱“的唤醒\n" +
                        "用智慧的钥匙打开紧锁之门\n" +
                        "奉献爱心，为他插上理想的翅膀\n" +
                        "信任的力量\n" +
                        "信任是无声的语言\n" +
                        "用爱托起明天的希望\n" +
                        "用心浇灌心灵之花\n" +
                        "彼岸，花开\n" +
                        "心灵的摆渡人\n" +
                        "让花朵笑着绽放\n" +
                        "”星星的孩子“不孤独\n" +
                        "静待花开\n" +
                        "\"怪”生不怪了\n" +
                        "敞开心扉放飞自我封闭的心灵\n" +
                        "心海浪花儿\n" +
                        "我的“拆弹“经历\n" +
                        "做好学优生心灵的摆渡人\n" +
                        "沉浸在童话世界里的孩子\n" +
                        "有一种尽责叫”放过“\n" +
                        "改变源自爱\n" +
                        "爱迟到的花吧，因为它更艳\n" +
                        "”别样“的惊喜\n" +
                        "用爱心抚慰孩子的成长之痛\n" +
                        "一袋马水橘的故事\n" +
                        "用爱去感化心灵\n" +
                        "折翼的天使\n" +
                        "有一种爱很累，但很幸福\n" +
                        "以德施爱，构建平等和谐师生关系\n" +
                        "向”特殊关照“说不\n" +
                        "我的小“秘书”\n" +
                        "用真情引领孩子成长\n" +
                        "他是我的学生\n" +
                        "每一个孩子都是一朵奇异的花(1)\n" +
                        "每一个孩子都是一朵奇异的花(2)\n" +
                        "特殊的你不需要特殊的爱\n" +
                        "“小心眼“造成的”大误会“\n" +
                        "无悔的承诺\n" +
                        "鼓励，往往能创造出美好的境界\n" +
                        "寻根问题叩开心扉，挖掘优点获得幸福\n" +
                        "修炼成”师“\n" +
                        "心中有阳光，脚下有力量\n" +
                        "聆听心声，静待花开\n" +
                        "和风细雨润无声\n" +
                        "特别的爱给特别的他\n" +
                        "赏识教育，扬起孩子自信的风帆\n" +
                        "教育的全部奥秘在于热爱每一个学生\n" +
                        "爱是心灵的约定\n" +
                        "最美的遇见\n" +
                        "面对这样一个男孩\n" +
                        "静待一朵花开\n" +
                        "润物无声喜变化\n" +
                        "我与”轩哥“的故事\n" +
                        "爱与尊重1\n" +
                        "爱与尊重2\n" +
                        "爱与尊重3\n" +
                        "春风化雨，呵护生命\n" +
                        "等待花开\n" +
                        "陌上花开缓前行\n" +
                        "用心发现学生的闪光点\n" +
                        "投入心灵才能闻到生命的醇香\n" +
                        "随风潜入夜，润物细无声\n" +
                        "脱胎换骨记——任性孩子的家庭教育指导\n" +
                        "爱的长跑\n";

        String[] case_title_array = cases_content.split("\n");
        // The local array named case_titles is declared further down and is not in scope yet, so
        // the add below goes to the static field.
        for (int j = 0; j < case_title_array.length; ++j) {
            case_titles.add(case_title_array[j]);
        }

        // One koid per line. Each koid is paired with case_title_content purely by position: the
        // i-th koid goes with the i-th title line.
        String koid_content =
                "18c3117258994ee1978255cabdbfd6bf\n" +
                        "f781cdea8aef4df5b9568627b13f356d\n" +
                        "683b270262434581b08f2ee2a7234f8c\n" +
                        "c1305624ee82457fa0f3b03f51d40381\n" +
                        "89f6e321354441c0a1d1e66a45d04abc\n" +
                        "d6988a70d94346ff8893c59a6bace111\n" +
                        "58d73834042642e8835f1d59bc73e27c\n" +
                        "35eda3590def42cd89bd6fd662ad1432\n" +
                        "0cb1c72a226e4dab8a41e5fc48be5abd\n" +
                        "a6df568f6c0b4e1a8723d78254054fb8\n" +
                        "a3cbd6414f1c43e4b6000e697568b7bc\n" +
                        "800e86585c67450e84fa41a8101c0018\n" +
                        "8193f0d9922f4e85a8e85ccd7a566ff2\n" +
                        "82b1286c7002485192016ff0083fc968\n" +
                        "7aae2cd72b73414c86b6794bbd2dff6c\n" +
                        "9df456dec46944afb4e59069735c4469\n" +
                        "16bd7c0b60964c9fa0577e71e6b576db\n" +
                        "8236a3bda31b4b8baf3ca47fd13a7910\n" +
                        "88f61ce11d6b4f9a91e5734000795826\n" +
                        "9081a2123aa74eddadb6261ba78882c8\n" +
                        "9c3af9d5fb3540d0bff624b2e0d41128\n" +
                        "f501b4d65a45401686935fb9c54deb99\n" +
                        "b782e8b8576f4eba963b9536bfd12b6e\n" +
                        "1b127eb2ad734d6b90271da879c9767f\n" +
                        "d98854abf64d4c7ba85cac37123e5121\n" +
                        "fb8ea729df1c40c4b0ca47c380d4a533\n" +
                        "40431c46d55e4c41bae42b4b48ede8a4\n" +
                        "6d71cc5cfd674dd485aaaba39b1ffb66\n" +
                        "0d87dd25fdac430ab60784e7348066f6\n" +
                        "86f0b3c14157423e9af29ea45a65f6d7\n" +
                        "57e8160bd0054a48a1852597d78fa993\n" +
                        "51fdabf16aa2475aac862c753333f9c7\n" +
                        "755b2bdbb22a4d02916c7f331fb5733b\n" +
                        "23295930bedc497ab0c371d43bab4302\n" +
                        "7f48b84046494aa59af782fef04408fa\n" +
                        "f5592ee28fca478d941ab8040a8f2ec9\n" +
                        "33a88d078274483ca86874055589df77\n" +
                        "af6ec6e97bf348f58c0e015d094dbdf1\n" +
                        "baadb10fda6c4ed29fd2133e65bba207\n" +
                        "fe82f73cea2a48d087b7608c57925a21\n" +
                        "a81577743bfc442585be63fbd016f850\n" +
                        "a9800f9de25d4dd88a408613be993fe1\n" +
                        "020488a840674d0c80ff951d8b2041bd\n" +
                        "88630c11897a43c695ffc131d2c3d4c5\n" +
                        "aab8130757674174aa7be8877a324231\n" +
                        "e65dc87389f54a739689231a2c3f7348\n" +
                        "cd153d61a7514940b2bb35425c3e2a4b\n" +
                        "8bdb706f14a64a53a6b2a7285e6eb86c\n" +
                        "103c8a49898d4d8ba513132599a109a2\n" +
                        "d326f729fff040b58583a1ee8b80dee6\n" +
                        "349a4c4b38f4425c81097dc28a6f669e\n" +
                        "2d8900af8068418082275e639313084a\n" +
                        "75c41379e6f34c12842d17055336daf9\n" +
                        "c2b1debd5c824df6a6653f35add480c1\n" +
                        "05cdd602c7e84c17981e550ad7aeab1b\n" +
                        "624a4590ffc44ac99914f61fe129ec79\n" +
                        "dfb34dd680eb44d9919b08d1ac1276b7\n" +
                        "811d7b28914d495b8e05542138082ec9\n" +
                        "15742b5d73724c938baa27879f6b5409\n" +
                        "5dfa38d6d2c240b08adaa64792b11d84\n" +
                        "91dfb522e3704927b4213178015a63ea\n" +
                        "155563afc9474d4cab0d3a40353a6c13\n" +
                        "aea3d8cd483e4a35bdca9fde487b36e3\n" +
                        "526f5b300ac844f9a8bb3d718fe787ec\n" +
                        "68399ace1f61470cb0190e33d0ee22df\n" +
                        "dec011cb5230434da788cbc12bcf3643\n" +
                        "3fea61cee0ed4f6aa50f674ee5ab932a\n" +
                        "f94c640f8c544be4a89e9de6cda4c9c9\n" +
                        "efcdd738391d45499dce62a3dbc976a7\n" +
                        "0fc00f97dc3a42a992bf41ab40d47c22\n" +
                        "5406767814a3441d95fda802dc69103f\n" +
                        "b71c54f620ca4b0a993360749a94d6c9\n" +
                        "a8ac84115d2a4741bde9f88826b0dd99\n" +
                        "e8d7f25cb4a34283beb023066288c7d2\n" +
                        "0c114724b72a49568be91554a1d422d5\n" +
                        "6f148cfb447b4a0db5ff05ef247de0ed\n" +
                        "4bad50c78b5444879655193799c5e850\n" +
                        "d9564edeb2ec4dbc81303e741657aab8\n" +
                        "dff299c4a8404686864886eb8e3aaad5\n" +
                        "56caf145a4d6416dbcfd44ed1cff1859\n" +
                        "25bcc34a99c84a248df280b2dc89799a\n" +
                        "f5cad424fd634cdfbdfe0cf560495403\n" +
                        "46da0e0dfffd44e8be95e98323a55210\n" +
                        "1470f8e32ede41888ce016fc97b95238\n" +
                        "9b5bda21395a4f20b4f3de95aadc833f\n" +
                        "2cb457a8fa47496888199d14722de9ef\n" +
                        "5f1198135bfd488b8774d1fafbda7348\n" +
                        "009fcaca03f748bd8c841b369e6e45af\n" +
                        "e0e538aff5d84e2aa13f708639e94c35\n" +
                        "8e2bc3bfe2fd4fd482f3c5763cd855e8\n" +
                        "4a9adc088dab4c769a2796be0b261491\n" +
                        "361e5f1dcdd9410682b1dfee9766eca9\n" +
                        "005bf742b1d4458cbdaf8e7fce0016f6\n" +
                        "1f23e6fef1434e20af4e60efd94925f6\n" +
                        "2ad6a7e4535c4ac5ad215162049ddae9\n" +
                        "4699f892c09d4f77a69f3ec1a004ae93\n" +
                        "3eed3a10432b4166b7a3dba1fe6fee66\n" +
                        "06d0b3c54ef24165830ace0bf9082c8f\n" +
                        "7e6ef7794d0241e0abd3d7fa7904a9ac\n" +
                        "1c3f6529ea834eebbbe7c51434ac7111\n" +
                        "1fbed7f909ed4e5a97061894feb5db27\n" +
                        "a7f198757cd345bba828329ce6f1f673\n" +
                        "5773a95e7ad04a90bb1eb26f0d0e496c\n" +
                        "0afd9453503d4c989eec932e88dfa726\n" +
                        "8d0265da9d4442ae9505e19feb1b5c8e\n" +
                        "50a3a5b086cf48aa8ae3492e2b57c788\n" +
                        "fa5005b6ccbc49f592e70bbe98cf5f7e\n" +
                        "c4c390c13c684f35806f88408fda5e85\n" +
                        "0951c2421e524c8eb1935b19ef48b044\n" +
                        "f376773958db4db99ba098b064de6182\n" +
                        "95810bc86eab458db4196c5ad3185c9d\n" +
                        "908c37bb143c4c20b385b3613926b619\n" +
                        "e29d354145b84ea599d7ec4d789d7922\n" +
                        "dc3d81d0ffed4192868aab50b6819f73\n" +
                        "fc590ae484dc4fe999d2eb58e1428d5a\n" +
                        "ef9025799b11477fb6a745c05c9d4f34\n" +
                        "cf46c420f94c4d99a6ea779f86399ef7\n" +
                        "5fb829fa514048acac0a7ccac08e18c8\n" +
                        "a2dbd1e8d6a544d3b13de9f777e1b453\n" +
                        "e093ce54350b4cc38d215e3e2e91fd41\n" +
                        "a3e33fb39e1248eda3721276316ac425\n" +
                        "f4eda047e41a4a628d7d1a3521cfc8d1\n" +
                        "65053091b6f34b2a9788203dc4a3e93f\n" +
                        "362bb1bb29b64527b6c34177e965cd78\n" +
                        "f2c65de83f084b178a7e65047ff1d293\n" +
                        "3e9590a5be18484e8e7b00079982e486\n" +
                        "67fb93ed4433440f92609b1307514307\n" +
                        "9754e56fecdd4c59ace7b1aa5d88e71c\n" +
                        "d3531420bc5642a29b1cd795f317faca\n" +
                        "38fbe268a7074ecf9e68892cb3c50443\n" +
                        "7ce94b968f474f8f852347a8a6bc4435\n" +
                        "8c27f7a4e80c40b2866b32353e36c509\n" +
                        "297c656842264e39b58cffd663449cba\n" +
                        "9747a0c170124d708b8ddf36e30b0060\n" +
                        "d4ac796bf82f488584265879675f9012\n" +
                        "de3472f4c3864202ac61efc2fd2a550f\n" +
                        "837f4517fac94f059a3eba47da53080f\n" +
                        "19e18779dffe473594c09e4efbb188d3\n" +
                        "82063bbbc52549faae4ac817b5ae721d\n" +
                        "84766874cc62458690066d70653decae\n" +
                        "2da302dd773f4634878c8b120b7dc0f1\n" +
                        "4a7cdc145aa84b56aa0ebe9c5e2cd6a0\n" +
                        "5ea1c3616be546b99e94e9270f9b313d\n" +
                        "e2ba167e17124ed0b201862a95b22cab\n" +
                        "f7b5a34b01ca48cc974c16009a6bca14\n" +
                        "acfcb82a3f6d4519967f8b2d0060e07b\n" +
                        "f9fae906f0864cd0ad7149d926f2a535";

        // This text only supplies the keys for case_title_to_koid and is separate from
        // cases_content. A title taken from the case_titles list finds a koid only when both texts
        // spell it alike, character for character; e.g. the list holds 赏识 while this text holds
        // 赏识的力量. Keys are not trimmed, so the leading space on one line becomes part of its key.
        String case_title_content =
                "我和学生共同成长\n" +
                        "筑梦教育，家校共赢\n" +
                        "小王子的蜕变\n" +
                        "教育，是师生彼此温暖的修行\n" +
                        "班级管理育人二三事\n" +
                        "走进学生心灵，建立互信和谐的师生关系\n" +
                        "絮叨絮叨班主任那些事儿\n" +
                        "一个人的名字很重要\n" +
                        "坚守一方净土，抒发幸福情怀\n" +
                        "爱过，才知情之深\n" +
                        "老师和爸爸的约定\n" +
                        "如果抄作业，你的老师会怎么办\n" +
                        "解读双面孩子\n" +
                        "真教育是心心相印\n" +
                        "蜗牛行动\n" +
                        "聚沙成塔\n" +
                        "放牛班的春天\n" +
                        "灵动校园，时尚德育\n" +
                        "卷你来“共同体”\n" +
                        "如果他是我的孩子\n" +
                        "这就是你的“心灵驿站”\n" +
                        "打造亲情流动的班级\n" +
                        "用爱心波动心弦\n" +
                        "面对错误\n" +
                        "心霾拨散是晴空\n" +
                        "脱胎换骨记\n" +
                        "随风潜入夜，润物细无声\n" +
                        "用心发现学生的闪光点\n" +
                        "陌上花开缓前行\n" +
                        "春风化雨，呵护生命\n" +
                        "我与轩哥的故事\n" +
                        "润物无声喜变化\n" +
                        "静待一朵花开\n" +
                        "面对这样一个男孩\n" +
                        "最美的遇见\n" +
                        "爱是心灵的约定\n" +
                        "教育的全部奥秘在于热爱每一个学生\n" +
                        "赏识教育，扬起孩子自信的风帆\n" +
                        "特别的爱给很特别的他\n" +
                        "和风细雨润无声\n" +
                        "聆听心声，静待花开\n" +
                        "心中有阳光，脚下有力量\n" +
                        "寻根问底叩开心扉，挖掘优点获得幸福\n" +
                        "鼓励往往能创造出美好的境界\n" +
                        "无悔的承诺\n" +
                        "小心眼造成的大误会\n" +
                        "特殊的你不需要特殊的爱\n" +
                        "每一个孩子都是一朵奇异花\n" +
                        "他是我的学生\n" +
                        "用真情引领孩子成长\n" +
                        "我的小秘书\n" +
                        "向特别关照说不\n" +
                        "以德施爱，构建平等和谐的师生关系\n" +
                        "有一种爱很累，但很幸福\n" +
                        "折翼的天使\n" +
                        "用爱心去感化心灵\n" +
                        "用爱心抚慰孩子的成长之痛\n" +
                        "别样的惊喜\n" +
                        "改变源自爱\n" +
                        "沉浸在童话世界里的孩子\n" +
                        "做好学优生心灵的摆渡人\n" +
                        "我的拆弹经历\n" +
                        "心海浪花儿\n" +
                        "敞开心扉放飞自我封闭的心灵\n" +
                        "怪生不怪了\n" +
                        "静待花开\n" +
                        "星星的孩子不孤独\n" +
                        "让花朵笑着绽放\n" +
                        "心灵的摆渡人\n" +
                        "彼岸，花开\n" +
                        "用心浇灌心灵之花\n" +
                        "用爱托起明天的希望\n" +
                        "信任是无声的语言\n" +
                        "信任的力量\n" +
                        "奉献爱心，为他插上理想的翅膀\n" +
                        "用智慧的钥匙打开紧锁之门\n" +
                        "爱的唤醒\n" +
                        "不忘初心，永远高奏爱生曲\n" +
                        "给点“阳光”就灿烂\n" +
                        "生命与生命的对话\n" +
                        "马斯洛需求层次理论在实际教学中的运用\n" +
                        "一颗咖啡糖\n" +
                        "等待一棵小树的缓慢成长\n" +
                        "敲开孩子的心门，让孩子走入集体\n" +
                        "多元引导，全面强化\n" +
                        "从“刺头”到令人羡慕的“骑士”\n" +
                        "爱上你——“星星的孩子”\n" +
                        "特需生的辅导策略\n" +
                        "她终于能及时完成家庭作业了\n" +
                        "让每个孩子在和谐的集体中成长\n" +
                        "青春不拒绝伤痕\n" +
                        "钱网印象\n" +
                        "呵护成长的空间\n" +
                        "让我做你的影子\n" +
                        "以情动人，做学生和家长精神上的贴心人\n" +
                        "重生的鱼尾\n" +
                        "你不丑，你长得有特点\n" +
                        "当遇上星星的孩子\n" +
                        "让每一个天使绽放欢颜\n" +
                        "爱是教育的源泉\n" +
                        "为迷失的小舟点亮一盏爱心灯\n" +
                        "教育佳肴，四相位聚全\n" +
                        "用心呵护，让每一个心灵都绽放精彩\n" +
                        "爱如茉莉\n" +
                        "当孩子的任性遇上老师的信任\n" +
                        "静待花开\n" +
                        "奇怪的小女孩\n" +
                        "小辉的故事\n" +
                        "辅导班里那个大闹天宫的齐天大圣\n" +
                        "师生恋\n" +
                        "多听一句，走进孩子的心灵\n" +
                        "爱在左，宽容在右\n" +
                        "老师做你的小喇叭\n" +
                        "爱在牵手间\n" +
                        "我教学生系鞋带\n" +
                        "用爱心唤醒良知\n" +
                        "倒过来找回来\n" +
                        "我来为你开心结\n" +
                        "静心地等待\n" +
                        "走进心灵，指引迷航\n" +
                        "用爱浇灌心灵\n" +
                        "为学生点亮心灵之灯\n" +
                        "为学生点亮心灵之灯\n" +
                        "一顶帽子的故事\n" +
                        "当母爱没有了名字\n" +
                        "如何拯救佛道之心\n" +
                        "赞赏是一束阳光\n" +
                        "宽严有度，育人之本\n" +
                        "照亮星空的小星星们\n" +
                        "耐心做教育，真心育学生\n" +
                        "蹲下来，和你拥抱\n" +
                        "孩子，请让我看见你的眼睛\n" +
                        "春风化雨，润物无声\n" +
                        "赏识的力量\n" +
                        "读懂你，“解救”你\n" +
                        "帮助任性孩子的“秘籍”\n" +
                        "隐形的翅膀\n" +
                        "我和“缄默”的他\n" +
                        "给我一段较长的时间来“保护”你\n" +
                        "能亲仁，无限好\n" +
                        "让每一颗金子发光\n" +
                        "撬动世界的篮球\n" +
                        "爱是最好的教育\n" +
                        "赞赏是一束阳光\n" +
                        " 让自信重现孩子的脸上\n" +
                        "让学生的闪光点更加璀璨\n" +
                        "编织美丽故事";

        // Neither text ends in a newline, so the last line of each is kept as its own entry and
        // the two arrays line up to the end.
        String[] koids = koid_content.split("\n");
        // From here to the end of init, this local array hides the static case_titles field, so
        // the loop below reads these key lines, not the list filled earlier.
        String[] case_titles = case_title_content.split("\n");
        // The bound comes from koids alone. The title text must therefore have at least as many
        // lines as the koid text, or case_titles[i] throws ArrayIndexOutOfBoundsException; title
        // lines beyond that count are never read.
        for (int i = 0; i < koids.length; ++i) {
            // put overwrites an existing key, so a title that occurs twice keeps the koid of its
            // later line. 静待花开 and 为学生点亮心灵之灯 each occur twice in the title text, so each ends up
            // with only one koid.
            case_title_to_koid.put(case_titles[i], koids[i]);
        }
    }
}

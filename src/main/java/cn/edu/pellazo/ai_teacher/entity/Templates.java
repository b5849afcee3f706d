/*
 * Holds the default texts of the assistant's replies as instance fields set to literal strings,
 * each with a getter and a setter; a setter changes only that one instance, and every new
 * Templates starts again from these defaults.
 */
package cn.edu.pellazo.ai_teacher.entity;

//人机交互 模板
public class Templates {

    private String start = "叮咚！你的贴心助手小ai已上线~请在输入框中或语音输入孩子的行为表现，小ai会为你排忧解难哦~";

    /**
     * Contains a literal {reasons} token that nothing in this class replaces; getReasonExplain
     * returns it with the token intact.
     */
    private String reasonExplain = "明晰原因对症下药才是关键。根据您的描述，小ai为您提供了多方面原因供您选择，您可以点击查看对应解决方案：{reasons}";

    private String relatedCase = "同时您可以查看相关案例";

    private String specificCase = "同时您可以查看具体案例";

    private String methodExplain = "根据您的选择，小ai为您推荐如下解决方案：";

    /**
     * Likewise keeps the literal {查看} token as written.
     */
    private String reviewCase = "小ai为您准备了一些相关案例，点击{查看}~";

    /**
     * Ends with a colon and nothing after it; the class adds no list itself.
     */
    private String findNothing = "啊哦~小ai暂时还没有找到解决方案，看来要好好回去充充电了~等我哟~您可以查看热门问题：";

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getReasonExplain() {
        return reasonExplain;
    }

    public void setReasonExplain(String reasonExplain) {
        this.reasonExplain = reasonExplain;
    }

    public String getRelatedCase() {
        return relatedCase;
    }

    public void setRelatedCase(String relatedCase) {
        this.relatedCase = relatedCase;
    }

    public String getSpecificCase() {
        return specificCase;
    }

    public void setSpecificCase(String specificCase) {
        this.specificCase = specificCase;
    }

    public String getMethodExplain() {
        return methodExplain;
    }

    public void setMethodExplain(String methodExplain) {
        this.methodExplain = methodExplain;
    }

    public String getReviewCase() {
        return reviewCase;
    }

    public void setReviewCase(String reviewCase) {
        this.reviewCase = reviewCase;
    }

    public String getFindNothing() {
        return findNothing;
    }

    public void setFindNothing(String findNothing) {
        this.findNothing = findNothing;
    }
}

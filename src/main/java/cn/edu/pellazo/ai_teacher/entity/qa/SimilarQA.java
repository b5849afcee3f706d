/*
 * Holds one question-and-answer match: the question the user asked, the suggested similar
 * question, its answer, a system reply text and an int system type. All five values are set
 * together in the constructor and can be changed one at a time through the setters.
 */
package cn.edu.pellazo.ai_teacher.entity.qa;

public class SimilarQA {

    private String question;        //用户实际的问题
    private String simQuestion;     //推荐的问题
    private String answer;          //问题的答案
    private String sysReply;        //系统提示的回复
    private int sysType;        //系统的类型

    /**
     * The last parameter is named type but it is stored in sysType.
     */
    public SimilarQA(String question, String simQuestion, String answer, String sysReply, int type) {
        this.question = question;
        this.simQuestion = simQuestion;
        this.answer = answer;
        this.sysReply = sysReply;
        sysType = type;
    }

    public int getSysType() {
        return sysType;
    }

    public void setSysType(int sysType) {
        this.sysType = sysType;
    }

    public String getSysReply() {
        return sysReply;
    }

    public void setSysReply(String sysReply) {
        this.sysReply = sysReply;
    }

    public String getSimQuestion() {
        return simQuestion;
    }

    public void setSimQuestion(String simQuestion) {
        this.simQuestion = simQuestion;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

}

/*
 * Serializable detail record for one case. It holds an ID, a title, an author, content, an
 * explanation, a collected flag, two line counts and a nested AbstructInfo with summary text
 * fields. Every member only gets or sets a field, with no checks and no derived values.
 */
package cn.edu.pellazo.ai_teacher.entity;

import java.io.Serializable;

public class CaseInfoEntity implements Serializable {

    /**
     * Two independent line counts; either one can be set without the other, and both default to 0.
     */
    private int lineCount;

    public int getLineCount2() {
        return lineCount2;
    }

    public void setLineCount2(int lineCount2) {
        this.lineCount2 = lineCount2;
    }

    private int lineCount2;


    private String case_explain;

    public String getCase_explain() {
        return case_explain;
    }

    public void setCase_explain(String case_explain) {
        this.case_explain = case_explain;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    private String ID;
    /**
     * Boxed Boolean, so it is null when never set; unboxing getIs_collect() into a boolean would
     * then throw a NullPointerException.
     */
    private Boolean is_collect;

    public AbstructInfo getAbstruct_info() {
        return abstruct_info;
    }

    public void setAbstruct_info(AbstructInfo abstruct_info) {
        this.abstruct_info = abstruct_info;
    }

    /**
     * Null until setAbstruct_info is called, so readers of the summary must check for that case.
     */
    private AbstructInfo abstruct_info;
    private String author;
    private String title;
    private String content;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }


    public Boolean getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(Boolean is_collect) {
        this.is_collect = is_collect;
    }


    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to a CaseInfoEntity, can only
     * be created through one, and writes that enclosing object too when it is serialized.
     */
    public class AbstructInfo implements Serializable {

        /**
         * Every summary attribute, including grade, is kept as a plain string with no parsing or
         * validation.
         */
        private String sex;
        private String grade;
        private String ees;
        private String pbs;
        private String methods;
        public String getPbs() {
            return pbs;
        }

        public void setPbs(String pbs) {
            this.pbs = pbs;
        }


        public String getTreats() {
            return treats;
        }

        public void setTreats(String treats) {
            this.treats = treats;
        }

        private String treats;

        public String getEes() {
            return ees;
        }

        public void setEes(String ees) {
            this.ees = ees;
        }

        public String getMethods() {
            return methods;
        }

        public void setMethods(String methods) {
            this.methods = methods;
        }


        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }
    }
}

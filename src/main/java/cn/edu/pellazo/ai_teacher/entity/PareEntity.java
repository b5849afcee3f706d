/*
 * Holds one filter category and its options. The options have setters for every field, so they are
 * also edited locally: check starts false for each new option and is flipped on the same objects
 * that the grid cells read. Nothing here copies the options, so every holder of the list sees such
 * a change.
 */
package cn.edu.pellazo.ai_teacher.entity;

import java.util.List;

/**
 * 分类检索的一类筛选条件（step/prepare）：type 为类别名，content 为该类的选项。
 */
public class PareEntity {

    private String type;
    private List<PareContent> content;

    public String getType() {
        return type;
    }

    public List<PareContent> getContent() {
        return content;
    }

    /**
     * 一个筛选选项。spell 是 ClassSeachCaseInfo 的字段名；check 只在本地记录是否选中。
     */
    public static class PareContent {

        private String id;
        private String name;
        private String spell;
        /**
         * A primitive boolean, so an option whose check was never set reads as unchecked.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpell() {
            return spell;
        }

        public void setSpell(String spell) {
            this.spell = spell;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}

/*
 * Serializable page of case-list data: a total count, a list of CommentEntitiy content, and two
 * lists of Resource summaries kept under res and search_list. The count is set apart from all
 * three lists, so it may not match any of their sizes.
 */
package cn.edu.pellazo.ai_teacher.entity;

import java.io.Serializable;
import java.util.List;

public class CaseListEntity implements Serializable {

    private int total_count;
    /**
     * Null until setContent is called; the same applies to both Resource lists.
     */
    private List<CommentEntitiy> content;


    /**
     * Both lists hold the same Resource type, but they are filled by separate setters and either
     * one may be absent.
     */
    private List<Resource> res;
    private List<Resource> search_list;

    public List<Resource> getRes() {
        return res;
    }

    public void setRes(List<Resource> res) {
        this.res = res;
    }

    public List<Resource> getSearch_list() {
        return search_list;
    }

    public void setSearch_list(List<Resource> search_list) {
        this.search_list = search_list;
    }


    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<CommentEntitiy> getContent() {
        return content;
    }

    public void setContent(List<CommentEntitiy> content) {
        this.content = content;
    }

    /**
     * Non-static inner class, so each Resource holds a reference to its enclosing CaseListEntity,
     * and serializing one also writes that object with all its lists. Its fields match
     * CaseResultEntity.Resource, but it is a separate type, so a value of one cannot be assigned
     * to the other.
     */
    public class Resource implements Serializable{

        /**
         * case_ID and id are two separate identifiers; nothing in this class relates them.
         */
        private String case_ID;
        private String case_title;
        private String id;
        private String photo;
        private String pic_name;
        private String provice_info;
        /**
         * Primitive int, so a view count that was never set reads as 0 rather than null.
         */
        private int view_num;
        /**
         * May be null or empty; the getter returns the stored list itself, so changes a caller
         * makes to that list show up here.
         */
        private List<String> key_words_list;

        public List<String> getKey_words_list() {
            return key_words_list;
        }

        public void setKey_words_list(List<String> key_words_list) {
            this.key_words_list = key_words_list;
        }

        public String getProvice_info() {
            return provice_info;
        }

        public void setProvice_info(String provice_info) {
            this.provice_info = provice_info;
        }

        public String getPic_name() {
            return pic_name;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }

        public String getCase_ID() {
            return case_ID;
        }

        public void setCase_ID(String case_ID) {
            this.case_ID = case_ID;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getView_num() {
            return view_num;
        }

        public void setView_num(int view_num) {
            this.view_num = view_num;
        }

        public String getCase_title() {
            return case_title;
        }

        public void setCase_title(String case_title) {
            this.case_title = case_title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}

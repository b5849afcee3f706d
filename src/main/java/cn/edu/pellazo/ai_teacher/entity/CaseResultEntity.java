/*
 * Serializable holder for a list of Resource case summaries. Each summary gives two ids, a title,
 * a photo, a picture name, province text, a view count and keyword strings.
 */
package cn.edu.pellazo.ai_teacher.entity;

import java.io.Serializable;
import java.util.List;

public class CaseResultEntity implements Serializable {


    /**
     * Null until setResult is called, so callers that walk the results must handle that case.
     */
    private List<Resource> result;

    public List<Resource> getResult() {
        return result;
    }

    public void setResult(List<Resource> result) {
        this.result = result;
    }

    /**
     * Inner class tied to an enclosing CaseResultEntity, so outside code needs an outer instance
     * to create one. Serializing it also writes that outer object.
     */
    public class Resource implements Serializable {

        private String case_ID;
        private String case_title;
        private String id;
        private String photo;
        private String pic_name;
        private String provice_info;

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

        /**
         * Declared below its accessors, but it works like the other fields; the getter returns the
         * stored list without copying it.
         */
        private List<String> key_words_list;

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

        /**
         * Defaults to 0 when never set, because it is a primitive int.
         */
        private int view_num;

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

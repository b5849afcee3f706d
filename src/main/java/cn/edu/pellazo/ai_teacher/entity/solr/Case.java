/*
 * Stores a case with a string id, title, author and content as a Realm object that is also
 * Serializable. The getters, setters and the four-argument constructor all go through the
 * CaseRealmProxyInterface realmGet$ and realmSet$ methods, so a Realm proxy can route them to
 * storage.
 */
package cn.edu.pellazo.ai_teacher.entity.solr;

import io.realm.CaseRealmProxyInterface;
import io.realm.RealmObject;

import java.io.Serializable;

public class Case extends RealmObject implements Serializable, CaseRealmProxyInterface {

    /**
     * These fields are public, but code that reads or writes them directly skips the realmGet$ and
     * realmSet$ hooks a proxy overrides.
     */
    public String id;
    public String title;
    public String author;
    public String content;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public Case() {
    }

    /**
     * Sets each value through its realmSet$ hook, the same path the setters use.
     */
    public Case(String id, String title, String author, String content) {
        realmSet$id(id);
        realmSet$title(title);
        realmSet$author(author);
        realmSet$content(content);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getAuthor() {
        return realmGet$author();
    }

    public void setAuthor(String author) {
        realmSet$author(author);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    @Override
    public String realmGet$author() {
        return author;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$author(String author) {
        this.author = author;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

}

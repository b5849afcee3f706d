/*
 * A Realm model for a learning unit whose public getters read through the realmGet$ accessors
 * rather than the fields. Only id, image, title, label and joinedCount have public getters, plus a
 * formatted rating. The other fields, such as summary, type, favorite and the timestamps, can be
 * reached only through the realmGet$/realmSet$ pairs. There are no public setters, so code that
 * changes a Ko goes through the realmSet$ methods.
 */
package cn.edu.pellazo.ai_teacher.entity.lcell;

import io.realm.KoRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Locale;

/**
 * 学习元（ko/{id}），also stored in Realm as the ko link of a BaseIMEntity. JSON keys are the
 * camelCase field names. No primary key.
 */
public class Ko extends RealmObject implements KoRealmProxyInterface {

    private String id;
    private String image;
    private String title;
    private String summary;
    private String type;
    private int favoriteCount;
    private boolean favorite;
    private boolean joined;
    private int joinedCount;//参与人数
    private float point;//评分
    private String label;//标签，以","分隔
    private boolean passed;
    private int referenceCount;
    private String creatorId;
    private long createTime;
    private long updateTime;

    /**
     * Reading through realmGet$ instead of the field lets a Realm-managed proxy, which overrides
     * these accessors, return the stored value; reading the private field directly would see only
     * what an unmanaged instance holds.
     */
    public String getId() {
        return realmGet$id();
    }

    public String getImage() {
        return realmGet$image();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getLabel() {
        return realmGet$label();
    }

    public int getJoinedCount() {
        return realmGet$joinedCount();
    }

    /**
     * 评分保留一位小数，如 4.5
     */
    public String getPointFormat() {
        // The rating gets one decimal with half-up rounding, so 4.46 gives "4.5" and 4.0 gives
        // "4.0". Locale.getDefault() also picks the decimal mark, so a locale that uses commas
        // shows "4,5".
        return String.format(Locale.getDefault(), "%.1f", realmGet$point());
    }

    /**
     * On this class each realmGet$ simply returns its field; a managed proxy overrides them, so
     * all getters above must keep calling these rather than the fields.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$summary() {
        return summary;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public int realmGet$favoriteCount() {
        return favoriteCount;
    }

    @Override
    public boolean realmGet$favorite() {
        return favorite;
    }

    @Override
    public boolean realmGet$joined() {
        return joined;
    }

    @Override
    public int realmGet$joinedCount() {
        return joinedCount;
    }

    @Override
    public float realmGet$point() {
        return point;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public boolean realmGet$passed() {
        return passed;
    }

    @Override
    public int realmGet$referenceCount() {
        return referenceCount;
    }

    @Override
    public String realmGet$creatorId() {
        return creatorId;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    /**
     * Each realmSet$ writes only its field; they are the only way, besides the constructor and
     * Realm or JSON loading, to change a Ko's values.
     */
    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$summary(String summary) {
        this.summary = summary;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$favoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    @Override
    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void realmSet$joined(boolean joined) {
        this.joined = joined;
    }

    @Override
    public void realmSet$joinedCount(int joinedCount) {
        this.joinedCount = joinedCount;
    }

    @Override
    public void realmSet$point(float point) {
        this.point = point;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public void realmSet$passed(boolean passed) {
        this.passed = passed;
    }

    @Override
    public void realmSet$referenceCount(int referenceCount) {
        this.referenceCount = referenceCount;
    }

    @Override
    public void realmSet$creatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

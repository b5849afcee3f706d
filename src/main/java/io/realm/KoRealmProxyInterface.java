/*
 * Declares realmGet$ and realmSet$ accessors for 16 fields, setters in the same order as getters.
 * Seven fields are Strings, favoriteCount, joinedCount and referenceCount are ints, and favorite,
 * joined and passed are booleans.
 */
package io.realm;

public interface KoRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$image();
    public String realmGet$title();
    public String realmGet$summary();
    public String realmGet$type();
    public int realmGet$favoriteCount();
    public boolean realmGet$favorite();
    public boolean realmGet$joined();
    public int realmGet$joinedCount();
    /**
     * point is the only float field.
     */
    public float realmGet$point();
    public String realmGet$label();
    public boolean realmGet$passed();
    public int realmGet$referenceCount();
    public String realmGet$creatorId();
    /**
     * createTime and updateTime are the only long fields.
     */
    public long realmGet$createTime();
    public long realmGet$updateTime();
    public void realmSet$id(String value);
    public void realmSet$image(String value);
    public void realmSet$title(String value);
    public void realmSet$summary(String value);
    public void realmSet$type(String value);
    public void realmSet$favoriteCount(int value);
    public void realmSet$favorite(boolean value);
    public void realmSet$joined(boolean value);
    public void realmSet$joinedCount(int value);
    public void realmSet$point(float value);
    public void realmSet$label(String value);
    public void realmSet$passed(boolean value);
    public void realmSet$referenceCount(int value);
    public void realmSet$creatorId(String value);
    public void realmSet$createTime(long value);
    public void realmSet$updateTime(long value);
}

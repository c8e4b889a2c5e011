/*
 * Stores one quick phrase as an id, its text and a creation time, in Realm-style form. The public
 * getters and setters never touch the fields directly; they go through the realmGet$/realmSet$
 * methods, which here only read and write the fields. A subclass that overrides those methods
 * therefore redirects all access. Both constructors first call injectObjectContext, but only when
 * the instance is a ManagedObjectMarker.
 */
package cn.vellavio.ime.bean;

import androidx.annotation.NonNull;

import java.util.Date;

import unnamed.ManagedObjectMarker;
import unnamed.QuickPhraseRealmProxy;
import unnamed.RealmObjectBase;

/**
 * 快捷短语
 **/

public class QuickPhraseBean extends RealmObjectBase implements QuickPhraseRealmProxy {

    public QuickPhraseBean() {
        // 托管的代理对象需要先初始化上下文
        if (this instanceof ManagedObjectMarker) {
            ((ManagedObjectMarker) this).injectObjectContext();
        }
    }

    /**
     * Values go in through realmSet$ after the context step. A subclass that overrides realmSet$
     * receives them through its own overrides rather than through the plain fields.
     */
    public QuickPhraseBean(@NonNull String phraseId, String phraseContent, Date createTime) {
        if (this instanceof ManagedObjectMarker) {
            ((ManagedObjectMarker) this).injectObjectContext();
        }
        realmSet$phraseId(phraseId);
        realmSet$phraseContent(phraseContent);
        realmSet$createTime(createTime);
    }
    @NonNull
    public String phraseId;
    //短语内容
    public String phraseContent;
    public Date createTime;

    @NonNull
    public String getPhraseId() {
        return realmGet$phraseId();
    }

    public void setPhraseId(@NonNull String phraseId) {
        realmSet$phraseId(phraseId);
    }

    public String getPhraseContent() {
        return realmGet$phraseContent();
    }

    public void setPhraseContent(String phraseContent) {
        realmSet$phraseContent(phraseContent);
    }

    public Date getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(Date createTime) {
        realmSet$createTime(createTime);
    }

    @Override
    public Date realmGet$createTime() {
        return createTime;
    }

    @Override
    public String realmGet$phraseContent() {
        return phraseContent;
    }

    @Override
    public String realmGet$phraseId() {
        return phraseId;
    }

    @Override
    public void realmSet$createTime(Date createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$phraseContent(String phraseContent) {
        this.phraseContent = phraseContent;
    }

    @Override
    public void realmSet$phraseId(String phraseId) {
        this.phraseId = phraseId;
    }

}

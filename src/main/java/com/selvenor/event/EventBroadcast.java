/*
 * Carries an event tag plus one payload group, and each of the three constructors fills a
 * different group. The groups are: the item fields (feeMark, hotType, skipId, announcementId,
 * sourceType), the origin string, or a PalmEntity. Fields a constructor does not set stay null, so
 * the getters for the other groups return null. The setters can still change any field later.
 */
package com.selvenor.event;

import com.selvenor.entitys.PalmEntity;

/**
 * 事件广播类（几个参数保存结构）
 */
public class EventBroadcast {
    private int eventTag;
    private String origin;
    private PalmEntity mPalmEntity;

    private String feeMark;
    private String hotType;
    private String skipId;
    private String sourceType;
    private String announcementId;

    /**
     * announcementId comes before sourceType in this parameter list. Both are String, so swapping
     * them at a call site compiles without error and silently mixes up the two values.
     */
    public EventBroadcast(int eventTag, String feeMark, String hotType, String skipId, String announcementId, String sourceType) {
        this.eventTag = eventTag;
        this.feeMark = feeMark;
        this.hotType = hotType;
        this.skipId = skipId;
        this.announcementId = announcementId;
        this.sourceType = sourceType;
    }

    /**
     * Leaves every field except eventTag and origin null.
     */
    public EventBroadcast(int eventTag, String origin) {
        this.eventTag = eventTag;
        this.origin = origin;
    }

    /**
     * Sets only eventTag and mPalmEntity, keeping the given reference rather than a copy.
     */
    public EventBroadcast(int eventTag, PalmEntity mPalmEntity) {
        this.eventTag = eventTag;
        this.mPalmEntity = mPalmEntity;
    }

    public String getAnnouncementId() {
        return announcementId;
    }

    public int getEventTag() {
        return eventTag;
    }

    public String getFeeMark() {
        return feeMark;
    }

    public String getHotType() {
        return hotType;
    }

    public String getOrigin() {
        return origin;
    }

    public String getSkipId() {
        return skipId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public PalmEntity getmPalmEntity() {
        return mPalmEntity;
    }

    public void setAnnouncementId(String announcementId) {
        this.announcementId = announcementId;
    }

    /**
     * Any field can change after construction, so an event can end up holding fields from more
     * than one group.
     */
    public void setEventTag(int eventTag) {
        this.eventTag = eventTag;
    }

    public void setFeeMark(String feeMark) {
        this.feeMark = feeMark;
    }

    public void setHotType(String hotType) {
        this.hotType = hotType;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setSkipId(String skipId) {
        this.skipId = skipId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setmPalmEntity(PalmEntity mPalmEntity) {
        this.mPalmEntity = mPalmEntity;
    }
}

/*
 * Maps either a Frame or a VComicFrame record onto one flat set of effect fields for a page. These
 * are the ids of the page hierarchy (magazine, chapter, page, shot) plus the video, sound, music,
 * effect, level, switcher and background colour settings. Both branches set the same twelve
 * fields, so the API output has the same shape whichever source is used, and the source-specific
 * getter names are translated here. FieldFilterUtil then runs on the filled object with the
 * caller's field list.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(name = "效果帧布", intro = "一页中包含的效果,背景音乐,声效,视频等", host = "all")
public class MagFrame implements Bean, Serializable {

    @ApiField(name = "id", demo = "12", intro = "ID")
    private Integer id;
    /**
     * Filled from Frame.getArticleId or from VComicFrame.getComicId.
     */
    @ApiField(name = "mag_id", demo = "12", intro = "杂志ID")
    private Integer magId;
    @ApiField(name = "mag_chapter_id", demo = "32", intro = "章节编号ID")
    private Integer magChapterId;
    /**
     * Filled from Frame.getDetailId or from VComicFrame.getPageId.
     */
    @ApiField(name = "mag_detail_id", demo = "32", intro = "单页节编号ID")
    private Integer magDetailId;
    /**
     * Both sources supply this through getViewId.
     */
    @ApiField(name = "shot_id", demo = "32", intro = "分镜头编号ID")
    private Integer shotId;
    @ApiField(name = "video_id", demo = "1", intro = "视频id")
    private Integer videoId;
    @ApiField(name = "sound_id", demo = "2", intro = "声音效果id")
    private Integer soundId;
    @ApiField(name = "music_id", demo = "2", intro = "背景音乐id")
    private Integer musicId;
    @ApiField(name = "effect_id", demo = "2", intro = "特殊效果id")
    private Integer effectId;
    /**
     * Copied as is, with no range check.
     */
    @ApiField(name = "level", demo = "2", intro = "特效对应的级别")
    private Integer level;
    // 过渡效果
    @ApiField(name = "switcher_id", demo = "2", intro = "过渡效果")
    private Integer switcherId;
    /**
     * Copied unchanged; the annotation documents 0 and 1, but any other value passes through.
     */
    @ApiField(name = "bg_color", demo = "2", intro = "背景颜色标记,0为黑色,1为白色")
    private Integer bgColor;

    @Override
    public <T> void addObjectData(T obj, String fields) {
        // The branch is chosen by exact runtime class, so subclasses of either source match
        // neither branch, and a null obj throws at getClass.
        if (obj.getClass() == cn.prirorio.mobilecms.bean.Frame.class) {
            cn.prirorio.mobilecms.bean.Frame objc = (cn.prirorio.mobilecms.bean.Frame) obj;
            this.id = objc.getId();
            this.effectId = objc.getEffectId();
            this.magChapterId = objc.getChapterId();
            this.magDetailId = objc.getDetailId();

            // Frame calls the parent id "article" and the shot "view"; both are renamed here to
            // the magazine and shot fields.
            this.magId = objc.getArticleId();
            this.musicId = objc.getMusicId();
            this.shotId = objc.getViewId();
            this.soundId = objc.getSoundId();
            this.videoId = objc.getVideoId();
            this.level = objc.getLevel();
            this.switcherId = objc.getSwitcherId();
            this.bgColor = objc.getBgColor();

            // Filtering runs only after all twelve fields are set, so it sees the complete object.
            FieldFilterUtil.filter(this, fields);
        } else if (obj.getClass() == cn.prirorio.mobilecms.bean.VComicFrame.class) {
            cn.prirorio.mobilecms.bean.VComicFrame objc = (VComicFrame) obj;
            this.id = objc.getId();
            this.effectId = objc.getEffectId();
            this.magChapterId = objc.getChapterId();
            // VComicFrame names the page "page" and the parent "comic"; they fill magDetailId and
            // magId.
            this.magDetailId = objc.getPageId();
            this.magId = objc.getComicId();
            this.musicId = objc.getMusicId();
            this.shotId = objc.getViewId();
            this.soundId = objc.getSoundId();
            this.videoId = objc.getVideoId();
            this.level = objc.getLevel();
            this.switcherId = objc.getSwitcherId();
            this.bgColor = objc.getBgColor();
            // The same filter call as the Frame branch, so both sources are filtered alike.
            FieldFilterUtil.filter(this, fields);
        } else {
            // Any other type leaves every field null and only logs an info message; no exception
            // is thrown.
            Logger.getLogger(getClass().getName()).info("只支持Comment对象");
        }
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMagId() {
        return magId;
    }

    public void setMagId(Integer magId) {
        this.magId = magId;
    }

    public Integer getMagChapterId() {
        return magChapterId;
    }

    public void setMagChapterId(Integer magChapterId) {
        this.magChapterId = magChapterId;
    }

    public Integer getMagDetailId() {
        return magDetailId;
    }

    public void setMagDetailId(Integer magDetailId) {
        this.magDetailId = magDetailId;
    }

    public Integer getShotId() {
        return shotId;
    }

    public void setShotId(Integer shotId) {
        this.shotId = shotId;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public Integer getSoundId() {
        return soundId;
    }

    public void setSoundId(Integer soundId) {
        this.soundId = soundId;
    }

    public Integer getMusicId() {
        return musicId;
    }

    public void setMusicId(Integer musicId) {
        this.musicId = musicId;
    }

    public Integer getEffectId() {
        return effectId;
    }

    public void setEffectId(Integer effectId) {
        this.effectId = effectId;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getSwitcherId() {
        return switcherId;
    }

    public void setSwitcherId(Integer switcherId) {
        this.switcherId = switcherId;
    }

    public Integer getBgColor() {
        return bgColor;
    }

    public void setBgColor(Integer bgColor) {
        this.bgColor = bgColor;
    }

}

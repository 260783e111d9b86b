/*
 * Holds one page's effect settings: ids for shot, video, sound, music, effect and transition, plus
 * the effect level and a background colour flag. It is filled either by a constructor from a
 * ComicFrame or a MagFrame, or through the Bean method addObjectData from the bean-layer Frame or
 * a VComicFrame. Every path copies the same nine values. Only addObjectData then passes the object
 * and the requested field list to FieldFilterUtil.filter, so instances built by a constructor keep
 * every property.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(name = "效果幕布", intro = "一页中包含的效果,背景音乐,声效,视频等", host = "all")
public class Frame implements Bean, Serializable {

    @ApiField(name = "id", demo = "12", intro = "ID")
    private Integer id;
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
    @ApiField(name = "level", demo = "2", intro = "特效对应的级别")
    private Integer level;

    @ApiField(name = "switcher_id", demo = "2", intro = "过渡效果")
    private Integer switcherId;

    @ApiField(name = "bg_color", demo = "2", intro = "背景颜色标记,0为黑色,1为白色")
    private Integer bgColor;


    public Frame() {

    }

    /**
     * Copies all nine values straight from the ComicFrame without calling FieldFilterUtil, so
     * every property stays set; a null argument throws NullPointerException at the first getter.
     */
    public Frame(ComicFrame comicFrame) {
        this.id = comicFrame.getId();
        this.shotId = comicFrame.getShotId();
        this.videoId = comicFrame.getVideoId();
        this.soundId = comicFrame.getSoundId();
        this.musicId = comicFrame.getMusicId();
        this.effectId = comicFrame.getEffectId();
        this.switcherId = comicFrame.getSwitcherId();
        this.level = comicFrame.getLevel();
        this.bgColor = comicFrame.getBgColor();
    }

    /**
     * Same copy as the ComicFrame constructor but from a MagFrame; again no field filtering is
     * applied.
     */
    public Frame(MagFrame magFrame) {
        this.id = magFrame.getId();
        this.shotId = magFrame.getShotId();
        this.videoId = magFrame.getVideoId();
        this.soundId = magFrame.getSoundId();
        this.musicId = magFrame.getMusicId();
        this.effectId = magFrame.getEffectId();
        this.switcherId = magFrame.getSwitcherId();
        this.level = magFrame.getLevel();
        this.bgColor = magFrame.getBgColor();
    }


    /**
     * Picks a branch by exact runtime class, so a subclass of either source type falls to the
     * logging branch and leaves this object unchanged; a null obj throws NullPointerException at
     * getClass.
     */
    @Override
    public <T> void addObjectData(T obj, String fields) {
        // The bean-layer Frame is written fully qualified because its simple name is the same as
        // this class's.
        if (obj.getClass() == cn.prirorio.mobilecms.bean.Frame.class) {
            cn.prirorio.mobilecms.bean.Frame objc = (cn.prirorio.mobilecms.bean.Frame) obj;
            this.id = objc.getId();
            this.effectId = objc.getEffectId();
            this.musicId = objc.getMusicId();
            // shotId is taken from the source's view id; the VComicFrame branch below uses the
            // same mapping.
            this.shotId = objc.getViewId();
            this.soundId = objc.getSoundId();
            this.videoId = objc.getVideoId();
            this.level = objc.getLevel();
            this.switcherId = objc.getSwitcherId();
            this.bgColor = objc.getBgColor();
            // Filtering runs only after all nine fields are assigned, so it sees a fully filled
            // object; the fields string is passed on unchanged.
            FieldFilterUtil.filter(this, fields);
        } else if (obj.getClass() == VComicFrame.class) {
            VComicFrame objc = (VComicFrame) obj;
            this.id = objc.getId();
            this.effectId = objc.getEffectId();
            this.musicId = objc.getMusicId();
            this.shotId = objc.getViewId();
            this.soundId = objc.getSoundId();
            this.videoId = objc.getVideoId();
            this.level = objc.getLevel();
            this.switcherId = objc.getSwitcherId();
            this.bgColor = objc.getBgColor();
            FieldFilterUtil.filter(this, fields);
        } else {
            // Unsupported types are only logged at info level; no exception is raised and the
            // fields keep their previous values.
            Logger.getLogger(this.getClass().getName()).info("只支持Comment对象");
        }
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

/*
 * Builds a magazine column through addObjectData from either a Column (id and title) or a
 * VComicVolumeFh (id, with its name as the title); any other type is only logged. Unlike the other
 * beans here, this method never calls FieldFilterUtil, so the fields argument is ignored and both
 * properties are always copied from the source.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Column;
import cn.prirorio.mobilecms.bean.VComicVolumeFh;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(name = "杂志栏目", intro = "杂志栏目,一个栏目可能包含多个章节,比如09期中肥皂剧包含 我是未来和宅男进化论", host = "fh")
public class MagColumn implements Bean, Serializable {

    @ApiField(name = "id", demo = "123", intro = "栏目ID")
    private Integer id;

    @ApiField(name = "title", demo = "肥皂剧", intro = "栏目名称")
    String title;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public <T> void addObjectData(T obj, String fields) {
        if (obj.getClass() == Column.class) {
            this.id = ((Column) obj).getId();
            this.title = ((Column) obj).getTitle();
        } else if (obj.getClass() == VComicVolumeFh.class) {
            this.id = ((VComicVolumeFh) obj).getId();
            this.title = ((VComicVolumeFh) obj).getName();
        } else {
            Logger.getLogger(this.getClass().getName()).info("只支持Column对象");
        }
    }
}

/*
 * Empty serializable class whose only content is the @ApiClassField describing Boolean.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;

import java.io.Serializable;

@ApiClassField(name="Boolean",intro="boolean类型 可选ture/false",host="all", className="Boolean")
public class LangBoolean implements  Serializable {
}

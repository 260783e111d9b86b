/*
 * Empty serializable class carrying only the @ApiClassField that describes Integer.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;

import java.io.Serializable;

@ApiClassField(name="Integer",intro="整型数字",host="all",className="Integer")
public class LangInteger implements  Serializable {

}

/*
 * Lists a magazine's columns under the mag_columns key; the list is stored and returned by
 * reference and may be null.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.MagColumn;

import java.util.List;

/**
 * 杂志栏目 (mag.columns.get).
 */
public class MagColumnsGetResponse extends ResponseBase {

	@ApiField(name = "mag_columns", intro = "栏目列表", type = MagColumn[].class)
	List<MagColumn> magColumns;

	public List<MagColumn> getMagColumns() {
		return magColumns;
	}

	public void setMagColumns(List<MagColumn> magColumns) {
		this.magColumns = magColumns;
	}
}

/*
 * Lists the magazine's content categories as DetailCat entries under detail_cats; the list is kept
 * and returned by reference.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.DetailCat;

import java.util.List;

/**
 * 杂志目录 (mag.detail.cats.get).
 */
public class MagDetailCatsGetResponse extends ResponseBase {

	@ApiField(name = "detail_cats", intro = "内容分类列表", type = DetailCat[].class)
	List<DetailCat> detailCats;

	public List<DetailCat> getDetailCats() {
		return detailCats;
	}

	public void setDetailCats(List<DetailCat> detailCats) {
		this.detailCats = detailCats;
	}
}

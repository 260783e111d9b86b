/*
 * Reply of package.comics.get; addObjectData puts a count into resultTotal and a list into
 * packages.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.ComicPackage;

import java.util.List;

/**
 * 待打包的漫画包 (package.comics.get).
 */
public class PackageComicsGetResponse extends ResponseBase {

	@ApiField(name = "result_total", intro = "总条数")
	Integer resultTotal;

	/**
	 * An empty list leaves packages an empty list rather than null, it being the only list field;
	 * a second list is appended to the one already held.
	 */
	@ApiField(name = "packages", intro = "漫画包列表", type = ComicPackage[].class)
	List<ComicPackage> packages;

	public Integer getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(Integer resultTotal) {
		this.resultTotal = resultTotal;
	}

	public List<ComicPackage> getPackages() {
		return packages;
	}

	public void setPackages(List<ComicPackage> packages) {
		this.packages = packages;
	}
}

/*
 * Parameters of package.submit, which takes one packaged file per call. id is the only annotated
 * parameter, so the file is not among the Fields that getMethodFields builds.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.PackageSubmitResponse;

/**
 * The package file itself is uploaded as the multipart part "files", one per call.
 */
@ApiMethodField(response = PackageSubmitResponse.class, method = "package.submit", name = "提交打包文件", intro = "提交打包好的文件,一次上传一个", host = "fh")
public class PackageSubmit extends MethodBase implements Method {
	/**
	 * id is the packaging number that the uploaded file belongs to.
	 */
	@ApiField(name = "id", intro = "打包编号ID", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer id;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypePay();
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}

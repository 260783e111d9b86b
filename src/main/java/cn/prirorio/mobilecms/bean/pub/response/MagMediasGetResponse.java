/*
 * Lists the media files a magazine uses under the medias key; the list is stored and returned by
 * reference.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Media;

import java.util.List;

/**
 * 杂志用到的多媒体文件 (mag.medias.get).
 */
public class MagMediasGetResponse extends ResponseBase {

	@ApiField(name = "medias", intro = "多媒体文件列表", type = Media[].class)
	List<Media> medias;

	public List<Media> getMedias() {
		return medias;
	}

	public void setMedias(List<Media> medias) {
		this.medias = medias;
	}
}

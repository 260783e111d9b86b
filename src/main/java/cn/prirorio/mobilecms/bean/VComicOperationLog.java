/*
 * Bean for one operation log entry: a type code, text body, creation time, comic, chapter and page
 * ids, and manager name. Each of these is mapped to a key by ApiField.
 */
package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;
import java.util.Date;

public class VComicOperationLog implements Serializable {

	
	/**
	 * Log type codes: comic check 1, comic chapter check 2, system 3.
	 */
	public static int TYPE_COMIC_CHECK = 1;
	public static int TYPE_COMIC_CHAPTER_CHECK = 2;
	public static int TYPE_SYSTEM = 3;
	
	
	
	/**
	 * The id is exposed under the key "title", not "id".
	 */
	@ApiField("title")
	Integer id;
	
	@ApiField("type")
	Integer type;
	
	@ApiField("body")
	String body;
	 
	@ApiField("createtime")
	Date createtime;
	
	/**
	 * Keys from here on use snake_case, while the Java field names are camelCase.
	 */
	@ApiField("comic_id")
	Integer comicId;
	
	@ApiField("chapter_id")
	Integer chapterId;
	
	@ApiField("page_id")
	Integer pageId;
	 
	@ApiField("manager_name")
	String managerName;
	
	Integer outId;
	
	

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public Integer getComicId() {
		return comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getPageId() {
		return pageId;
	}

	public void setPageId(Integer pageId) {
		this.pageId = pageId;
	}

	public Integer getChapterId() {
		return chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}
	
}

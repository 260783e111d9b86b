/*
 * The weibo_users list for weibo.editers.get; having no numeric field, it makes addObjectData
 * throw when handed a count.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.WeiboUser;

import java.util.List;

/**
 * 微博编辑 (weibo.editers.get).
 */
public class WeiboEditersGetResponse extends ResponseBase {

	@ApiField(name = "weibo_users", intro = "微博编辑列表", type = WeiboUser[].class)
	List<WeiboUser> weiboUsers;

	public List<WeiboUser> getWeiboUsers() {
		return weiboUsers;
	}

	public void setWeiboUsers(List<WeiboUser> weiboUsers) {
		this.weiboUsers = weiboUsers;
	}
}

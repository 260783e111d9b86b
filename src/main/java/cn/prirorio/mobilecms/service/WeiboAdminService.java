/*
 * Declares admin operations for Weibo users and trends: paged lists, user create, read, update and
 * delete, and for both kinds index edits and publish toggles. User ids are Long or long, while
 * trend ids are Integer or int.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.WeiboTrend;
import cn.prirorio.mobilecms.bean.WeiboUser;

import java.util.List;

public interface WeiboAdminService extends BaseService {

	public List<WeiboTrend> getListWeiboTrend(WeiboTrend trend,Page page);
	
	public List<WeiboUser> getListWeiboUser(WeiboUser weiboUser,Page page);
	
	public WeiboUser getWeiboUser(Long id);
	
	public int updateWeiboUser(WeiboUser weiboUser);
	
	
	public int saveWeiboUser(WeiboUser weiboUser);
	
	public int deleteWeiboUser(Long id);
	
	public int indexEditWeiboUser(Long id,Integer index);
	
	public int publishWeiboUser(long id);
	
	public int unpublishWeiboUser(long id);

	public int indexEditWeiboTrend(Integer id,Integer index);
	
	public int publishWeiboTrend(int id);
	
	public int unpublishWeiboTrend(int id);
	
	public int updateWeiboTrend(WeiboTrend trend);
	

}

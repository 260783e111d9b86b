/*
 * Declares admin operations on User records: a paged list filtered by a User bean, lookup by id,
 * and update and save that return an int.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;

import java.util.List;

public interface UserAdminService  extends BaseService
{

	public List<User> getListUser(User user, Page page);

	public User getUser(Integer manager_id);

	public int updateUser(User manager);

	public int saveUser(User manager);

}

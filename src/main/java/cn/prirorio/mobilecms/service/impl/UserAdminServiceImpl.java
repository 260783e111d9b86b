/*
 * Lists, loads, updates and creates User rows through superdao. List queries are sorted newest id
 * first, update returns 3 for a user without an id, and save returns 3 when the username already
 * exists.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.service.UserAdminService;

import java.util.List;

public class UserAdminServiceImpl extends BaseServiceImpl implements UserAdminService{

	@Override
	public List<User> getListUser(User user, Page page) {
		// A null page leaves superdao paging as it is, and the order rule is added before getList
		// so it applies to this query.
		if(page!=null){
			superdao.setPage(page);
		}
		superdao.addOrderBy("id:desc");
		return superdao.getList(user);
	}

	@Override
	public User getUser(Integer id) {
		return (User) superdao.get(User.class, id.intValue());
	}

	@Override
	public int updateUser(User user) {
		try {
			if(user.getId()==null){
				return 3;
			}
			superdao.update(user);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	
	@Override
	public int saveUser(User user) {
		try {
			User newuser = new User();
			newuser.setUsername(user.getUsername());
			long count = super.getSuperdao().getCount(newuser);
			if(count>0){
				return 3;
			}
			// The creation time is set only after the uniqueness check, so a rejected user is
			// never stamped.
			user.setCreatetime(now());
			superdao.insert(user);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	

}

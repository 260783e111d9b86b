/*
 * Supplies Spring Security with login details: it looks up a published Manager by username,
 * collects role keys through the manager-role link table, and wraps name, password and roles in a
 * Spring Security User. An unknown or unpublished username ends in UsernameNotFoundException.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Manager;
import cn.prirorio.mobilecms.bean.ManagerRole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.springframework.dao.DataAccessException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

public class UserServiceSecurity extends BaseServiceImpl implements UserDetailsService{

	
	private static Logger LOG = Logger.getLogger(UserServiceSecurity.class.getName());
	
	@Override
	public UserDetails loadUserByUsername(String username)
			throws UsernameNotFoundException, DataAccessException {
		// A null username and a missing superdao are only logged; the lookup still runs after
		// them.
		if(username==null){
			LOG.info("username is null");
		}
		if(superdao==null){
			LOG.info("superdao is null");
		}
		
		Manager managerfind = new Manager();
		managerfind.setUsername(username);
		// Only managers flagged publish can log in, because the flag is part of the query probe.
		managerfind.setPublish(true);
		
		List<Manager> listmanager = super.getSuperdao().getList(managerfind);
		if(listmanager==null||listmanager.size()==0){
			throw new UsernameNotFoundException("not find username");
		}
		Manager manager = super.getSuperdao().getList(managerfind).get(0);
		if(manager==null){
			LOG.info(username +" is not exist");
			throw new UsernameNotFoundException(username+" is not exist");
		}
		List<GrantedAuthority> authsList  = new ArrayList<GrantedAuthority>();
		// Joins link rows to roles for this manager id. Each role key string is used as-is as one
		// authority name.
		String hql ="select role from ManagerRoleLink link, ManagerRole role where link.roleId=role.id and link.managerId=:managerId";
		Map map = new HashMap();
		map.put("managerId", manager.getId());
		List<ManagerRole> listrole = superdao.getByHql(hql, map);
		if(listrole!=null){
			for (ManagerRole role : listrole) {
				authsList.add(new GrantedAuthorityImpl(role.getKey()));
			}
		}
		//admin 账号始终添加管理员权限
		if(username.equals("admin")){
			authsList.add(new GrantedAuthorityImpl("ROLE_ADMIN"));
		}
		// The four true flags mark the account as enabled, not expired, credentials not expired
		// and not locked. The stored password is passed unchanged, and Spring Security compares it
		// with the entered one.
		User userdetail = new User(manager.getUsername(), manager.getPassword(), true, true, true, true, authsList);
		return userdetail;
	}

}

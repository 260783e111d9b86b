/*
 * Carries one user record as plain String fields, with a getter and setter pair for each and no
 * other logic. Five fields (userId, userName, userEmail, groupId and userReName) carry an
 * @ApiField whose snake_case key differs from their camelCase Java name. Every other field is
 * already named in snake_case and has no annotation. All values, including those named as ids or
 * times and the password, are kept as unparsed Strings, so nothing here checks their format. Every
 * setter stores its argument as given, null included.
 */
package cn.prirorio.mobilecms.bean.userapi;

import cn.prirorio.mobilecms.api.ApiField;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field null
 * and is filled through setters; with no equals or hashCode override, two instances holding the
 * same values compare unequal.
 */
public class KtxUser {

	@ApiField(name="user_id")
	String userId;
	@ApiField(name="user_name")
	String userName;
	@ApiField(name="user_email")
	String userEmail;
	@ApiField(name="group_id")
	String groupId;
	@ApiField(name="user_re_name")
	String userReName;
	String user_photo;
	String user_nationality;
	String user_nation;
	String user_papers;
	String user_papers_no;
	String user_address_type;
	String user_address;
	String user_postcode;
	String user_mobilephone;
	String user_getinfo_type;
	String user_education;
	String user_jobtype;
	String user_income;
	String user_marriage;
	String user_child;
	String user_child_day;
	/**
	 * join_time, password and area_id lack the user_ prefix that the other unannotated fields
	 * share.
	 */
	String join_time;
	String user_othername;
	/**
	 * The password is an ordinary String field with a plain getter, so getPassword returns
	 * whatever value was last set.
	 */
	String password;
	String area_id;
	String user_mob;
	String user_sex;

	String user_text;
	String user_updatetime;
	String user_regtime;
	String user_regip;
	String user_logintime;
	String user_loginip;

	public String getUser_photo() {
		return user_photo;
	}

	/**
	 * Returns the String stored under the user_id key, not a number; callers that need an int must
	 * parse it.
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getUserReName() {
		return userReName;
	}

	public void setUserReName(String userReName) {
		this.userReName = userReName;
	}

	public void setUser_photo(String user_photo) {
		this.user_photo = user_photo;
	}

	public String getUser_nationality() {
		return user_nationality;
	}

	public void setUser_nationality(String user_nationality) {
		this.user_nationality = user_nationality;
	}

	public String getUser_nation() {
		return user_nation;
	}

	public void setUser_nation(String user_nation) {
		this.user_nation = user_nation;
	}

	public String getUser_papers() {
		return user_papers;
	}

	public void setUser_papers(String user_papers) {
		this.user_papers = user_papers;
	}

	public String getUser_papers_no() {
		return user_papers_no;
	}

	public void setUser_papers_no(String user_papers_no) {
		this.user_papers_no = user_papers_no;
	}

	public String getUser_address_type() {
		return user_address_type;
	}

	public void setUser_address_type(String user_address_type) {
		this.user_address_type = user_address_type;
	}

	public String getUser_address() {
		return user_address;
	}

	public void setUser_address(String user_address) {
		this.user_address = user_address;
	}

	public String getUser_postcode() {
		return user_postcode;
	}

	public void setUser_postcode(String user_postcode) {
		this.user_postcode = user_postcode;
	}

	public String getUser_mobilephone() {
		return user_mobilephone;
	}

	public void setUser_mobilephone(String user_mobilephone) {
		this.user_mobilephone = user_mobilephone;
	}

	public String getUser_getinfo_type() {
		return user_getinfo_type;
	}

	public void setUser_getinfo_type(String user_getinfo_type) {
		this.user_getinfo_type = user_getinfo_type;
	}

	public String getUser_education() {
		return user_education;
	}

	public void setUser_education(String user_education) {
		this.user_education = user_education;
	}

	public String getUser_jobtype() {
		return user_jobtype;
	}

	public void setUser_jobtype(String user_jobtype) {
		this.user_jobtype = user_jobtype;
	}

	public String getUser_income() {
		return user_income;
	}

	public void setUser_income(String user_income) {
		this.user_income = user_income;
	}

	public String getUser_marriage() {
		return user_marriage;
	}

	public void setUser_marriage(String user_marriage) {
		this.user_marriage = user_marriage;
	}

	public String getUser_child() {
		return user_child;
	}

	public void setUser_child(String user_child) {
		this.user_child = user_child;
	}

	public String getUser_child_day() {
		return user_child_day;
	}

	public void setUser_child_day(String user_child_day) {
		this.user_child_day = user_child_day;
	}

	public String getJoin_time() {
		return join_time;
	}

	public void setJoin_time(String join_time) {
		this.join_time = join_time;
	}

	public String getUser_othername() {
		return user_othername;
	}

	public void setUser_othername(String user_othername) {
		this.user_othername = user_othername;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getUser_mob() {
		return user_mob;
	}

	public void setUser_mob(String user_mob) {
		this.user_mob = user_mob;
	}

	public String getUser_sex() {
		return user_sex;
	}

	public void setUser_sex(String user_sex) {
		this.user_sex = user_sex;
	}

	public String getUser_text() {
		return user_text;
	}

	public void setUser_text(String user_text) {
		this.user_text = user_text;
	}

	public String getUser_updatetime() {
		return user_updatetime;
	}

	public void setUser_updatetime(String user_updatetime) {
		this.user_updatetime = user_updatetime;
	}

	public String getUser_regtime() {
		return user_regtime;
	}

	public void setUser_regtime(String user_regtime) {
		this.user_regtime = user_regtime;
	}

	public String getUser_regip() {
		return user_regip;
	}

	public void setUser_regip(String user_regip) {
		this.user_regip = user_regip;
	}

	public String getUser_logintime() {
		return user_logintime;
	}

	public void setUser_logintime(String user_logintime) {
		this.user_logintime = user_logintime;
	}

	public String getUser_loginip() {
		return user_loginip;
	}

	public void setUser_loginip(String user_loginip) {
		this.user_loginip = user_loginip;
	}

	/**
	 * These four accessors use fields declared at the end of the class; Java fields are visible
	 * throughout the class body, so their position does not matter.
	 */
	public String getUser_status() {
		return user_status;
	}

	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}

	public String getUser_birthday() {
		return user_birthday;
	}

	public void setUser_birthday(String user_birthday) {
		this.user_birthday = user_birthday;
	}

	public String getUser_marriage_day() {
		return user_marriage_day;
	}

	public void setUser_marriage_day(String user_marriage_day) {
		this.user_marriage_day = user_marriage_day;
	}

	public String getUser_other_day() {
		return user_other_day;
	}

	public void setUser_other_day(String user_other_day) {
		this.user_other_day = user_other_day;
	}

	/**
	 * Declared after the accessors that use them, these fields still default to null like every
	 * other field until a setter runs.
	 */
	String user_status;
	String user_birthday;
	String user_marriage_day;
	String user_other_day;

}

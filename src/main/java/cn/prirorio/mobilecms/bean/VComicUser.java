/*
 * Minimal user record of the main database with only an id, a login name and a nickname.
 * VComicUserFh is the separate comics site user that carries a coin balance.
 */
package cn.prirorio.mobilecms.bean;

/**
 * An author or reader of the content library (main database).
 */
public class VComicUser extends BaseBean {

	private Integer id;
	private String username;
	/**
	 * nickName is stored apart from username, so display code can fall back on username when it is
	 * null.
	 */
	private String nickName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}

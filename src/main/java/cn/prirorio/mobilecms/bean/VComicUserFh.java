package cn.prirorio.mobilecms.bean;

/**
 * A user of the comics site. The id is the user's id in the sign-in API, so it is assigned, not generated.
 */
public class VComicUserFh extends BaseBean {

	private Integer id;
	private String username;
	/** Balance in hundredths of a coin. */
	private Integer fhCoin;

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

	public Integer getFhCoin() {
		return fhCoin;
	}

	public void setFhCoin(Integer fhCoin) {
		this.fhCoin = fhCoin;
	}
}

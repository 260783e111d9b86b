package cn.prirorio.mobilecms.bean;

/**
 * Back office state of one chapter: check, shots and copyright. Keyed by the chapter id.
 */
public class VComicChapterPlus extends BaseBean {

	// Values for check: 1 true, 0 false, 2 default (not checked yet), 3 to be checked again.
	public static int CHECK_STATUS_TRUE = 1;
	public static int CHECK_STATUS_FALSE = 0;
	public static int CHECK_STATUS_DEFAULT = 2;
	public static int CHECK_STATUS_RECHECK = 3;
	// Values for shotStatus: 1 the shots (views) of the chapter are done, 0 not, 2 default.
	public static int SHOT_STATUS_TRUE = 1;
	public static int SHOT_STATUS_FALSE = 0;
	public static int SHOT_STATUS_DEFAULT = 2;
	// Values for copyStatus: 1 the copyright is held, 0 not.
	public static int COPY_STATUS_TRUE = 1;
	public static int COPY_STATUS_FALSE = 0;

	private Integer chapterId;
	private Integer check;
	private Integer shotStatus;
	private Integer copyStatus;
	/** Name of the manager who last set check. */
	private String managerCheck;
	/** Name of the manager who last set shotStatus. */
	private String managerShot;

	public Integer getChapterId() {
		return chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public Integer getCheck() {
		return check;
	}

	public void setCheck(Integer check) {
		this.check = check;
	}

	public Integer getShotStatus() {
		return shotStatus;
	}

	public void setShotStatus(Integer shotStatus) {
		this.shotStatus = shotStatus;
	}

	public Integer getCopyStatus() {
		return copyStatus;
	}

	public void setCopyStatus(Integer copyStatus) {
		this.copyStatus = copyStatus;
	}

	public String getManagerCheck() {
		return managerCheck;
	}

	public void setManagerCheck(String managerCheck) {
		this.managerCheck = managerCheck;
	}

	public String getManagerShot() {
		return managerShot;
	}

	public void setManagerShot(String managerShot) {
		this.managerShot = managerShot;
	}
}

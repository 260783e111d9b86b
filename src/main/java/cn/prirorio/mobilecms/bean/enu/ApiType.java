/*
 * Fixed set of API groups, each pairing a numeric id (1 to 7 in declaration order) with a Chinese
 * display name. getTypeList returns all groups for the documentation pages. The getTypeX accessors
 * each return one constant, and the method classes call them from getApiType.
 */
package cn.prirorio.mobilecms.bean.enu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Groups of the public API methods, as the documentation pages list them.
 */
public enum ApiType {
	article(1, "内容"),
	trans(2, "互动"),
	effect(3, "特效"),
	favorites(4, "收藏"),
	pay(5, "支付"),
	user(6, "用户"),
	ad(7, "广告");

	private final Integer id;
	private final String name;

	private ApiType(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Builds a new ArrayList on each call, so a caller can sort or remove items without affecting
	 * values() or other callers.
	 */
	public static List<ApiType> getTypeList() {
		return new ArrayList<ApiType>(Arrays.asList(values()));
	}

	public static ApiType getTypeArticle() {
		return article;
	}

	public static ApiType getTypeTrans() {
		return trans;
	}

	public static ApiType getTypeEffect() {
		return effect;
	}

	public static ApiType getTypeFavorites() {
		return favorites;
	}

	public static ApiType getTypePay() {
		return pay;
	}

	public static ApiType getTypeUser() {
		return user;
	}

	public static ApiType getTypeAd() {
		return ad;
	}
}

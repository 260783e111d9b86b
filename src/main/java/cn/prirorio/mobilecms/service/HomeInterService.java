/*
 * Declares the service operations behind client requests, and most of them take the current
 * HttpServletRequest. It covers ads, magazines, comics and chapters, register, login and
 * findpassword, purchases and reChange, comments, favorites, profiles, messages, balance,
 * suggestions and validation. Results are either plain beans or dedicated response types from
 * bean.resp. Several methods declare throws Exception, so a caller must catch it or propagate it.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Account;
import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.Filter;
import cn.prirorio.mobilecms.bean.enu.OrderBy;
import cn.prirorio.mobilecms.bean.resp.CommentResponse;
import cn.prirorio.mobilecms.bean.resp.EditProfileResponse;
import cn.prirorio.mobilecms.bean.resp.FavoriteAddResponse;
import cn.prirorio.mobilecms.bean.resp.GetAdResponse;
import cn.prirorio.mobilecms.bean.resp.GetChaptersResponse;
import cn.prirorio.mobilecms.bean.resp.GetComicResponse;
import cn.prirorio.mobilecms.bean.resp.GetCommentResponse;
import cn.prirorio.mobilecms.bean.resp.GetCoolImgResponse;
import cn.prirorio.mobilecms.bean.resp.GetLoadingResponse;
import cn.prirorio.mobilecms.bean.resp.GetMessagesResponse;
import cn.prirorio.mobilecms.bean.resp.GetNewsResponse;
import cn.prirorio.mobilecms.bean.resp.GetPurchaseResponse;
import cn.prirorio.mobilecms.bean.resp.LoginResponse;
import cn.prirorio.mobilecms.bean.resp.MagListResponse;
import cn.prirorio.mobilecms.bean.resp.PurchaseResponse;
import cn.prirorio.mobilecms.bean.resp.ReChangeResponse;
import cn.prirorio.mobilecms.bean.resp.SuggestResponse;
import cn.prirorio.mobilecms.bean.resp.ValidateResponse;
import cn.prirorio.mobilecms.bean.resp.VolListResponse;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface HomeInterService extends BaseService {

	/**
	 * Takes the request along with the code string and returns an int.
	 */
	int checkCode(String code, HttpServletRequest request);

	Ad getAd(Integer id);

	GetAdResponse getAdResponse(HttpServletRequest request);

	Article getMagazine(HttpServletRequest request, Integer id,
			Integer pageSize);

	List<Article> getMagazineLatest(HttpServletRequest request, Integer size);

	VolListResponse getVolList(HttpServletRequest request);

	MagListResponse getMagList(HttpServletRequest request);

	/**
	 * Combines an id and a chapterId with the Filter and OrderBy enums and a multiply value.
	 */
	GetComicResponse getComic(HttpServletRequest request, Integer id,
			Integer chapterId, Filter filter, OrderBy orderBy, Integer multiply);

	/**
	 * Like findpassword, it takes only a User, with no request, and returns an int.
	 */
	int register(User user);

	LoginResponse login(User user, HttpServletRequest request);

	int findpassword(User user);

	PurchaseResponse purchase(String username, Integer chapterId,
			HttpServletRequest request);

	GetNewsResponse getNews(HttpServletRequest request);

	/**
	 * type is a primitive int, so it can never be null, while id, page and multiply are boxed
	 * Integers that may be.
	 */
	GetChaptersResponse getChapterList(int type, HttpServletRequest request,
			Integer id, Integer page, Integer multiply);

	/**
	 * Returns a plain List of Detail rather than a response wrapper, and declares a checked
	 * Exception.
	 */
	List<Detail> getDetailList(Integer id, Integer page,
			HttpServletRequest request) throws Exception;

	List<Tag> getTags();

	List<Tag> getTagsDetail();

	/**
	 * Takes a lastId instead of a page number, along with a Filter.
	 */
	GetCoolImgResponse getCoolImages(HttpServletRequest request, Integer lastId,
			Filter filter) throws Exception;

	/**
	 * Takes a username and pin as strings plus the request.
	 */
	ReChangeResponse reChange(String username, String pin,
			HttpServletRequest request);

	GetPurchaseResponse getPurchase(HttpServletRequest request, Integer page,
			Integer multiply) throws Exception;

	GetMessagesResponse getMessages(HttpServletRequest request)
			throws Exception;

	/**
	 * Identifies the account by a username string, not by an id.
	 */
	Account getBalance(HttpServletRequest request, String username)
			throws Exception;

	GetLoadingResponse getLoading(HttpServletRequest request) throws Exception;

	/**
	 * Takes an articleId, pid and cid together with the text content, and may throw a checked
	 * Exception.
	 */
	CommentResponse comment(HttpServletRequest request, Integer articleId,
			Integer pid, Integer cid, String content) throws Exception;

	GetCommentResponse getComment(HttpServletRequest request, Integer id,
			Integer page);

	SuggestResponse suggest(HttpServletRequest request, String data)
			throws Exception;

	ValidateResponse validate(HttpServletRequest request, String type)
			throws Exception;

	/**
	 * All four numeric parameters, id, f, limit and page, are boxed Integers, so any of them may
	 * be null.
	 */
	FavoriteAddResponse addFavorite(HttpServletRequest request, Integer id,
			Integer f, Integer limit, Integer page);

	/**
	 * Takes user and oid as strings and returns an EditProfileResponse.
	 */
	EditProfileResponse editProfile(HttpServletRequest request, String user,
			String oid);

}

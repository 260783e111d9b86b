package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.LinkComicAppFilter;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.VComicSpecial;
import cn.prirorio.mobilecms.bean.VComicSpecialPlus;
import cn.prirorio.mobilecms.bean.VComicView;

import java.io.File;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface VComicAdminService extends BaseService
{

	/**
	 * 获取新的漫画项目列表
	 * 
	 * @param comic
	 * @param page
	 * @param countPages
	 * @param isorder
	 * @return
	 */
	public List<VComicComics> getListVComic(VComicComics comic, Page page, Boolean countPages, Integer isorder);

	/**
	 * 取的待发布的漫画项目列表
	 * 
	 * @param comic
	 * @param page
	 * @param plus
	 * @param keyWord
	 * @return
	 */
	public List<VComicComics> getListVComicForCheck(VComicComics comic, Page page, VComicPlus plus, String keyWord);

	/**
	 * 取的已经上线的漫画项目列表
	 * 
	 * @param comic
	 * @param page
	 * @param isorder
	 * @return
	 */
	public List<VComicComics> getListVComicPublish(VComicComics comic, Page page, Integer isorder);

	/**
	 * 获取漫画项目列表
	 * 
	 * @param ids
	 * @param httpServletRequest
	 * @return
	 */
	public List<VComicComics> getListVComicByIds(Integer[] ids, HttpServletRequest httpServletRequest);

	/**
	 * 复制预览和竖屏封面
	 * 
	 * @param ids
	 * @param httpServletRequest
	 */
	public void copyCover(Integer[] ids, HttpServletRequest httpServletRequest);

	/**
	 * 保存扩展数据
	 * 
	 * @param plusList
	 * @param httpServletRequest
	 */
	public void saveComicPlusList(List<VComicPlus> plusList, HttpServletRequest httpServletRequest);

	/**
	 * 发布扩展数据
	 * 
	 * @param id
	 * @param version
	 */
	public void publishComicPlus(Integer id, Integer version);

	/**
	 * 校验扩展数据
	 * 
	 * @param id
	 * @param version
	 */
	public void checkComicPlus(Integer id, Integer version);

	/**
	 * 拷贝imgs
	 * 
	 * @param keys
	 * @param req
	 */
	public void copyImgs(Integer[] keys, HttpServletRequest req);

	/**
	 * 获取某一话的剧情图片列表
	 * 
	 * @param page
	 * @param first
	 * @param isPlus
	 * @return
	 */
	public List<VComicPages> getListVComicPages(VComicPages page, Page first, Boolean isPlus);

	/**
	 * 获取漫画项目
	 * 
	 * @param keyId
	 * @param httpServletRequest
	 * @return
	 */
	public VComicComics getVComicComics(Integer keyId, HttpServletRequest httpServletRequest);

	/**
	 * 获取漫画项目信息
	 * 
	 * @param keyId
	 * @param httpServletRequest
	 * @return
	 */
	public VComicPlus getVComicPlus(Integer keyId, HttpServletRequest httpServletRequest);

	/**
	 * 获取连接到该漫画的主题列表
	 * 
	 * @param comicId
	 * @return
	 */
	public List<LinkComicAppFilter> getListLinkComicAppFilter(Integer comicId);

	/**
	 * 获取可连接的app列表
	 * 
	 * @param os
	 * @return
	 */
	public List<App> getListApp(Integer os);

	/**
	 * 更新VComicPlus
	 * 
	 * @param plus
	 * @param httpServletRequest
	 * @return
	 */
	public int updateComicPlus(VComicPlus plus, HttpServletRequest httpServletRequest);

	/**
	 * 获取单条信息，包含了图片和位置
	 * 
	 * @param keyId
	 * @param httpServletRequest
	 * @return
	 */
	public VComicPages getVComicPages(Integer keyId, HttpServletRequest httpServletRequest);

	/**
	 * 获取下一话
	 * 
	 * @param keyId
	 * @param httpServletRequest
	 * @return
	 */
	public VComicPages getVComicPagesNext(Integer keyId, HttpServletRequest httpServletRequest);

	/**
	 * 获取View列表
	 * 
	 * @param view
	 * @param httpServletRequest
	 * @return
	 */
	public List<VComicView> getListVComicView(VComicView view, HttpServletRequest httpServletRequest);

	/**
	 * 更新view
	 * 
	 * @param allOpt
	 * @param keyId
	 * @return
	 */
	public List<VComicView> saveListView(List<VComicView> allOpt, Integer keyId);

	/**
	 * 获取漫画分章列表
	 * 
	 * @param chapter
	 * @param page
	 * @return
	 */
	public List<VComicChapter> getListVComicChapter(VComicChapter chapter, Page page);

	/**
	 * 获取动效列表
	 * 
	 * @param vComicFrame
	 * @param page
	 * @return
	 */
	public List<VComicFrame> getListVComicFrame(VComicFrame vComicFrame, Page page);

	/**
	 * 保存动效
	 * 
	 * @param vComicFrame
	 * @return
	 */
	public int saveAndUpdateFrame(List<VComicFrame> vComicFrame);

	/**
	 * 获取专题列表
	 * 
	 * @param special
	 * @param page
	 * @return
	 */
	public List<VComicSpecial> getListVComicSpecial(VComicSpecial special, Page page);

	/**
	 * 获取专题
	 * 
	 * @param keyId
	 * @param httpServletRequest
	 * @return
	 */
	public VComicSpecial getVComicSpecial(Integer keyId, HttpServletRequest httpServletRequest);

	/**
	 * 获取专题扩展
	 * 
	 * @param keyId
	 * @param httpServletRequest
	 * @return
	 */
	public VComicSpecialPlus getVComicSpecialPlus(Integer keyId, HttpServletRequest httpServletRequest);

	/**
	 * 更新专题扩展
	 * 
	 * @param plus
	 * @param httpServletRequest
	 */
	public void updateVComicSpecialPlus(VComicSpecialPlus plus, HttpServletRequest httpServletRequest);

	/**
	 * 保存专题内的lists
	 * 
	 * @param itemSpecialList
	 * @param keyId
	 */
	public void saveLinkSpecial(Integer[] itemSpecialList, Integer keyId);

	/**
	 * 取的专题关联的comic列表
	 * 
	 * @param comicId
	 * @return
	 */
	public List<VComicComics> getComicsFrompecial(Integer comicId);

	/**
	 * 发布专题
	 * 
	 * @param comicId
	 * @param publish
	 */
	public void publishComicSpecial(Integer comicId, Boolean publish);

	/**
	 * 更新预览
	 * 
	 * @param comicID
	 * @param chapterID
	 * @return
	 */
	public int shotComicChapterPlus(Integer comicID, Integer chapterID);

	/**
	 * 取得待发布的分章列表
	 * 
	 * @param chapter
	 * @param page
	 * @return
	 */
	public List<VComicChapter> getListVComicChapterAtCheck(VComicChapter chapter, Page page);

	/**
	 * 发布预览
	 * 
	 * @param comicID
	 * @param chapterID
	 * @return
	 */
	public int checkComicChapterPlus(Integer comicID, Integer chapterID);

	/**
	 * 预览加版权后发布
	 * 
	 * @param comicID
	 * @param chapterID
	 * @return
	 */
	public int copyRightChapterPlus(Integer comicID, Integer chapterID);

	/**
	 * 刷新所有的图片和关联
	 * 
	 * @return
	 */
	public int reimportVComicChapter();

	/**
	 * 根据vComic图片，更新该comic的关联,keyID为vComic的关联的id
	 * 
	 * @param keyID
	 * @param path
	 * @return
	 */
	public File[] removeThumbAtVComic(Integer keyID, String path);

	/**
	 * 根据merge，更新该单页和vComic的关联的ID, keyID为待变化的那个comic
	 * 
	 * @param keyID
	 * @param remote
	 * @return
	 */
	public File[] removeThumbAtVComicPage(Integer keyID, String remote);

	/**
	 * 编辑index
	 * 
	 * @param _keyID
	 * @param _vcIndex
	 */
	public void editIndex(Integer _keyID, Integer _vcIndex);
}

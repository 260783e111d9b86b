/*
 * Lists published magazine content page by page, in two variants: process queries Article rows in
 * the article menu, and processV2 queries VComicComics joined with their VComicIssue and
 * VComicPlus rows. processV2 keeps only the magazine comic type and leaves out comics listed in
 * LinkComicAppFilter. Both variants build one where clause and one parameter map and run a count
 * query with them. They store the total in a Page, then run the select with the Page's first-row
 * offset and page_size. The total and then the page list are appended to the inherited resp, in
 * that order.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicIssue;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取杂志
 */
@ApiProcess(method = MagsGet.class, response = MagsGetResponse.class)
public class MagsGetProcess extends ProcessBase implements Process {

    @ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
    String fields;

    @ApiField(name = "page_no", intro = "当前第几页", isMust = false, type = Integer.class, defaultVal = "", demo = "")
    Integer page_no;

    @ApiField(name = "page_size", intro = "每页多少条", isMust = false, type = Integer.class, defaultVal = "", demo = "")
    Integer page_size;

    /**
     * Any non-blank value is matched as a substring of the article title; only process reads it.
     */
    @ApiField(name = "keyword", intro = "关键字", isMust = false, type = Integer.class, defaultVal = "", demo = "")
    String keyword;

    /**
     * Null means no filter; process matches it against article.isfree directly, while processV2
     * matches its negation against comic.chargeable.
     */
    @ApiField(name = "is_free", intro = "是否免费", isMust = false, type = Boolean.class, defaultVal = "", demo = "")
    Boolean is_free;

    /**
     * process reads only the part before the colon and accepts id or vol, while processV2 compares
     * the whole trimmed string against fixed values.
     */
    @ApiField(name = "order_by", intro = "排序", isMust = false, type = String.class, defaultVal = "", demo = "默认不填写id:desc," +
            "编辑推荐：editer:desc, " +
            "章节更新排序：chapter_time:desc, " +
            "评论数: comment_count:desc, " +
            "收藏数:favorite_count:desc, " +
            "人气:popular_value:desc, " +
            "点击:hit_count")
    String order_by;


    @Override
    public MagsGet getMethod() {
        return (MagsGet) method;
    }


    public ApiType getApiType() {
        return ApiType.getTypeArticle();
    }

    @Override
    public Response process(HttpServletRequest request) throws ApiException {
        super.initprocess(request, superdao);

        Map sqlMap = new HashMap();

        String hql = "SELECT DISTINCT article from Article article where ";
        String hqlCount = "SELECT count(DISTINCT article) from Article article where ";
        // The 1=1 lets every later clause start with AND, and the same hqlWhere feeds both the
        // count and the list query so both see identical filters.
        String hqlWhere = " 1=1 ";
        String hqlOrderby = " ";

        hqlWhere += " AND article.menuId=? ";
        // Parameters are keyed 0, 1, 2… by the map size at insert time, so each key matches the
        // position of its ? in hqlWhere; a new clause must add its parameter right after its text.
        sqlMap.put(sqlMap.size(), Menu.MENU_ARTICLE);

        hqlWhere += " AND article.publish=? ";
        sqlMap.put(sqlMap.size(), true);

        if (is_free != null) {
            hqlWhere += "AND article.isfree=?";
            sqlMap.put(sqlMap.size(), is_free);
        }

        // Missing paging values default to page 1 of 10 rows, and the defaults are written back
        // into the fields.
        if (page_no == null)
            page_no = 1;
        if (page_size == null)
            page_size = 10;

        // Blank or whitespace-only keywords add no clause; "abc" becomes the pattern %abc%.
        if (keyword != null && !keyword.trim().equals("")) {
            hqlWhere += "AND article.title like ?";
            sqlMap.put(sqlMap.size(), '%' + keyword + '%');
        }
        if (order_by != null) {
            // Example: "vol:DESC" splits into ["vol","DESC"], the lowercased second part equals
            // desc, giving ORDER BY article.number desc; "id" alone has no second part and sorts
            // asc; any other key such as "hit_count:desc" adds no ORDER BY at all.
            String[] order = order_by.split(":");
            String direction = order.length > 1 && order[1].toLowerCase().equals("desc") ? "desc" : "asc";
            if (order[0].equals("id")) {
                hqlOrderby += " ORDER BY article.id " + direction;
            } else if (order[0].equals("vol")) {
                hqlOrderby += " ORDER BY article.number " + direction;
            }

        } else {
            // With no order_by the highest issue number comes first.
            hqlOrderby += " ORDER BY article.number DESC";
        }

        Page p = new Page();
        p.setPagenow(page_no);
        p.setPagelength(page_size);

        List tlist;

        tlist = this.superdao.getByHql(hqlCount + hqlWhere, sqlMap);
        // The count query yields its single Long at index 0, which is both sent in the response
        // and used as the Page total.
        if (tlist != null) {
            resp.addObjectData(tlist.get(0));
            p.setRsall(((Long) tlist.get(0)).intValue());
        }
        // The list query reuses the same parameters, starting at the row offset the Page derives
        // and fetching at most page_size rows.
        tlist = this.superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap, p.getRsfirst(), page_size);
        resp.addObjectData(tlist);

        return resp;
    }

    @Override
    public Response processV2(HttpServletRequest request) throws ApiException {
        super.initprocess(request, superdao);

        Map sqlMap = new HashMap();
        String hql = "SELECT DISTINCT comic,issue,plus ";
        String hqlCount = "SELECT COUNT(DISTINCT comic) ";
        String hqlWhere = " where 1=1 ";
        String hqlFrom = " from VComicComics comic,VComicIssue issue,VComicPlus plus";
        // The three entities are joined through the where clause, each comic matched to its issue
        // and plus rows by comicId.
        hqlWhere += " and comic.id=issue.comicId and comic.id=plus.comicId ";
        String hqlOrderby = " ";

        // Named parameters are used here, unlike process, so clause order does not have to follow
        // insertion order.
        hqlWhere += " AND comic.type=:comic_type ";
        sqlMap.put("comic_type", VComicPages.TYPE_MAG);

        hqlWhere += " AND plus.publish=:publish ";
        sqlMap.put("publish", true);

        //排除过滤表中登记的作品
        hqlWhere+=" and comic.id not in (select linkApp.comicId from LinkComicAppFilter linkApp where linkApp.type=:linktype )";
        sqlMap.put("linktype", 1);

        // The editor and chapter-time orders read the creation row, so they join it.
        if (order_by != null && (order_by.trim().equals("editer:desc") || order_by.trim().equals("chapter_time:desc"))) {
            hqlFrom += ",VComicCreation creation";
            hqlWhere += " and creation.comicId=comic.id ";
        }

        if (is_free != null) {
            hqlWhere += "AND comic.chargeable=:is_free";
            sqlMap.put("is_free", !is_free);//因为数据库是收费的，所以取反
        }

        if (page_no == null)
            page_no = 1;
        if (page_size == null)
            page_size = 10;

        Page p = new Page();
        p.setPagenow(page_no);
        p.setPagelength(page_size);

        List tlist;

        tlist = this.superdao
                .getByHql(hqlCount + hqlFrom + hqlWhere, sqlMap);
        // The select runs only when the count query returns a row; otherwise the response carries
        // nothing from this call.
        if (tlist != null && tlist.size() > 0) {

            resp.addObjectData(tlist.get(0));
            p.setRsall(((Long) tlist.get(0)).intValue());

            // An absent or unrecognised order_by falls back to newest comic id first, and every
            // other order also ends with comic.id desc so ties keep a fixed order across pages.
            // The editer and chapter_time orders rely on the creation join, which is added under
            // the same two string tests.
            hqlOrderby = " order by comic.id desc";
            if (this.order_by != null) {
                if (this.order_by.trim().equals("editer:desc")){
                    hqlOrderby = " order by creation.level desc,comic.id desc";
                }
                else if (this.order_by.trim().equals("chapter_time:desc")) {
                    hqlOrderby = " order by creation.chapterCheckTime desc,comic.id desc";
                }
                else if (this.order_by.trim().equals("comment_count:desc")) {
                    hqlOrderby = " order by comic.commentCount desc,comic.id desc";
                }
                else if (this.order_by.trim().equals("favorite_count:desc")) {
                    hqlOrderby = " order by comic.favoriteCount desc,comic.id desc";
                } else if (this.order_by.trim().equals("popular_count:desc") || this.order_by.trim().equals("popular_value:desc")) {
                    // popular_count and popular_value both sort by popularCount.
                    hqlOrderby = " order by comic.popularCount desc,comic.id desc";
                }
                else if (this.order_by.trim().equals("hit_count:desc")){
                    hqlOrderby = " order by comic.hitCount desc,comic.id desc";
                }

            }

            tlist = this.superdao.getByHql(hql + hqlFrom + hqlWhere + hqlOrderby, sqlMap, p.getRsfirst(), page_size);
            List<VComicComics> listcomic = new ArrayList<VComicComics>();
            for (Object arr : tlist) {
                // Each row holds comic, issue and plus in the select's order; issue and plus are
                // attached to the comic so the list holds only comics, and rows of any other shape
                // are skipped.
                if (arr.getClass() == Object[].class) {
                    VComicComics comic = (VComicComics) ((Object[]) arr)[0];
                    VComicIssue issue = (VComicIssue) ((Object[]) arr)[1];
                    VComicPlus plus = (VComicPlus) ((Object[]) arr)[2];
                    comic.setIssue(issue);
                    comic.setPlus(plus);
                    listcomic.add(comic);
                }
            }
            tlist = null;
            // setIsBuy receives the request along with the assembled comics before they are added
            // to the response.
            setIsBuy(request,listcomic);
            resp.addObjectData(listcomic);

        }

        return resp;
    }

}

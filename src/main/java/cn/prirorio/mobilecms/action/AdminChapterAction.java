/*
 * Serves the admin pages for an article's chapters: a paged list, edit and new forms, form posts,
 * a GET delete, a two-step import of chapters from another article, and AJAX ordering and publish
 * toggles. Each handler passes its request-bound Chapter or ids to chapterAdminService, then
 * either returns a view name with model entries or writes a redirect or response body itself. The
 * list at chapter.action is the hub: add, edit and delete redirect back to it with menuId and
 * articleId, except that a stored non-free chapter goes to fee_new.action first. Import runs as
 * chapter_import, to search and pick a source article, then chapter_import_do with the chosen
 * chapter ids.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Column;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.ResponseMessage;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.JSONWriter;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AdminChapterAction extends BaseAction {

    /**
     * Lists one page of chapters filtered by the fields bound into chapter; Page reads its
     * position from the request and takes its length from the pagelength setting. The parent
     * article is fetched by the chapter's articleId for the view, and menuId is echoed into the
     * model.
     */
    @RequestMapping(value = "/admin/chapter.action", method = RequestMethod.GET)
    public String chapter(HttpServletRequest request,
            HttpServletResponse response, ModelMap modelMap, Chapter chapter,Integer p)
            throws Exception {
        // Guarantees a filter object, so the later getArticleId and getMenuId calls cannot throw.
        if (chapter == null) {
            chapter = new Chapter();
        }
        Page page = new Page(request);
        page.setPagelength(Config.getMessageInt("pagelength"));
        List<Chapter> listchapter = chapterAdminService.getListChapter(
                chapter, page);
        modelMap.put("article", articleAdminService.getArticle(chapter
                .getArticleId()));
        modelMap.put("listchapter", listchapter);
        modelMap.put("page", page);
        modelMap.put("menuId", chapter.getMenuId());
        chapter = null;
        return "admin/chapter";
    }

    /**
     * A missing id shows the admin error page. Otherwise the chapter is given the request context
     * path and the img.path.chapter setting for the view, and the full column list is marked so
     * its current column shows as selected.
     */
    @RequestMapping(value = "/admin/chapter_edit.action", method = RequestMethod.GET)
    public String chapter_edit(HttpServletRequest request,
            HttpServletResponse response, ModelMap modelMap, Integer id,
            Integer menuId) throws Exception {
        if (id == null) {
            return PAGE_ERROR_ADMIN;
        }
        Chapter chapter = chapterAdminService.getChapter(id);
        chapter.setContextpath(request.getContextPath());
        chapter.setFilepath(Config.getMessage("img.path.chapter"));
        modelMap.put("chapter", chapter);
        modelMap.put("menuId", menuId);
        List<Column> listcolumn=chapterAdminService.getListColumn();
        // A chapter without a column leaves every entry unselected.
        if(chapter.getColumnId() != null){
            for (int i = 0; i < listcolumn.size(); i++) {
                // Both sides are unboxed with intValue because == on two Integer objects compares
                // references; this way a chapter with columnId 7 matches column 7 by value.
                if(chapter.getColumnId().intValue()==listcolumn.get(i).getId().intValue()){
                    listcolumn.get(i).setSelected(true);
                }
            }
            
        }
        modelMap.put("listcolumn", listcolumn);
        return "admin/chapter_edit";
    }

    /**
     * Handles the add and edit form posts. Empty or missing menuId, publish or title throws before
     * anything is stored. For a chapter that is not free, a positive status sends the admin to
     * fee_new.action with type=2 and the article and chapter ids; every other outcome returns to
     * the chapter list.
     */
    @RequestMapping(value = "/admin/chapter_do.action", method = RequestMethod.POST)
    public void chapter_do(HttpServletRequest request,
            HttpServletResponse response, ModelMap modelMap, Chapter chapter,String action)
            throws Exception {
        if (action == null){
            throw new Exception("action is null");
        }
        if (chapter == null){
            throw new Exception("chapter is null");
        }
        if (chapter.getMenuId() == null || chapter.getMenuId().equals("")) {
            throw new Exception("not find menuid");
        }
        if (chapter.getPublish() == null || chapter.getPublish().equals("")) {
            throw new Exception("not find publish");
        }
        if (chapter.getTitle() == null || chapter.getTitle().equals("")) {
            throw new Exception("not find title");
        }
        // status stays 0 for any action other than edit or add, so nothing is stored and only the
        // list redirect runs.
        int status=0;
        if (action.equals("edit")) {
            status = chapterAdminService.updateChapter(chapter);
            if(!chapter.getIsfree()&&status>0){
                response.sendRedirect("fee_new.action?type=2&articleId="+chapter.getArticleId()+"&chapterId="+chapter.getId());
                return;
            }
        }else if(action.equals("add")){
            // New chapters are saved with index 0; the indexedit AJAX action changes it
            // afterwards.
            chapter.setIndex(0);
            status = chapterAdminService.saveChapter(chapter);
            if(!chapter.getIsfree()&&status>0){
                // chapter.getId() is read after saveChapter, so this link depends on the save
                // filling in the new chapter's id.
                response.sendRedirect("fee_new.action?type=2&articleId="+chapter.getArticleId()+"&chapterId="+chapter.getId());
                return;
            }
        }
        System.out.println("status :" + status);
        response.sendRedirect("chapter.action?menuId="+chapter.getMenuId()+"&articleId="+chapter.getArticleId());
    }
    /**
     * Deletes through a GET link when action is delete; any other action deletes nothing. menuId
     * arrives as its own parameter here rather than from the chapter and goes into the list
     * redirect with the chapter's articleId.
     */
    @RequestMapping(value = "/admin/chapter_do_get.action", method = RequestMethod.GET)
    public void chapter_do_get(HttpServletRequest request,
            HttpServletResponse response, ModelMap modelMap, Chapter chapter,String action,Integer menuId)
            throws Exception {
        int status=0;
        if (action.equals("delete")) {
            status = chapterAdminService.deleteChapter(chapter.getId());
        }
        System.out.println("status :" + status);
        response.sendRedirect("chapter.action?menuId="+menuId+"&articleId="+chapter.getArticleId());
    }

    /**
     * Prepares the add form: menuId and articleId are carried into the model, and the tag and
     * column lists supply the form's choices.
     */
    @RequestMapping(value = "/admin/chapter_new.action", method = RequestMethod.GET)
    public String chapter_new(HttpServletRequest request,
            HttpServletResponse response, ModelMap modelMap, Integer id,
            Integer menuId, Integer articleId) throws Exception {
    	modelMap.put("menuId", menuId);
        modelMap.put("articleId", articleId);
        List<Tag> listtag=chapterAdminService.getListTag();
        modelMap.put("listtag", listtag);
        List<Column> listcolumn=chapterAdminService.getListColumn();
        modelMap.put("listcolumn", listcolumn);
        return "admin/chapter_new";
    }


    /**
     * Given title, it searches articles by that title through the service's DAO. Given artId, it
     * lists the source article's chapters as listcha and the current article's chapters as
     * listchac side by side. Both may come in one request; with neither, only the ids reach the
     * view.
     */
    @RequestMapping("/admin/chapter_import.action")
    public String chapter_import(HttpServletRequest request,
            HttpServletResponse response, ModelMap modelMap, Integer id,
            Integer menuId, Integer articleId,String title,Integer artId) throws Exception {
        modelMap.put("menuId", menuId);
        modelMap.put("articleId", articleId);
        if(title!=null){
            Article art=new Article();
            art.setTitle(title);
            // Switches the DAO into like matching before the title query runs.
            chapterAdminService.getSuperdao().setLike(true);
            List<Article> listart=chapterAdminService.getSuperdao().getList(art);
            modelMap.put("listart", listart);
        }
        if(artId!=null){
            Article art=chapterAdminService.getSuperdao().get(Article.class, artId);
            Chapter cha=new Chapter();
            cha.setArticleId(artId);
            List<Chapter> listcha=chapterAdminService.getListChapter(cha, null);
            modelMap.put("listcha", listcha);
            // The same filter object is reused with only articleId changed, so the second query
            // lists the target article's chapters.
            cha.setArticleId(articleId);
            List<Chapter> listcha_current=chapterAdminService.getListChapter(cha, null);
            modelMap.put("listchac", listcha_current);
        }
        return "admin/chapter_import";
    }
    
    /**
     * With no ids selected it returns without writing anything; otherwise importChapter receives
     * the bound chapter and the chosen source ids, and a fixed success message is printed.
     */
    @RequestMapping("/admin/chapter_import_do.action")
    public void chapter_import_do(HttpServletRequest request,HttpServletResponse response, ModelMap modelMap, Chapter chapter, Integer[] chapterIds) throws Exception {
        if (chapterIds == null) {
            return;
        }
        System.out.println(chapterIds.length);
        // The content type is set before getWriter is called so it applies to the message.
        response.setContentType("text/html");
        chapterAdminService.importChapter(chapter,chapterIds);
        response.getWriter().print("导入成功");
    }

    /**
     * Acts on one chapter by id: indexedit stores the new index, publish and unpublish switch its
     * state. When no call throws, the reply is a JSON ResponseMessage with status 200 and success
     * true, whatever the action or the service's status.
     */
    @RequestMapping("/admin/chapter_do_ajax.action")
    public void Detail_do_ajax(HttpServletRequest request,
            HttpServletResponse response, ModelMap modelMap, Detail detail,
            String action, Integer id,Integer index) throws Exception {
        int status = 0;
        JSONWriter<Detail> json = new JSONWriter<Detail>();
        if (action.equals("indexedit")) {
            status=chapterAdminService.indexEdit(id, index);
        }else if (action.equals("publish")) {
            chapterAdminService.publish(id);
        }else if (action.equals("unpublish")) {
            chapterAdminService.unpublish(id);
        }
        ResponseMessage resp=new ResponseMessage();
        resp.setStatus(200);
        resp.setSuccess(true);
        response.getWriter().write(new JSONWriter().write(resp));
    }

}

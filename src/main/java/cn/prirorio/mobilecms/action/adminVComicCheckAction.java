/*
 * Holds admin list pages for comic review and publishing. Each handler builds a Page from the
 * request and sets its length from the pagelength config value. It then fetches rows from
 * vComicAdminService using the bound filter objects, puts the list and the page into the model,
 * and returns the admin view with the same name as its action path. The chapter re-import handler
 * instead calls reimportVComicChapter and exposes only the count it returns, as num.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.util.Config;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class adminVComicCheckAction extends BaseAction {
    /**
     * vComic and vp are filled from request parameters that match their properties. Together with
     * orderby, they are passed to getListVComicForCheck along with page.
     */
    @RequestMapping(value = "/admin/vcomiccheck.action", method = RequestMethod.GET)
    public String vcomiccheck(HttpServletRequest request, HttpServletResponse response, ModelMap modelMap,
            VComicComics vComic, Integer p, Boolean isImport, Integer editorGroupId, VComicPlus vp, Integer checkStatus, String orderby) throws Exception {
        // Page is built from the request, and its length is set before the call, so the service
        // receives a page with that length already in place.
        Page page = new Page(request);
        page.setPagelength(Config.getMessageInt("pagelength"));
        isImport = true;
        List<VComicComics> listvc = vComicAdminService.getListVComicForCheck(vComic, page, vp, orderby);
        modelMap.put("listvc", listvc);
        modelMap.put("page", page);
        return "admin/vcomiccheck";
    }
    
    @RequestMapping(value = "/admin/vcomicpublish.action", method = RequestMethod.GET)
    public String vcomicpublishaction(HttpServletRequest request, HttpServletResponse response, ModelMap modelMap,
            VComicComics vComic, Integer p, Boolean isImport, Integer editorGroupId, VComicPlus vp, Integer chaptercheck) throws Exception {
        Page page = new Page(request);
        page.setPagelength(Config.getMessageInt("pagelength"));
        isImport = true;
        // chaptercheck, which is null when absent, is passed to getListVComicPublish together with
        // vComic and page.
        List<VComicComics> listvc = vComicAdminService.getListVComicPublish(vComic, page, chaptercheck);
        modelMap.put("listvc", listvc);
        modelMap.put("page", page);
        return "admin/vcomicpublish";
    }
    
    /**
     * Lists chapters through getListVComicChapterAtCheck, with the bound fields of vComicChapter
     * passed as the filter.
     */
    @RequestMapping(value = "/admin/vcomiccheck_chapter.action", method = RequestMethod.GET)
    public String vcomiccheckchapter(HttpServletRequest request, HttpServletResponse response, ModelMap modelMap,
            VComicChapter vComicChapter, Integer p, Boolean isImport, Integer editorGroupId) throws Exception {
        Page page = new Page(request);
        page.setPagelength(Config.getMessageInt("pagelength"));
        isImport = true;
        List<VComicChapter> listvcc = vComicAdminService.getListVComicChapterAtCheck(vComicChapter, page);
        modelMap.put("listvcc", listvcc);
        modelMap.put("page", page);
        return "admin/vcomiccheck_chapter";
    }
    
    /**
     * Runs the same query and fills the same model entries as vcomiccheckchapter. Only the
     * returned view differs, so both pages receive the same chapter list.
     */
    @RequestMapping(value = "/admin/vcomiccopyright_chapter.action", method = RequestMethod.GET)
    public String vcomiccopyrightchapter(HttpServletRequest request, HttpServletResponse response, ModelMap modelMap,
            VComicChapter vComicChapter, Integer p, Boolean isImport, Integer editorGroupId) throws Exception {
        Page page = new Page(request);
        page.setPagelength(Config.getMessageInt("pagelength"));
        isImport = true;
        List<VComicChapter> listvcc = vComicAdminService.getListVComicChapterAtCheck(vComicChapter, page);
        modelMap.put("listvcc", listvcc);
        modelMap.put("page", page);
        return "admin/vcomiccopyright_chapter";
    }

    @RequestMapping(value = "/admin/vcomic_chapter_check.action", method = RequestMethod.GET)
    public String vcomic_reimport_chapteraction(HttpServletRequest request, HttpServletResponse response,
            ModelMap modelMap, VComicChapter vComicChapter, Integer p, Boolean isImport,Integer editorGroupId, VComicPlus vp) throws Exception {
        Page page = new Page(request);
        page.setPagelength(Config.getMessageInt("pagelength"));
        isImport = true;
        // reimportVComicChapter is called with no arguments. Its int result is the only value this
        // handler puts in the model.
        int num = vComicAdminService.reimportVComicChapter();
        modelMap.put("num", num);
        return "admin/vcomic_chapter_check";
    }
}

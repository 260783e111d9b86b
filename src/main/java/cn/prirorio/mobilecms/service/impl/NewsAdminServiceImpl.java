/*
 * Administers news records through the superdao inherited from BaseServiceImpl, and keeps LinkTag
 * rows that tie a news item to versions (type 5) and apps (type 8). The list query sets optional
 * paging and a descending id order on the dao before calling getList, so that state must be in
 * place before the read. Saving and updating write the news row together with its link rows, and
 * deleting a single news removes its links before the row itself. The version and app list methods
 * load whole tables and flag the entries linked to a given news id so a caller can show them as
 * selected.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.News;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.service.NewsAdminService;

import java.util.List;

public class NewsAdminServiceImpl extends BaseServiceImpl implements NewsAdminService{

    @Override
    public List<News> getListNews(News News, Page page) {
        // Paging is optional; with a null page this method leaves the dao's paging state
        // untouched.
        if(page!=null){
            super.superdao.setPage(page);
        }
        // Newest first: the ordering is registered on the dao before getList reads it.
        super.superdao.addOrderBy("id:desc");
        List<News> listNews=super.superdao.getList(News);
        return listNews;
    }

    @Override
    public News getNews(Integer Newsid) {
        News News = super.superdao.get(News.class, Newsid.intValue());
        return News;
    }

    @Override
    public int updateNews(News News) {
        try{
            // Without an id there is nothing to update, so 3 is returned before any link is
            // touched; 1 means success and 2 means any exception.
            if(News.getId()==null){
                return 3;//不存在记录
            }
            // Links are replaced, not merged: every LinkTag of this news is deleted, then rebuilt
            // from versionIds and appIds, so a null array leaves that kind of link empty. Example:
            // old links to versions 4 and 6 with new versionIds {6, 9} leave links to 6 and 9
            // only.
            super.getSuperdao().deleteAll(LinkTag.class,"newsId",new Integer[]{News.getId()});
            if(News.getVersionIds()!=null){
                for (int i = 0; i < News.getVersionIds().length; i++) {
                    LinkTag link=new LinkTag();
                    link.setNewsId(News.getId());
                    link.setVersionId(News.getVersionIds()[i]);
                    // Type 5 marks a version link; getListVersion reads the same type back.
                    link.setType(5);
                    super.getSuperdao().insert(link);
                }
            }
            if(News.getAppIds()!=null){
                for (int i = 0; i < News.getAppIds().length; i++) {
                    LinkTag link=new LinkTag();
                    link.setNewsId(News.getId());
                    link.setAppId(News.getAppIds()[i]);
                    // Type 8 marks an app link, matched again by getListApp.
                    link.setType(8);
                    super.getSuperdao().insert(link);
                }
            }
            // The news row itself is written last, after its links have been rebuilt.
            super.superdao.update(News);
            return 1;

        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public int saveNews(News News) {
        try{
            // Titles are kept unique: a probe holding only the title is counted, and any match
            // returns -3 without inserting.
            News newnews=new News();
            newnews.setTitle(News.getTitle());
            long count=super.getSuperdao().getCount(newnews);
            if(count>0){
                return -3;//重复记录
            }
            News.setCreatetime(this.now());
            // The int from insert is what the method returns, and it is also stored as newsId on
            // the version links.
            int index= super.superdao.insert(News);
            if(News.getVersionIds()!=null){
                for (int i = 0; i < News.getVersionIds().length; i++) {
                    LinkTag link=new LinkTag();
                    link.setNewsId(index);
                    link.setVersionId(News.getVersionIds()[i]);
                    link.setType(5);
                    super.getSuperdao().insert(link);
                }
            }
            if(News.getAppIds()!=null){
                for (int i = 0; i < News.getAppIds().length; i++) {
                    LinkTag link=new LinkTag();
                    link.setNewsId(News.getId());
                    link.setAppId(News.getAppIds()[i]);
                    link.setType(8);
                    super.getSuperdao().insert(link);
                }
                return index;
            }
            return index;
        }catch(Exception e){
            // Save uses negative codes, unlike update's 1/2/3: -3 for a duplicate title, -2 for
            // any exception.
            e.printStackTrace();
            return -2;//操作失败
        }

    }

    @Override
    public int deleteNews(Integer newsId) {
        try{
            News News=new News();
            News.setId(newsId);
            // Link rows for this id are removed first, then the news row is deleted through an
            // object that carries only the id.
            super.getSuperdao().deleteAll(LinkTag.class, "newsId", new Integer[]{newsId});
            super.getSuperdao().delete(News);
            News=null;
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;//操作失败
        }
    }

    @Override
    public int getCountPublish() {
        News News=new News();
        // Counting is by example: only the publish flag is set, so the count is limited to that
        // flag.
        News.setPublish(true);
        int result=this.getSuperdao().getCount(News).intValue();
        News=null;
        return result;
    }

    @Override
    public int getCountUnPublish() {
        News News=new News();
        News.setPublish(false);
        int result=this.getSuperdao().getCount(News).intValue();
        News=null;
        return result;
    }

    @Override
    public int getCount() {
        News News=new News();
        // No field is set on the example here, unlike the two publish counts.
        int result=this.getSuperdao().getCount(News).intValue();
        News=null;
        return result;
    }


    @Override
    public int publish(int newsId) {
        // Loads the record, sets the flag and writes it back; 1 is returned whenever no exception
        // escapes.
        News News=superdao.get(News.class, newsId);
        News.setPublish(true);
        superdao.update(News);
        News=null;
        return 1;
    }

    @Override
    public int unpublish(int newsId) {
        News News=superdao.get(News.class, newsId);
        News.setPublish(false);
        superdao.update(News);
        News=null;
        return 1;
    }
    @Override
    public int deleteNews(Integer[] newsId){
        // The array form deletes only the news rows through deleteAll; LinkTag rows are removed
        // only by the single-id deleteNews.
        super.getSuperdao().deleteAll(News.class, newsId);
        return 1;
    }

    @Override
    public List<Version> getListVersion(Integer newsId) {
        //1.version
        Version version=new Version();
        // Three full-table loads; developer and app names are then joined onto each version in
        // memory.
        List<Version> listversion=this.getSuperdao().getList(version);
        //2.developer
        Developer developer=new Developer();
        List<Developer> listdeveloper=this.getSuperdao().getList(developer);
        //3.app
        App app=new App();
        List<App> listapp=this.getSuperdao().getList(app);
        if(listversion!=null){
            for (int i = 0; i < listversion.size(); i++) {
                for (int j = 0; j < listdeveloper.size(); j++) {
                    // The nested scan matches developerId against every developer id and copies
                    // title and company code, costing versions times developers comparisons.
                    if(listversion.get(i).getDeveloperId().intValue()==listdeveloper.get(j).getId().intValue()){
                        listversion.get(i).setDeveloperTitle(listdeveloper.get(j).getTitle());
                        listversion.get(i).setDeveloperCode(listdeveloper.get(j).getCompanyCode());
                    }
                }
                for (int j = 0; j < listapp.size(); j++) {
                    // Same in-memory join for apps: appId is matched against each app id to copy
                    // name and app code.
                    if(listversion.get(i).getAppId().intValue()==listapp.get(j).getId().intValue()){
                        listversion.get(i).setAppTitle(listapp.get(j).getName());
                        listversion.get(i).setAppCode(listapp.get(j).getAppCode());
                    }
                }
                // Without a news id no link query runs and the selected flag is left as loaded.
                if(newsId==null){
                    continue;
                }
                LinkTag link=new LinkTag();
                link.setType(5);
                link.setNewsId(newsId);
                // Type 5 links of this news, queried once per version inside the loop. Example:
                // links to versions 3 and 7 mark only those two versions selected.
                List<LinkTag> listlink=this.getSuperdao().getList(link);
                // Reset first so a version ends up selected only when a matching link is found.
                listversion.get(i).setSelected(false);
                for (int j = 0; j < listlink.size(); j++) {
                    if(listlink.get(j).getVersionId().intValue()==listversion.get(i).getId().intValue()){
                        listversion.get(i).setSelected(true);
                        break;
                    }
                }
            }
        }
        return listversion;
    }
    @Override
    public List<App> getListApp(Integer newsId) {
        //1.app
        App app=new App();
        List<App> listapp=this.getSuperdao().getList(app);
        // With no news id the apps come back without this method setting any selected flag.
        if(newsId==null){
            return listapp;
        }
        LinkTag link=new LinkTag();
        link.setType(8);
        link.setNewsId(newsId);
        // The type 8 links of the news are loaded once, then each app is flagged if any link's
        // appId equals its id.
        List<LinkTag> listlink=this.getSuperdao().getList(link);
        for (int j = 0; j < listapp.size(); j++) {
            listapp.get(j).setSelected(false);
            for (int k = 0; k < listlink.size(); k++) {
                if(listapp.get(j).getId().intValue()==listlink.get(k).getAppId().intValue()){
                    listapp.get(j).setSelected(true);
                    break;
                }
            }
        }
        return listapp;
    }

}

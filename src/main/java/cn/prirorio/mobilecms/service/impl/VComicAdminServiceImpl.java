package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Effect;
import cn.prirorio.mobilecms.bean.LinkComicAppFilter;
import cn.prirorio.mobilecms.bean.LinkSpecialComic;
import cn.prirorio.mobilecms.bean.Media;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Switcher;
import cn.prirorio.mobilecms.bean.Thumb;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicChapterPlus;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicCreation;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.VComicOperationLog;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.VComicSpecial;
import cn.prirorio.mobilecms.bean.VComicSpecialPlus;
import cn.prirorio.mobilecms.bean.VComicView;
import cn.prirorio.mobilecms.service.VComicAdminService;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Every query goes through the one inherited superdao. Conditions set with addIn, addOrderBy or
 * setPage are therefore placed right before the getList call that follows them, and that order is
 * kept throughout.
 */
public class VComicAdminServiceImpl extends BaseServiceImpl implements VComicAdminService {
    @Override
    public List<VComicComics> getListVComic(VComicComics vComicComics, Page page, Boolean isImport, Integer editorGroupId) {
        List<VComicPlus> listplus = null ;
        Map map = new HashMap();
        String hql = " select " + " distinct vc from VComicComics vc " ;
        String hqlCount = "select count(" + " distinct vc) from VComicComics vc" ;
        // Starting with where 1=1 lets every later condition be appended with a leading "and",
        // whatever filters came before it.
        String hqlWhere = " where 1=1 " + " " ;




        hql = hql+ ",VComicCreation creation "+",VComicLinkCopyright linkcopy ";
        hqlCount = hqlCount+ ",VComicCreation creation "+",VComicLinkCopyright linkcopy ";

        hqlWhere =hqlWhere+" and ((vc.type=0 and vc.id=creation.comicId " +
                "  and creation.checkStatus=1 "
                + "and creation.deleteStatus=0) " +
                ") " +
                "and vc.id=linkcopy.comicId and linkcopy.copyrightId in(:copys)";
        String hql2 = " select " + " distinct vc from VComicComics vc,VComicIssue issue" ;
        String hqlCount2 = "select count(" + " distinct vc) from VComicComics vc,VComicIssue issue" ;
        String hqlWhere2 = " where 1=1 " + " and vc.type=1 and vc.id=issue.comicId ";
        String hqlCat = "select " + " distinct vc from VComicComics vc ";
        String hqlCountCat = "select count(" + " distinct vc) from VComicComics vc";
        // This is the outer where clause. The two set sub-queries stay at its front and every
        // optional filter below is appended after them. The :copys parameter inside the first
        // sub-query is bound once in map and serves the nested query.
        String wherecatSql2 = " where (vc in(" + hql+ hqlWhere+") or vc in("+hql2+hqlWhere2+")) ";

        map.put("copys", FormatText.getIntArr(Config.getMessage("copyrightids")));

        // isImport selects one of three modes. True joins plus, so only comics with a VComicPlus
        // row remain. False keeps only comics without one, through a not-in sub-query. Null leaves
        // the plus table out.
        if(isImport != null){
            if(isImport){
                hqlCat = hqlCat + ",VComicPlus plus";
                hqlCountCat = hqlCountCat + ",VComicPlus plus";
                wherecatSql2 = wherecatSql2 + " and vc.id=plus.comicId " ;

            }else {
                wherecatSql2 = wherecatSql2 + " and vc.id not in(select plus.comicId from VComicPlus plus)";

            }
        }

        if(vComicComics.getPlus() != null){
            // A plus filter needs the plus alias. When isImport is true the join is already there,
            // so it is added here only for null or false.
            if(isImport == null || !isImport){
                hqlCat = hqlCat + ",VComicPlus plus";
                hqlCountCat = hqlCountCat + ",VComicPlus plus";
                wherecatSql2 = wherecatSql2 + " and vc.id=plus.comicId " ;
            }


            if(vComicComics.getPlus().getCheck() != null){
                wherecatSql2 = wherecatSql2 + " and plus.check=:checkStatus ";
                map.put("checkStatus",vComicComics.getPlus().getCheck());
            }

            if(vComicComics.getPlus().getPublish() != null ){
                wherecatSql2 = wherecatSql2 + " and plus.publish=:publishcheck ";
                map.put("publishcheck",vComicComics.getPlus().getPublish());
            }

            // Only the sign of priceType matters. Above zero keeps comics whose price type differs
            // from PRICE_TYPE_DEFAULT; zero or below keeps those equal to it. The bound value is
            // the default either way, so priceType 2 gives plus.priceType != default.
            if(vComicComics.getPlus().getPriceType() != null){
                if(vComicComics.getPlus().getPriceType()>0){
                    wherecatSql2 = wherecatSql2 + " and plus.priceType!=:priceType ";
                    map.put("priceType",VComicPlus.PRICE_TYPE_DEFAULT);

                }else{
                    wherecatSql2 = wherecatSql2 + " and plus.priceType=:priceType ";
                    map.put("priceType",VComicPlus.PRICE_TYPE_DEFAULT);
                }
            }

        }

        // An editor group filter joins creation in the outer query. It keeps type 0 comics with a
        // passed, undeleted creation owned by the group bound to :editor.
        if(editorGroupId!=null){
            hqlCat = hqlCat+ ",VComicCreation creation ";
            hqlCountCat = hqlCountCat+ ",VComicCreation creation ";

            wherecatSql2 =wherecatSql2+" and ((vc.type=0 and vc.id=creation.comicId " +
                    "  and creation.checkStatus=1 "
                    + "and creation.deleteStatus=0) " +
                    ") ";

            wherecatSql2 =wherecatSql2+ "and creation.editorGroupId=:editor";
            map.put("editor",editorGroupId);
        }
        if(vComicComics.getChargeable() != null ){
            wherecatSql2 = wherecatSql2 + " and vc.chargeable=:chargeable ";

            map.put("chargeable",vComicComics.getChargeable());
        }
        // The name is wrapped in percent signs for a contains match, so "abc" binds "%abc%".
        if(vComicComics.getName() != null){
            wherecatSql2 = wherecatSql2 + " and vc.name like :likename ";
            map.put("likename",'%'+vComicComics.getName()+'%');
        }
        if(vComicComics.getType() != null){
            wherecatSql2 = wherecatSql2 + " and vc.type=:type ";
            map.put("type",vComicComics.getType());
        }


        //*****************************************************************************************************************************************************************************分页查询 获得数据
        int count = superdao.getByHqlCount(hqlCountCat+ wherecatSql2, map);
        // The total is stored before the order by is appended, because the count query uses the
        // same where clause and must not carry an ordering.
        page.setRsall(count);
        //*****************************************************************************************************************************************************************************排序
        if(hqlCat.indexOf("VComicPlus")!=-1){
            wherecatSql2 = wherecatSql2 + " order by plus.index desc,vc.id desc";
        }else{
            wherecatSql2 = wherecatSql2 + " order by vc.id desc";
        }

        //*****************************************************************************************************************************************************************************返回值
        List<VComicComics> listvc= superdao.getByHql(hqlCat+ wherecatSql2, map, page.getRsfirst(),
                page.getLimit());
        // When isImport is true, plus rows are loaded for the fetched comics and matched onto each
        // one by comparing comic id with plus.comicId. The next block runs the same binding for
        // every non-empty result.
        if(isImport!=null && isImport &&listvc.size()>0){
            hql="select distinct vp from VComicPlus vp where vp.id in(:ids)";
            map = new HashMap();
            // getIntArrFromList builds the Integer array bound to :ids from the fetched entity
            // list.
            map.put("ids", FormatText.getIntArrFromList(listvc));
            listplus = superdao.getByHql(hql, map);
            //绑定plus
            for(VComicComics comics:listvc){
                // Matching goes through intValue(), because == on two Integer objects would
                // compare references. With n comics and m plus rows, this takes n*m comparisons.
                for(VComicPlus plus:listplus){
                    if(comics.getId().intValue() == plus.getComicId().intValue()){
                        comics.setPlus(plus);
                    }
                }
            }
        }

        // The query runs only for a non-empty page, so an empty in() list is never sent.
        if(listvc.size()>0){//需要绑定plus
            hql="select distinct vp from VComicPlus vp where vp.id in(:ids)";
            map = new HashMap();
            map.put("ids", FormatText.getIntArrFromList(listvc));
            listplus = superdao.getByHql(hql, map);
            //绑定plus
            for(VComicComics comics:listvc){
                for(VComicPlus plus:listplus){
                    if(comics.getId().intValue() == plus.getComicId().intValue()){
                        comics.setPlus(plus);
                    }
                }
            }
        }
        return listvc;
    }



    /**
     * Lists comics for review. Review filters live in a plus sub-query that yields comic ids. The
     * comic set is a two-branch union like in getListVComic, except that the type 1 branch has no
     * issue join. After paging, each comic gets its plus, its creation record and the body of its
     * newest check log.
     */
    @Override
    public List<VComicComics> getListVComicForCheck(VComicComics vComicComics, Page page ,VComicPlus vp,String orderby) {

        List<VComicPlus> listplus = null ;
        Map map = new HashMap();

        //1.获得plus


        String hqlPlus = "select plus.comicId from VComicPlus plus where 1=1 ";
        // A null vp only skips the filters. The plus sub-query itself is still applied further
        // down, so only comics with a plus row are listed.
        if(vp!=null){//查询审核状态需要从plus中查找
            if(vp.getPublish()!=null){
                hqlPlus +=" and plus.publish=:publish";
                map.put("publish",vp.getPublish());
            }
            if(vp.getCheck()!=null){
                hqlPlus +=" and plus.check=:check";
                map.put("check",vp.getCheck());
            }
            // managerCheck is matched as text. "true" keeps rows where a manager name is set,
            // "false" keeps rows without one, and any other value adds nothing.
            if(vp.getManagerCheck()!=null){
                if(vp.getManagerCheck().equals("true")){
                    hqlPlus +=" and plus.managerCheck !=null";
                }else if(vp.getManagerCheck().equals("false")){
                    hqlPlus +=" and plus.managerCheck =null";
                }
            }
        }



        String hqlComic = " select vc from VComicComics vc,VComicCreation creation,VComicLinkCopyright linkcopy where vc.id=creation.comicId " +
                "and vc.type=0 and creation.checkStatus=1 and creation.deleteStatus=0 and vc.id=linkcopy.comicId and linkcopy.copyrightId in(:copys) " ;
        String hqlMag = "select vc from VComicComics vc where 1=1 and vc.type=1";



        String hql = "select " + " distinct vc from VComicComics vc ";
        String hqlCount = "select count(" + " distinct vc) from VComicComics vc ";
        map.put("copys", FormatText.getIntArr(Config.getMessage("copyrightids")));
        String wherecatSql2 = "  where (vc in("+hqlComic+") or vc in("+hqlMag+")) ";

        String orderBy = "";
        orderBy = orderBy +" order by vc.id desc";
        // The default order is newest id first. Only the value "contractEndDate" joins creation
        // and sorts by the earliest contract end. The join goes into both the data and the count
        // query, so the total matches the rows.
        if(orderby!=null && orderby.equals("contractEndDate"))
        {
            hql = hql	+ ",VComicCreation creation";
            hqlCount = hqlCount	+ ",VComicCreation creation";
            wherecatSql2 = wherecatSql2	+ " and creation.comicId=vc.id ";
            orderBy = " order by creation.contractEndDate asc ";
        }
        // Restricts results to comic ids from the plus sub-query. Its publish and check parameters
        // sit in the same map as the outer ones.
        wherecatSql2 = wherecatSql2 + " and vc.id in("+ hqlPlus + ")";


        if(vComicComics.getType()!=null){
            wherecatSql2 +=" and vc.type=:type ";
            map.put("type",vComicComics.getType());
        }
        if(vComicComics.getChargeable()!=null){
            wherecatSql2 +=" and vc.chargeable=:chargeable ";
            map.put("chargeable",vComicComics.getChargeable());
        }
        if(vComicComics.getName()!=null){
            wherecatSql2 +=" and vc.name like :likename ";
            map.put("likename",'%'+vComicComics.getName()+'%');
        }


        //*****************************************************************************************************************************************************************************分页查询 获得数据
        int count = superdao.getByHqlCount(hqlCount + wherecatSql2, map);
        page.setRsall(count);

        // orderBy is added only to the data query; the count query above uses the bare where
        // clause.
        List<VComicComics> listvc= superdao.getByHql(hql + wherecatSql2 + orderBy, map, page.getRsfirst(),
                page.getLimit());

        // The plus rows are bound in memory the same way as in getListVComic.
        if(listvc.size()>0){//需要绑定plus
            hql="select distinct vp from VComicPlus vp where vp.id in(:ids)";
            map = new HashMap();
            map.put("ids", FormatText.getIntArrFromList(listvc));
            listplus = superdao.getByHql(hql, map);
            //绑定plus
            for(VComicComics comics:listvc){
                for(VComicPlus plus:listplus){
                    if(comics.getId().intValue() == plus.getComicId().intValue()){
                        comics.setPlus(plus);
                    }
                }
            }

            //绑定creation
            hql="select distinct creation from VComicCreation creation where creation.comicId in(:ids)";
            map = new HashMap();
            map.put("ids", FormatText.getIntArrFromList(listvc));
            // All creation rows for the page come from one query. The loop below has no break, so
            // if a comic has several creation rows, the last match is the one kept.
            List<VComicCreation> listcreation = superdao.getByHql(hql, map);

            //绑定creation
            for(VComicComics comics:listvc){
                for(VComicCreation creation:listcreation){
                    if(comics.getId().intValue() == creation.getComicId().intValue()){
                        comics.setCreation(creation);
                    }
                }
            }

        }

        // The newest check log per comic is the max log id among its TYPE_COMIC_CHECK logs,
        // grouped by comicId. Logs 3, 7 and 9 for one comic yield log 9. Its body is copied onto
        // the plus as lastCheckLog, and comics without a plus are skipped.
        if(listvc.size() > 0){
            hql = "select log from VComicOperationLog log where log.id in(" +
                    "select max(log.id) from VComicOperationLog log where log.comicId in(:ids) and log.type=:logtype group by log.comicId)";
            map = new HashMap();
            map.put("ids", FormatText.getIntArrFromList(listvc));
            map.put("logtype", VComicOperationLog.TYPE_COMIC_CHECK);
            List<VComicOperationLog> listlog = superdao.getByHql(hql, map);
            /*在vc中加入operationlog*/
            for(VComicComics comics:listvc){
                for(VComicOperationLog log:listlog){
                    if(comics.getId().intValue() == log.getComicId().intValue() && comics.getPlus()!= null){
                        comics.getPlus().setLastCheckLog(log.getBody());
                    }
                }
            }
        }

        return listvc;
    }
    /**
     * A null or empty id array returns an empty list without running a query, which keeps an empty
     * in() out of the HQL. The request is not used.
     */
    @Override
    public List<VComicComics> getListVComicByIds(Integer[] ids,
                                                 HttpServletRequest request) {
        List<VComicComics> list = new ArrayList();
        if (ids != null && ids.length > 0) {
            String hql = "select vc from VComicComics vc where vc.id in(:ids)";
            Map map = new HashMap();
            map.put("ids", ids);
            list = this.getSuperdao().getByHql(hql, map);
        }
        return list;
    }


    /**
     * This copies the URL content to a local file. Any exception is printed and swallowed, with the
     * partial file removed, so callers get no signal that the copy failed.
     */
    private void downLoad(String fileurl, String filename) {

        try {
            URL url = new URL(fileurl);
            File outFile = new File(filename);
            if (!outFile.getParentFile().exists()) {
                outFile.getParentFile().mkdirs();// 创建不存在目录
            }
            FileUtils.copyURLToFile(url, outFile);
        } catch (Exception e) {
            e.printStackTrace();
            new File(filename).delete();
        }
    }

    /**
     * Loads the comics for the given ids and fetches each cover that is not yet present under the
     * web root.
     */
    @Override
    public void copyCover(Integer[] ids, HttpServletRequest request) {

        List<VComicComics> list = this.getListVComicByIds(ids, request);
        for (VComicComics vc : list) {
            File localfile = new File(request.getSession().getServletContext()
                    .getRealPath("/")
                    + Config.getMessage("img.path.article") + vc.getCover());

            // The cover is downloaded only when no local copy exists. The local path is the web
            // root plus img.path.article plus the cover name. The remote path is prirorio.cover
            // plus the same cover name.
            if (!localfile.exists()) {
                if(!localfile.getParentFile().exists()){
                    localfile.getParentFile().mkdirs();//创建父文件夹，防止不可下载
                }
                this.downLoad(Config.getMessage("prirorio.cover")+ vc.getCover(),
                        request.getSession().getServletContext().getRealPath(
                                "/")
                                + Config.getMessage("img.path.article")+ vc.getCover());
            }

        }

    }



    /**
     * Imports comics by creating a VComicPlus, keyed by comicId, for each entry that has none yet.
     * Entries whose plus already exists are left as stored and get no log. Each insert is followed
     * by a system log naming the authenticated user, with the id returned by insert as the comic
     * id.
     */
    @Override
    public void saveComicPlusList(List<VComicPlus> listplus,
                                  HttpServletRequest request) {
        App sapp = new App();
        sapp.setPublish(true);
        this.superdao.getList(sapp);

        for(VComicPlus vp:listplus){
            if(superdao.get(VComicPlus.class, vp.getComicId())==null)
            {
                // A new plus starts with default price type, default publish and check status and
                // not recommended.
                vp.setPriceType(VComicPlus.PRICE_TYPE_DEFAULT);
                vp.setPublish(VComicPlus.PUBLISH_STATUS_DEFAULT);
                vp.setCheck(VComicPlus.CHECK_STATUS_DEFAULT);
                vp.setIsRecommend(false);

                int id = this.getSuperdao().insert(vp);


                VComicOperationLog log = new VComicOperationLog();
                log.setType(VComicOperationLog.TYPE_SYSTEM);
                log.setCreatetime(new Date());
                log.setComicId(id);
                log.setManagerName(SecurityContextHolder.getContext().getAuthentication().getName());
                log.setBody("导入漫画完成");
                this.superdao.insert(log);
            }


        }

    }



    /**
     * Loads the plus by comic id, sets the publish status and the name of the publishing manager,
     * saves the row and writes a system log. The log body ends with the numeric status, so publish
     * 1 ends in ":1".
     */
    @Override
    public void publishComicPlus(Integer id, Integer publish) {
        VComicPlus vp = superdao.get(VComicPlus.class, id);
        vp.setPublish(publish);
        vp.setManagerPublish(SecurityContextHolder.getContext().getAuthentication().getName());

        superdao.update(vp,id);
        VComicOperationLog log = new VComicOperationLog();
        log.setType(VComicOperationLog.TYPE_SYSTEM);
        log.setCreatetime(new Date());
        log.setComicId(id);
        log.setManagerName(SecurityContextHolder.getContext().getAuthentication().getName());
        log.setBody("修改发布状态:" + publish);
        this.superdao.insert(log);
    }

    /**
     * Uses a bulk HQL update keyed by comicId instead of loading the entity, so the check status
     * and managerCheck name change in one statement. If no row matches, nothing is updated, but
     * the log entry is still written.
     */
    @Override
    public void checkComicPlus(Integer id, Integer check) {
        String hql = "update VComicPlus plus set plus.check=:check , managerCheck=:managerCheck where comicId=:comicId";
        Map map = new HashMap();
        map.put("check", check);
        map.put("comicId", id);
        map.put("managerCheck",SecurityContextHolder.getContext().getAuthentication().getName());//管理员姓名
        superdao.updateByHql(hql, map);

        VComicOperationLog log = new VComicOperationLog();
        log.setType(VComicOperationLog.TYPE_SYSTEM);
        log.setCreatetime(new Date());
        log.setComicId(id);
        log.setManagerName(SecurityContextHolder.getContext().getAuthentication().getName());
        log.setBody("修改审核状态:" + check);
        this.superdao.insert(log);
    }



    /**
     * Fetches every page row of the given comics and downloads each page picture that is missing
     * locally.
     */
    @Override
    public void copyImgs(Integer[] ids, HttpServletRequest request) {


        VComicPages vp = new VComicPages();
        // The comicId in-condition is registered on superdao, and the getList call that follows
        // runs immediately after it. vp carries no field values of its own here.
        superdao.addIn("comicId", ids);
        List<VComicPages> list = superdao.getList(vp);
        for(VComicPages vpc : list)
        {
            File cpf = new File(request.getSession().getServletContext().getRealPath("/")
                    + Config.getMessage("img.path.detail")+vpc.getPicture());
            // Only missing page images are downloaded. The remote URL is prirorio.pages plus the
            // picture name, and the local path is under img.path.detail.
            if(!cpf.exists())downLoad(Config.getMessage("prirorio.pages")+vpc.getPicture(),cpf.getAbsolutePath());
        }
        File cpf = null;
        vp = null;
    }



    /**
     * Pages through comic pages. A type 0 chapter counts only when its creation chapter is passed,
     * not shielded and not deleted; type 1 chapters always count. A comic plus row is required.
     * Results are ordered by chapter id, then by page position.
     */
    @Override
    public List<VComicPages> getListVComicPages(VComicPages vComicPages,
                                                Page page, Boolean hasShot) {
        List<VComicPlus> listplus = null ;
        Map map = new HashMap();
        //获得最大数量  获得分页数据


        //*************************************************************************
        //打开内容库，获取存在字段
        String hqlpage = "select distinct vv.pageId from VComicView vv where 1=1 "
                + "";
        if (vComicPages.getComicId() != null) {
            hqlpage = hqlpage + " and vv.comicId=:comicid ";
            map.put("comicid", vComicPages.getComicId());
        }
        if (vComicPages.getChapterId() != null) {
            hqlpage = hqlpage + " and vv.chapterId=:chapterid ";
            map.put("chapterid", vComicPages.getChapterId());
        }
        superdao.getByHql(hqlpage,map);


        //***********************************************************************
        map = new HashMap();
        // The map was replaced before this query, so only parameters bound below are sent. Note
        // that this query binds comicId, not comicid.
        String hql = "select  " + "distinct vp from VComicPages vp,VComicChapter chapter,VComicPlus comicPlus";
        String hqlCount = "select count(" + "distinct vp) from VComicPages vp,VComicChapter chapter,VComicPlus comicPlus";
        String hqlWhere = " where 1=1 and vp.chapterId=chapter.id " +
                "and (chapter.type=0 " +
                "and vp.chapterId in(select creation.chapterId from VComicCreationChapter creation " +
                "where chapter.type=0 and chapter.id=creation.chapterId  " +
                "and creation.shieldStatus=0 " +
                "and creation.deleteStatus=0 and creation.checkStatus=1 " +
                "and chapter.id=creation.chapterId ) or chapter.type=1" +
                ") " +
                "and comicPlus.comicId=vp.comicId ";
        String hqlOrderBy = " order by chapter.id asc,vp.position asc";

        // hasShot true joins view, keeping only pages with at least one VComicView. False keeps
        // pages with no view at all, and only for comics flagged shotNeed. Null applies neither
        // filter.
        if (hasShot!=null && hasShot) {


            hql = hql +	",VComicView view ";
            hqlCount = hqlCount
                    +",VComicView view ";
            hqlWhere = hqlWhere
                    + " and vp.id=view.pageId ";

        }else if(hasShot!=null && !hasShot){
            hqlWhere = hqlWhere
                    + " and comicPlus.shotNeed=true ";

            hqlWhere = hqlWhere
                    + " and vp.id not in(select distinct vv.pageId from VComicView vv)";

        }
        if (vComicPages.getChapterId() != null) {
            hqlWhere = hqlWhere + " and vp.chapterId=:chapterid ";
            map.put("chapterid", vComicPages.getChapterId());
        }
        if (vComicPages.getComicId() != null) {
            hqlWhere = hqlWhere + " and vp.comicId=:comicId ";
            map.put("comicId", vComicPages.getComicId());
        }

        //*****************************************************************************************************************************************************************************分页查询 获得数据
        int count = superdao.getByHqlCount(hqlCount + hqlWhere, map);
        // The count runs first, then the ordered slice; the order by is added only to the data
        // query.
        page.setRsall(count);

        List<VComicPages> listvcp= superdao.getByHql(hql + hqlWhere+hqlOrderBy, map, page.getRsfirst(),
                page.getLimit());



        return listvcp;
    }

    @Override
    public VComicPlus getVComicPlus(Integer id, HttpServletRequest request) {
        return superdao.get(VComicPlus.class, id);
    }


    /**
     * Positional parameters are keyed by index in the map. Index 0 binds type to 1 and index 1
     * binds the comic id, so only type 1 links of that comic come back.
     */
    @Override
    public List<LinkComicAppFilter> getListLinkComicAppFilter(Integer id) {
        String hql = "select link from LinkComicAppFilter link where type=? and comicId=?";
        Map map = new HashMap();
        map.put(0, 1);
        map.put(1, id);

        return superdao.getByHql(hql, map);
    }
    /**
     * Returns all published apps. With a comic id, each app's selected flag is reset to false and
     * then set to true if any type 1 link of that comic names the app. With a null id, the flags
     * are left as loaded.
     */
    @Override
    public List<App> getListApp(Integer id) {
        String hql = "select app from App app where app.publish=?";
        Map map = new HashMap();
        map.put(0, true);
        List<App> listapp = superdao.getByHql(hql, map);
        if (id != null) {
            List<LinkComicAppFilter> listlink = this
                    .getListLinkComicAppFilter(id);
            for (App capp : listapp) {
                capp.setSelected(false);
                for (LinkComicAppFilter link : listlink) {
                    // The right side is an int, so the comparison is numeric rather than by
                    // reference.
                    if (capp.getId() == link.getAppId().intValue()) {
                        capp.setSelected(true);
                    }
                }
            }

            return listapp;
        } else {
            return listapp;
        }
    }

    /**
     * Saves the plus and then syncs the comic's type 1 app links to getAppIds(): ids without a
     * link get one, and links whose app id is absent are deleted. For example, appIds {1, 2}
     * against links for apps {2, 3} inserts app 1, keeps 2 and deletes 3. A null appIds deletes
     * every existing link. Returns the comic id.
     */
    @Override
    public int updateComicPlus(VComicPlus vComicPlus,
                                HttpServletRequest request) {
        superdao.update(vComicPlus, vComicPlus.getComicId());
        // The existing links are read once, before any insert. The delete loop therefore sees only
        // links that existed before this call and cannot remove the ones just added.
        List<LinkComicAppFilter> listlink = this
                .getListLinkComicAppFilter(vComicPlus.getComicId());
        if (vComicPlus.getAppIds() != null) {
            for (Integer id : vComicPlus.getAppIds()) {
                if (!hasLink(listlink, id)) {
                    LinkComicAppFilter link = new LinkComicAppFilter();
                    link.setAppId(id);
                    link.setComicId(vComicPlus.getComicId());
                    link.setType(1);
                    this.superdao.insert(link);
                }
            }
        }
        for (LinkComicAppFilter link : listlink) {
            if (!hasApp(link, vComicPlus.getAppIds())) {

                this.superdao.delete(LinkComicAppFilter.class, link.getId());
            }
        }



        VComicOperationLog log = new VComicOperationLog();
        log.setType(VComicOperationLog.TYPE_SYSTEM);
        log.setCreatetime(new Date());
        log.setComicId(vComicPlus.getComicId());
        log.setManagerName(SecurityContextHolder.getContext().getAuthentication().getName());
        log.setBody("保存修改漫画信息");
        this.superdao.insert(log);

        return vComicPlus.getComicId();
    }

    /**
     * Linear search by app id. An empty list gives false, so every requested id gets a new link.
     */
    private boolean hasLink(List<LinkComicAppFilter> listlink, Integer id) {
        for (LinkComicAppFilter link : listlink) {
            if (link.getAppId().intValue() == id.intValue()) {
                return true;
            }
        }
        return false;
    }
    /**
     * Null ids count as no apps, which makes the caller delete the link.
     */
    private boolean hasApp(LinkComicAppFilter link, Integer[] ids) {
        if (ids == null) {
            return false;
        }
        for (Integer id : ids) {
            if (id.intValue() == link.getAppId().intValue()) {
                return true;
            }
        }
        return false;
    }
    @Override
    public VComicPages getVComicPages(Integer id, HttpServletRequest request) {
        return superdao.get(VComicPages.class, id);
    }


    /**
     * Finds the page after the given one, first as the page at position+1 in the same chapter:
     * position 5 looks for 6. Failing that, it takes the lowest-position page of a later chapter
     * of the comic. That chapter must have a higher id and a passed creation chapter that is
     * neither shielded nor deleted. With no such chapter or page, the given page itself is
     * returned.
     */
    @Override
    public VComicPages getVComicPagesNext(Integer id, HttpServletRequest request) {
        VComicPages vp = superdao.get(VComicPages.class, id);
        String hql = "select vp from VComicPages vp where vp.comicId=:comicId and vp.chapterId=:chapterid and vp.position=:position";
        Map map = new HashMap();
        map.put("comicId", vp.getComicId());
        map.put("position", vp.getPosition() + 1);
        map.put("chapterid", vp.getChapterId());

        // Offset 0 and limit 1 fetch at most one row.
        List<VComicPages> listpage = superdao.getByHql(hql, map, 0, 1);
        if (listpage.size() > 0) {
            return listpage.get(0);
        }
        // 顺延章节、
        if (listpage.size() == 0) {

            VComicPages page = superdao.get(VComicPages.class, id);
            VComicChapter chapter = superdao.get(VComicChapter.class, page
                    .getChapterId());
            // Chapters are filtered on id greater than the current one but ordered by position and
            // then id. The chosen chapter is the lowest-position one among the higher ids.
            hql = "select chapter from VComicChapter chapter,VComicCreationChapter chapterCreation where chapter.comicId=:comicId and chapter.id>:cid "
                    + " and chapter.id=chapterCreation.chapterId and chapterCreation.checkStatus=1 and chapterCreation.shieldStatus=0 and chapterCreation.deleteStatus=0 " +
                    " order by chapter.position asc,chapter.id asc";
            map = new HashMap();
            map.put("comicId", chapter.getComicId());
            map.put("cid", chapter.getId());

            List<VComicChapter> listchapter = superdao.getByHql(hql, map, 0, 1);
            if (listchapter.size() > 0) {
                VComicChapter chan = listchapter.get(0);
                hql = "select vp from VComicPages vp where vp.comicId=:comicId and vp.chapterId=:chapterid order by vp.position";
                map = new HashMap();
                map.put("comicId", chan.getComicId());
                map.put("chapterid", chan.getId());

                listpage = superdao.getByHql(hql, map, 0, 1);
                if (listpage.size() > 0) {
                    return listpage.get(0);
                } else {
                    return vp;
                }
            } else {
                return vp;
            }
        }
        return vp;

    }
    /**
     * Registers an ascending order on the orderBy field right before getList, then lists the views
     * for the example object.
     */
    @Override
    public List<VComicView> getListVComicView(VComicView vComicView,
                                              HttpServletRequest request) {
        superdao.addOrderBy("orderBy:asc");
        List<VComicView> listview = superdao.getList(vComicView);
        return listview;
    }
    /**
     * Replaces the views of one page with listView. Each view is first clamped to the page size.
     * New views are inserted with the page's chapter and comic ids, and views already on this page
     * are updated. Stored views missing from listView are deleted together with their frames. A
     * view whose id is not among this page's stored views is neither updated nor inserted.
     */
    @Override
    public List<VComicView> saveListView(List<VComicView> listView,
                                         Integer pageId) {
        VComicPages page = superdao.get(VComicPages.class, pageId);
        VComicView viewd = new VComicView();
        viewd.setPageId(pageId);
        // The stored views are read before any insert. Views inserted below are therefore not in
        // dataView and cannot be mistaken for removed ones.
        List<VComicView> dataView = this.getSuperdao().getList(viewd);
        for (VComicView view : listView) {
            // Clamping keeps the right and bottom edges inside the page and recomputes the size
            // from the origin. Page width 800, x 700 and x2 900 give x2 800 and w 100. The origin
            // itself is not moved.
            if(view.getX2()>page.getWidth()){


                view.setX2(page.getWidth());
                view.setW(view.getX2()-view.getX());
            }
            if(view.getY2()>page.getHeight()){
                view.setY2(page.getHeight());
                view.setH(view.getY2()-view.getY());
            }

            if(view.getId()==null){

                view.setChapterId(page.getChapterId());
                view.setComicId(page.getComicId());
                int id = superdao.insert(view);
                // The new id is written back, so the deletion pass below finds the view in
                // listView and the caller gets it in the returned list.
                view.setId(id);
            }else{
                if(isHas(view.getId(),dataView)){

                    view.setChapterId(page.getChapterId());
                    view.setComicId(page.getComicId());
                    superdao.update(view);
                }
            }

        }
        Map map = new HashMap();
        // A stored view absent from listView is deleted. Its frames are removed with an HQL delete
        // on viewId, so no frame is left pointing at it.
        for(VComicView view : dataView){
            if(!isHas(view.getId(),listView)){
                superdao.delete(VComicView.class, view.getId());
                map = new HashMap();
                String hql = "delete from VComicFrame vf where vf.viewId=:viewId";
                map.put("viewId",view.getId());
                superdao.updateByHql(hql, map);
            }
        }

        return listView;
    }

    /**
     * A null id matches nothing, which is how new views are told apart. Matching is by numeric
     * value.
     */
    private boolean isHas(Integer id, List<VComicView> listview) {
        if(id==null){
            return false;
        }
        for (VComicView view : listview) {
            if (view.getId().intValue() == id.intValue()) {
                return true;
            }
        }
        return false;
    }
    @Override
    public List<VComicChapter> getListVComicChapter(
            VComicChapter vComicChapter, Page page) {

        String hql = "select distinct chapter from VComicChapter chapter,VComicCreationChapter creation,VComicChapterPlus chapterPlus,VComicPlus plus ,VComicLinkCopyright linkcopy ";
        String hqlCount = "select count(distinct chapter) from VComicChapter chapter,VComicCreationChapter creation,VComicChapterPlus chapterPlus,VComicPlus plus ,VComicLinkCopyright linkcopy ";
        String hqlwhere = " where ((chapter.type=0 and chapter.id=creation.chapterId and creation.shieldStatus=0 " +
                " and creation.deleteStatus=0 and creation.checkStatus=1) " +
                ") and chapter.comicId =plus.comicId  and chapter.id=chapterPlus.chapterId and chapter.comicId=linkcopy.comicId and linkcopy.copyrightId in(:copys) ";

        String hqlUnion = " union  ";

        String hql2 = "select distinct chapter from VComicChapter chapter,VComicChapterPlus chapterPlus,VComicPlus plus ";
        String hqlCount2 = "select count(distinct chapter) from VComicChapter chapter,VComicCreationChapter creation,VComicChapterPlus chapterPlus,VComicPlus plus  ";
        String hqlwhere2 = " where ((chapter.type=1  ) " +
                ") and chapter.comicId =plus.comicId  and chapter.id=chapterPlus.chapterId  ";

        String hqlorderby = " order by position asc,id asc ";

        Map map = new HashMap();
        map.put("copys", FormatText.getIntArr(Config.getMessage("copyrightids")));

        if (vComicChapter.getComicId() != null) {
            hqlwhere = hqlwhere + " and chapter.comicId=:comicid ";
            hqlwhere2 = hqlwhere2 + " and chapter.comicId=:comicid ";
            map.put("comicid", vComicChapter.getComicId());
        }
        if(vComicChapter.getPlus()!=null && vComicChapter.getPlus().getShotStatus()!=null){
            hqlwhere = hqlwhere + " and chapterPlus.shotStatus=:shotStatus ";
            hqlwhere2 = hqlwhere2 + " and chapterPlus.shotStatus=:shotStatus ";
            map.put("shotStatus", vComicChapter.getPlus().getShotStatus());
        }
        if(vComicChapter.getPlus()!=null && vComicChapter.getPlus().getCheck()!=null){
            hqlwhere = hqlwhere + " and chapterPlus.check=:checkStatus ";
            hqlwhere2 = hqlwhere2 + " and chapterPlus.check=:checkStatus ";
            map.put("checkStatus", vComicChapter.getPlus().getCheck());
        }
        if (vComicChapter.getName() != null) {
            hqlwhere = hqlwhere + " and chapter.name like :comicname ";
            hqlwhere2 = hqlwhere2 + " and chapter.name like :comicname ";

            map.put("comicname",'%'+vComicChapter.getName()+'%');
        }
        /*****************
         * 确定总数
         *********************/
        String hqlCountSum = "select count(distinct chapter) from VComicChapter chapter where chapter in " +
                "("+hql+hqlwhere+")"+
                "or chapter in("+hql2+hqlwhere2+")";

        // Both the count and the data query test membership in either branch, so a chapter
        // matching both branches is counted and listed once.
        int count = superdao.getByHqlCount(hqlCountSum,map);
        page.setRsall(count);

        /******************
         * 确定获取的数据
         ***********************/

        String hqlSum = "select distinct chapter,comic from VComicChapter chapter,VComicComics comic where chapter.comicId=comic.id and( " +
                "chapter in ("+hql+hqlwhere+")"+
                "or chapter in("+hql2+hqlwhere2+"))";

        // Selecting chapter and comic together yields Object[] rows, with element 0 the chapter
        // and element 1 the comic; they are unpacked below.
        List<Object[]> listcha = superdao.getByHql(hqlSum, map, page.getRsfirst(), page.getLimit());

        // An empty page returns a new empty list before the in(:chapterIds) query is built.
        if(listcha.size()==0){
            return new ArrayList();
        }
        List<VComicChapter> listchapter = new ArrayList();
        for(Object[] objs :listcha){
            VComicChapter chapter = (VComicChapter)objs[0];
            VComicComics comic = (VComicComics)objs[1];
            chapter.setComic(comic);
            listchapter.add(chapter);
        }



        hql = "select plus from VComicChapterPlus plus where plus.chapterId in (:chapterIds)";
        map = new HashMap();
        map.put("chapterIds", FormatText.getIntArrFromList(listchapter));
        List<VComicChapterPlus> listplus = superdao.getByHql(hql, map);

        // A chapter without a plus gets one with default check and shot status. A system log
        // follows, recording the id returned by that insert as its chapter id.
        for(VComicChapter cha:listchapter)
        {
            VComicChapterPlus plus = isHasChapterId(listplus,cha.getId());
            if(plus !=null)//有plus
            {
                cha.setPlus(plus);
            }else{//没有plus
                VComicChapterPlus plusnew = new VComicChapterPlus();
                plusnew.setChapterId(cha.getId());
                plusnew.setCheck(VComicChapterPlus.CHECK_STATUS_DEFAULT);
                plusnew.setShotStatus(VComicChapterPlus.SHOT_STATUS_DEFAULT);
                int chapterid = superdao.insert(plusnew);
                cha.setPlus(plusnew);
                VComicOperationLog log = new VComicOperationLog();
                log.setType(VComicOperationLog.TYPE_SYSTEM);
                log.setCreatetime(new Date());
                log.setChapterId(chapterid);
                log.setManagerName(SecurityContextHolder.getContext().getAuthentication().getName());
                log.setBody("章节导入完成");
                this.superdao.insert(log);
            }
        }

        // Plus rows whose chapter id is not in this page's chapter list are deleted by chapter id.
        for(VComicChapterPlus cha:listplus){

            if(!isHasChapterIdAtCha(listchapter,cha.getChapterId())){
                superdao.delete(VComicChapterPlus.class, cha.getChapterId());
            }
        }

        return listchapter;
    }
    /**
     * Returns the first plus for the chapter id, or null when there is none.
     */
    private VComicChapterPlus isHasChapterId(List<VComicChapterPlus> listplus,Integer id){
        for(VComicChapterPlus plus :listplus){
            if(id.intValue()==plus.getChapterId()){
                return plus;
            }
        }
        return null;
    }

    /**
     * True when the chapter id belongs to a chapter in the given list.
     */
    private boolean isHasChapterIdAtCha(List<VComicChapter> listcha,Integer id){
        for(VComicChapter cha :listcha){
            if(id.intValue()==cha.getId()){
                return true;
            }
        }
        return false;
    }
    @Override
    public VComicComics getVComicComics(Integer id, HttpServletRequest request) {
        return superdao.get(VComicComics.class, id);
    }

    /**
     * Lists frames at one level: article (the comic), chapter (all chapters of the comic), detail
     * (all pages of a chapter) or view (the views of a page, by position). Each branch loads the
     * parent rows, fetches the frames of that level whose parent id is among them, and passes both
     * lists to the matching VComicFrame helper. Effects, switchers and media are then attached to
     * each frame by id.
     */
    @Override
    public List<VComicFrame> getListVComicFrame(VComicFrame vComicFrame,
                                                Page page) {

        // The page is set on superdao only when one is given, before any level query runs.
        if(page!=null){
            superdao.setPage(page);
        }
        List<VComicFrame> listFrame = new ArrayList();

        // The level checks are separate if statements. A level matching none of them leaves
        // listFrame empty, and the attach loops then do nothing.
        if(vComicFrame.getLevel() == VComicFrame.LEVEL_ARTICLE){

            VComicComics comic = superdao.get(VComicComics.class,vComicFrame.getComicId());

            List<VComicComics> listComic = new ArrayList();
            listComic.add(comic);
            Integer[] ids = FormatText.getIntArrFromList(listComic);
            VComicFrame findFrame = new VComicFrame();
            findFrame.setLevel(VComicFrame.LEVEL_ARTICLE);
            superdao.addIn("comicId", ids);
            listFrame = superdao.getList(findFrame);
            listFrame = VComicFrame.getListFrameFromListVComic(listFrame,
                    listComic);

        }
        if (vComicFrame.getLevel() == VComicFrame.LEVEL_CHAPTER) {
            VComicChapter chapter = new VComicChapter();
            chapter.setComicId(vComicFrame.getComicId());
            List<VComicChapter> listChapter = superdao.getList(chapter);
            Integer[] ids = FormatText.getIntArrFromList(listChapter);
            VComicFrame findFrame = new VComicFrame();
            findFrame.setLevel(VComicFrame.LEVEL_CHAPTER);
            superdao.addIn("chapterId", ids);
            listFrame = superdao.getList(findFrame);
            listFrame = VComicFrame.getListFrameFromListVComicChapter(listFrame,
                    listChapter);
        }
        if (vComicFrame.getLevel() == VComicFrame.LEVEL_DETAIL) {
            VComicPages vp = new VComicPages();
            vp.setChapterId(vComicFrame.getChapterId());
            List<VComicPages> listDetail = superdao.getList(vp);
            Integer[] ids = FormatText.getIntArrFromList(listDetail);
            VComicFrame findFrame = new VComicFrame();
            findFrame.setLevel(VComicFrame.LEVEL_DETAIL);
            superdao.addIn("pageId", ids);
            listFrame = superdao.getList(findFrame);
            listFrame = VComicFrame.getListFrameFromListVComicPages(listFrame,
                    listDetail);
        }
        if (vComicFrame.getLevel() == VComicFrame.LEVEL_VIEW) {
            VComicView view = new VComicView();
            view.setPageId(vComicFrame.getPageId());
            // The position order is registered right before the view getList call.
            superdao.addOrderBy("orderBy:position");
            List<VComicView> listview = superdao.getList(view);
            Integer[] ids = FormatText.getIntArrFromList(listview);
            VComicFrame findFrame = new VComicFrame();
            findFrame.setLevel(VComicFrame.LEVEL_VIEW);
            superdao.addIn("viewId", ids);
            listFrame = superdao.getList(findFrame);
            listFrame = VComicFrame.getListFrameFromListVComicView(listFrame,
                    listview);
        }


        // The lookup lists are loaded once for all frames rather than once per frame.
        List<Effect> listeffect = superdao.getList(new Effect());
        List<Switcher> listSwitcher = superdao.getList(new Switcher());//切换效果
        List<Media> listmedia = superdao.getList(new Media());//背景音乐
        // The effect and switcher loops stop at the first match. The media loop has no break,
        // because one media row can serve as music, sound and video at once: musicId 4 and soundId
        // 4 both attach media 4.
        for (VComicFrame cframe : listFrame) {

            for (Effect effect : listeffect) {
                if (cframe.getEffectId() != null
                        && cframe.getEffectId() == effect.getId().intValue()) {
                    cframe.setEffect(effect);
                    break;
                }
            }
            for (Switcher switcher : listSwitcher) {
                if (cframe.getSwitcherId() != null
                        && cframe.getSwitcherId() == switcher.getId().intValue()) {
                    cframe.setSwitcher(switcher);
                    break;
                }
            }
            for (Media media : listmedia) {
                if (cframe.getMusicId() != null
                        && cframe.getMusicId() == media.getId().intValue()) {
                    cframe.setMediaMusic(media);

                }
                if (cframe.getSoundId() != null
                        && cframe.getSoundId() == media.getId().intValue()) {
                    cframe.setMediaSound(media);
                }
                if (cframe.getVideoId() != null
                        && cframe.getVideoId() == media.getId().intValue()) {
                    cframe.setMediaVideo(media);
                }
            }
        }


        return listFrame;
    }
    /**
     * Inserts frames without an id and updates the others. The return value is always 0.
     */
    @Override
    public int saveAndUpdateFrame(List<VComicFrame> listframe) {
        for (VComicFrame frame : listframe) {
            if (frame.getId() == null) {
                superdao.insert(frame);
            } else {
                superdao.update(frame);
            }
        }
        return 0;
    }
    /**
     * Pages specials sorted by status desc, then id desc; page and order are set on superdao right
     * before getList. If any are found, their plus rows are fetched with an in-condition on
     * specialId, and each special gets the first matching plus.
     */
    @Override
    public List<VComicSpecial> getListVComicSpecial(
            VComicSpecial vComicSpecial, Page page) {
        superdao.setPage(page);

        superdao.addOrderBy("status:desc");
        superdao.addOrderBy("id:desc");
        List<VComicSpecial> listv = superdao.getList(vComicSpecial);

        if (listv != null && listv.size() > 0) {
            superdao.addIn("specialId", FormatText.getIntArrFromList(listv));
            List<VComicSpecialPlus> listvcsp = superdao
                    .getList(new VComicSpecialPlus());
            for (VComicSpecial vcs : listv) {
                for (VComicSpecialPlus vcsp : listvcsp) {
                    // The right side is an int, so the id comparison is by value.
                    if (vcs.getId() == vcsp.getSpecialId().intValue()) {

                        vcs.setPlus(vcsp);
                        break;
                    }
                }
            }
            return listv;
        } else {
            return listv;
        }

    }

    /**
     * Makes sure the special has a plus. When none exists, one is inserted with index 0 and
     * publish false, keyed by the special id. The special is then loaded and the plus attached.
     */
    @Override
    public VComicSpecial getVComicSpecial(Integer id,
                                          HttpServletRequest request) {
        VComicSpecialPlus plus = superdao.get(VComicSpecialPlus.class, id);
        if(plus==null){
            plus = new VComicSpecialPlus();
            plus.setSpecialId(id);
            plus.setIndex(0);
            plus.setPublish(false);
            superdao.insert(plus);
        }
        VComicSpecial vcs = superdao.get(VComicSpecial.class, id);
        vcs.setPlus(plus);
        return vcs;
    }
    /**
     * Inserts one link per comic id without checking for existing links, so an id given twice gets
     * two rows. Null or empty input does nothing.
     */
    @Override
    public void saveLinkSpecial(Integer[] comicIds, Integer specialId) {
        if(comicIds==null || comicIds.length == 0){
            return;
        }
        for(int i=0;i<comicIds.length;i++)
        {

            LinkSpecialComic link = new LinkSpecialComic();
            link.setComicId(comicIds[i]);
            link.setSpecialId(specialId);
            superdao.insert(link);
        }
    }

    /**
     * Joins comics with their special links; positional parameter 0 is the special id.
     */
    @Override
    public List<VComicComics> getComicsFrompecial(Integer specialId) {
        String hql = "select comic from VComicComics comic,LinkSpecialComic link where comic.id=link.comicId "
                + "and link.specialId=?";
        Map map = new HashMap();
        map.put(0, specialId);
        return superdao.getByHql(hql, map);
    }

    @Override
    public void publishComicSpecial(Integer comicId, Boolean publish) {
        // The id passed as comicId is used as the VComicSpecialPlus key, which is the special id;
        // getVComicSpecialPlus creates the plus when the special has none yet.
        VComicSpecialPlus vp = this.getVComicSpecialPlus(comicId, null);
        vp.setPublish(publish);
        this.superdao.update(vp, comicId);
    }

    /**
     * Bulk-updates the shot status and shot manager name on the chapter plus, then writes a system
     * log with the chapter id and new status. Returns 0.
     */
    @Override
    public int shotComicChapterPlus(Integer id, Integer shotStatus) {
        String hql = "update VComicChapterPlus plus set plus.shotStatus=:shotstatus,plus.managerShot=:managerShot where plus.chapterId=:chapterid";
        Map map = new HashMap();
        map.put("managerShot", SecurityContextHolder.getContext().getAuthentication().getName());//分镜头制作人
        map.put("shotstatus", shotStatus);
        map.put("chapterid", id);

        superdao.updateByHql(hql, map);


        VComicOperationLog log = new VComicOperationLog();
        log.setType(VComicOperationLog.TYPE_SYSTEM);
        log.setCreatetime(new Date());
        log.setChapterId(id);
        log.setManagerName(SecurityContextHolder.getContext().getAuthentication().getName());
        log.setBody("修改分镜头状态:" + shotStatus);
        this.superdao.insert(log);
        return 0;
    }




    /**
     * Lists chapters for review as (chapter, chapter plus, comic) rows. The inner joins mean a
     * chapter appears only when it has a chapter plus and its comic has a plus. The name filter
     * matches either the comic name or the chapter name, using one :like parameter twice.
     */
    @Override
    public List<VComicChapter> getListVComicChapterAtCheck(
            VComicChapter vComicChapter, Page page) {

        String hql = "select distinct chapter,chapterplus,comic ";
        String hqlCount = "select count(distinct chapter) ";
        String hqlFrom = " from VComicChapter chapter,VComicChapterPlus chapterplus,VComicComics comic,VComicPlus comicplus";
        String hqlwhere = " where chapter.id=chapterplus.chapterId and chapter.comicId=comic.id and comicplus.comicId=comic.id  ";


        // The type 0 branch requires a creation row but does not test its status. The type 1
        // branch takes every type 1 comic.
        String hqlComic = "select comic from VComicComics comic,VComicPlus comicplus,VComicCreation comicCreation where comic.id=comicplus.comicId and comic.id=comicCreation.comicId and comic.type=0 ";
        String hqlMag = "select comic from VComicComics comic where comic.type=1";

        Map map = new HashMap();

        if (vComicChapter.getName() != null) {
            hqlwhere = hqlwhere + " and ( comic.name like :like or chapter.name like :like) ";
            map.put("like",'%'+vComicChapter.getName()+'%');
        }

        if (vComicChapter.getComicId() != null) {
            hqlwhere = hqlwhere + " and ( comic.id =:comicId) ";
            map.put("comicId", vComicChapter.getComicId());
        }
        String hqlorderby = " order by chapter.comicId asc,chapter.position asc,chapter.id asc ";


        if(vComicChapter.getPlus()!=null && vComicChapter.getPlus().getShotStatus()!=null){
            hqlwhere = hqlwhere + " and chapterplus.shotStatus=:shotStatus ";
            map.put("shotStatus", vComicChapter.getPlus().getShotStatus());
        }
        if(vComicChapter.getPlus()!=null && vComicChapter.getPlus().getCheck()!=null){
            hqlwhere = hqlwhere + " and chapterplus.check=:checkStatus ";
            map.put("checkStatus", vComicChapter.getPlus().getCheck());
        }
        if(vComicChapter.getPlus()!=null && vComicChapter.getPlus().getCopyStatus()!=null){
            hqlwhere = hqlwhere + " and chapterplus.copyStatus=:copyStatus ";
            map.put("copyStatus", vComicChapter.getPlus().getCopyStatus());
        }
        // The comic restriction is appended after all optional filters. The count and data queries
        // share the same from and where clauses.
        hqlwhere = hqlwhere +" and(( comic in("+hqlComic+"))or ( comic in("+hqlMag+")) "
                +")";

        /*****************确定总数*********************/
        int count = superdao.getByHqlCount(hqlCount+ hqlFrom + hqlwhere, map);
        page.setRsall(count);
        /******************确定获取的数据***********************/
        List<Object[]> listcha = superdao.getByHql(hql + hqlFrom + hqlwhere+hqlorderby, map, page.getRsfirst(), page.getLimit());
        List<VComicChapter> listchapter = new ArrayList();
        // Each row is unpacked in select order: 0 is the chapter, 1 the chapter plus, 2 the comic.
        for(Object[] obj :listcha){
            VComicChapter cha = (VComicChapter)obj[0];
            cha.setPlus((VComicChapterPlus)obj[1]);
            cha.setComic((VComicComics)obj[2]);
            listchapter.add(cha);
        }

        return listchapter;
    }

    /**
     * Bulk-updates check and managerCheck on the chapter plus keyed by chapterId, then writes a
     * system log with the chapter id. Returns 0.
     */
    @Override
    public int checkComicChapterPlus(Integer id, Integer check) {
        String hql = "update VComicChapterPlus plus set plus.check=:check , managerCheck=:managerCheck where chapterId=:chapterId";
        Map map = new HashMap();
        map.put("check", check);
        map.put("chapterId", id);
        map.put("managerCheck", SecurityContextHolder.getContext().getAuthentication().getName());

        superdao.updateByHql(hql, map);


        VComicOperationLog log = new VComicOperationLog();
        log.setType(VComicOperationLog.TYPE_SYSTEM);
        log.setCreatetime(new Date());
        log.setChapterId(id);
        log.setManagerName(SecurityContextHolder.getContext().getAuthentication().getName());
        log.setBody("修改审核状态:" + check);
        this.superdao.insert(log);
        return 0;
    }

    /**
     * Sets copyStatus from the argument named check. No manager name is stored on the row, only in
     * the log.
     */
    @Override
    public int copyRightChapterPlus(Integer id, Integer check) {
        String hql = "update VComicChapterPlus plus set plus.copyStatus=:check where chapterId=:chapterId";
        Map map = new HashMap();
        map.put("check", check);
        map.put("chapterId", id);

        superdao.updateByHql(hql, map);


        VComicOperationLog log = new VComicOperationLog();
        log.setType(VComicOperationLog.TYPE_SYSTEM);
        log.setCreatetime(new Date());
        log.setChapterId(id);
        log.setManagerName(SecurityContextHolder.getContext().getAuthentication().getName());
        log.setBody("修改版权状态:" + check);
        this.superdao.insert(log);
        return 0;
    }

    /**
     * Creates a chapter plus for qualifying chapters not yet covered. Type 0 chapters qualify with
     * a creation chapter that is neither shielded nor deleted, whatever its check status; every
     * type 1 chapter qualifies. New rows get default check and shot status and COPY_STATUS_TRUE,
     * each followed by a system log. Returns the number created, so 3 qualifying chapters give 3.
     */
    @Override
    public int reimportVComicChapter() {
        String hql = "select distinct chapter from VComicChapter chapter,VComicCreationChapter creation ";
        String hqlCount = "select count(distinct chapter) from VComicChapter chapter,VComicCreationChapter creation ";
        // The creation table stays in the from clause even for type 1 chapters. Distinct collapses
        // the repeated chapter rows that this unjoined table produces.
        String hqlwhere = " where ((chapter.type=0 and chapter.id=creation.chapterId and creation.shieldStatus=0 " +
                " and creation.deleteStatus=0 ) or (chapter.type=1)) " +
                " and chapter.id not in(select plus.id from VComicChapterPlus plus)  ";

        String hqlorderby = " ";

        List<VComicChapter> listcha = superdao.getByHql(hql + hqlwhere+hqlorderby);
        int result = 0;
        for(VComicChapter cha:listcha)
        {

            VComicChapterPlus plusnew = new VComicChapterPlus();
            plusnew.setChapterId(cha.getId());
            plusnew.setCheck(VComicChapterPlus.CHECK_STATUS_DEFAULT);
            plusnew.setShotStatus(VComicChapterPlus.SHOT_STATUS_DEFAULT);
            plusnew.setCopyStatus(VComicChapterPlus.COPY_STATUS_TRUE);
            int cid =superdao.insert(plusnew);
            result++;
            VComicOperationLog log = new VComicOperationLog();
            log.setType(VComicOperationLog.TYPE_SYSTEM);
            log.setCreatetime(new Date());
            log.setChapterId(cid);
            log.setManagerName(SecurityContextHolder.getContext().getAuthentication().getName());
            log.setBody("章节导入完成");
            this.superdao.insert(log);
        }
        return result;
    }

    /**
     * Lists comics with their plus for publishing, joined through their chapters and chapter plus
     * rows, so comics with no chapter plus do not appear. chaptercheck keeps comics with at least
     * one chapter at that check value. After paging, each comic is given its count of chapters
     * that passed the chapter check and have no unchecked, shielded or deleted creation chapter.
     */
    @Override
    public List<VComicComics> getListVComicPublish(VComicComics vComicComics, Page page, Integer chaptercheck) {
        List<VComicPlus> listplus = null ;
        Map map = new HashMap();

        map = new HashMap();
        String hql1 = "select vc from VComicComics vc,VComicCreation vcreation where vc=0 and vc.id=vcreation.comicId  and vcreation.checkStatus=1 and vcreation.deleteStatus=0";
        String hql2 = "select vc from VComicComics vc where vc.type=1";



        //漫画，从comic,chapterplus,分镜头自己组合成为状态合集
        String hql = "select  " + "distinct vc,comicplus";
        String hqlCount = "select count(" + " distinct vc) ";
        String hqlFrom = " from VComicComics vc,VComicPlus comicplus,VComicChapter chapter,VComicChapterPlus chapterplus ";
        String hqlWhere = " where 1=1  and vc.id=chapter.comicId  and chapter.id=chapterplus.chapterId  and vc.id=comicplus.comicId ";



        /***************审核状态****************/
        if(chaptercheck !=null)
        {
            hqlWhere +=" and chapterplus.check=:chaptercheck ";
            map.put("chaptercheck",chaptercheck);
        }

        /***************漫画发布状态****************/
        if(vComicComics.getPlus()!=null && vComicComics.getPlus().getCheck() !=null )
        {
            hqlWhere = hqlWhere +" and comicplus.check=:comiccheck ";
            map.put("comiccheck",vComicComics.getPlus().getCheck());
        }

        if(vComicComics.getPlus()!= null && vComicComics.getPlus().getPublish() != null)
        {
            hqlWhere = hqlWhere +" and comicplus.publish=:comicpublish ";
            map.put("comicpublish",vComicComics.getPlus().getPublish());
        }



        // Blank names are ignored. Non-blank names are trimmed, so " abc " binds "%abc%".
        if (vComicComics.getName() != null && !vComicComics.getName().trim().equals("")) {
            hqlWhere = hqlWhere + " and vc.name like :likename ";
            map.put("likename", '%' + vComicComics.getName().trim() + '%');
        }
        //漫画获得总数
        String hqlGroup=" ";
        // The count uses distinct vc, because the chapter join yields one row per chapter.
        int count = superdao.getByHqlCount(hqlCount + hqlFrom + hqlWhere,map);
        page.setRsall(count);

        /***************************
         * 确定返回的数据
         ***************************************/
        hqlWhere = hqlWhere + " order by vc.id desc";

        // Each row is a (comic, comic plus) pair. Distinct on the pair returns a comic with a
        // single plus only once.
        List<Object[]> listvc= superdao.getByHql(hql + hqlFrom+ hqlWhere, map, page.getRsfirst(),
                page.getLimit());
        List<VComicComics> list = new ArrayList();
        for(Object[] obj:listvc){
            VComicComics comic = (VComicComics)obj[0];
            comic.setPlus((VComicPlus)obj[1]);
            list.add(comic);
        }
        // Chapters are grouped by comicId. A comic with no qualifying chapter gets no row and
        // keeps whatever chapterCountChecked it already had.
        if (list.size() > 0) {

            //章节数量统计
            hql = "select chapter.comicId,count(chapter) from VComicChapter chapter,VComicChapterPlus chapterplus  where chapter.id=chapterplus.chapterId " +
                    " and chapterplus.check=:check and chapter.comicId in(:comicids) " +//漫画的章节已审全部通过
                    "and chapter.id not in(select chapter.id from VComicCreationChapter creation,VComicChapter chapter where chapter.id=creation.chapterId and chapter.comicId in(:comicids) and(creation.checkStatus!=1 or creation.shieldStatus!=0 or creation.deleteStatus!=0) ) " +//并且没有下架的情况
                    " " +
                    " group by chapter.comicId";
            map  = new HashMap();
            map.put("check",VComicChapterPlus.CHECK_STATUS_TRUE);
            map.put("comicids", FormatText.getIntArrFromList(list));
            List<Object[]> listchaptercount = superdao.getByHql(hql, map);
            for(Object[] obj:listchaptercount){
                int id = (Integer)obj[0];
                // HQL count() returns a Long, so it is narrowed with intValue().
                int countChapterCheck = ((Long)obj[1]).intValue();

                for(VComicComics comicSrc:list){
                    if(comicSrc.getId().intValue()==id){
                        comicSrc.setChapterCountChecked(countChapterCheck);
                        break;
                    }
                }

            }
        }

        return list;
    }

    /**
     * Deletes a comic's cover files under basepath. These are the original in img.path.article,
     * one thumbnail per Thumb size under article/ folders of img.path.thumb, and the copy under
     * article/src/. Results are only printed, and the method returns null.
     */
    @Override
    public File[] removeThumbAtVComic(Integer id,String basepath) {


        Thumb thumb = new Thumb();
        List<Thumb> listthumb = superdao.getList(thumb);
        VComicComics vcomic = superdao.get(VComicComics.class, id);

        String filename = basepath
                + Config.getMessage("img.path.article") + vcomic.getCover();
        File f = new File(filename);
        // exists() is evaluated before delete() inside the printed string, because Java evaluates
        // concatenation left to right. The output therefore shows the state before deleting.
        System.out.println("封面文件是否存在:" + f.exists() + " ->" + f.getAbsolutePath()+"是否删除成功:"+ f.delete());

        for (int i = 0; i < listthumb.size(); i++) {
            // The folder name is width x height followed by 1 or 0 for isCut: width 120, height
            // 160 and cut true give article/120x160_1/.
            filename = basepath
                    + Config.getMessage("img.path.thumb") + "article/"+ listthumb.get(i).getWidth()+ "x"+ listthumb.get(i).getHeight()+ "_"+ (listthumb.get(i).getIsCut() ? 1 : 0)+"/"+vcomic.getCover();
            f = new File(filename);
            System.out.println("封面缩略图是否存在:" + f.exists() + " ->" + f.getAbsolutePath()+"是否删除成功:"+ f.delete());
        }
        //原尺寸删除图片
        filename = basepath
                + Config.getMessage("img.path.thumb") + "article/src/"+vcomic.getCover();
        f = new File(filename);
        System.out.println("封面缩略原尺寸图是否存在:" + f.exists() + " ->" + f.getAbsolutePath()+"是否删除成功:"+ f.delete());

        return null;
    }

    /**
     * Performs the same deletion as removeThumbAtVComic for one page picture. It uses
     * img.path.detail for the original and detail/ folders under img.path.thumb. Returns null.
     */
    @Override
    public File[] removeThumbAtVComicPage(Integer pageId,String basepath) {


        Thumb thumb = new Thumb();
        List<Thumb> listthumb = superdao.getList(thumb);
        String filename ="";


            VComicPages vp = new VComicPages();
            vp = superdao.get(VComicPages.class, pageId);
            filename = basepath
                    + Config.getMessage("img.path.detail") + vp.getPicture();
            File f = new File(filename);
            System.out.println("漫画原尺寸图是否存在:" + f.exists() + " ->" + f.getAbsolutePath()+"是否删除成功:"+ f.delete());

            for (int j = 0; j < listthumb.size(); j++) {
                filename = basepath
                        + Config.getMessage("img.path.thumb") + "detail/"+ listthumb.get(j).getWidth() + "x"
                        + listthumb.get(j).getHeight() + "_"+ (listthumb.get(j).getIsCut() ? 1 : 0) +"/"+ vp.getPicture();
                f = new File(filename);
                System.out.println("内容缩略图是否存在:" + f.exists() + " ->" + f.getAbsolutePath()+"是否删除成功:"+ f.delete());

            }

        //原尺寸删除图片
        filename = basepath
                + Config.getMessage("img.path.thumb") + "detail/src/"+vp.getPicture();
        f = new File(filename);
        System.out.println("封面缩略原尺寸图是否存在:" + f.exists() + " ->" + f.getAbsolutePath()+"是否删除成功:"+ f.delete());
        return null;


    }



    /**
     * Changes the sort index of a comic's plus. An unchanged index returns early, so neither the
     * update nor the log is written.
     */
    @Override
    public void editIndex(Integer comicId, Integer index) {
        VComicPlus plus = superdao.get(VComicPlus.class, comicId);
        if(index.intValue()==plus.getIndex().intValue()){
            return;
        }
        String hql = "update VComicPlus plus set plus.index=:index  where plus.comicId=:comicId";
        Map map = new HashMap();
        map.put("index", index);
        map.put("comicId", comicId);
        superdao.updateByHql(hql, map);

        VComicOperationLog log = new VComicOperationLog();
        log.setType(VComicOperationLog.TYPE_SYSTEM);
        log.setCreatetime(new Date());
        log.setComicId(comicId);
        log.setManagerName(SecurityContextHolder.getContext().getAuthentication().getName());
        log.setBody("修改排序状态: index="+index);
        this.superdao.insert(log);
    }

    /**
     * Returns the special's plus. When it is missing, getVComicSpecial creates it and it is read
     * again.
     */
    @Override
    public VComicSpecialPlus getVComicSpecialPlus(Integer specialId,
                                                   HttpServletRequest request) {
        VComicSpecialPlus plus = superdao.get(VComicSpecialPlus.class, specialId);
        if(plus==null){
            this.getVComicSpecial(specialId, request);
            plus = superdao.get(VComicSpecialPlus.class, specialId);
        }
        return plus;

    }

    /**
     * Saves the plus keyed by its special id.
     */
    @Override
    public void updateVComicSpecialPlus(VComicSpecialPlus plus,
                                         HttpServletRequest request) {
        superdao.update(plus, plus.getSpecialId());
    }



}

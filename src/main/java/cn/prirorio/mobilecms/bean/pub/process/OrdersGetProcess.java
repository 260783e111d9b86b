/*
 * Serves the session user's purchase history one page at a time. process() pages Order rows by
 * user and an optional creation-time range, then also returns the OrderProduct rows of the orders
 * on that page. processV2() pages VComicUserPurchaseRecordsFh rows through superdaoFh, with
 * optional content and comic id filters, and can fill in comic and chapter titles. It then drops
 * records whose comic is not published or whose chapter fails the check and copy status. It can
 * also append VIP purchase records taken from PayVipPurchaseRecordsGetProcess. Both methods append
 * to resp in order: the count, then the list, then any extra list.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Order;
import cn.prirorio.mobilecms.bean.OrderProduct;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicChapterFh;
import cn.prirorio.mobilecms.bean.VComicChapterPlus;
import cn.prirorio.mobilecms.bean.VComicComicsFh;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.VComicUserPurchaseRecordsFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.OrdersGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.OrdersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.PayVipPurchaseRecordsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = OrdersGet.class, response = OrdersGetResponse.class)
public class OrdersGetProcess extends ProcessBase implements Process {

    @Override
    public OrdersGet getMethod() {
        return (OrdersGet) method;
    }

    public ApiType getApiType() {
        return ApiType.getTypePay();
    }

    @Override
    public Response process(HttpServletRequest request) throws ApiException {
        super.initprocess(request, superdao);
        Integer page_no = getMethod().getPage_no();
        Integer page_size = getMethod().getPage_size();
        User user = MobileSessionUtil.getUser(request);
        // A missing page_no falls back to 1 and a missing page_size falls back to 10.
        if(page_no==null){
            page_no = 1;
        }
        if(page_size==null){
            page_size = 10;
        }

        String hql = "SELECT order ";
        String hqlcount = "SELECT COUNT(*) ";
        String hqlfrom = " from Order order";
        String hqlOrderBy = " order by order.id desc";
        // Integer keys give positional parameters in the order the ? marks are appended. With both
        // times set, key 0 is the user id, key 1 is begin_time and key 2 is end_time.
        Map map = new HashMap<>();
        // The 1=1 base lets every filter be appended with the same leading and.
        String hqlwhere = " where 1=1 ";
        hqlwhere += " and order.userId=? ";
        map.put(map.size(), user.getId());
        if (getMethod().getBegin_time() != null) {
            hqlwhere += " and order.createtime>=? ";
            map.put(map.size(), getMethod().getBegin_time());
        }
        if (getMethod().getEnd_time() != null) {
            hqlwhere += " and order.createtime<=? ";
            map.put(map.size(), getMethod().getEnd_time());
        }
        // The count reuses the same where clause and parameters without the order by, so it is the
        // total across all pages, not the size of this page.
        int count = superdao.getByHqlCount(hqlcount + hqlfrom + hqlwhere,
                map);
        Page p = new Page();
        p.setRsall(count);
        p.setPagenow(page_no);
        p.setPagelength(page_size);

        // The offset and limit come from the Page built from the count, the page number and the
        // page size, and newest ids come first.
        List<Order> listorder = (List<Order>) superdao.getByHql(hql + hqlfrom
                        + hqlwhere + hqlOrderBy, map, p.getRsfirst(),
                p.getLimit());
        resp.addObjectData(count);
        resp.addObjectData(listorder);
        // With no orders on the page, no product query runs and resp holds only the count and the
        // order list.
        if (listorder != null && listorder.size() > 0) {
            Integer[] ids = new Integer[listorder.size()];
            for (int i = 0; i < listorder.size(); i++) {
                ids[i] = listorder.get(i).getId();
            }
            // The ids of this page's orders are passed to addIn under orderId just before the
            // OrderProduct getList call.
            superdao.addIn("orderId", ids);
            List<OrderProduct> listproduct = superdao.getList(new OrderProduct());

            if (true) {
                for (Order order : listorder) {
                    for (OrderProduct product : listproduct) {
                        if (order.getId().intValue() == product.getOrderId()
                                .intValue()) {

                        }
                    }
                }
            }

            resp.addObjectData(listproduct);
        }

        return resp;
    }

    @Override
    public Response processV2(HttpServletRequest request) throws ApiException {
        // processV2 runs in this order: filter and page the records, fill titles if requested,
        // drop records failing the comic and chapter checks, then add the optional VIP records.
        super.initprocess(request, superdao);
        User user = MobileSessionUtil.getUser(request);
        Integer page_no = getMethod().getPage_no();
        Integer page_size = getMethod().getPage_size();
        if(page_no==null){
            page_no = 1;
        }
        if(page_size==null){
            page_size = 10;
        }
        String hql = "SELECT records ";
        String hqlcount = "SELECT COUNT(records) ";
        String hqlfrom = " from VComicUserPurchaseRecordsFh records";
        String hqlOrderBy = " order by records.id desc";
        Map map = new HashMap<>();
        String hqlwhere = " where 1=1 ";
        hqlwhere += " and records.userId=? ";
        map.put(map.size(), user.getId());
        if (getMethod().getBegin_time() != null) {
            hqlwhere += " and records.purchaseTime>=? ";
            map.put(map.size(), getMethod().getBegin_time());
        }
        if (getMethod().getEnd_time() != null) {
            hqlwhere += " and records.purchaseTime<=? ";
            map.put(map.size(), getMethod().getEnd_time());
        }
        // The mag and chapter filters match contentId and also set the rtype content type, while
        // comic_ids matches creationId whatever the content type.
        if(getMethod().getMag_ids()!=null){
            hqlwhere+=" and records.contentId in (:mag_ids) and records.contentType=:rtype ";
            map.put("mag_ids",FormatText.getIntArr(getMethod().getMag_ids()));
            map.put("rtype",VComicUserPurchaseRecordsFh.TYPE_MAG);
        }
        if(getMethod().getChapter_ids()!=null){
            hqlwhere+=" and records.contentId in (:chapter_ids)  and records.contentType=:rtype ";
            map.put("chapter_ids",FormatText.getIntArr(getMethod().getChapter_ids()));
            map.put("rtype",VComicUserPurchaseRecordsFh.TYPE_CHAPTER);
        }
        if(getMethod().getComic_ids()!=null){
            hqlwhere+=" and records.creationId in (:comic_ids) ";
            map.put("comic_ids",FormatText.getIntArr(getMethod().getComic_ids()));
        }
        // The count and the page query run on superdaoFh, but the VComicPlus and VComicChapterPlus
        // checks below run on superdao.
        int count = superdaoFh.getByHqlCount(hqlcount + hqlfrom + hqlwhere,
                map);
        Page p = new Page();
        p.setRsall(count);
        p.setPagenow(page_no);
        p.setPagelength(page_size);

        List<VComicUserPurchaseRecordsFh> listrecords = (List<VComicUserPurchaseRecordsFh>) superdaoFh.getByHql(hql + hqlfrom
                        + hqlwhere + hqlOrderBy, map, p.getRsfirst(),
                p.getLimit());
        if(hasFields("title")) {
            // Loads the distinct comics behind any of the user's records of content type 1 or 2,
            // not only the records on this page. Each record on the page then takes the name of
            // the comic whose id equals its contentId.
            hql = "SELECT distinct comic from VComicComicsFh comic,VComicUserPurchaseRecordsFh records where comic.id=records.contentId and contentType in (1,2) ";
            hql = hql + " and records.userId=? ";
            // A fresh map is needed because this query has a single positional parameter, the user
            // id.
            map = new HashMap<>();
            map.put(map.size(), user.getId());
            List<VComicComicsFh> listcomic = (List<VComicComicsFh>) superdaoFh.getByHql(hql, map);
            for (VComicUserPurchaseRecordsFh record : listrecords) {
                for (VComicComicsFh comic : listcomic) {
                    if(record.getContentId().intValue()==comic.getId().intValue()){
                        record.setTitle(comic.getName());
                    }
                }
            }
        }

        if(hasFields("chapter_title")) {
            // Chapter names come from the user's records of content type 0 and are matched to the
            // page's records by contentId, in the same way as the titles.
            hql = "SELECT chapter from VComicChapterFh chapter,VComicUserPurchaseRecordsFh records where chapter.id=records.contentId and contentType =0 ";
            hql = hql + " and records.userId=? ";
            map = new HashMap<>();
            map.put(map.size(), user.getId());
            List<VComicChapterFh> listchapter = (List<VComicChapterFh>) superdaoFh.getByHql(hql, map);
            for (VComicUserPurchaseRecordsFh record : listrecords) {
                for (VComicChapterFh chapter : listchapter) {
                    if(record.getContentId().intValue()==chapter.getId().intValue()){
                        record.setChapterTitle(chapter.getName());
                    }
                }
            }
        }
        //屏蔽状态不对的交易
        hql = "select plus from VComicPlus plus where plus.comicId in(:comicId) and plus.publish=:publish";
        // The page's creationIds feed the IN list, and only records whose comic has a published
        // VComicPlus row stay.
        map = new HashMap<>();
        map.put("comicId", FormatText.getIntArrFromList(listrecords, "creationId"));
        map.put("publish", VComicPlus.PUBLISH_STATUS_TRUE);

        List<VComicPlus> listplus = (List<VComicPlus>) superdao.getByHql(hql, map);
        // After remove(i), the next record shifts down into index i, and i-- makes the loop
        // revisit it. Removing index 2 of 5 moves the old index 3 to 2, and the loop checks 2
        // again.
        for (int i = 0; i < listrecords.size(); i++) {
            VComicUserPurchaseRecordsFh record = listrecords.get(i);
            // If listplus is null, isInComicPlus returns false, so every record is dropped.
            if (!isInComicPlus(record.getCreationId(), listplus)) {
                listrecords.remove(i);
                i--;
            }
        }
        // The chapter check runs only when the remaining records include content type 0. Each call
        // to getIntArrChapter rebuilds the same array.
        if(getIntArrChapter(listrecords).length>0) {
            hql = "select plus from VComicChapterPlus plus where plus.chapterId in(:chapterId) and plus.check=:check and plus.copyStatus=:copyStatus";
            map = new HashMap<>();
            map.put("chapterId", getIntArrChapter(listrecords));
            map.put("check", VComicChapterPlus.CHECK_STATUS_TRUE);
            map.put("copyStatus", VComicChapterPlus.COPY_STATUS_TRUE);
            List<VComicChapterPlus> listchapterplus = (List<VComicChapterPlus>) superdao.getByHql(hql, map);
            // Each remaining record, whatever its contentType, stays only if its contentId matches
            // a VComicChapterPlus row with passed check and copy status.
            for (int i = 0; i < listrecords.size(); i++) {
                VComicUserPurchaseRecordsFh record = listrecords.get(i);
                if (!isInChapterPlus(record.getContentId(), listchapterplus)) {
                    listrecords.remove(i);
                    i--;
                }
            }
        }
        // The count added here is the total from the count query made before filtering.
        resp.addObjectData(count);
        resp.addObjectData(listrecords);
        try {
            // A substring match on fields turns on the VIP records. A fresh helper gets both DAOs
            // and runs on the same request, and its records become the third data entry.
            if (getMethod().getFields().indexOf("records") != -1) {
                PayVipPurchaseRecordsGetProcess ps = new PayVipPurchaseRecordsGetProcess();
                ps.setSuperdaoFh(superdaoFh);
                ps.setSuperdao(superdao);
                PayVipPurchaseRecordsGetResponse respVip = (PayVipPurchaseRecordsGetResponse) ps.processV2(request);
                resp.addObjectData(respVip.getVipRecorde().getRecords());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return resp;
    }
    /**
     * Linear scan of the published rows for a matching comicId. A null list yields false.
     */
    private boolean isInComicPlus(int id,List<VComicPlus>  listplus){
        if(listplus==null){
            return false;
        }
        for (VComicPlus plus:listplus){
            if(plus.getComicId().intValue()==id){
                return true;
            }
        }
        return false;
    }
    /**
     * Same scan over the checked chapter rows, matching chapterId.
     */
    private boolean isInChapterPlus(int id,List<VComicChapterPlus> listplus){
        if(listplus==null){
            return false;
        }
        for (VComicChapterPlus plus:listplus){
            if(plus.getChapterId().intValue()==id){
                return true;
            }
        }
        return false;
    }
    /**
     * Collects the contentIds of content-type-0 records in list order, keeping duplicates. The
     * array is empty when there are none, and then the chapter query is skipped.
     */
    private Integer[] getIntArrChapter(List<VComicUserPurchaseRecordsFh> listRecord){
        List<Integer> listing = new ArrayList<>();
        for (VComicUserPurchaseRecordsFh record:listRecord) {
            if(record.getContentType().intValue()==0){
                listing.add(record.getContentId());
            }
        }
        Integer [] result = new Integer[listing.size()];
        for (int i=0;i<listing.size();i++){
            result[i] = listing.get(i);
        }
        return result;
    }
}

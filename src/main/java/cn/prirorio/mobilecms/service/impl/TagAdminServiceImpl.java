/*
 * Administers tags through the inherited superdao: listing with optional paging, lookup, save,
 * update, delete, counts, two separate publish flags, and an index field. Deleting a tag, singly
 * or in bulk, first removes the LinkTag rows that reference it by tagId, so links are cleared
 * before their tag. The methods with try/catch return 1 for success, 2 for a caught exception and
 * 3 for a missing id, missing record or duplicate; the publish methods and deleteTags have no
 * catch and return 1 when they complete.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.service.TagAdminService;

import java.util.List;

public class TagAdminServiceImpl extends BaseServiceImpl implements TagAdminService{

    @Override
    public List<Tag> getListTag(Tag Tag, Page page) {
        if(page!=null){
            super.superdao.setPage(page);
        }
        // No ordering is added, so tags come back in the dao's default order.
        List<Tag> listTag=super.superdao.getList(Tag);
        return listTag;
    }

    @Override
    public Tag getTag(Integer Tagid) {
        Tag Tag = super.superdao.get(Tag.class, Tagid.intValue());
        return Tag;
    }

    @Override
    public int updateTag(Tag Tag) {
        try{
            if(Tag.getId()==null){
                return 3;//不存在记录
            }
            super.superdao.update(Tag);
            return 1;

        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public int saveTag(Tag Tag) {
        try{
            Tag newTag=new Tag();
            // A tag is a duplicate only when both name and type match, so the same name under two
            // different types can coexist; a match returns 3.
            newTag.setName(Tag.getName());
            newTag.setType(Tag.getType());
            long count=super.getSuperdao().getCount(newTag);
            if(count>0){
                return 3;//重复记录
            }
            super.superdao.insert(Tag);
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public int deleteTag(Integer TagId) {
        try{
            Tag newTag=new Tag();
            // The tag is loaded first so a missing id returns 3 before any link row is deleted.
            newTag=super.getSuperdao().get(Tag.class, TagId.intValue());
            if(newTag==null){
                //记录未存在
                return 3;
            }
            // LinkTag rows that point at this tag are removed before the tag itself.
            super.superdao.deleteAll(LinkTag.class,"tagId",new Integer[]{TagId});
            super.superdao.delete(newTag);
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public int getCountPublish() {
        Tag Tag=new Tag();
        Tag.setPublish(true);
        // Counts by example with only the publish flag set, so the count is limited to that flag.
        int result=this.getSuperdao().getCount(Tag).intValue();
        Tag=null;
        return result;
    }

    @Override
    public int getCountUnPublish() {
        Tag Tag=new Tag();
        Tag.setPublish(false);
        int result=this.getSuperdao().getCount(Tag).intValue();
        Tag=null;
        return result;
    }

    @Override
    public int getCount() {
        Tag Tag=new Tag();
        // The example has no field set, unlike the two publish counts.
        int result=this.getSuperdao().getCount(Tag).intValue();
        Tag=null;
        return result;
    }


    @Override
    public int publish(int TagId) {
        // Loads the tag, sets publish and writes it back; no catch, so errors propagate.
        Tag Tag=superdao.get(Tag.class, TagId);
        Tag.setPublish(true);
        superdao.update(Tag);
        return 1;
    }

    @Override
    public int unpublish(int TagId) {
        Tag Tag=superdao.get(Tag.class, TagId);
        Tag.setPublish(false);
        superdao.update(Tag);
        return 1;
    }
    @Override
    public int publishAdmin(int TagId) {
        Tag Tag=superdao.get(Tag.class, TagId);
        // publishAdmin is a flag separate from publish; each pair of methods changes only its own
        // flag.
        Tag.setPublishAdmin(true);
        superdao.update(Tag);
        return 1;
    }

    @Override
    public int unpublishAdmin(int TagId) {
        Tag Tag=superdao.get(Tag.class, TagId);
        Tag.setPublishAdmin(false);
        superdao.update(Tag);
        return 1;
    }
    @Override
    public int deleteTags(Integer[] TagId){
        // For the whole id array, link rows go first and then the tags.
        superdao.deleteAll(LinkTag.class,"tagId",TagId);
        super.getSuperdao().deleteAll(Tag.class, TagId);
        return 1;
    }

    @Override
    public int indexEdit(Integer tagId, Integer index) {
        try{
            // Any exception during the load, the change or the update is printed and returned as
            // 2.
            Tag tag=superdao.get(Tag.class, tagId.intValue());
            tag.setIndex(index);
            superdao.update(tag);
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

}

package cn.prirorio.mobilecms.bean;

/**
 * Form object of the typesort admin pages, which store nothing.
 */
public class TypeSort extends BaseBean{
}

package cn.prirorio.mobilecms.bean;

/**
 * A purchasable product of the Android product list (get_productid), which is empty.
 */
public class Product extends BaseBean{
}

/*
 * Sorts ItemLine buckets by number in descending order, by comparing the second item's number
 * against the first's.
 */
package cn.prirorio.mobilecms.analytic;

import java.util.Comparator;

public class ComparatorItem implements Comparator<ItemLine>{

	@Override
	public int compare(ItemLine o1, ItemLine o2) {
		int flag=o2.getNumber().compareTo(o1.getNumber());
		return flag;
	}

}

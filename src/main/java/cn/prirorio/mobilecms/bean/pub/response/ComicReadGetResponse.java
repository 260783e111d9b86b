/*
 * Pairs a list of reading records with a separate total count; nothing here ties resultTotal to
 * the size of readRecords.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.ReadRecord;

import java.util.List;

/**
 * 阅读记录 (comic.read.get).
 */
public class ComicReadGetResponse extends ResponseBase {

	@ApiField(name = "result_total", intro = "总条数")
	Integer resultTotal;

	/**
	 * Declared as ReadRecord[].class because the element type of the List is erased at runtime;
	 * the field itself stays a List.
	 */
	@ApiField(name = "read_records", intro = "阅读记录列表", type = ReadRecord[].class)
	List<ReadRecord> readRecords;

	public Integer getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(Integer resultTotal) {
		this.resultTotal = resultTotal;
	}

	public List<ReadRecord> getReadRecords() {
		return readRecords;
	}

	public void setReadRecords(List<ReadRecord> readRecords) {
		this.readRecords = readRecords;
	}
}

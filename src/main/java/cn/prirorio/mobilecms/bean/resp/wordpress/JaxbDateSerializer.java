/*
 * Converts Date values to and from text in the pattern E, d MMM yyyy HH:mm:ss z, always in GMT.
 */
package cn.prirorio.mobilecms.bean.resp.wordpress;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Jaxb Date Serializer
 */
public class JaxbDateSerializer extends XmlAdapter<String, Date>{
  /**
   * One formatter per adapter instance; each call resets its time zone to GMT before formatting or
   * parsing.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat("E, d MMM yyyy HH:mm:ss z");
  @Override
  public String marshal(Date date) throws Exception {
	  TimeZone tzGmt = TimeZone.getTimeZone("GMT");
	  dateFormat.setTimeZone(tzGmt);	  
	  
	  return dateFormat.format(date);
  }
  
  
  @Override
  public Date unmarshal(String date) throws Exception {
	  TimeZone tzGmt = TimeZone.getTimeZone("GMT");
	  dateFormat.setTimeZone(tzGmt);
	  return dateFormat.parse(date);
  }       
  


}

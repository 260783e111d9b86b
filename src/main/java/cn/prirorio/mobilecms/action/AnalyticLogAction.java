/*
 * Builds a traffic report for the admin analytics page by summing the uv and pv fields of ApiLog
 * rows per day, week, month or year. An optional nine-character code limits the sums to one code.
 * Each aggregate row is turned into an ApiLog and put in the model as "listlog", beside
 * "listVersion", the full version list. The view "/admin/analytic_log" renders both.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.ApiLog;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.enu.Circle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AnalyticLogAction extends BaseAction {

	
	
	@RequestMapping(value = "/admin/analytic_log.action", method = RequestMethod.GET)	
	public String manager( HttpServletRequest request, HttpServletResponse response,
			 ModelMap modelMap,Date begintime,Date endtime,Circle circle, Integer year,
			 Integer month,String[] filters, String m,String code) throws Exception {
		try {
			String hql="select log from ApiLog log";
			String hqlWhere=" where 1=1 ";
			int length=30;
			// Without a circle the report falls back to daily totals.
			if (circle==null) {
				circle=Circle.day;
			}
			
			// Only a code of exactly nine characters narrows the report; null or any other length
			// leaves every code in the sums.
			if (code!=null&&code.length()==9) {
				// quotes are doubled so the code stays inside the HQL string literal
				hqlWhere+=" and log.code='"+code.replace("'", "''")+"' ";
			}
			
			// Each branch selects the same four columns (label, summed uv, summed pv, year), which
			// is what lets the loop below read any of them. Day keeps the raw date as its label
			// and returns up to 50 rows; the other circles return up to 30. All are ordered newest
			// first.
			if (circle==Circle.day) {
				hql="select log.date,sum(log.uv),sum(log.pv),year(log.date)  from ApiLog log "+hqlWhere+" group by date order by date desc";
				length=50;
			}else if (circle==Circle.month) {
				// The label is the month number followed by 'month', so a March group reads
				// '3month'.
				hql="select CONCAT(month(log.date),'month'),sum(log.uv),sum(log.pv),year(log.date) from ApiLog log "+hqlWhere+" group by year(log.date),month(log.date) order by year(log.date) desc,month(log.date) desc";
				length=30;
			}else if(circle==Circle.week){
				hql="select  CONCAT(week(log.date),'week'),sum(log.uv),sum(log.pv),year(log.date) from ApiLog log "+hqlWhere+" group by year(log.date),week(log.date) order by year(log.date) desc,week(log.date) desc";
				length=30;
			}else if (circle==Circle.year) {
				hql="select CONCAT(year(log.date),'year'),sum(log.uv),sum(log.pv),year(log.date) from ApiLog log "+hqlWhere+" group by year(log.date) order by year(log.date) desc";
				length=30;
			}
			// Offset 0 and limit length cap the rows at 50 for days and 30 for the other circles.
			List<Object[]> listobj=adAdminService.getSuperdao().getByHql(hql, null, 0, length);
			List<ApiLog> listlog=new  ArrayList<ApiLog>();
			ApiLog alog=null;
			for (Object[] objs : listobj) {
				alog=new ApiLog();
				// Every column passes through its string form before parsing, so the sums can come
				// back as any numeric type.
				alog.setDateStr(objs[0]+"");
				alog.setUv(Integer.parseInt(objs[1]+""));
				alog.setPv(Integer.parseInt(objs[2]+""));
				alog.setYear(Integer.parseInt(objs[3]+""));
				listlog.add(alog);
			}
			
			modelMap.put("listlog", listlog);
			
			Version version=new Version();
			List<Version> listVersion=versionAdminService.getListVersion(version,null);
			modelMap.put("listVersion", listVersion);
		
			
		} catch (Exception e) {
			// The stack trace is printed, and the exception is rethrown so the container's error
			// handling still runs.
			e.printStackTrace();
			throw e;
		}
		
		return "/admin/analytic_log";
	}
	
	
}

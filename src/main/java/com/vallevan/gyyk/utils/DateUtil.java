/*
 * Converts between Unix time stamps, date strings and weekday labels for display. Most inputs are
 * second-based stamps that are multiplied by 1000 for Date, but several methods take or return
 * milliseconds instead. Most formatting methods first set the JVM-wide default time zone to
 * Asia/Shanghai, which changes the zone for every later Calendar, SimpleDateFormat and Date in the
 * process, including the parse methods here that never set it themselves. Bad input is handled
 * unevenly: some methods return 0, null, an empty string or the current time, and others throw
 * NumberFormatException. getSevenDate chains GetSStoYMD into getWeeks to label each day.
 */
package com.vallevan.gyyk.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.vallevan.gyyk.entity.TitleBean;
import com.vallevan.gyyk.view.wheel.bean.AgeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
	/**
	 * Evaluated in int before widening; 604,800,000 still fits in an int, so nothing overflows.
	 */
	private static final long ONE_WEEK = 7 * 24 * 60 * 60 * 1000;
	private static final long ONE_DAY = 24 * 60 * 60 * 1000;
	private static final long ONE_HOUR = 60 * 60 * 1000;
	private static final long ONE_MINUTE = 60 * 1000;

	/**
	 * 当前日
	 */
	public static int getNowDay(){
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 当前年
	 */
	public static int getYear(){
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * 当前月
	 */
	public static int getMonth(){
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.MONTH) +1;
	}

	/**
	 * 当前时
	 */
	public static int getHour(){
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * 当前分
	 */
	public static int getMinute(){
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.MINUTE);
	}

	public static List<TitleBean> getSevenDate(){
		List<TitleBean> data = new ArrayList<>();
		//当前日期
		Calendar calendar = Calendar.getInstance();
		// Changing the zone leaves getTimeInMillis untouched, so the start instant is simply now.
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		long timeInMillis = calendar.getTimeInMillis();
		long time = 0;
		long longTime = timeInMillis/1000;
		// Builds 14 entries, one per day starting today, each 86,400 seconds after the last; for
		// example, i = 2 gives now plus 172,800 seconds, stored as a seconds string with its
		// weekday label.
		for(int i=0;i<14;i++){
			TitleBean titleBean = new TitleBean();
			time = (i*24*60*60) + longTime;
			titleBean.setTime(time+"");
			titleBean.setWeek(getWeeks(GetSStoYMD(time+"")));
			data.add(titleBean);
		}

		return data;
	}

	public static int currentTime(){
		long longTime = System.currentTimeMillis()/1000;
		// Truncating seconds to int keeps the value positive only while it stays under
		// 2,147,483,647.
		return (int) longTime;
	}

	public static String getWeeks(String time)
	{
		String Week = "";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();

		Date date = null;
		try {
			// If parsing fails, the calendar keeps the current time, so the label falls back to
			// today's weekday.
			date = simpleDateFormat.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null) {
			Date date2 = new Date(date.getTime());
			c.setTime(date2);
		}

		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; the default branch covers 7.
		int s = c.get(Calendar.DAY_OF_WEEK);
		switch (s) {
			case 1:
				Week = "周日";
				break;
			case 2:
				Week = "周一";
				break;
			case 3:
				Week = "周二";
				break;
			case 4:
				Week = "周三";
				break;
			case 5:
				Week = "周四";
				break;
			case 6:
				Week = "周五";
				break;
			default:
				Week ="周六";
				break;
		}
		return Week;
	}
	public static String getYMDHMStr() {
	      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	 	  Date date = new Date(System.currentTimeMillis());
		  return format.format(date);
	 }
	public static String getYMD() {
	      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	 	  Date date = new Date(System.currentTimeMillis());
		  return format.format(date);
	 }
	/**
	 * 判断系统时间和预约时间哪一个大
	 * @param bespokeTime 预约时间（秒）
	 */
	public static boolean timeCompare(String bespokeTime) {
		// Null or empty input yields false. A non-numeric string throws NumberFormatException from
		// parseLong, and the result is true only when the stamp is strictly later than now.
		if(TextUtils.isEmpty(bespokeTime))
			return false;
		long bespokeTimeTime1 = Long.parseLong(bespokeTime);
		long sysTime1 = System.currentTimeMillis()/1000;
		if (bespokeTimeTime1>sysTime1) {
			return true;
		}else {
			return false;
		}
	}

	public static String GetSStoYMDTHSlash(String timeStamp) {
		// Sets the process-wide default zone, not just this formatter's, and the same holds for
		// every method that repeats this call. The pattern has two spaces between date and time.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd  HH:mm");
		long time = Long.parseLong(timeStamp);
		// The input is in seconds; for example, "1700000000" becomes 1,700,000,000,000 ms. A
		// non-numeric input throws because this method has no catch.
		Date d1 = new Date(time * 1000);
		timeStamp = sdf.format(d1);
		return timeStamp;
	}

	public static String GetSStoYMDTH(String timeStamp) {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long time = Long.parseLong(timeStamp);
		Date d1 = new Date(time * 1000);
		timeStamp = sdf.format(d1);
		return timeStamp;
	}

	public static String getSStoYMDTH1(String timeStamp) {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		long time = Long.parseLong(timeStamp);
		Date d1 = new Date(time * 1000);
		timeStamp = sdf.format(d1);
		return timeStamp;
	}
	public static String GetSStoYMDHMS(String timeStamp) {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long time = Long.parseLong(timeStamp);
		Date d1 = new Date(time * 1000);
		timeStamp = sdf.format(d1);
		return timeStamp;
	}

	public static String GetSStoMDHM(String timeStamp) {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		long time = Long.parseLong(timeStamp);
		Date d1 = new Date(time * 1000);
		timeStamp = sdf.format(d1);
		return timeStamp;
	}

	public static String GetSStoYMD(String timeStamp) {
		// Unlike the uncaught variants, any parse or format error here returns an empty string.
		try{
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			long time = Long.parseLong(timeStamp);
			Date d1 = new Date(time * 1000);
			timeStamp = sdf.format(d1);
			return timeStamp;
		}catch (Exception ex){
			return "";
		}
	}
	public static String GetMSStoYMD(String timeStamp) {
		try{
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// The input is in milliseconds; dividing and re-multiplying by 1000 only drops the
			// sub-second part, which cannot change the day.
			long time = Long.parseLong(timeStamp)/1000;
			Date d1 = new Date(time * 1000);
			timeStamp = sdf.format(d1);
			return timeStamp;
		}catch (Exception ex){
			return "";
		}
	}

	public static String GetSStoMD(String timeStamp) {
		try{
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
			SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
			long time = Long.parseLong(timeStamp);
			Date d1 = new Date(time * 1000);
			timeStamp = sdf.format(d1);
			return timeStamp;
		}catch (Exception ex){
			return "";
		}
	}


	public static String GetSStoYMD2(String timeStamp) {
		try{
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
			long time = Long.parseLong(timeStamp);
			Date d1 = new Date(time * 1000);
			timeStamp = sdf.format(d1);
			return timeStamp;
		}catch (Exception ex){
			return "";
		}
	}
	public static String GetSStoYMD1(String timeStamp) {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		long time = Long.parseLong(timeStamp);
		Date d1 = new Date(time * 1000);
		timeStamp = sdf.format(d1);
		return timeStamp;
	}
	public static String GetSStoHM(String timeStamp) {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		long time = Long.parseLong(timeStamp);
		Date d1 = new Date(time * 1000);
		timeStamp = sdf.format(d1);
		return timeStamp;
	}
	public static String GetSStoHMS(String timeStamp) {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		long time = Long.parseLong(timeStamp);
		Date d1 = new Date(time * 1000);
		timeStamp = sdf.format(d1);
		return timeStamp;
	}

	public static long getHmToStr(String str){
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		Calendar calendar = Calendar.getInstance();
		Date date = null;
		try {
			// Parsing only HH:mm yields that time on 1 January 1970 in the default zone; for
			// example, "08:30" under UTC+8 gives 1800 seconds. A parse failure returns 0.
			date = dateFormat.parse(str);
			// The Calendar round trip returns the same instant and does not alter the value.
			calendar.setTime(date);
			date = calendar.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null){
			long time = date.getTime()/1000;
			return time;
		}
		return 0;
	}


	public static String getTime(){
		return new Date(System.currentTimeMillis()).getTime()/1000+"";
	}

	public static long getYMDHmToStr(String str){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar calendar = Calendar.getInstance();
		Date date = null;
		try {
			// Returns seconds, or 0 if the string does not match yyyy-MM-dd HH:mm.
			date = dateFormat.parse(str);
			calendar.setTime(date);
			date = calendar.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null){
			return date.getTime()/1000;
		}
		return 0;
	}

	public static long getYMDToStr(String str){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		Date date = null;
		try {
			date = dateFormat.parse(str);
			calendar.setTime(date);
			date = calendar.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null){
			return date.getTime()/1000;
		}
		return 0;
	}

	public static long getYMDHmsToStr(String str){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar = Calendar.getInstance();
		Date date = null;
		try {
			date = dateFormat.parse(str);
			calendar.setTime(date);
			date = calendar.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null){
			// Unlike the neighbouring parsers, this one returns milliseconds, not seconds.
			return date.getTime();
		}
		return 0;
	}

	public static long getStringToDate(String dateString) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// On a parse failure, this pre-set value makes the result the current time rather than 0.
		Date date = new Date();
		try {
			date = dateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

	public static long getStringToDateS(String dateString) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		try {
			date = dateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Seconds, and on a parse failure the current time in seconds.
		return date.getTime()/1000;
	}

	public static String friendly_time1(String time) {
		// Input is a yyyy-MM-dd HH:mm:ss string, so bad input reads as now and shows as one second
		// ago.
		long differentTime = DateUtil.getStringToDate(time);
		String text = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(differentTime);
		Date currentTime = new Date();
		long between = currentTime.getTime() - date.getTime();
		long hour = toHours(between);
		long min = toMinutes(between);
		long s = toSeconds(between);
		// Buckets by elapsed time: under 1 minute shows seconds, under 45 minutes shows minutes,
		// under 2 days shows hours, and anything older shows the date. For example, 50 minutes
		// gives hour 0, which is shown as 1小时前. A future time makes between negative and also
		// prints 1秒前.
		if (between < 1000 * 60) {
			text = ""+(s <= 0 ? 1 : s) + "秒前";
		} else if (between < ONE_MINUTE * 45) {
			text = ""+(min <= 0 ? 1 : min) + "分钟前";
		} else if (between < ONE_DAY * 2) {
			text = ""+(hour <= 0 ? 1 : hour) + "小时前";
		} else {
			text = sdf.format(date);
		}
		return text;
	}
	public static String friendly_time(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Same buckets as friendly_time1, but the input is a seconds stamp, and a non-numeric
		// string throws.
		long long_time = Long.parseLong(time);
		Date date = new Date((long) long_time * 1000);
		Date currentTime = new Date();
		String text = "";
		long between = currentTime.getTime() - date.getTime();
		long hour = toHours(between);
		long min = toMinutes(between);
		long s = toSeconds(between);
		if (between < 1000 * 60) {
			text = ""+(s <= 0 ? 1 : s) + "秒前";
		} else if (between < ONE_MINUTE * 45) {
			text = ""+(min <= 0 ? 1 : min) + "分钟前";
		} else if (between < ONE_DAY * 2) {
			text = ""+(hour <= 0 ? 1 : hour) + "小时前";
		} else {
			text = sdf.format(date);
		}
		return text;
	}
	public static String friendly(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		long long_time = Long.parseLong(time);
		Date date = new Date((long) long_time * 1000);
		Date currentTime = new Date();
		String text = "";

		long between = currentTime.getTime() - date.getTime();

		// The buckets measure elapsed hours, not calendar days. A stamp from 23:00 yesterday
		// viewed at 09:00 is 10 hours old and shows 今天, and future stamps also show 今天.
		if (between < ONE_DAY ) {
			text = "今天";
		}else if (between < ONE_DAY *2) {
			text = "昨天";
		}else {
			text = sdf.format(date);
		}
		return text;
	}

	/**
	 * Each step uses truncating division; for example, 5,400,000 ms gives 5400 s, then 90 min,
	 * then 1 h.
	 */
	private static long toSeconds(long date) {
		return date / 1000L;
	}

	private static long toMinutes(long date) {
		return toSeconds(date) / 60L;
	}

	private static long toHours(long date) {
		return toMinutes(date) / 60L;
	}

	private static long toDays(long date) {
		return toHours(date) / 24L;
	}


	public static String GetSStoDate(String timeStamp) {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		// Stays null if the stamp is not numeric.
		String timeS=null;
		try {
			long m = Long.parseLong(timeStamp);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			timeS = sdf.format(new Date(m*1000));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeS;
	}
	public static String GetYMDtoDate(String timeStamp) {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		String timeS=null;
		try {
			long m = Long.parseLong(timeStamp);
			// A single M gives an unpadded month, so March prints as 3月.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年-M月-dd");
			timeS = sdf.format(new Date(m*1000));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeS;
	}

	/**
	 * Takes milliseconds, unlike the GetSSto methods, which take seconds.
	 */
	public static String timeStampFormat(long timeStamp) {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		String timeS=null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			timeS = sdf.format(new Date(timeStamp));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeS;
	}

	public static String timeStampFormatYMD(long timeStamp) {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		String timeS=null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			timeS = sdf.format(new Date(timeStamp));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeS;
	}
	public static String timeStampFormatS(long timeStamp) {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		String timeS=null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			timeS = sdf.format(new Date(timeStamp));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeS;
	}

	/**
	 * 将yyyy-MM-dd HH:mm格式的时间转换成时间戳
	 */
	public static String dataToString(String str) {
		SimpleDateFormat simpeDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		String timeS = null;
		try {
			// The first 10 digits of the millisecond value equal the seconds only while that value
			// has 13 digits, that is, for instants from 2001 to 2286. Returns null on a parse
			// failure.
			timeS = String.valueOf(simpeDate.parse(str).getTime()).substring(0, 10);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return timeS;
	}
	public static void setSecond(int second, TextView textView, TextView sheconds) {
			// Splits a count of seconds without zero padding; for example, 125 shows "2" and "5".
			int minutes = second / 60;
			int seconds = second % 60;
			textView.setText(""+minutes);
			sheconds.setText(""+seconds);

	}

	//	输出yyyy年MM月dd日 HH:mm格式的日期
	public static String stampToDate(String str) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		// Input is milliseconds; a non-numeric string throws NumberFormatException, and the output
		// uses whatever default zone is current.
		long lt = new Long(str);
		Date date = new Date(lt);
		return simpleDateFormat.format(date);
	}

	public static long getLongTime(int index) {
		// 0：近1小时，1：近两小时，2：近三小时，3：近六小时，4：近12小时，5：近一天，6：近七天，7：近30天
		Calendar calendar = Calendar.getInstance();
		// The lenient Calendar normalises negative fields, so at 00:30 index 0 sets hour -1, which
		// becomes 23:30 of the previous day. Indexes outside 0 to 7 return the current time, and
		// the result is in milliseconds.
		switch (index) {
			case 0:
				calendar.set(Calendar.HOUR_OF_DAY,calendar.get(Calendar.HOUR_OF_DAY)-1);
				break;
			case 1:
				calendar.set(Calendar.HOUR_OF_DAY,calendar.get(Calendar.HOUR_OF_DAY)-2);
				break;
			case 2:
				calendar.set(Calendar.HOUR_OF_DAY,calendar.get(Calendar.HOUR_OF_DAY)-3);
				break;
			case 3:
				calendar.set(Calendar.HOUR_OF_DAY,calendar.get(Calendar.HOUR_OF_DAY)-6);
				break;
			case 4:
				calendar.set(Calendar.HOUR_OF_DAY,calendar.get(Calendar.HOUR_OF_DAY)-12);
				break;
			case 5:
				calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)-1);
				break;
			case 6:
				calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)-7);
				break;
			case 7:
				calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)-30);
				break;
		}
		return  calendar.getTimeInMillis();
	}

	/**
	 * 判断秒时间戳是否是明天
	 *
	 * @param sTime 秒时间戳
	 */
	public static boolean IsTomorrowday(long sTime) {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(System.currentTimeMillis());
		Calendar yourDate = Calendar.getInstance();
		yourDate.setTimeInMillis(sTime * 1000);
		// Only dates in the same year are compared, so a stamp on 1 January viewed on 31 December
		// returns false.
		if (yourDate.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
			if ((yourDate.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR)) == 1) {
				return true;
			}
		}
		return false;
	}

	public static String getWeek(String time)
	{
		String Week = "";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();

		Date date = null;
		try {
			date = simpleDateFormat.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null) {
			Date date2 = new Date(date.getTime());
			c.setTime(date2);
		}

		// Same lookup as getWeeks, falling back to today on a parse failure, except that Saturday
		// is labelled 星期六 instead of 周六.
		int s = c.get(Calendar.DAY_OF_WEEK);
		if (s == 1) {
			Week += "周日";
		}
		if (s == 2) {
			Week += "周一";
		}
		if (s == 3) {
			Week += "周二";
		}
		if (s == 4) {
			Week += "周三";
		}
		if (s == 5) {
			Week += "周四";
		}
		if (s == 6) {
			Week += "周五";
		}
		if (s == 7) {
			Week += "星期六";
		}
		return Week;
	}
	/**
	 * 目标时间（秒）与当前时间相差的秒数
	 */
	public static int getDifference(int targetTime) {
		int nowTime = (int)(System.currentTimeMillis()/1000);
		// Negative once the target has passed; both operands are seconds.
		return targetTime-nowTime;
	}

	public static String getTimeDifference(int targetTime) {
		String differenceTime = "";
		int nowTime = (int)(System.currentTimeMillis()/1000);
		if(targetTime>nowTime){
			// The remainder is split into days, then hours under 24, then minutes and seconds; for
			// example, 90,061 seconds gives 1天01:01:01. A target at or before now gives 00:00:00.
			int leftTime = targetTime - nowTime;
			int day = leftTime / 86400;
			int hour = leftTime % 86400 / 3600;
			int minute = leftTime % 86400 % 3600 / 60;
			int second = leftTime % 86400 % 3600 % 60;
			if (day > 0) {
				differenceTime+=day+"天";
			}
			if (hour > 0) {
				if(hour<10){
					differenceTime+="0"+hour;
				}else{
					differenceTime+=""+hour;
				}
			}else {
				differenceTime+="00";
			}
			if (minute > 0) {
				if(minute<10){
					differenceTime+=":0"+minute;
				}else{
					differenceTime+=":"+minute;
				}
			}else {
				differenceTime+=":00";
			}
			if (second > 0) {
				if(second<10){
					differenceTime+=":0"+second;
				}else{
					differenceTime+=":"+second;
				}
			}else {
				differenceTime+=":00";
			}
		}else {
			differenceTime+="00:00:00";
		}
		return differenceTime;
	}

	public static List<AgeBean> getYearList() {
		List<AgeBean> list = new ArrayList<>();
		int year = getYear();
		// Produces 99 entries, newest first: for a current year Y, they run from Y-1 down to Y-99,
		// so the current year is excluded.
		int lastYear = year - 100;
		for (int i = year-1; i > lastYear; i--) {
			AgeBean ageBean = new AgeBean();
			ageBean.setYear(i);
			ageBean.setName(i+"年");
			list.add(ageBean);
		}
		return list;
	}

}

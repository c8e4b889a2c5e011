/*
 * Converts between Date values and strings and builds relative-time labels. Formatting and parsing
 * create a new SimpleDateFormat on each call and work in the default time zone. showTimeStrFormat
 * parses two "yyyy-MM-dd HH:mm:ss" strings through stringToDate and picks a unit from their
 * distance, while getDayString counts day offsets from now.
 */
package cn.vellavio.ime.utils;

import cn.vellavio.ime.common.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /** 时间格式(yyyy-MM-dd HH:mm:ss) */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String TIME_PATTERN = "HH:mm:ss";

    public static String format(Date date) {
        return format(date, DATE_PATTERN);
    }

    /**
     * Returns how many local days d lies after today, negative for past days. Both instants are
     * shifted by the zone's raw offset, which leaves out daylight saving, then divided down to
     * whole days. With a +8 h offset, now at 20:00 UTC of epoch day 10 becomes day 11, and d at
     * 01:00 UTC of day 12 stays day 12, giving 1.
     */
    public static long getDayString(Date d) {
        TimeZone tz = Calendar.getInstance().getTimeZone();
        int zoneOffset = tz.getRawOffset();
        long time = System.currentTimeMillis() + zoneOffset;
        // 1000 * 60 * 60 * 24 = 86,400,000 still fits in an int, so only the division itself is
        // done in long.
        long currentDays = time/ (1000 * 60 * 60 * 24);
        time = d.getTime() + zoneOffset;
        long tempDays = time/ (1000 * 60 * 60 * 24);
        long distanceDays = tempDays - currentDays ;
        return distanceDays;
    }

    public static String getTodayDateString() {
        // 获取当前时间的日期部分
        Date currentDate = new Date();
        // Same pattern as DATE_PATTERN, formatted in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(currentDate);
    }

    public static String showTimeStrFormat(String needTime,String nowTime){
        return showTimeStrFormat(needTime,nowTime,"");
    }

    /**
     * 将String 转 Date
     */
    public static Date stringToDate(String trainDate){
        // Returns null when StringUtils.checkNull is false for the input, or when parsing fails
        // after the stack trace is printed. DateFormat.parse(String) may stop before the end of
        // the text, so characters after the seconds are ignored.
        Date date = null;
        if(!StringUtils.checkNull(trainDate)){
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(trainDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same pattern and null handling as stringToDate.
     */
    public static Date stringToDateT(String trainDate){
        Date date = null;
        if(!StringUtils.checkNull(trainDate)){
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(trainDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String format(Date date, String pattern) {
        if (date != null) {
            // A fresh SimpleDateFormat is made on each call because instances of that class are
            // not safe to share between threads; a null date yields null.
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            return df.format(date);
        }
        return null;
    }
    /**
     * Labels the gap between two timestamps with a Chinese unit suffix. The absolute difference is
     * used, so a needTime after nowTime gets the same label. If either string fails to parse, the
     * result is "".
     */
    public static String showTimeStrFormat(String needTime,String nowTime,String formatString){
        String showTime="";
        Date now = stringToDate(nowTime);
        Date needTimeDate = stringToDate(needTime);
        if(now==null || needTimeDate==null){
            return "";
        }
        long couldTime = Math.abs(needTimeDate.getTime() - now.getTime());
        // Each unit truncates: 45,500 ms gives "45秒前", anything under 1,000 ms gives "刚刚", and 3 h
        // 59 min gives "3小时前".
        if(couldTime<1000*60){
            long temp=couldTime/1000;
            showTime= temp==0?"刚刚":temp+"秒前";
        }else if(couldTime>=1000*60&&couldTime<1000*60*60){
            long temp=couldTime/(60*1000);
            showTime=temp+"分钟前";
        }else if(couldTime>=1000*60*60&&couldTime<24*1000*60*60){
            long temp=couldTime/(60*60*1000);
            showTime=temp+"小时前";
        }else if(couldTime>=(24*1000*60*60)&&couldTime<30L*24*1000*60*60){
            long temp=couldTime/(24*60*60*1000);
            showTime=temp+"天前";
        }else{
            // beyond this span the date itself is shown
            String pattern = formatString.equals("")?"MM-dd HH:mm":formatString;
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            showTime=df.format(needTimeDate).toString();
        }
        return showTime;
    }

}

/*
 * Static logging helper that sends messages to logcat and, optionally, to a per-day text file
 * under MYLOG_PATH_SDCARD_DIR. logD, logI and logE pass a level letter to log only while isLog is
 * true. log then requires MYLOG_SWITCH, filters the level against MYLOG_TYPE for logcat, and
 * appends to the file when MYLOG_WRITE_TO_FILE is set. delFile removes the file dated
 * SDCARD_LOG_FILE_SAVE_DAYS days back, using the same naming rule as writeLogtoFile.
 */
package com.selvenor.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LogPrint {


    /**
     * A compile-time constant; while it is false, every public logging method here returns without
     * doing anything.
     */
    public static final boolean isLog = false;
    private static Boolean MYLOG_SWITCH = false;
    private static Boolean MYLOG_WRITE_TO_FILE = false;
    private static char MYLOG_TYPE = 'v';//输入日志类型，w代表只输出告警信息等，v代表输出所有信息
    private static String MYLOG_PATH_SDCARD_DIR = "/sdcard/APPLog/log";
    private static int SDCARD_LOG_FILE_SAVE_DAYS = 0;//sd卡中日志文件的最多保存天数
    private static String MYLOGFILEName = "Log.txt";//本类输出的日志文件名称
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//日志的输出格式
    private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");//日志文件格式

    public static void logD(String tag, Object msg) {// 调试信息
        if (isLog) {
            log(tag, String.valueOf(msg), 'd');
        }

    }

    public static void logI(String tag, Object msg) {
        if (isLog) {
            log(tag, String.valueOf(msg), 'i');
        }
    }

    public static void logE(String tag, Object msg) {
        if (isLog) {
            log(tag, String.valueOf(msg), 'e');
        }
    }


    /**
     * The file name is the formatted date plus MYLOGFILEName, looked up in MYLOG_PATH_SDCARD_DIR,
     * where writeLogtoFile writes it.
     */
    public static void delFile() {//删除delFileDate日志
        String needDelFiel = logfile.format(getDateBefore());
        File file = new File(MYLOG_PATH_SDCARD_DIR);
        File target = new File(file, needDelFiel + MYLOGFILEName);
        if (target.exists()) {
            target.delete();
        }
    }

    private static Date getDateBefore() {
        Date nowtime = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(nowtime);
        // Calendar is lenient, so going below day 1 rolls back into the previous month: day 3
        // minus 5 gives day -2, which becomes two days before the last day of that month. With a
        // save-days value of 0 the result is today's date.
        now.set(Calendar.DATE, now.get(Calendar.DATE)
                - SDCARD_LOG_FILE_SAVE_DAYS);
        return now.getTime();
    }

    private static void log(String tag, String msg, char level) {
        if (MYLOG_SWITCH) {
            // 'v' lets all levels through, 'e' and 'w' let through only their own level, and 'd'
            // lets through both 'd' and 'i'; a 'd' message that matches here still sends nothing
            // to logcat.
            if ('e' == level && ('e' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) { // 输出错误信息
                Log.e(tag, msg);
            } else if ('w' == level && ('w' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
                Log.w(tag, msg);
            } else if ('d' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
                // 调试信息不输出到logcat
            } else if ('i' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
                Log.i(tag, msg);
            }
            // This check sits outside the level chain, so with file output on, a message is
            // written whatever MYLOG_TYPE is.
            if (MYLOG_WRITE_TO_FILE) {
                writeLogtoFile(String.valueOf(level), tag, msg);
            }
        }

    }

    private static void writeLogtoFile(String mylogtype, String tag, String text) {
        Date nowtime = new Date();
        // There is one file per day: the yyyy-MM-dd date is prefixed to MYLOGFILEName, and
        // appending keeps all of that day's lines in the one file.
        String needWriteFiel = logfile.format(nowtime);
        // Each line is the timestamp, level letter, tag and text, separated by four spaces.
        String needWriteMessage = myLogSdf.format(nowtime) + "    " + mylogtype
                + "    " + tag + "    " + text;
        File file = Environment.getExternalStorageDirectory();
        File dirPath = new File(MYLOG_PATH_SDCARD_DIR);
        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }
        File pathFile = new File(dirPath.toString(), needWriteFiel + MYLOGFILEName);


        if (!pathFile.exists()) {
            try {
                pathFile.createNewFile();

            } catch (Exception e) {

            }
        }


        try {
            // true opens the file in append mode, and FileWriter creates the file itself if it is
            // still missing.
            FileWriter filerWriter = new FileWriter(pathFile, true);

            BufferedWriter bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(needWriteMessage);
            bufWriter.newLine();
            bufWriter.close();
            filerWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static void println(Object msg) {
        if (isLog) {
            System.out.println(msg);
        }
    }

}

/*
 * Appends timestamped log lines to a per-day text file in a fixed directory. The three public
 * methods each pass a one-letter level to a shared writer. A line is written only when both static
 * switches are on, and fileOutput starts false. Each call opens the day's file, writes one line
 * and closes it, so no file handle is kept between calls. The format of a line is timestamp,
 * level, tag and message, separated by four spaces.
 */
package com.obderia.nbbank.log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志记录器 记录日志的时候自动生成到指定目录下
 *
 */
public final class FileLogger {
	private static Boolean enabled = true; // 总开关
	private static Boolean fileOutput = false; // 文件输出开关
	private static char level = 'v'; // 日志等级 没有用到
	private static String logDirectory = "/sdcard/"; // 日志目录
	private static int count = 0; // 日志计数器 没有用到
	private static String fileName = "Log.txt"; // 日志文件名
	private static SimpleDateFormat timestampFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	// 日期格式
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");

	/**
	 * 记录e日志
	 *
	 * @param tag
	 * @param message
	 */
	public static void error(String tag, String message) {
		write(tag, message, 'e');
	}

	/**
	 * 记录i日志
	 *
	 * @param tag
	 * @param message
	 */
	public static void info(String tag, String message) {
		write(tag, message, 'i');
	}

	/**
	 * 记录d日志
	 *
	 * @param tag
	 * @param message
	 */
	public static void debug(String tag, String message) {
		write(tag, message, 'd');
	}

	/**
	 * 写入日志
	 *
	 * @param tag
	 * @param msg
	 * @param level
	 */
	private static void write(String tag, String msg, char level) {
		if (enabled) { // 总开关打开执行
			if (fileOutput) { // 文件输出开关打开
				String logLevel = String.valueOf(level); // 获取日志等级
				Date now = new Date(); // 获取当前时间
				// The yyyy-MM-dd date is put directly in front of fileName with no separator, so
				// each calendar day writes to its own file in logDirectory.
				String date = dateFormat.format(now); // 获取日期
				// 组装将要写入的内容
				String output = new StringBuilder().append(timestampFormat.format(now))
						.append("    ").append(logLevel).append("    ")
						.append(tag).append("    ").append(msg).toString();

				// 组装日志文件名 日期+文件名
				String outputFileName = new StringBuilder().append(date)
						.append(FileLogger.fileName).toString();

				File outputFile = new File(logDirectory, outputFileName);

				try {
					BufferedWriter out = null;

					// Append mode keeps the day's earlier lines, and the file is created if it is
					// absent. If the directory does not exist, the failure is caught below as an
					// IOException and is only printed, so the caller never sees it.
					FileWriter fw = new FileWriter(outputFile, true);

					out = new BufferedWriter(fw);
					out.write(output);
					out.newLine();
					out.close();
					fw.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}

		}
	}

}

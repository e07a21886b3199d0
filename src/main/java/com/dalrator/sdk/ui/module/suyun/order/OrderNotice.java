/*
 * Holds one dated log entry and parses a whole log text into such entries.
 */
package com.dalrator.sdk.ui.module.suyun.order;

import java.util.ArrayList;
import java.util.List;

/** One entry of an order's log. */
public class OrderNotice {

	private String date, notice;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	/** The entries of a log text: a line each, "date;text". */
	public static List<OrderNotice> getOrderNotices(String notices) {
		List<OrderNotice> list = new ArrayList<OrderNotice>();
		for (String line : notices.split("\n")) {
			// Only the first ';' splits, so "d;a;b" gives date "d" and text "a;b"; a line without
			// ';', such as an empty one, is skipped, so an empty text gives an empty list.
			int split = line.indexOf(';');
			if (split >= 0) {
				OrderNotice notice = new OrderNotice();
				notice.setDate(line.substring(0, split));
				notice.setNotice(line.substring(split + 1));
				list.add(notice);
			}
		}
		return list;
	}
}

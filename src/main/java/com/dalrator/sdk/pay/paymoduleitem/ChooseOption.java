package com.dalrator.sdk.pay.paymoduleitem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/** One choice of a "choose" row. */
public class ChooseOption {

	public String showName;

	/** The choices of a JSON text such as [{"showName": "支付宝"}, ...]; those read before an error. */
	public static List<ChooseOption> getOptions(String chooseOptionsJsonString) {
		List<ChooseOption> options = new ArrayList<ChooseOption>();
		try {
			JSONArray array = new JSONArray(chooseOptionsJsonString);
			for (int i = 0; i < array.length(); i++) {
				ChooseOption option = new ChooseOption();
				option.showName = array.getJSONObject(i).getString("showName");
				options.add(option);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return options;
	}
}

/*
 * Parses the "paySettingArray" of a JSON result into a list of form rows. Each row has a target
 * field, a row type, a title, required and save flags, and optional choice options. The instance
 * helpers then read those flags and the first option.
 */
package com.dalrator.sdk.pay.paymoduleitem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayModuleItem {
    public static MiniPay miniPay = null;
    public static JSONObject orderSubmitJson = null;
    public static final int required_yes = 1;
    public static final int required_no = 0;
    public static final int customField_save2Options = 1;
    public static final int customField_notSave2Options = 0;
    public static final String rowType_pushVC = "pushVC";
    public static final String rowType_input = "input";
    public static final String rowType_choose = "choose";

    public String targetField;
    public String rowType;
    public String title;
    public String className;
    /**
     * Both flags default to 1, so a row whose JSON lacks Required or CustomField counts as
     * required and saved to options.
     */
    public int required = 1;
    public int customField = 1;
    public List<ChooseOption> options;

    /**
     * A missing array key gives an empty list. A JSONException stops parsing but keeps the rows
     * already added, so a bad third entry returns the first two.
     */
    public static List<PayModuleItem> getPayModuleItems(JSONObject resultJson) {
        List<PayModuleItem> payModuleItemList = new ArrayList<PayModuleItem>();
        try {
            if (!resultJson.has("paySettingArray")) {
                return payModuleItemList;
            }
            JSONArray arr = resultJson.getJSONArray("paySettingArray");
            int length = arr.length();
            for (int i = 0; i < length; i++) {
                JSONObject itemJson = arr.optJSONObject(i);
                PayModuleItem settingItem = new PayModuleItem();
                if (itemJson.has("TargetField")) settingItem.targetField = itemJson.getString("TargetField");
                if (itemJson.has("rowType")) settingItem.rowType = itemJson.getString("rowType");
                if (itemJson.has("title")) settingItem.title = itemJson.getString("title");
                if (itemJson.has("CustomField")) settingItem.customField = itemJson.getInt("CustomField");
                if (itemJson.has("Required")) settingItem.required = itemJson.getInt("Required");
                if (itemJson.has("chooseOptions"))
                    settingItem.options = ChooseOption.getOptions(itemJson.getString("chooseOptions"));
                payModuleItemList.add(settingItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payModuleItemList;
    }

    /**
     * Only an exact 1 counts as required; 0 or any other value means the row is optional.
     */
    public boolean mustWrite() {
        return required == required_yes;
    }

    public boolean save2Options() {
        return customField == customField_save2Options;
    }

    /**
     * Returns null when options are null or empty.
     */
    public ChooseOption getFirstChooseOption() {
        if (hasChooseItems())
            return options.get(0);
        return null;
    }

    public boolean hasChooseItems() {
        return options != null && options.size() > 0;
    }
}

/*
 * Maps bank codes to BankInfo records through a lazily created singleton. The constructor parses
 * the JSON text named bank_dic.txt once, and every later lookup only reads the resulting map.
 */
package com.belvitix.puyitou.define.constant;

import android.content.Context;

import com.belvitix.lib.utils.FileUtils;
import com.belvitix.puyitou.model.BankInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankDictionary {

    private static BankDictionary instance;

    /**
     * The Context matters only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static BankDictionary getInstance(Context context) {
        if (instance == null) {
            instance = new BankDictionary(context);
        }
        return instance;
    }

    /**
     * Keyed by the top-level JSON keys and filled only during construction, so a failed load
     * leaves it partly or wholly empty while the instance lives.
     */
    private final HashMap<String, BankInfo> bankInfos = new HashMap<>();

    private BankDictionary(Context context) {
        loadBankData(context);
    }

    private static HashMap<String,String> bankNames=new HashMap<>();

    static{
        bankNames.put("ICBC", "工商银行");
        bankNames.put("CCB","建设银行");
        bankNames.put("ABC","农业银行");
        bankNames.put("BOC","中国银行");
        bankNames.put("CIB","兴业银行");
        bankNames.put("CEB","光大银行");
        bankNames.put("CMBC","民生银行");
        bankNames.put("CITIC","中信银行");
        bankNames.put("CGB","广发银行");
        bankNames.put("GZCB","广州银行");
        bankNames.put("CMB","招商银行");
        bankNames.put("PSBC","邮储银行");
        bankNames.put("PINGAN","平安银行");
        bankNames.put("BOCOM","交通银行");
        bankNames.put("GRCB","广州农商行");
        bankNames.put("HXB","华夏银行");
        bankNames.put("SPDB","浦发银行");
    }

    private void loadBankData(Context context) {
        try {
            String json = FileUtils.readTextFile(context, "bank_dic.txt");
            JSONObject data = new JSONObject(json);
            // A failing entry throws out of the loop to the catch below, so any keys still unread
            // at that point are never loaded.
            for (Iterator<String> it = data.keys(); it.hasNext(); ) {
                String bankCode = it.next();
                JSONObject bankData = data.getJSONObject(bankCode);

                BankInfo bankInfo = parseBankInfo(bankData);
                bankInfos.put(bankCode, bankInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BankInfo parseBankInfo(JSONObject json) throws JSONException {
        String bankName = json.getString("bankName");
        // isNull is true for a missing key or a JSON null, so these four fields are optional:
        // strings fall back to null and ints to 0, e.g. {"bankName":"A","yewu":[]} gives
        // BankInfo("A", null, 0, null, 0, empty list).
        String tenpay = !json.isNull("tenpay") ? json.getString("tenpay") : null;
        int tenpaydanbi = !json.isNull("tenpaydanbi") ? json.getInt("tenpaydanbi") : 0;
        String lianlianpay = !json.isNull("lianlianpay") ? json.getString("lianlianpay") : null;
        int lianlianpaydanbi = !json.isNull("lianlianpaydanbi") ? json.getInt("lianlianpaydanbi") : 0;
        ArrayList<String> yewu = new ArrayList<>();
        // Unlike the optional fields, bankName and yewu are required: getString or getJSONArray
        // throws JSONException when either is absent.
        JSONArray yewuArray = json.getJSONArray("yewu");
        int yewuCount = yewuArray.length();
        for (int i = 0; i < yewuCount; i++) {
            String y = yewuArray.getString(i);
            yewu.add(y);
        }

        return new BankInfo(bankName, tenpay, tenpaydanbi, lianlianpay, lianlianpaydanbi, yewu);
    }

    /**
     * Returns null for a code not in the file, or for any code when loading failed.
     */
    public BankInfo getBankInfo(String bankCode) {
        return bankInfos.get(bankCode);
    }
}

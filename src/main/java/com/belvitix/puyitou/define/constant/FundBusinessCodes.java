/*
 * Maps a fund business code string to a localized display name from the app's string resources.
 * Any code without a case gives the placeholder "--". The method has no state, so it can be called
 * in any order.
 */
package com.belvitix.puyitou.define.constant;

import android.content.Context;

import com.belvitix.puyitou.R;

public class FundBusinessCodes {

    public static String getFundBusinessName(Context context, String code) {
        // Switching on a String compares with equals after hashing, so a null code throws
        // NullPointerException instead of reaching the default branch.
        switch (code) {
            // Matching is exact text, so "01" or " 1" does not match this case and falls through
            // to "--".
            case "1":
                // Each name is looked up through the passed Context at call time, so the text
                // follows that Context's current locale and resources.
                return context.getString(R.string.fund_business_code_1);
            case "2":
                return context.getString(R.string.fund_business_code_2);
            case "3":
                return context.getString(R.string.fund_business_code_3);
            case "4":
                return context.getString(R.string.fund_business_code_4);
            case "5":
                return context.getString(R.string.fund_business_code_5);
            case "6":
                return context.getString(R.string.fund_business_code_6);
            case "7":
                return context.getString(R.string.fund_business_code_7);
            case "8":
                return context.getString(R.string.fund_business_code_8);
            case "9":
                return context.getString(R.string.fund_business_code_9);
            // The numeric codes are not continuous: values such as "10" through "13" have no case
            // and return "--".
            case "14":
                return context.getString(R.string.fund_business_code_14);
            case "20":
                return context.getString(R.string.fund_business_code_20);
            case "22":
                return context.getString(R.string.fund_business_code_22);
            case "24":
                return context.getString(R.string.fund_business_code_24);
            case "25":
                return context.getString(R.string.fund_business_code_25);
            case "26":
                return context.getString(R.string.fund_business_code_26);
            case "27":
                return context.getString(R.string.fund_business_code_27);
            case "28":
                return context.getString(R.string.fund_business_code_28);
            case "29":
                return context.getString(R.string.fund_business_code_29);
            case "30":
                return context.getString(R.string.fund_business_code_30);
            case "31":
                return context.getString(R.string.fund_business_code_31);
            case "32":
                return context.getString(R.string.fund_business_code_32);
            case "33":
                return context.getString(R.string.fund_business_code_33);
            case "34":
                return context.getString(R.string.fund_business_code_34);
            case "35":
                return context.getString(R.string.fund_business_code_35);
            case "36":
                return context.getString(R.string.fund_business_code_36);
            case "37":
                return context.getString(R.string.fund_business_code_37);
            case "38":
                return context.getString(R.string.fund_business_code_38);
            case "39":
                return context.getString(R.string.fund_business_code_39);
            // Codes "40" and "41" are also missing from the numeric run, so they go to the default
            // branch.
            case "42":
                return context.getString(R.string.fund_business_code_42);
            case "43":
                return context.getString(R.string.fund_business_code_43);
            case "44":
                return context.getString(R.string.fund_business_code_44);
            case "45":
                return context.getString(R.string.fund_business_code_45);
            case "49":
                return context.getString(R.string.fund_business_code_49);
            case "50":
                return context.getString(R.string.fund_business_code_50);
            case "51":
                return context.getString(R.string.fund_business_code_51);
            case "53":
                return context.getString(R.string.fund_business_code_53);
            case "58":
                return context.getString(R.string.fund_business_code_58);
            case "59":
                return context.getString(R.string.fund_business_code_59);
            case "60":
                return context.getString(R.string.fund_business_code_60);
            case "61":
                return context.getString(R.string.fund_business_code_61);
            case "63":
                return context.getString(R.string.fund_business_code_63);
            case "69":
                return context.getString(R.string.fund_business_code_69);
            case "70":
                return context.getString(R.string.fund_business_code_70);
            case "71":
                return context.getString(R.string.fund_business_code_71);
            case "80":
                return context.getString(R.string.fund_business_code_80);
            case "91":
                return context.getString(R.string.fund_business_code_91);
            case "92":
                return context.getString(R.string.fund_business_code_92);
            case "93":
                return context.getString(R.string.fund_business_code_93);
            case "94":
                return context.getString(R.string.fund_business_code_94);
            case "95":
                return context.getString(R.string.fund_business_code_95);
            case "96":
                return context.getString(R.string.fund_business_code_96);
            case "98":
                return context.getString(R.string.fund_business_code_98);
            // Letter-prefixed codes match case-sensitively, so "a1" does not match "A1" and
            // returns "--".
            case "A1":
                return context.getString(R.string.fund_business_code_A1);
            case "A2":
                return context.getString(R.string.fund_business_code_A2);
            case "A3":
                return context.getString(R.string.fund_business_code_A3);
            case "A4":
                return context.getString(R.string.fund_business_code_A4);
            case "A5":
                return context.getString(R.string.fund_business_code_A5);
            case "A6":
                return context.getString(R.string.fund_business_code_A6);
            case "A7":
                return context.getString(R.string.fund_business_code_A7);
            case "A8":
                return context.getString(R.string.fund_business_code_A8);
            case "A9":
                return context.getString(R.string.fund_business_code_A9);
            // The B group has no "B3" or "B7" case, and the C group below starts at "C2", so those
            // codes return the placeholder.
            case "B1":
                return context.getString(R.string.fund_business_code_B1);
            case "B2":
                return context.getString(R.string.fund_business_code_B2);
            case "B4":
                return context.getString(R.string.fund_business_code_B4);
            case "B5":
                return context.getString(R.string.fund_business_code_B5);
            case "B6":
                return context.getString(R.string.fund_business_code_B6);
            case "B8":
                return context.getString(R.string.fund_business_code_B8);
            case "B9":
                return context.getString(R.string.fund_business_code_B9);
            case "C2":
                return context.getString(R.string.fund_business_code_C2);
            case "C3":
                return context.getString(R.string.fund_business_code_C3);
            case "C4":
                return context.getString(R.string.fund_business_code_C4);
            case "C5":
                return context.getString(R.string.fund_business_code_C5);
            case "C6":
                return context.getString(R.string.fund_business_code_C6);
            // A new code needs both a new case here and a matching string resource, or the build
            // cannot resolve the R.string field.
            case "G1":
                return context.getString(R.string.fund_business_code_G1);
            case "G2":
                return context.getString(R.string.fund_business_code_G2);
            case "G3":
                return context.getString(R.string.fund_business_code_G3);
            case "G4":
                return context.getString(R.string.fund_business_code_G4);
            // Unknown codes return the literal "--" rather than null, unlike
            // FundTradeStatus.getTradeStatusText, so the result can be shown directly.
            default:
                return "--";
        }
    }
}

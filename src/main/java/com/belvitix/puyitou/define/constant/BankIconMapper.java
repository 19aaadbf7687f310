/*
 * Maps bank codes to drawable resource ids for a normal and a disabled bank icon, using two static
 * tables filled once when the class loads. Both lookups are plain map reads that fall back to a
 * shared default icon, so callers always get a non-null id. There is no instance state; every
 * member is static.
 */
package com.belvitix.puyitou.define.constant;

import com.belvitix.puyitou.R;

import java.util.HashMap;

public class BankIconMapper {


    /**
     * Normal icons, keyed by exact, case-sensitive bank code, so "icbc" misses and gets the
     * default icon.
     */
    private static HashMap<String, Integer> bankIcons = new HashMap<>();
    /**
     * Holds the same 38 codes as bankIcons, each pointing at a _disable variant; a code added to
     * only one table shows its own icon in one state and the default in the other.
     */
    private static HashMap<String, Integer> disabledBankIcons = new HashMap<>();

    static {
        // Runs in the static initializer, so both tables are complete before either getter can be
        // called.
        bankIcons.put("ABC", R.mipmap.py_bank_abc);
        bankIcons.put("BOC", R.mipmap.py_bank_boc);
        bankIcons.put("CCB", R.mipmap.py_bank_ccb);
        bankIcons.put("CEB", R.mipmap.py_bank_ceb);
        bankIcons.put("CGB", R.mipmap.py_bank_cgb);
        bankIcons.put("CIB", R.mipmap.py_bank_cib);
        bankIcons.put("CITIC", R.mipmap.py_bank_citic);
        bankIcons.put("CMB", R.mipmap.py_bank_cmb);
        bankIcons.put("CMBC", R.mipmap.py_bank_cmbc);
        bankIcons.put("GRCB", R.mipmap.py_bank_grcb);
        bankIcons.put("GZCB", R.mipmap.py_bank_gzcb);
        bankIcons.put("HXB", R.mipmap.py_bank_hxb);
        bankIcons.put("ICBC", R.mipmap.py_bank_icbc);
        bankIcons.put("PINGAN", R.mipmap.py_bank_pingan);
        bankIcons.put("PSBC", R.mipmap.py_bank_psbc);
        bankIcons.put("SPDB", R.mipmap.py_bank_spdb);
        bankIcons.put("BON", R.mipmap.py_bank_bon);
        bankIcons.put("CHANGSHA", R.mipmap.py_bank_changsha);
        bankIcons.put("CHOUZHOU", R.mipmap.py_bank_chouzhou);
        bankIcons.put("CSCB", R.mipmap.py_bank_cscb);
        bankIcons.put("DALIAN", R.mipmap.py_bank_dalian);
        bankIcons.put("DLYH", R.mipmap.py_bank_dlyh);
        bankIcons.put("GUIYANG", R.mipmap.py_bank_guiyang);
        bankIcons.put("HANGZHOU", R.mipmap.py_bank_hangzhou);
        bankIcons.put("HCCB", R.mipmap.py_bank_hccb);
        bankIcons.put("JINGSU", R.mipmap.py_bank_jingsu);
        bankIcons.put("JINZHOU", R.mipmap.py_bank_jinzhou);
        bankIcons.put("JNNS", R.mipmap.py_bank_jnns);
        bankIcons.put("JSBK", R.mipmap.py_bank_jsbk);
        bankIcons.put("NANJING", R.mipmap.py_bank_nanjing);
        bankIcons.put("SUZHOU", R.mipmap.py_bank_suzhou);
        bankIcons.put("SZYH", R.mipmap.py_bank_szyh);
        bankIcons.put("TCCB", R.mipmap.py_bank_tccb);
        bankIcons.put("TIANJIN", R.mipmap.py_bank_tianjin);
        bankIcons.put("ZHAOSHANG", R.mipmap.py_bank_zhaoshang);
        bankIcons.put("ZHESHANG", R.mipmap.py_bank_zheshang);
        bankIcons.put("BOCOM", R.mipmap.py_bank_bocom);
        // PYT maps to py_pyt rather than a py_bank_ resource, and it has its own disabled variant
        // as well.
        bankIcons.put("PYT", R.mipmap.py_pyt);

        // Entries follow the same order as bankIcons line for line, with each code put exactly
        // once.
        disabledBankIcons.put("ABC", R.mipmap.py_bank_abc_disable);
        disabledBankIcons.put("BOC", R.mipmap.py_bank_boc_disable);
        disabledBankIcons.put("CCB", R.mipmap.py_bank_ccb_disable);
        disabledBankIcons.put("CEB", R.mipmap.py_bank_ceb_disable);
        disabledBankIcons.put("CGB", R.mipmap.py_bank_cgb_disable);
        disabledBankIcons.put("CIB", R.mipmap.py_bank_cib_disable);
        disabledBankIcons.put("CITIC", R.mipmap.py_bank_citic_disable);
        disabledBankIcons.put("CMB", R.mipmap.py_bank_cmb_disable);
        disabledBankIcons.put("CMBC", R.mipmap.py_bank_cmbc_disable);
        disabledBankIcons.put("GRCB", R.mipmap.py_bank_grcb_disable);
        disabledBankIcons.put("GZCB", R.mipmap.py_bank_gzcb_disable);
        disabledBankIcons.put("HXB", R.mipmap.py_bank_hxb_disable);
        disabledBankIcons.put("ICBC", R.mipmap.py_bank_icbc_disable);
        disabledBankIcons.put("PINGAN", R.mipmap.py_bank_pingan_disable);
        disabledBankIcons.put("PSBC", R.mipmap.py_bank_psbc_disable);
        disabledBankIcons.put("SPDB", R.mipmap.py_bank_spdb_disable);
        disabledBankIcons.put("BON", R.mipmap.py_bank_bon_disable);
        disabledBankIcons.put("CHANGSHA", R.mipmap.py_bank_changsha_disable);
        disabledBankIcons.put("CHOUZHOU", R.mipmap.py_bank_chouzhou_disable);
        disabledBankIcons.put("CSCB", R.mipmap.py_bank_cscb_disable);
        disabledBankIcons.put("DALIAN", R.mipmap.py_bank_dalian_disable);
        disabledBankIcons.put("DLYH", R.mipmap.py_bank_dlyh_disable);
        disabledBankIcons.put("GUIYANG", R.mipmap.py_bank_guiyang_disable);
        disabledBankIcons.put("HANGZHOU", R.mipmap.py_bank_hangzhou_disable);
        disabledBankIcons.put("HCCB", R.mipmap.py_bank_hccb_disable);
        disabledBankIcons.put("JINGSU", R.mipmap.py_bank_jingsu_disable);
        disabledBankIcons.put("JINZHOU", R.mipmap.py_bank_jinzhou_disable);
        disabledBankIcons.put("JNNS", R.mipmap.py_bank_jnns_disable);
        disabledBankIcons.put("JSBK", R.mipmap.py_bank_jsbk_disable);
        disabledBankIcons.put("NANJING", R.mipmap.py_bank_nanjing_disable);
        disabledBankIcons.put("SUZHOU", R.mipmap.py_bank_suzhou_disable);
        disabledBankIcons.put("SZYH", R.mipmap.py_bank_szyh_disable);
        disabledBankIcons.put("TCCB", R.mipmap.py_bank_tccb_disable);
        disabledBankIcons.put("TIANJIN", R.mipmap.py_bank_tianjin_disable);
        disabledBankIcons.put("ZHAOSHANG", R.mipmap.py_bank_zhaoshang_disable);
        disabledBankIcons.put("ZHESHANG", R.mipmap.py_bank_zheshang_disable);
        disabledBankIcons.put("BOCOM", R.mipmap.py_bank_bocom_disable);
        disabledBankIcons.put("PYT", R.mipmap.py_pyt_disable);
    }

    /**
     * Looks the code up in bankIcons, e.g. "CMB" gives R.mipmap.py_bank_cmb. An unknown code such
     * as "XYZ", or a null code, gives R.mipmap.ic_default_bank, since HashMap.get returns null in
     * both cases.
     */
    public static Integer getBankIcon(String bankCode) {
        Integer resId = bankIcons.get(bankCode);
        // Null here can only mean a miss, because every stored value is a boxed resource id and
        // never null.
        if (resId == null) {
            return R.mipmap.ic_default_bank;
        }
        return resId;
    }

    /**
     * Does the same lookup against disabledBankIcons. The fallback is the same ic_default_bank
     * used by getBankIcon, so an unknown code looks identical in the enabled and disabled states.
     */
    public static Integer getDisabledBankIcon(String bankCode) {
        Integer resId = disabledBankIcons.get(bankCode);
        if (resId == null) {
            return R.mipmap.ic_default_bank;
        }
        return resId;
    }

}

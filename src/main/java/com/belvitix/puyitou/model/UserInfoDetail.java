/*
 * Holds a user's profile, investor-suitability and tax-residence answers as read from JSON through
 * Gson's SerializedName keys, and turns them back into a flat string map for a request. Several
 * getters translate stored codes into display text by indexing string arrays from the app's
 * resources. Each of them catches a bad index instead of letting it escape, returning an empty
 * string or, for the income bracket, null. Income is stored as a representative amount while the
 * choices work with a bracket index, so setYearIncome and getYearIncomeIndex convert in both
 * directions. The nested ResidentCountryInfo pairs a country with its number, and the whole list
 * is sent as one JSON value.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;
import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class UserInfoDetail implements Serializable {

    @SerializedName("PER_ASSET")
    private int yearAssets;
    @SerializedName("PER_AVG_INCOME")
    private int yearIncome;
    @SerializedName("PER_INV_EXP")
    private int investExperience;
    @SerializedName("PER_WORK_EXP")
    private int workExperience;
    @SerializedName("INVESTMENT_EXP")
    private String proInvestExperience;
    @SerializedName("INVESTMENT_TERM")
    private String investTimeRange;
    @SerializedName("EXCEPT_ERNING")
    private String exceptEarning;
    @SerializedName("AFFORDABLE_LOSS")
    private String asumeLoss;
    @SerializedName("CREDIT_RECORD")
    private String creditRecord;
    @SerializedName("ADDRESS")
    private String address;
    @SerializedName("INVESTMENT_EDU")
    private String investStudyExperience;
    @SerializedName("PER_POSITION")
    private int workType;
    @SerializedName("PRI_TEL_NO")
    private String phone;
    @SerializedName("PRI_JOB_DETAIL")
    private String jobDetail;
    /**
     * Starts at -1 rather than 0, so an object that never had this value set sends "-1" from
     * getRequestParam; the same holds for investExp below.
     */
    @SerializedName("PRI_ASSET_SCALE")
    private int assetScale = -1;
    @SerializedName("PRI_INVEST_EXP")
    private int investExp = -1;
    @SerializedName("PRI_PER_AGE")
    private int age;
    @SerializedName("PRI_PER_SEX")
    private int gender;
    @SerializedName("ACTUAL_CTRL_NAME")
    private String realControler;
    @SerializedName("BENEFICIARY")
    private String realBeneficiary;
    @SerializedName("EDU_LEVEL")
    private int education;
    @SerializedName("DEBT")
    private String hasDebt;
    @SerializedName("SSJMSF")
    private int residentType;
    @SerializedName("FAMILY_NAME")
    private String familyName;
    @SerializedName("FIRST_NAME")
    private String firstName;
    @SerializedName("BIRTH_DATE")
    private String birthday;
    @SerializedName("BIRTH_ADDRESS_ZH")
    private String birthAddressCN;
    @SerializedName("BIRTH_ADDRESS_EN")
    private String birthAddressEN;
    @SerializedName("LIVE_ADDRESS_ZH")
    private String liveAddressCN;
    @SerializedName("LIVE_ADDRESS_EN")
    private String liveAddressEN;
    @SerializedName("IS_HAVE_TAXNO")
    private int hasResidentNumber;
    @SerializedName("NO_TAXNO_TYPE")
    private int noResidentCauseIndex;
    @SerializedName("NO_TAXNO_REASON")
    private String extraNoResidentCause;
    /**
     * Each entry pairs a country with its number; getRequestParam serializes the whole list with
     * JsonHelper into one TAXNO_JSON value.
     */
    @SerializedName("TAXNO_JSON")
    private List<ResidentCountryInfo> residentCountrysGroup;
    @SerializedName("UPDATE_DATE_TIME")
    private String lastUpdateTime;

    public int getYearAssets() {
        return yearAssets;
    }

    public void setYearAssets(int yearAssets) {
        this.yearAssets = yearAssets;
    }

    public int getYearIncome() {
        return yearIncome;
    }

    /**
     * Maps the stored income to a label through getYearIncomeIndex; with income 15 the index is 1
     * and the second array entry comes back. When income is 0 or negative the index is -1, the
     * array access throws, and the catch returns null. An empty string comes back only when the
     * resource array is missing or empty, so callers must handle both results.
     */
    public String getYearIncomeStr(){
        String[] yearIncomes = PYTApp.getAppContext().getResources().getStringArray(R.array.array_year_income);
        if(yearIncomes != null && yearIncomes.length > 0){
            try {
                return yearIncomes[getYearIncomeIndex()];
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }
        return "";
    }

    /**
     * Buckets the stored amount into three brackets: up to 10 gives 0, above 10 up to 20 gives 1,
     * and anything above 20 gives 2. A value of 0 or below means not set and gives -1; for example
     * 15 gives 1 and 25 gives 2.
     */
    public int getYearIncomeIndex(){
        if(yearIncome <= 0) {
            return -1;
        }
        if(0 < yearIncome && yearIncome <= 10) {
            return 0;
        }
        if(10 < yearIncome && yearIncome <= 20) {
            return 1;
        }
        return 2;
    }

    // Takes a bracket index and stores a representative income value for it
    public void setYearIncome(int yearIncome) {
        // Any index of 0 or less stores 5 and so lands in bracket 0, and that includes the -1 that
        // getYearIncomeIndex returns for an unset value. Every index above 1 stores 25. The stored
        // values 5, 15 and 25 each sit inside a bracket of getYearIncomeIndex, so feeding its
        // result back here keeps the same bracket.
        if(yearIncome <= 0) {
            this.yearIncome = 5;
        }else if(yearIncome == 1){
            this.yearIncome = 15;
        }else {
            this.yearIncome = 25;
        }
    }

    public int getInvestExperience() {
        return investExperience;
    }

    public void setInvestExperience(int investExperience) {
        this.investExperience = investExperience;
    }

    public int getWorkExperience() {
        return workExperience;
    }

    public void setWorkExperience(int workExperience) {
        this.workExperience = workExperience;
    }

    public String getProInvestExperience() {
        return proInvestExperience;
    }

    public void setProInvestExperience(String proInvestExperience) {
        this.proInvestExperience = proInvestExperience;
    }

    public String getInvestTimeRange() {
        return investTimeRange;
    }

    public void setInvestTimeRange(String investTimeRange) {
        this.investTimeRange = investTimeRange;
    }

    public String getExceptEarning() {
        return exceptEarning;
    }

    public void setExceptEarning(String exceptEarning) {
        this.exceptEarning = exceptEarning;
    }

    public String getAsumeLoss() {
        return asumeLoss;
    }

    public void setAsumeLoss(String asumeLoss) {
        this.asumeLoss = asumeLoss;
    }

    public String getCreditRecord() {
        return creditRecord;
    }

    public void setCreditRecord(String creditRecord) {
        this.creditRecord = creditRecord;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInvestStudyExperience() {
        return investStudyExperience;
    }

    public void setInvestStudyExperience(String investStudyExperience) {
        this.investStudyExperience = investStudyExperience;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    /**
     * Only 0 selects the non-financial label; every other value shows the financial one.
     */
    public String getWorkStr(){
        return StringUtils.getString(workType == 0 ? R.string.not_financial : R.string.financial);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getJobDetail() {
        return jobDetail;
    }

    public void setJobDetail(String jobDetail) {
        this.jobDetail = jobDetail;
    }

    public int getAssetScale() {
        return assetScale;
    }

    public void setAssetScale(int assetScale) {
        this.assetScale = assetScale;
    }

    public int getInvestExp() {
        return investExp;
    }

    public void setInvestExp(int investExp) {
        this.investExp = investExp;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getRealControler() {
        return realControler;
    }

    public void setRealControler(String realControler) {
        this.realControler = realControler;
    }

    public String getRealBeneficiary() {
        return realBeneficiary;
    }

    public void setRealBeneficiary(String realBeneficiary) {
        this.realBeneficiary = realBeneficiary;
    }

    public int getEducation() {
        return education;
    }

    /**
     * The level is 1-based: after passing through StringUtils.toInt, a level of n picks entry n-1,
     * so 3 shows the third label. A level of 0, or one past the array's end, throws inside the
     * try, and the method falls through to return an empty string.
     */
    public String getEducationStr(){
        String[] educations = PYTApp.getAppContext().getResources().getStringArray(R.array.array_education);
        if(educations != null && educations.length > 0){
            try {
                return educations[StringUtils.toInt(String.valueOf(education)) - 1];
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return "";
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getHasDebt() {
        return hasDebt;
    }

    public void setHasDebt(String hasDebt) {
        this.hasDebt = hasDebt;
    }

    public int getResidentType() {
        return residentType;
    }

    /**
     * Same 1-based lookup as the education label: resident type 2 shows the second entry, and 0,
     * the value when nothing was set, yields an empty string through the caught exception.
     */
    public String getResidentTypeStr(){
        String[] residentTypes = PYTApp.getAppContext().getResources().getStringArray(R.array.array_resident_type);
        if(residentTypes != null && residentTypes.length > 0){
            try {
                return residentTypes[residentType - 1];
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return "";
    }

    public void setResidentType(int residentType) {
        this.residentType = residentType;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLiveAddressCN() {
        return liveAddressCN;
    }

    public void setLiveAddressCN(String liveAddressCN) {
        this.liveAddressCN = liveAddressCN;
    }

    public String getLiveAddressEN() {
        return liveAddressEN;
    }

    public void setLiveAddressEN(String liveAddressEN) {
        this.liveAddressEN = liveAddressEN;
    }

    public String getBirthAddressCN() {
        return birthAddressCN;
    }

    public void setBirthAddressCN(String birthAddressCN) {
        this.birthAddressCN = birthAddressCN;
    }

    public String getBirthAddressEN() {
        return birthAddressEN;
    }

    public void setBirthAddressEN(String birthAddressEN) {
        this.birthAddressEN = birthAddressEN;
    }

    public int getHasResidentNumber() {
        return hasResidentNumber;
    }

    public void setHasResidentNumber(int hasResidentNumber) {
        this.hasResidentNumber = hasResidentNumber;
    }

    public int getNoResidentCauseIndex() {
        return noResidentCauseIndex;
    }

    /**
     * When the stored index is in range, the entry at index-1 is returned and isOtherCase is
     * ignored. The flag matters only when the lookup throws, for example with index 0: true
     * returns the array's last label, and false returns the free text kept in
     * extraNoResidentCause, which may be null.
     */
    public String getNoResidentCauseStr(boolean isOtherCase){
        String[] noResidentCauses = PYTApp.getAppContext().getResources().getStringArray(R.array.array_no_resident_cause);
        if(noResidentCauses != null && noResidentCauses.length > 0){
            try {
                return noResidentCauses[noResidentCauseIndex - 1];
            }catch (Exception e){
                e.printStackTrace();
                return isOtherCase ? noResidentCauses[noResidentCauses.length - 1] : extraNoResidentCause;
            }
        }
        return "";
    }

    public void setNoResidentCauseIndex(int noResidentCauseIndex) {
        this.noResidentCauseIndex = noResidentCauseIndex;
    }

    public String getExtraNoResidentCause() {
        return extraNoResidentCause;
    }

    public void setExtraNoResidentCause(String extraNoResidentCause) {
        this.extraNoResidentCause = extraNoResidentCause;
    }

    public List<ResidentCountryInfo> getResidentCountrysGroup() {
        return residentCountrysGroup;
    }

    public void setResidentCountrysGroup(List<ResidentCountryInfo> residentCountrysGroup) {
        this.residentCountrysGroup = residentCountrysGroup;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Builds the flat form map sent with a request, mostly under the same keys the fields are read
     * from. Numbers become decimal strings, while String fields go in as they are, so a null field
     * becomes a null value in the map.
     */
    public HashMap<String,String> getRequestParam(){
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("PER_ASSET", String.valueOf(getYearAssets()));
        hashMap.put("AVG_INCOME", String.valueOf(getYearIncome()));
        hashMap.put("PER_INV_EXP", String.valueOf(getInvestExperience()));
        hashMap.put("PER_WORK_EXP", String.valueOf(getWorkExperience()));
        hashMap.put("PER_POSITION", String.valueOf(getWorkType()));
        // String.valueOf on a String field turns null into the four-letter text "null" instead of
        // a null value; CREDIT_RECORD below behaves the same way.
        hashMap.put("DEBT", String.valueOf(getHasDebt()));
        hashMap.put("INVESTMENT_EXP", getProInvestExperience());
        hashMap.put("INVESTMENT_TERM", getInvestTimeRange());
        hashMap.put("EXCEPT_ERNING", getExceptEarning());
        hashMap.put("AFFORDABLE_LOSS", getAsumeLoss());
        hashMap.put("CREDIT_RECORD", String.valueOf(getCreditRecord()));
        hashMap.put("ADDRESS", getAddress());
        hashMap.put("INVESTMENT_EDU", getInvestStudyExperience());
        hashMap.put("PRI_TEL_NO", getPhone());
        hashMap.put("PRI_JOB_DETAIL", getJobDetail());
        hashMap.put("PRI_ASSET_SCALE", String.valueOf(getAssetScale()));
        hashMap.put("PRI_INVEST_EXP", String.valueOf(getInvestExp()));
        hashMap.put("PRI_PER_AGE", String.valueOf(getAge()));
        hashMap.put("PRI_PER_SEX", String.valueOf(getGender()));
        hashMap.put("ACTUAL_CTRL_NAME", getRealControler());
        hashMap.put("BENEFICIARY", getRealBeneficiary());
        // The education level gets a leading zero, so level 3 is sent as "03".
        hashMap.put("EDU_LEVEL","0" + String.valueOf(getEducation()));
        hashMap.put("SSJMSF",String.valueOf(getResidentType()));
        // Resident type 1 sends only the entries above. Any other type, including an unset 0, also
        // sends names, birth data, addresses and the tax-residence block.
        if(getResidentType() != 1){
            hashMap.put("FAMILY_NAME",getFamilyName());
            hashMap.put("FIRST_NAME",getFirstName());
            hashMap.put("BIRTH_DATE",getBirthday());
            hashMap.put("LIVE_ADDRESS_ZH",getLiveAddressCN());
            hashMap.put("BIRTH_ADDRESS_ZH",getBirthAddressCN());
            hashMap.put("LIVE_ADDRESS_EN",getLiveAddressEN());
            hashMap.put("BIRTH_ADDRESS_EN",getBirthAddressEN());
            hashMap.put("IS_HAVE_TAXNO", String.valueOf(getHasResidentNumber()));
            hashMap.put("NO_TAXNO_TYPE", String.valueOf(getNoResidentCauseIndex()));
            hashMap.put("NO_TAXNO_REASON",getExtraNoResidentCause());
            // The whole list goes out as a single JSON string.
            hashMap.put("TAXNO_JSON", JsonHelper.INSTANCE.toJson(getResidentCountrysGroup()));
        }
        return hashMap;
    }

    /**
     * Pairs one country with its number for the TAXNO_JSON list, and the SerializedName keys name
     * both values when Gson reads this pair. Only a two-argument constructor exists, so code that
     * builds one must pass both values.
     */
    public static class ResidentCountryInfo implements Serializable {
        @SerializedName("SHUISHOUGUO")
        private String country;
        @SerializedName("TAX_SHIBIE_NO")
        private String residentNumber;

        public ResidentCountryInfo(String country,String residentNumber){
            this.country = country;
            this.residentNumber = residentNumber;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getResidentNumber() {
            return residentNumber;
        }

        public void setResidentNumber(String residentNumber) {
            this.residentNumber = residentNumber;
        }
    }


}

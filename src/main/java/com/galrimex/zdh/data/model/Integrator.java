/*
 * Holds one flat record of 40 String values, with setters and getters for every field and Gson
 * @SerializedName annotations that tie two of the fields to JSON keys with different names.
 * equals, hashCode and toString all read the fields through the getters, and they cover the same
 * 40 fields in the same order. Two records are equal only when every field matches as text, with
 * null matching only null. Every value is a String, including the numbers and flags, so this class
 * does no parsing or range checking. The object is mutable and Serializable, and because its
 * fields are package-private, code in the same package can also write them directly.
 */
package com.galrimex.zdh.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, which Java serialization can write without help, so the object
 * serializes with default handling; adding a field of a type that is not Serializable would make
 * writeObject throw NotSerializableException.
 */
public class Integrator implements Serializable {

    /**
     * No field has an initializer, so each one is null until a setter, same-package code or a JSON
     * parser assigns it; with Gson, a key missing from the JSON leaves its field null.
     */
    String distance;
    String cusName;
    String id;
    String area;
    String address;
    String craftId;
    String industryId;
    /**
     * craftsName and industryName sit beside craftId and industryId, but nothing here keeps a name
     * in step with its id, so setting one does not update the other.
     */
    String craftsName;
    String industryName;
    String isExamine;
    String introduce;
    String linkName;
    String phoneNumber;
    String regCode;
    String cusScale;
    /**
     * regCode, provinceCode and cityCode are kept as text, so any leading zeros survive and
     * equality is an exact string match.
     */
    String provinceCode;
    String cityCode;
    String cusPerson;
    String contactsPositionId;
    String positionName;
    String registerFund;
    String companyType;
    /**
     * successNum, caseNum and applyNum are text too; doing arithmetic on them needs a parse, and
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric values.
     */
    String successNum;
    String caseNum;
    String applyNum;
    String status;
    /**
     * Gson reads and writes this field under the JSON key checkInte only; because no alternate
     * names are given, a JSON key named isLook is ignored, and renaming the Java field leaves the
     * wire name unchanged.
     */
    @SerializedName(value = "checkInte")
    String isLook;
    /**
     * The four share fields are independent strings; this class does not build shareUrl from the
     * others or check its format.
     */
    String shareIcon;
    String shareTitle;
    String shareDesc;
    String shareUrl;
    /**
     * Same kind of mapping as isLook: the JSON key is inteId while the Java name is intelId, and
     * only the annotation value has to match the incoming key, so the field can be renamed without
     * breaking parsing.
     */
    @SerializedName(value = "inteId")
    String intelId;
    String infoShow;
    String ability;//装修能力
    /**
     * cusScale and scale are two separate fields, both compared in equals; setting one leaves the
     * other untouched.
     */
    String scale;

    String turnover;//营业额
    String businessLicense;//营业执照
    String isPerfectInfo;//是否完善信息
    String top;//是否置顶
    /**
     * Held as a String, so test it with "1".equals(getIsYx()), which is false both for "0" and for
     * null; == would compare references and could miss an equal string.
     */
    String isYx;//1已关注 0未关注

    /**
     * Each setter stores the given reference as is, with no null check, trimming or format check;
     * changing a field after the object is used as a HashMap key or HashSet element changes its
     * hashCode, and the entry can no longer be found.
     */
    public void setAbility(String ability) {
        this.ability = ability;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setCaseNum(String caseNum) {
        this.caseNum = caseNum;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public void setContactsPositionId(String contactsPositionId) {
        this.contactsPositionId = contactsPositionId;
    }

    public void setCraftId(String craftId) {
        this.craftId = craftId;
    }

    public void setCraftsName(String craftsName) {
        this.craftsName = craftsName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public void setCusPerson(String cusPerson) {
        this.cusPerson = cusPerson;
    }

    public void setCusScale(String cusScale) {
        this.cusScale = cusScale;
    }

    /**
     * Takes text, so a caller holding a number must format it first; equality later depends on
     * that exact formatting.
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public void setInfoShow(String infoShow) {
        this.infoShow = infoShow;
    }

    /**
     * Fills the field that Gson maps to the inteId key, so a later Gson serialization writes this
     * value under inteId.
     */
    public void setIntelId(String intelId) {
        this.intelId = intelId;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIsExamine(String isExamine) {
        this.isExamine = isExamine;
    }

    /**
     * Sets the value that Gson writes and reads under checkInte, not under isLook.
     */
    public void setIsLook(String isLook) {
        this.isLook = isLook;
    }

    public void setIsPerfectInfo(String isPerfectInfo) {
        this.isPerfectInfo = isPerfectInfo;
    }

    /**
     * Accepts any text, not only "1" or "0"; a value like "true" is stored and later fails a "1"
     * comparison.
     */
    public void setIsYx(String isYx) {
        this.isYx = isYx;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    /**
     * Stored exactly as passed; no digit or length check happens here.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setRegCode(String regCode) {
        this.regCode = regCode;
    }

    public void setRegisterFund(String registerFund) {
        this.registerFund = registerFund;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Any text is accepted; this class has no list of allowed status values.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccessNum(String successNum) {
        this.successNum = successNum;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    /**
     * Builds the text through the getters in field order and labels isLook and intelId by their
     * Java names, not by their JSON keys checkInte and inteId.
     */
    @Override
    public String toString() {
        // Concatenating a null getter result inserts the four letters null instead of throwing.
        return "Integrator(distance=" + getDistance() + ", cusName=" + getCusName() + ", id=" + getId() + ", area=" + getArea() + ", address=" + getAddress() + ", craftId=" + getCraftId() + ", industryId=" + getIndustryId() + ", craftsName=" + getCraftsName() + ", industryName=" + getIndustryName() + ", isExamine=" + getIsExamine() + ", introduce=" + getIntroduce() + ", linkName=" + getLinkName() + ", phoneNumber=" + getPhoneNumber() + ", regCode=" + getRegCode() + ", cusScale=" + getCusScale() + ", provinceCode=" + getProvinceCode() + ", cityCode=" + getCityCode() + ", cusPerson=" + getCusPerson() + ", contactsPositionId=" + getContactsPositionId() + ", positionName=" + getPositionName() + ", registerFund=" + getRegisterFund() + ", companyType=" + getCompanyType() + ", successNum=" + getSuccessNum() + ", caseNum=" + getCaseNum() + ", applyNum=" + getApplyNum() + ", status=" + getStatus() + ", isLook=" + getIsLook() + ", shareIcon=" + getShareIcon() + ", shareTitle=" + getShareTitle() + ", shareDesc=" + getShareDesc() + ", shareUrl=" + getShareUrl() + ", intelId=" + getIntelId() + ", infoShow=" + getInfoShow() + ", ability=" + getAbility() + ", scale=" + getScale() + ", turnover=" + getTurnover() + ", businessLicense=" + getBusinessLicense() + ", isPerfectInfo=" + getIsPerfectInfo() + ", top=" + getTop() + ", isYx=" + getIsYx() + ")";
    }

    /**
     * Hook for subclasses: equals asks the other object's canEqual, so a subclass that overrides
     * this to accept only its own type is unequal to a plain Integrator on whichever side equals
     * is called, which keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Integrator;
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch, so the
     * order affects only speed, not the result.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is equal without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(o instanceof Integrator)) return false;
        Integrator other = (Integrator) o;
        if (!other.canEqual(this)) return false;
        // Each field pair follows one rule: both null counts as a match, exactly one null is a
        // mismatch, and otherwise String.equals decides; for example, distance "1.5" against
        // "1.50" returns false because the text differs even though the numbers agree.
        Object this$distance = this.getDistance();
        Object other$distance = other.getDistance();
        if (this$distance == null ? other$distance != null : !this$distance.equals(other$distance)) return false;
        Object this$cusName = this.getCusName();
        Object other$cusName = other.getCusName();
        if (this$cusName == null ? other$cusName != null : !this$cusName.equals(other$cusName)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        // id is just one of the compared fields, with no shortcut: two records with the same id
        // are still unequal if, say, isYx is "1" in one and "0" in the other.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$area = this.getArea();
        Object other$area = other.getArea();
        if (this$area == null ? other$area != null : !this$area.equals(other$area)) return false;
        Object this$address = this.getAddress();
        Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address)) return false;
        Object this$craftId = this.getCraftId();
        Object other$craftId = other.getCraftId();
        if (this$craftId == null ? other$craftId != null : !this$craftId.equals(other$craftId)) return false;
        Object this$industryId = this.getIndustryId();
        Object other$industryId = other.getIndustryId();
        if (this$industryId == null ? other$industryId != null : !this$industryId.equals(other$industryId))
            return false;
        Object this$craftsName = this.getCraftsName();
        Object other$craftsName = other.getCraftsName();
        if (this$craftsName == null ? other$craftsName != null : !this$craftsName.equals(other$craftsName))
            return false;
        Object this$industryName = this.getIndustryName();
        Object other$industryName = other.getIndustryName();
        if (this$industryName == null ? other$industryName != null : !this$industryName.equals(other$industryName))
            return false;
        Object this$isExamine = this.getIsExamine();
        Object other$isExamine = other.getIsExamine();
        if (this$isExamine == null ? other$isExamine != null : !this$isExamine.equals(other$isExamine)) return false;
        Object this$introduce = this.getIntroduce();
        Object other$introduce = other.getIntroduce();
        if (this$introduce == null ? other$introduce != null : !this$introduce.equals(other$introduce)) return false;
        Object this$linkName = this.getLinkName();
        Object other$linkName = other.getLinkName();
        if (this$linkName == null ? other$linkName != null : !this$linkName.equals(other$linkName)) return false;
        Object this$phoneNumber = this.getPhoneNumber();
        Object other$phoneNumber = other.getPhoneNumber();
        if (this$phoneNumber == null ? other$phoneNumber != null : !this$phoneNumber.equals(other$phoneNumber))
            return false;
        Object this$regCode = this.getRegCode();
        Object other$regCode = other.getRegCode();
        if (this$regCode == null ? other$regCode != null : !this$regCode.equals(other$regCode)) return false;
        Object this$cusScale = this.getCusScale();
        Object other$cusScale = other.getCusScale();
        if (this$cusScale == null ? other$cusScale != null : !this$cusScale.equals(other$cusScale)) return false;
        Object this$provinceCode = this.getProvinceCode();
        Object other$provinceCode = other.getProvinceCode();
        if (this$provinceCode == null ? other$provinceCode != null : !this$provinceCode.equals(other$provinceCode))
            return false;
        Object this$cityCode = this.getCityCode();
        Object other$cityCode = other.getCityCode();
        if (this$cityCode == null ? other$cityCode != null : !this$cityCode.equals(other$cityCode)) return false;
        Object this$cusPerson = this.getCusPerson();
        Object other$cusPerson = other.getCusPerson();
        if (this$cusPerson == null ? other$cusPerson != null : !this$cusPerson.equals(other$cusPerson)) return false;
        Object this$contactsPositionId = this.getContactsPositionId();
        Object other$contactsPositionId = other.getContactsPositionId();
        if (this$contactsPositionId == null ? other$contactsPositionId != null : !this$contactsPositionId.equals(other$contactsPositionId))
            return false;
        Object this$positionName = this.getPositionName();
        Object other$positionName = other.getPositionName();
        if (this$positionName == null ? other$positionName != null : !this$positionName.equals(other$positionName))
            return false;
        Object this$registerFund = this.getRegisterFund();
        Object other$registerFund = other.getRegisterFund();
        if (this$registerFund == null ? other$registerFund != null : !this$registerFund.equals(other$registerFund))
            return false;
        Object this$companyType = this.getCompanyType();
        Object other$companyType = other.getCompanyType();
        if (this$companyType == null ? other$companyType != null : !this$companyType.equals(other$companyType))
            return false;
        Object this$successNum = this.getSuccessNum();
        Object other$successNum = other.getSuccessNum();
        if (this$successNum == null ? other$successNum != null : !this$successNum.equals(other$successNum))
            return false;
        Object this$caseNum = this.getCaseNum();
        Object other$caseNum = other.getCaseNum();
        if (this$caseNum == null ? other$caseNum != null : !this$caseNum.equals(other$caseNum)) return false;
        Object this$applyNum = this.getApplyNum();
        Object other$applyNum = other.getApplyNum();
        if (this$applyNum == null ? other$applyNum != null : !this$applyNum.equals(other$applyNum)) return false;
        Object this$status = this.getStatus();
        Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        Object this$isLook = this.getIsLook();
        Object other$isLook = other.getIsLook();
        // Compared through getIsLook, so the checkInte value takes part in equality like any other
        // field.
        if (this$isLook == null ? other$isLook != null : !this$isLook.equals(other$isLook)) return false;
        Object this$shareIcon = this.getShareIcon();
        Object other$shareIcon = other.getShareIcon();
        if (this$shareIcon == null ? other$shareIcon != null : !this$shareIcon.equals(other$shareIcon)) return false;
        Object this$shareTitle = this.getShareTitle();
        Object other$shareTitle = other.getShareTitle();
        if (this$shareTitle == null ? other$shareTitle != null : !this$shareTitle.equals(other$shareTitle))
            return false;
        Object this$shareDesc = this.getShareDesc();
        Object other$shareDesc = other.getShareDesc();
        if (this$shareDesc == null ? other$shareDesc != null : !this$shareDesc.equals(other$shareDesc)) return false;
        Object this$shareUrl = this.getShareUrl();
        Object other$shareUrl = other.getShareUrl();
        if (this$shareUrl == null ? other$shareUrl != null : !this$shareUrl.equals(other$shareUrl)) return false;
        Object this$intelId = this.getIntelId();
        Object other$intelId = other.getIntelId();
        if (this$intelId == null ? other$intelId != null : !this$intelId.equals(other$intelId)) return false;
        Object this$infoShow = this.getInfoShow();
        Object other$infoShow = other.getInfoShow();
        if (this$infoShow == null ? other$infoShow != null : !this$infoShow.equals(other$infoShow)) return false;
        Object this$ability = this.getAbility();
        Object other$ability = other.getAbility();
        if (this$ability == null ? other$ability != null : !this$ability.equals(other$ability)) return false;
        Object this$scale = this.getScale();
        Object other$scale = other.getScale();
        if (this$scale == null ? other$scale != null : !this$scale.equals(other$scale)) return false;
        Object this$turnover = this.getTurnover();
        Object other$turnover = other.getTurnover();
        if (this$turnover == null ? other$turnover != null : !this$turnover.equals(other$turnover)) return false;
        Object this$businessLicense = this.getBusinessLicense();
        Object other$businessLicense = other.getBusinessLicense();
        if (this$businessLicense == null ? other$businessLicense != null : !this$businessLicense.equals(other$businessLicense))
            return false;
        Object this$isPerfectInfo = this.getIsPerfectInfo();
        Object other$isPerfectInfo = other.getIsPerfectInfo();
        if (this$isPerfectInfo == null ? other$isPerfectInfo != null : !this$isPerfectInfo.equals(other$isPerfectInfo))
            return false;
        Object this$top = this.getTop();
        Object other$top = other.getTop();
        if (this$top == null ? other$top != null : !this$top.equals(other$top)) return false;
        Object this$isYx = this.getIsYx();
        Object other$isYx = other.getIsYx();
        if (this$isYx == null ? other$isYx != null : !this$isYx.equals(other$isYx)) return false;
        // Reached only when all 40 fields have matched.
        return true;
    }

    /**
     * Reads the same 40 fields through the same getters as equals, so equal objects get equal
     * hashes; a field added to one method and not the other would break that contract.
     */
    @Override
    public int hashCode() {
        // Starts at 1, and for each field multiplies by 59 and adds the field's String hash, or 43
        // when the field is null.
        final int PRIME = 59;
        int result = 1;
        Object $distance = this.getDistance();
        // Example: with distance null the first step gives 1*59+43 = 102; with distance "a" (hash
        // 97) it gives 1*59+97 = 156, and a null cusName then makes it 156*59+43 = 9247.
        result = result * PRIME + ($distance == null ? 43 : $distance.hashCode());
        Object $cusName = this.getCusName();
        result = result * PRIME + ($cusName == null ? 43 : $cusName.hashCode());
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $area = this.getArea();
        result = result * PRIME + ($area == null ? 43 : $area.hashCode());
        Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        Object $craftId = this.getCraftId();
        result = result * PRIME + ($craftId == null ? 43 : $craftId.hashCode());
        Object $industryId = this.getIndustryId();
        result = result * PRIME + ($industryId == null ? 43 : $industryId.hashCode());
        Object $craftsName = this.getCraftsName();
        result = result * PRIME + ($craftsName == null ? 43 : $craftsName.hashCode());
        Object $industryName = this.getIndustryName();
        result = result * PRIME + ($industryName == null ? 43 : $industryName.hashCode());
        Object $isExamine = this.getIsExamine();
        result = result * PRIME + ($isExamine == null ? 43 : $isExamine.hashCode());
        Object $introduce = this.getIntroduce();
        result = result * PRIME + ($introduce == null ? 43 : $introduce.hashCode());
        Object $linkName = this.getLinkName();
        result = result * PRIME + ($linkName == null ? 43 : $linkName.hashCode());
        Object $phoneNumber = this.getPhoneNumber();
        result = result * PRIME + ($phoneNumber == null ? 43 : $phoneNumber.hashCode());
        Object $regCode = this.getRegCode();
        result = result * PRIME + ($regCode == null ? 43 : $regCode.hashCode());
        Object $cusScale = this.getCusScale();
        result = result * PRIME + ($cusScale == null ? 43 : $cusScale.hashCode());
        Object $provinceCode = this.getProvinceCode();
        result = result * PRIME + ($provinceCode == null ? 43 : $provinceCode.hashCode());
        Object $cityCode = this.getCityCode();
        result = result * PRIME + ($cityCode == null ? 43 : $cityCode.hashCode());
        Object $cusPerson = this.getCusPerson();
        result = result * PRIME + ($cusPerson == null ? 43 : $cusPerson.hashCode());
        Object $contactsPositionId = this.getContactsPositionId();
        result = result * PRIME + ($contactsPositionId == null ? 43 : $contactsPositionId.hashCode());
        Object $positionName = this.getPositionName();
        result = result * PRIME + ($positionName == null ? 43 : $positionName.hashCode());
        Object $registerFund = this.getRegisterFund();
        result = result * PRIME + ($registerFund == null ? 43 : $registerFund.hashCode());
        Object $companyType = this.getCompanyType();
        result = result * PRIME + ($companyType == null ? 43 : $companyType.hashCode());
        Object $successNum = this.getSuccessNum();
        result = result * PRIME + ($successNum == null ? 43 : $successNum.hashCode());
        Object $caseNum = this.getCaseNum();
        result = result * PRIME + ($caseNum == null ? 43 : $caseNum.hashCode());
        Object $applyNum = this.getApplyNum();
        result = result * PRIME + ($applyNum == null ? 43 : $applyNum.hashCode());
        Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        Object $isLook = this.getIsLook();
        result = result * PRIME + ($isLook == null ? 43 : $isLook.hashCode());
        Object $shareIcon = this.getShareIcon();
        result = result * PRIME + ($shareIcon == null ? 43 : $shareIcon.hashCode());
        Object $shareTitle = this.getShareTitle();
        result = result * PRIME + ($shareTitle == null ? 43 : $shareTitle.hashCode());
        Object $shareDesc = this.getShareDesc();
        result = result * PRIME + ($shareDesc == null ? 43 : $shareDesc.hashCode());
        Object $shareUrl = this.getShareUrl();
        result = result * PRIME + ($shareUrl == null ? 43 : $shareUrl.hashCode());
        Object $intelId = this.getIntelId();
        result = result * PRIME + ($intelId == null ? 43 : $intelId.hashCode());
        Object $infoShow = this.getInfoShow();
        result = result * PRIME + ($infoShow == null ? 43 : $infoShow.hashCode());
        Object $ability = this.getAbility();
        result = result * PRIME + ($ability == null ? 43 : $ability.hashCode());
        Object $scale = this.getScale();
        result = result * PRIME + ($scale == null ? 43 : $scale.hashCode());
        Object $turnover = this.getTurnover();
        result = result * PRIME + ($turnover == null ? 43 : $turnover.hashCode());
        Object $businessLicense = this.getBusinessLicense();
        result = result * PRIME + ($businessLicense == null ? 43 : $businessLicense.hashCode());
        Object $isPerfectInfo = this.getIsPerfectInfo();
        result = result * PRIME + ($isPerfectInfo == null ? 43 : $isPerfectInfo.hashCode());
        Object $top = this.getTop();
        result = result * PRIME + ($top == null ? 43 : $top.hashCode());
        Object $isYx = this.getIsYx();
        result = result * PRIME + ($isYx == null ? 43 : $isYx.hashCode());
        // The multiplications can overflow int; Java wraps silently, so a negative hash is normal.
        return result;
    }

    /**
     * Getters return the stored reference and may return null for any field that was never set, so
     * callers must handle null before calling methods on the result.
     */
    public String getDistance() {
        return this.distance;
    }

    public String getCusName() {
        return this.cusName;
    }

    /**
     * Returns the id field only; intelId is read through getIntelId and may differ.
     */
    public String getId() {
        return this.id;
    }

    public String getArea() {
        return this.area;
    }

    public String getAddress() {
        return this.address;
    }

    public String getCraftId() {
        return this.craftId;
    }

    public String getIndustryId() {
        return this.industryId;
    }

    public String getCraftsName() {
        return this.craftsName;
    }

    public String getIndustryName() {
        return this.industryName;
    }

    /**
     * Also a text flag; its values are not checked here.
     */
    public String getIsExamine() {
        return this.isExamine;
    }

    public String getIntroduce() {
        return this.introduce;
    }

    public String getLinkName() {
        return this.linkName;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getRegCode() {
        return this.regCode;
    }

    public String getCusScale() {
        return this.cusScale;
    }

    public String getProvinceCode() {
        return this.provinceCode;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public String getCusPerson() {
        return this.cusPerson;
    }

    public String getContactsPositionId() {
        return this.contactsPositionId;
    }

    public String getPositionName() {
        return this.positionName;
    }

    public String getRegisterFund() {
        return this.registerFund;
    }

    public String getCompanyType() {
        return this.companyType;
    }

    /**
     * Returns text, not a number; parse it before comparing numerically, since "10" sorts before
     * "9" as a string.
     */
    public String getSuccessNum() {
        return this.successNum;
    }

    public String getCaseNum() {
        return this.caseNum;
    }

    public String getApplyNum() {
        return this.applyNum;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * Returns the value that arrived under the JSON key checkInte.
     */
    public String getIsLook() {
        return this.isLook;
    }

    public String getShareIcon() {
        return this.shareIcon;
    }

    public String getShareTitle() {
        return this.shareTitle;
    }

    public String getShareDesc() {
        return this.shareDesc;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    /**
     * Returns the value that arrived under the JSON key inteId, kept separate from getId.
     */
    public String getIntelId() {
        return this.intelId;
    }

    public String getInfoShow() {
        return this.infoShow;
    }

    public String getAbility() {
        return this.ability;
    }

    public String getScale() {
        return this.scale;
    }

    public String getTurnover() {
        return this.turnover;
    }

    public String getBusinessLicense() {
        return this.businessLicense;
    }

    public String getIsPerfectInfo() {
        return this.isPerfectInfo;
    }

    /**
     * A flag kept as text like isYx; compare it by string content, not by reference.
     */
    public String getTop() {
        return this.top;
    }

    /**
     * Returns the stored text unchanged; a caller must compare it with "1" or "0" as strings.
     */
    public String getIsYx() {
        return this.isYx;
    }
}

/*
 * Holds one ad event's revenue record, with the ad platform, ad type, position, eCPM with its
 * precision, currency and level kept private behind plain getters and setters. A wider set of
 * public fields is written directly by callers, along with an ext_info map and an untyped
 * extend_data. Nothing is parsed or validated, and toString prints every instance field in one
 * line.
 */
package com.game.x6.sdk.bx;

import java.util.Map;

public class ECPMData {
    //---------------------------
    /**
     * 开屏广告
     */
    public static final int TYPE_AD_SPLASH = 1;
    /**
     * 横幅广告
     */
    public static final int TYPE_AD_BANNER = 2;
    /**
     * 插屏广告
     */
    public static final int TYPE_AD_POPUP = 3;
    /**
     * 激励视频
     */
    public static final int TYPE_AD_REWARD = 4;
    /**
     * 原生广告
     */
    public static final int TYPE_AD_NATIVE = 5;

    //---------------------------
    private String adPlatformType;  // 广告平台类型
    /**
     * The TYPE_AD_* constants give the values 1 to 5, but setAdType accepts any int unchecked; an
     * unset field stays 0, which matches none of them.
     */
    private int adType; // 广告类型
    private String adPosID; // 广告ID
    /**
     * eCPM is kept as text, and its decimal places travel separately in ecpmPrecision, so a caller
     * needing a number must parse both itself.
     */
    private String ecpm;
    private String ecpmPrecision; //ecpm小数位
    private String currency; //货币类型
    private String ecpmLevel; //ecpm区间名称

    public String adsource_index;
    /**
     * This field alone starts as an empty string; the other string fields start null, so toString
     * shows creativeIdentifier='' but, for example, id='null' on a fresh object.
     */
    public String creativeIdentifier = "";

    // ===================
    public String id;//1564036023511
    /**
     * The trailing comments show sample values; every one of these is stored as a raw string, so
     * publisher_revenue "500000" or ecpm_level "1" are never converted or range-checked.
     */
    public String publisher_revenue;//500000
    public String country;//CN
    public String adunit_id;
    public String adunit_format;//BANNER
    public String precision;//"publisher_defined"
    public String network_type;//ADMOB_NETWORK
    public String network_placement_id;//"1001-defined_id"
    /**
     * This is separate from the private ecpmLevel: setting one leaves the other untouched, and
     * toString prints both.
     */
    public String ecpm_level;//1
    public String segment_id;//1563764304080
    public String scenario_id;//1565172892099
    public String scenario_reward_name;//car
    public String scenario_reward_number;//10
    public String channel;//0590-m
    public String sub_channel;
    public String custom_rule;
    public String network_firm_id;
    public String adsource_id;
    public String adsource_price;
    public String adsource_isheaderbidding;
    /**
     * The caller's map reference is stored as given, so later changes to that map show up here;
     * toString prints it through the map's own toString.
     */
    public Map<String,Object> ext_info;

    // ===================
    //拓展字段
    public String reward_custom_data;
    /**
     * Any object may be held here; toString prints it by string concatenation, so null appears as
     * null.
     */
    public Object extend_data;

    public String getCreativeIdentifier() {
        return creativeIdentifier;
    }

    /**
     * Stores the argument as given, so passing null replaces the empty-string default.
     */
    public void setCreativeIdentifier(String creativeIdentifier) {
        this.creativeIdentifier = creativeIdentifier;
    }

    public String getAdPlatformType() {
        return adPlatformType;
    }

    public void setAdPlatformType(String adPlatformType) {
        this.adPlatformType = adPlatformType;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdPosID() {
        return adPosID;
    }

    public void setAdPosID(String adPosID) {
        this.adPosID = adPosID;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getEcpmPrecision() {
        return ecpmPrecision;
    }

    public void setEcpmPrecision(String ecpmPrecision) {
        this.ecpmPrecision = ecpmPrecision;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getEcpmLevel() {
        return ecpmLevel;
    }

    public void setEcpmLevel(String ecpmLevel) {
        this.ecpmLevel = ecpmLevel;
    }

    @Override
    public String toString() {
        // Each string field is wrapped in single quotes, while adType, ext_info and extend_data
        // are not. For example, adType 4 with a null ecpm prints ", adType=4, ... ecpm='null'".
        return "ECPMData{" +
                "adPlatformType='" + adPlatformType + '\'' +
                ", adType=" + adType +
                ", adPosID='" + adPosID + '\'' +
                ", ecpm='" + ecpm + '\'' +
                ", ecpmPrecision='" + ecpmPrecision + '\'' +
                ", currency='" + currency + '\'' +
                ", ecpmLevel='" + ecpmLevel + '\'' +
                ", id='" + id + '\'' +
                ", publisher_revenue='" + publisher_revenue + '\'' +
                ", country='" + country + '\'' +
                ", adunit_id='" + adunit_id + '\'' +
                ", adunit_format='" + adunit_format + '\'' +
                ", precision='" + precision + '\'' +
                ", network_type='" + network_type + '\'' +
                ", network_placement_id='" + network_placement_id + '\'' +
                ", ecpm_level='" + ecpm_level + '\'' +
                ", segment_id='" + segment_id + '\'' +
                ", scenario_id='" + scenario_id + '\'' +
                ", scenario_reward_name='" + scenario_reward_name + '\'' +
                ", scenario_reward_number='" + scenario_reward_number + '\'' +
                ", channel='" + channel + '\'' +
                ", sub_channel='" + sub_channel + '\'' +
                ", custom_rule='" + custom_rule + '\'' +
                ", network_firm_id='" + network_firm_id + '\'' +
                ", adsource_id='" + adsource_id + '\'' +
                ", adsource_index='" + adsource_index + '\'' +
                ", adsource_price='" + adsource_price + '\'' +
                ", adsource_isheaderbidding='" + adsource_isheaderbidding + '\'' +
                ", ext_info=" + ext_info +
                ", reward_custom_data='" + reward_custom_data + '\'' +
                ", extend_data=" + extend_data +
                ", creativeIdentifier='" + creativeIdentifier + '\'' +
                '}';
    }
}

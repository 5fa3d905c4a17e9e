/*
 * Lists courier companies, each with a display caption, and converts between captions and
 * constants. Lookup by caption falls back to OTHER instead of failing.
 */
package com.talromex.newmerchant.model.swagger;

import com.talromex.gomorelibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public enum TrackingCompanyEnum {
    KUAIFUWU("快服务"),
    SHUNFENG("顺丰"),
    SHENTONG("申通"),
    YUANTONG("圆通"),
    ZHONGTONG("中通"),
    HUITONGKUAIDI("百世汇通"),
    BAISHIWULIU("百世物流"),
    YUNDA("韵达"),
    ZHAIJISONG("宅急送"),
    JD("京东"),
    EMS("EMS"),
    YOUZHENGGUONEI("邮政包裹"),
    TIANTIAN("天天"),
    OTHER("其他"),
    ;

    private String caption;

    TrackingCompanyEnum(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * Matches by caption, not constant name, using exact case-sensitive equals. For example, "顺丰"
     * returns SHUNFENG but "SHUNFENG" returns OTHER. Empty input and unmatched text also give
     * OTHER, so this never returns null.
     */
    public static TrackingCompanyEnum getEnumForValue(String value) {
        if (!StringUtils.isEmpty(value)) {
            for (TrackingCompanyEnum tce : TrackingCompanyEnum.values()) {
                if (value.equals(tce.getCaption())) {
                    return tce;
                }
            }
            return TrackingCompanyEnum.OTHER;
        } else {
            return TrackingCompanyEnum.OTHER;
        }
    }

    /**
     * 获取所有枚举值的显示名称列表
     * @return 所有枚举值的显示名称列表
     */
    public static List<String> getAllValues() {
        List<String> allValues = new ArrayList<>();
        // Captions go in by declaration order, 14 entries ending with OTHER's caption. Each call
        // builds a new list, so callers may modify it.
        for (TrackingCompanyEnum trackingCompanyEnum : TrackingCompanyEnum.values()) {
            allValues.add(trackingCompanyEnum.getCaption());
        }
        return allValues;
    }
}

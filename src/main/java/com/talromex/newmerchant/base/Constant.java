package com.talromex.newmerchant.base;

import com.talromex.newmerchant.model.DealMethodType;
import com.talromex.newmerchant.model.PayMethodType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 全局常量
 */
public class Constant {

    /**
     * 当前打包的项目，启动时由 BuildConfig.PROJECTNAME 得出
     */
    public static ProjectType PROJECTNAME;

    /**
     * 商户编码(租户)，登录时填写并保存
     */
    public static String COMPANY_CODE = null;

    /**
     * 是否显示营销活动(分享)模块
     */
    public static boolean CAN_SHARE = true;

    /**
     * true: 以普通网页链接分享; false: 以小程序分享
     */
    public static boolean SHARE_NORMAL = false;

    /**
     * 微信支付方式 (WXPAY,WX_MINI_APP,SWIFTPASS,SWIFTPASS_WX_NATIVE_APP,WXA_ISV_PAY,WXPAY_MICRO_PAY)
     */
    public static final String[] PAY_METHOD_TYPE_WX = {"WXPAY", "WX_MINI_APP", "SWIFTPASS", "SWIFTPASS_WX_NATIVE_APP", "WXA_ISV_PAY", "WXPAY_MICRO_PAY"};

    /**
     * 支付宝支付方式 (ALIPAY, ALIAPP_PAY,ALIPAY_BAR_PAY)
     */
    public static final String[] PAY_METHOD_TYPE_ALI = {"ALIPAY", "ALIAPP_PAY", "ALIPAY_BAR_PAY"};

    /**
     * 收银可选的支付方式
     */
    public static List<PayMethodType> getPayMethodList() {
        return new ArrayList<>(Arrays.asList(PayMethodType.values()));
    }

    /**
     * 收银记录可筛选的交易类型，第一个为默认（选中标记在枚举常量上，每次取时重置）
     */
    public static List<DealMethodType> getDealMethodTypeList() {
        for (DealMethodType t : DealMethodType.values()) {
            t.setSelect(t == DealMethodType.ALL);
        }
        return new ArrayList<>(Arrays.asList(DealMethodType.values()));
    }

    /**
     * 项目类型，caption 为分享到微信时的标题
     */
    public enum ProjectType {
        saas("saas"),
        msl("msl"),
        hlxy("hlxy"),
        wxsh("wxsh"),
        ytxx("ytxx"),
        bzj("bzj"),
        xf("xf"),
        ykbl("ykbl"),
        mart36524("mart36524"),
        mkh("mkh"),
        xnh("xnh"),
        demo("demo");

        private String caption;

        ProjectType(String caption) {
            this.caption = caption;
        }

        public String getCaption() {
            return caption;
        }
    }

    /**
     * 分享类型，名称即小程序页面参数 type 的取值
     */
    public enum ShareType {
        group, secondkill, leadergood, advanceSell, coupon, giftCard, newmember
    }

    /**
     * 配送方式
     */
    public enum TransType {
        SELF("到店自提"),
        EXPRESS("送货上门"),
        LOGISTICAL("物流配送"),
        TAKEMEALNOW("立即取餐");

        private String caption;

        TransType(String caption) {
            this.caption = caption;
        }

        public String getCaption() {
            return caption;
        }
    }

    /**
     * 订单管理的订单分类
     */
    public enum BillType {
        all, wait_shipped, doing, finish, returning
    }

    /**
     * 首页底部菜单
     */
    public enum MenuType {
        storepatrol, saleactivity, ordermanage
    }

    /**
     * 营销活动菜单
     */
    public enum ActivityMenuType {
        groupsecondkill, leadergood, newmember, couponcenter, advance_sell
    }

    /**
     * 统计的时间范围
     */
    public enum DateType {
        day, week, month
    }

    /**
     * 商品排行的排序字段，名称即接口参数
     */
    public enum OrderBy {
        sale_count, sale_amount
    }

    /**
     * 卡券类型(券功能)
     */
    public enum CouponType {
        CASH, DISCOUNT, GIFT
    }

    /**
     * 商品上下架状态
     */
    public enum UpDownType {
        ON, OFF
    }
}

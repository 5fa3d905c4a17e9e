/*
 * Holds the permission codes the app checks and answers whether the logged-in user holds one.
 * isHavePermissions fetches the current LoginUser from the application's data repository on every
 * call, so each result follows whatever user the repository holds at that moment.
 */
package com.talromex.newmerchant.base;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.model.swagger.LoginUser;

/**
 * 权限
 */
public class Permissions {


    /**
     * 修改用户密码
     */
    public static final String SYS_USER_RESET_PWD = "sys:user:reset_pwd";

    /**
     * The codes follow a colon-separated module:resource:action shape, for example
     * "mall:store_clerk:update".
     */
    public static final String MALL_STORE_CLERK_UPDATE = "mall:store_clerk:update";

    public static final String MALL_STORE_CLERK_CREATE = "mall:store_clerk:create";

    public static final String MALL_STORE_CLERK_VIEW = "mall:store_clerk:view";

    public static final String MALL_STORE_PRODUCT_UPDATE = "mall:store_product:update";

    public static final String MALL_STORE_PRODUCT_OFFLINE = "mall:store_product:offline";

    public static final String MALL_STORE_PRODUCT_ONLINE = "mall:store_product:online";

    public static final String MALL_STORE_PRODUCT_VIEW = "mall:store_product:view";

    public static final String MALL_STORE_UPDATE = "mall:store:update";

    public static final String MALL_STORE_VIEW = "mall:store:view";

    /**
     * 查看退货单
     */
    public static final String MALL_REFUND_VIEW = "mall:refund:view";

    /**
     * 退货申请
     */
    public static final String MALL_REFUND_CREATE = "mall:refund:create";

    /**
     * 退货审批
     */
    public static final String MALL_REFUND_APPROVE = "mall:refund:approve";

    /**
     * 分配处理代购门店
     */
    public static final String MALL_ORDER_ASSIGN_ORDER = "mall:order:assign_order";

    /**
     * 确认提货
     */
    public static final String MALL_ORDER_CONFIRM_RECEIVE = "mall:order:confirm_receive";

    /**
     * 认领接单
     */
    public static final String MALL_ORDER_CLAIM_GUIDE = "mall:order:claim_guide";

    /**
     * 查看订单
     */
    public static final String MALL_ORDER_VIEW = "mall:order:view";
    /**
     * 加载待取商品接单
     */
    public static final String REPORT_PRODUCT_PENGING_LIST_VIEW = "report:product:penging_list_view";
    /**
     * 查询库存不足商品
     */
    public static final String REPORT_PRODUCT_LIST_VIEW = "report:product:list_view";


    /**
     * 判断是否有某项权限
     *
     * @param permissionName 权限名字
     * @return 是否拥有该权限
     */
    public static boolean isHavePermissions(String permissionName) {
        LoginUser user = NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository().getUser();
        // A missing user or a missing permission list gives false, and so does an empty list,
        // since the loop never runs.
        if (user != null && user.getPermissions() != null) {
            for (int i = 0; i < user.getPermissions().size(); i++) {
                // The match is by substring, not equality: asking for "mall:refund" returns true
                // when the user holds "mall:refund:view". The first matching entry returns at
                // once.
                if (user.getPermissions().get(i).contains(permissionName)) {
                    return true;
                }
            }
        }
        return false;

    }


}

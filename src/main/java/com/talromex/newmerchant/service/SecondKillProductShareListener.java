/*
 * Implementers receive the GrabActivityProductDTO that the share action was made for.
 */
package com.talromex.newmerchant.service;

import com.talromex.newmerchant.model.swagger.GrabActivityProductDTO;

/**
 * 秒杀商品点击分享的回调
 */
public interface SecondKillProductShareListener {

    void clickShare(GrabActivityProductDTO product);
}

/*
 * Enum of seven business kinds; both Gson and Java serialization use the constant names.
 */
package com.talromex.newmerchant.model.swagger;

import java.io.Serializable;

public enum Business implements Serializable {
    
    RETAIL, CATERING, RETAIL_CATERING, DISTRIBUTION, RECHARGE_ORDER, SCORE, ADVANCE_SELL
}

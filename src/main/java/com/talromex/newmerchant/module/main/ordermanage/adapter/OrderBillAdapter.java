/*
 * Binds each order in a merchant's bill list to an item_order_bill row: buyer, status, delivery
 * mode, source and type tags, receiver or pickup info, expandable merchant-delivery, rider, goods
 * and tracking sections, amounts, and a row of action buttons. convert fills one row per bind. It
 * calls doRefund for the refund area and, when the order's details are present, buttomCash for the
 * amount breakdown. Expand state lives on each OrderListDTO, so a click flips a flag and calls
 * notifyDataSetChanged, and the next bind redraws from that flag. Every action button, and every
 * expand that finds its data not yet loaded, is routed to one ExpendClickListener, set through
 * setExpandClickListener before rows are clicked.
 */
package com.talromex.newmerchant.module.main.ordermanage.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.Permissions;
import com.talromex.newmerchant.model.swagger.Business;
import com.talromex.newmerchant.model.swagger.FunctionEnum;
import com.talromex.newmerchant.model.swagger.OrderDetailsDTO;
import com.talromex.newmerchant.model.swagger.OrderListDTO;
import com.talromex.newmerchant.model.swagger.OrderPaymentDTO;
import com.talromex.newmerchant.model.swagger.OrderTypeEnum;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.view.MyLinearLayoutManager;

import java.math.BigDecimal;
import java.util.List;

/**
 * 账单适配器
 */

public class OrderBillAdapter extends BaseQuickAdapter<OrderListDTO, BaseViewHolder> {

    /**
     * Used to read string resources for every row and as the context for the nested goods and
     * tracking lists and their layout managers.
     */
    private Activity activity;
    /**
     * Single receiver for all row actions. Every click handler calls it directly, so it must be
     * set via setExpandClickListener before rows can be clicked.
     */
    private ExpendClickListener expendClickListener;

    /**
     * Hands the item_order_bill layout and the order list to BaseQuickAdapter as the row data; the
     * activity is kept for resources and nested lists.
     */
    public OrderBillAdapter(Activity activity, List<OrderListDTO> orderDetailsDTOS) {
        super(R.layout.item_order_bill, orderDetailsDTOS);
        this.activity = activity;

    }
    /**
     * Replaces any earlier listener. The handlers read this field only when clicked, so rows bound
     * before this call also reach the new listener.
     */
    public void setExpandClickListener(ExpendClickListener expendClickListener) {
        this.expendClickListener = expendClickListener;
    }

    /**
     * Runs on each bind and rebuilds the whole row from item, setting both the shown and hidden
     * states of most views because holders are reused. The order of the blocks matters: doRefund
     * first decides the refund area, then later button blocks may force root_refund_layout and
     * can_refund_layout back to visible.
     */
    @Override
    protected void convert(BaseViewHolder holder, OrderListDTO item) {
        // Captured at bind time and passed to the listener with each click; a rebind through
        // notifyDataSetChanged refreshes it.
        final int position = holder.getLayoutPosition();
        final TextView merber_name = holder.getView(R.id.member_name);
        //手机号
        if (TextUtil.isValid(item.getMobile())) {
            if (item.getMobile().equals("00000000000")) {
                merber_name.setText(activity.getString(R.string.no_member));
            } else {
                merber_name.setText(String.format(activity.getString(R.string.merber_format), item.getMobile()));
            }

        } else {
            merber_name.setText(String.format(activity.getString(R.string.merber_format), activity.getString(R.string.current_no_data)));
        }
        //状态
        TextView status = holder.getView(R.id.status);
        // The text set here is read back later by the third-party delivery, push-again and guide
        // blocks, which compare it with StatusEnum captions rather than with the enum itself.
        if (item.getStatus() != null) {
            status.setText(item.getStatus().getCaption());
        } else {
            status.setText(activity.getString(R.string.current_no_data));
        }
        //配送方式
        TextView shippment = holder.getView(R.id.shippment);
        // Offline orders show a fixed offline tag whatever their shipment type; otherwise the
        // shipment caption is wrapped in the same brackets, or current_no_data when the type is
        // null.
        if (item.getType() != null && item.getType() == OrderTypeEnum.OFFLINE) {
            shippment.setText("【线下订单】");
        } else if (item.getShipmentType() != null) {
            shippment.setText("【" + item.getShipmentType().getCaption() + "】");
        } else {
            shippment.setText("【" + activity.getString(R.string.current_no_data) + "】");
        }
        //订单来源
        TextView txt_order_source = holder.getView(R.id.txt_order_source);
        //订单类型
        TextView txt_order_type = holder.getView(R.id.txt_order_type);
        // A null source hides the tag. Any non-null source that matches none of the checks below,
        // including an empty one, is labelled APP.
        if (item.getOrderSource() != null) {
            txt_order_source.setVisibility(View.VISIBLE);
            //"ALI_MINI_APP" 也包含 "MINI_APP"，需先判断
            if (item.getOrderSource().contains("ALI_MINI_APP")) {
                txt_order_source.setText("支付宝小程序");
            } else if (item.getOrderSource().contains("MINI_APP") || item.getOrderSource().contains("WX_MINI_APP")) {
                txt_order_source.setText("微信小程序");
            }else if (item.getOrderSource().contains("H5")){
                txt_order_source.setText("H5商城");
            } else {
                txt_order_source.setText("APP");
            }
        } else {
            txt_order_source.setVisibility(View.GONE);
        }

        // The type tag shows the caption (empty if null) on a background colour chosen per type;
        // types without their own case reuse the advance-sell colour.
        if (item.getType() != null) {
            txt_order_type.setVisibility(View.VISIBLE);
            txt_order_type.setText(item.getType().getCaption() == null ? "" : item.getType().getCaption());
            //按订单类型设置背景色
            switch (item.getType()) {
                case ADVANCE_SELL: {
                    txt_order_type.setBackgroundResource(R.color.order_list_type_advance_sell);
                    break;
                }
                case TEAMBUING: {
                    txt_order_type.setBackgroundResource(R.color.order_list_type_teambuing);
                    break;
                }
                case PENNY: {
                    txt_order_type.setBackgroundResource(R.color.order_list_type_penny);
                    break;
                }
                case SCORE_PRICE: {
                    txt_order_type.setBackgroundResource(R.color.order_list_type_score);
                    break;
                }
                case OFFLINE: {
                    txt_order_type.setBackgroundResource(R.color.order_list_type_offline);
                    break;
                }
                case BARGIN :{
                    txt_order_type.setBackgroundResource(R.color.order_list_type_bargin);
                    break;
                }
                default: {
                    txt_order_type.setBackgroundResource(R.color.order_list_type_advance_sell);
                    break;
                }
            }
        } else {
            txt_order_type.setVisibility(View.GONE);
        }
        //配送地址展开
        final LinearLayout shippment_layout = holder.getView(R.id.shippment_layout);
        final TextView receiver_name = holder.getView(R.id.receiver_name);
        final TextView receiver_tel = holder.getView(R.id.receiver_tel);
        final TextView receiver_address = holder.getView(R.id.receiver_address);
        //自提
        final LinearLayout self_layout = holder.getView(R.id.self_layout);
        final TextView point_time = holder.getView(R.id.point_time);//自提时间
        //商家配送展开
        if (item.getShipmentType() != null && item.getShipmentType() == OrderListDTO.ShipmentTypeEnum.MERCHANT_DISTRIBUTION) {
            holder.getView(R.id.merchant_distribution_all).setVisibility(View.VISIBLE);
            holder.getView(R.id.rider_layout_all).setVisibility(View.GONE);
            final LinearLayout merchant_distribution = holder.getView(R.id.merchant_distribution);
            final TextView merchant_distribution_tel = holder.getView(R.id.merchant_distribution_tel);
            // A null store phone shows as empty text here; the expand handler below treats that
            // same null as data still to be fetched.
            merchant_distribution_tel.setText(item.getStorePhone() == null ? "" : item.getStorePhone());

            final LinearLayout merchant_distribution_expand = holder.getView(R.id.merchant_distribution_expand);
            final TextView expand_text_merchant_distribution = holder.getView(R.id.expand_text_merchant_distribution);
            final ImageView expand_arrow_merchant_distribution = holder.getView(R.id.expand_arrow_merchant_distribution);
            // Header text and arrow follow the item's flag, so the expanded look survives holder
            // reuse.
            if (item.isMerchantDistributionExpand()) {
                expand_text_merchant_distribution.setText("收起");
                expand_arrow_merchant_distribution.setImageResource(R.mipmap.good_arrow_up);
                merchant_distribution.setVisibility(View.VISIBLE);
            } else {
                expand_text_merchant_distribution.setText("展开");
                expand_arrow_merchant_distribution.setImageResource(R.mipmap.good_arrow_down);
                merchant_distribution.setVisibility(View.GONE);
            }
            // Collapsing just clears the flag and refreshes. Expanding sets the flag first; if the
            // store phone is still null it calls the listener with this view and does not refresh
            // here, otherwise it refreshes at once.
            merchant_distribution_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.isMerchantDistributionExpand()) {
                        item.setMerchantDistributionExpand(false);
                        notifyDataSetChanged();
                    } else {
                        item.setMerchantDistributionExpand(true);
                        if (item.getStorePhone() == null) {
                            expendClickListener.expandClick(merchant_distribution_expand,position,item);
                        } else {
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        } else {
            holder.getView(R.id.merchant_distribution_all).setVisibility(View.GONE);
            final LinearLayout rider_layout_all = holder.getView(R.id.rider_layout_all);

            //骑手信息展开
            final LinearLayout rider_layout = holder.getView(R.id.rider_layout);
            TextView rider_name = holder.getView(R.id.rider_name);
            TextView rider_tel = holder.getView(R.id.rider_tel);
            TextView rider_date = holder.getView(R.id.rider_date);
            TextView rider_status = holder.getView(R.id.rider_status);
            // The rider block appears only for SHIPPED orders whose delivery status has a
            // non-empty caption; null courier fields show as empty text. Example: a SHIPPED order
            // with a null delivery status hides the block.
            if ( item.getStatus() == OrderListDTO.StatusEnum.SHIPPED&&item.getDeliveryStatus()!=null&& StringUtils.isNotEmpty(item.getDeliveryStatus().getCaption())) {
                rider_layout_all.setVisibility(View.VISIBLE);
                rider_status.setText(item.getDeliveryStatus().getCaption());
                rider_name.setText(item.getCourierName()==null?"":item.getCourierName());
                rider_tel.setText(item.getCourierPhone()==null?"":item.getCourierPhone());
                rider_date.setText(item.getDeliveryTime()==null?"":item.getDeliveryTime());
                final LinearLayout rider_expand = holder.getView(R.id.rider_expand);
                final TextView expand_text_rider = holder.getView(R.id.expand_text_rider);
                final ImageView expand_arrow_rider = holder.getView(R.id.expand_arrow_rider);
                if (item.isRiderExpand()) {
                    expand_text_rider.setText("收起");
                    expand_arrow_rider.setImageResource(R.mipmap.good_arrow_up);
                    rider_layout.setVisibility(View.VISIBLE);
                } else {
                    expand_text_rider.setText("展开");
                    expand_arrow_rider.setImageResource(R.mipmap.good_arrow_down);
                    rider_layout.setVisibility(View.GONE);
                }
                // Rider info has no data check: each click flips the flag and rebinds all rows.
                rider_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.setRiderExpand(!item.isRiderExpand());
                        notifyDataSetChanged();
                    }
                });

            } else {
                rider_layout_all.setVisibility(View.GONE);
            }
            //骑手状态
            rider_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expendClickListener.expandClick(rider_status,position,item);
                }
            });
        }


            // Receiver info is shown only for orders that have a shipment type and are not
            // offline; offline orders and orders without a shipment type hide both the address and
            // the self-pickup blocks.
            if (item.getShipmentType() != null && (item.getType() == null || item.getType() != OrderTypeEnum.OFFLINE)) {
                //按配送方式显示收货信息
                switch (item.getShipmentType()) {
                    // Express, logistics and merchant delivery share the address block; name and
                    // phone each fall back to current_no_data.
                    case LOGISTICAL:
                    case EXPRESS:
                    case MERCHANT_DISTRIBUTION:{

                        shippment_layout.setVisibility(View.VISIBLE);
                        self_layout.setVisibility(View.GONE);

                        if (TextUtil.isValid(item.getMemberName())) {
                            receiver_name.setText(item.getMemberName());
                        } else {
                            receiver_name.setText(activity.getString(R.string.current_no_data));
                        }
                        //用户手机号
                        if (TextUtil.isValid(item.getReceiverMobile())) {
                            receiver_tel.setText(item.getReceiverMobile());
                        } else {
                            receiver_tel.setText(activity.getString(R.string.current_no_data));
                        }

                        //详细地址
                        StringBuffer stringBuffer = new StringBuffer("");

                        //省
                        if (TextUtil.isValid(item.getProvince())) {
                            stringBuffer.append(item.getProvince() + " ");
                        }
                        //市
                        if (TextUtil.isValid(item.getCity())) {
                            stringBuffer.append(item.getCity() + " ");
                        }
                        //区或县
                        if (TextUtil.isValid(item.getDistrict())) {
                            stringBuffer.append(item.getDistrict() + " ");
                        }
                        if (TextUtil.isValid(item.getAddress())) {
                            receiver_address.setText(stringBuffer.toString() + item.getAddress());
                        } else {
                            receiver_address.setText(activity.getString(R.string.current_no_data));
                        }
                        break;
                    }
                    // Self pickup swaps the address block for the pickup-time block.
                    case SELF: {
                        shippment_layout.setVisibility(View.GONE);
                        self_layout.setVisibility(View.VISIBLE);

                        //自提时间
                        if (TextUtil.isValid(item.getSelfTimeScope())) {
                            point_time.setText(item.getSelfTimeScope());
                        } else {
                            point_time.setText(activity.getString(R.string.current_no_data));
                        }
                        break;
                    }
                    // Order-now meals show neither block.
                    case TAKEMEALNOW: {
                        shippment_layout.setVisibility(View.GONE);
                        self_layout.setVisibility(View.GONE);
                        break;
                    }
                    // Any other shipment type leaves both blocks' visibility unchanged.
                    default: {
                        break;
                    }
                }
            } else {
                shippment_layout.setVisibility(View.GONE);
                self_layout.setVisibility(View.GONE);
            }

        //商品信息展开
        final LinearLayout good_expand = holder.getView(R.id.good_expand);
        TextView expand_text = holder.getView(R.id.expand_text);
        ImageView expand_arrow = holder.getView(R.id.expand_arrow);
        LinearLayout good_detail = holder.getView(R.id.good_detail);
        // Goods detail uses the same flag-driven header text, arrow and visibility as the other
        // expandable sections.
        if (item.isGoodListIsExpend()) {
            expand_text.setText("收起");
            expand_arrow.setImageResource(R.mipmap.good_arrow_up);
            good_detail.setVisibility(View.VISIBLE);
        } else {
            expand_text.setText("展开");
            expand_arrow.setImageResource(R.mipmap.good_arrow_down);
            good_detail.setVisibility(View.GONE);
        }

        // Same scheme as merchant delivery: if the order details are not loaded yet, expanding
        // sets the flag and hands good_expand to the listener with no refresh here; otherwise it
        // refreshes at once.
        good_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isGoodListIsExpend()) {
                    item.setGoodListIsExpend(false);
                    notifyDataSetChanged();
                } else {
                    item.setGoodListIsExpend(true);
                    if (item.getOrderDetailsDTO() == null) {
                        expendClickListener.expandClick(good_expand,position,item);
                    } else {
                        notifyDataSetChanged();
                    }
                }
            }
        });

        //总价格和金额明细
        TextView cash_total = holder.getView(R.id.cash_total);
        // The header total is the cash total minus the promotion fee when both exist. Example:
        // cash total 100.00 and promotion 15.00 pass 85.00 to forMate. A null cash total shows a
        // fixed zero amount.
        if (item.getCashTotal() != null) {
            if(item.getPromotionTotalFee()!=null){
                //去掉营销优惠
                cash_total.setText("￥ " + BigDecimalUtils.forMate(item.getCashTotal().subtract(item.getPromotionTotalFee())).toString());
            }else{
                cash_total.setText("￥ " + BigDecimalUtils.forMate(item.getCashTotal()).toString());
            }
        } else {
            cash_total.setText("￥ 0.00");
        }
        //商品信息列表
        if (item.getOrderDetailsDTO() != null) {
            if (item.getOrderDetailsDTO().getProducts() != null) {
                RecyclerView good_list = holder.getView(R.id.good_list);
                OrderBillGoodAdapter orderBillGoodAdapter = new OrderBillGoodAdapter(activity, item.getOrderDetailsDTO().getProducts());
                MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(activity);
                good_list.setLayoutManager(myLinearLayoutManager);
                good_list.setAdapter(orderBillGoodAdapter);
            }
            // buttomCash reads only the details object, not the list item's own totals.
            buttomCash(holder, item.getOrderDetailsDTO());
        }

        // Runs before the action-button blocks below, which may turn the refund area back on after
        // doRefund has hidden it.
        doRefund(holder,position, item);//退款
        //创建时间
        TextView create_time = holder.getView(R.id.create_time);

        //订单编号
        TextView order_bill_number = holder.getView(R.id.order_bill_number);
        // Create time and order id each fall back to current_no_data inside the same format
        // string.
        if (TextUtil.isValid(item.getCreateTime())) {
            create_time.setText(String.format(activity.getString(R.string.order_create_time), item.getCreateTime()));
        } else {
            create_time.setText(String.format(activity.getString(R.string.order_create_time), activity.getString(R.string.current_no_data)));
        }

        if (TextUtil.isValid(item.getId())) {
            order_bill_number.setText(String.format(activity.getString(R.string.order_bill_number), item.getId()));
        } else {
            order_bill_number.setText(String.format(activity.getString(R.string.order_bill_number), activity.getString(R.string.current_no_data)));
        }

        //核销时间
        TextView cancel_after_verification_time = holder.getView(R.id.cancel_after_verification_time);
        // The verification-time line shows only when the finished time is non-empty.
        if (StringUtils.isNotEmpty(item.getFinishedTime())) {
            cancel_after_verification_time.setVisibility(View.VISIBLE);
            cancel_after_verification_time.setText(String.format(activity.getString(R.string.cancel_after_verification_time), item.getFinishedTime()));
        } else {
            cancel_after_verification_time.setVisibility(View.GONE);
        }

        //轨迹
        LinearLayout layout_order_bill_tracking = holder.getView(R.id.layout_order_bill_tracking);
        // Tracking is offered for express orders of distribution business or for any logistics
        // order, and only in the listed statuses from PAID to REJECTED. Example: a logistics order
        // in CREATED hides it; an express order of another business never shows it.
        if (((item.getBusiness() == Business.DISTRIBUTION && item.getShipmentType() == OrderListDTO.ShipmentTypeEnum.EXPRESS)
                ||item.getShipmentType() == OrderListDTO.ShipmentTypeEnum.LOGISTICAL)
                 && (item.getStatus() == OrderListDTO.StatusEnum.PAID
                        || item.getStatus() == OrderListDTO.StatusEnum.WAITSHIPPED
                        || item.getStatus() == OrderListDTO.StatusEnum.SHIPPED
                        || item.getStatus() == OrderListDTO.StatusEnum.RECEIVED
                        || item.getStatus() == OrderListDTO.StatusEnum.FINISHED
                        || item.getStatus() == OrderListDTO.StatusEnum.RETURNING
                        || item.getStatus() == OrderListDTO.StatusEnum.REJECTED)) {
            layout_order_bill_tracking.setVisibility(View.VISIBLE);
        } else {
            layout_order_bill_tracking.setVisibility(View.GONE);
        }
        //录入快递
        TextView txt_input_tracking = holder.getView(R.id.txt_input_tracking);
        // Entering a tracking number is offered for PAID, WAITSHIPPED and SHIPPED orders
        // regardless of shipment type.
        if (  item.getStatus() == OrderListDTO.StatusEnum.PAID
                || item.getStatus() == OrderListDTO.StatusEnum.WAITSHIPPED
                || item.getStatus() == OrderListDTO.StatusEnum.SHIPPED) {
            txt_input_tracking.setVisibility(View.VISIBLE);
        } else {
            txt_input_tracking.setVisibility(View.GONE);
        }
        txt_input_tracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expendClickListener.expandClick(txt_input_tracking, position, item);
            }
        });
        //查看物流
        TextView txt_view_tracking = holder.getView(R.id.txt_view_tracking);
        // This button only expands: once the flag is set, further clicks do nothing. With no
        // tracking list yet it calls the listener instead of refreshing.
        txt_view_tracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!item.isTrackingListIsExpend()) {
                    item.setTrackingListIsExpend(true);

                    if (item.getOrderTrackingList() == null) {
                        expendClickListener.expandClick(txt_view_tracking, position, item);
                    } else {
                        notifyDataSetChanged();
                    }
                }
            }
        });

        final RecyclerView tracking_list = holder.getView(R.id.tracking_list);
        //快递信息列表
        if (item.getOrderTrackingList() != null) {
            OrderBillTrackingAdapter orderBillTrackingAdapter = new OrderBillTrackingAdapter(item.getOrderTrackingList());
            MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(activity);
            tracking_list.setLayoutManager(myLinearLayoutManager);
            tracking_list.setAdapter(orderBillTrackingAdapter);
        }

        if(item.isTrackingListIsExpend()){
            tracking_list.setVisibility(View.VISIBLE);
        }else {
            tracking_list.setVisibility(View.GONE);
        }

        //确认收货
        final TextView txt_confirm_order = holder.getView(R.id.txt_confirm_order);
        // Confirm receipt needs the confirm_receive permission and either a SHIPPED delivery order
        // (distribution express, logistics or merchant delivery) or a PENDING or PAID order of any
        // kind; showing it also reopens the refund area rows.
        if (
                ((((item.getBusiness() == Business.DISTRIBUTION && item.getShipmentType() == OrderListDTO.ShipmentTypeEnum.EXPRESS)
                    || item.getShipmentType() == OrderListDTO.ShipmentTypeEnum.LOGISTICAL
                    || item.getShipmentType() == OrderListDTO.ShipmentTypeEnum.MERCHANT_DISTRIBUTION)
                    && item.getStatus() == OrderListDTO.StatusEnum.SHIPPED)
                        || item.getStatus() == OrderListDTO.StatusEnum.PENDING
                        || item.getStatus() == OrderListDTO.StatusEnum.PAID)
                        && Permissions.isHavePermissions("mall:order:confirm_receive")
                ) {
            holder.getView(R.id.root_refund_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.can_refund_layout).setVisibility(View.VISIBLE);
            txt_confirm_order.setVisibility(View.VISIBLE);
        } else {
            txt_confirm_order.setVisibility(View.GONE);
        }
        //商家配送已发货且未备货时显示确认收货
        if (item.getShipmentType() == OrderListDTO.ShipmentTypeEnum.MERCHANT_DISTRIBUTION && item.getStatus() == OrderListDTO.StatusEnum.SHIPPED&& item.isStockUp()==false) {
            holder.getView(R.id.root_refund_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.can_refund_layout).setVisibility(View.VISIBLE);
            txt_confirm_order.setVisibility(View.VISIBLE);
        }
        txt_confirm_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expendClickListener.expandClick(txt_confirm_order, position, item);
            }
        });

            //出货
            final TextView txt_order_stock = holder.getView(R.id.txt_order_stock);
            // Ship-out depends on the order being PAID and on the application-wide isStockUp flag,
            // not on the item's own stock-up value.
            if (item.getStatus() == OrderListDTO.StatusEnum.PAID&&NewMerchantApplication.isStockUp) {
                holder.getView(R.id.root_refund_layout).setVisibility(View.VISIBLE);
                holder.getView(R.id.can_refund_layout).setVisibility(View.VISIBLE);
                txt_order_stock.setVisibility(View.VISIBLE);
            } else {
                txt_order_stock.setVisibility(View.GONE);
            }
            txt_order_stock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expendClickListener.expandClick(txt_order_stock, position, item);
                }
            });

        //线下订单出货完成并收款
        TextView txt_offline_cashier = holder.getView(R.id.txt_offline_cashier);
        // Offline checkout is shown only for offline orders still in CREATED.
        if (item.getType() != null && item.getType() == OrderTypeEnum.OFFLINE
                && item.getStatus()!=null&&item.getStatus() == OrderListDTO.StatusEnum.CREATED) {
            txt_offline_cashier.setVisibility(View.VISIBLE);
        }else{
            txt_offline_cashier.setVisibility(View.GONE);
        }

        txt_offline_cashier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expendClickListener.expandClick(txt_offline_cashier, position, item);
            }
        });
        //第三方配送
        if(
                ((item.getShipmentType() != OrderListDTO.ShipmentTypeEnum.SELF&&status.getText().toString().equals(OrderListDTO.StatusEnum.WAITSHIPPED.getCaption()))
                        ||status.getText().toString().equals(OrderListDTO.StatusEnum.PENDING.getCaption())
                        ||status.getText().toString().equals(OrderListDTO.StatusEnum.PAID.getCaption()))
                && Permissions.isHavePermissions("mall:order:confirm_receive")){
            holder.getView(R.id.root_refund_layout).setVisibility(View.VISIBLE);

            final TextView txt_merchant_Distribution = holder.getView(R.id.txt_merchant_Distribution);
            txt_merchant_Distribution.setVisibility(View.VISIBLE);
            txt_merchant_Distribution.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expendClickListener.expandClick(txt_merchant_Distribution, position, item);
                }
            });
        }else {
            holder.getView(R.id.txt_merchant_Distribution).setVisibility(View.GONE);
        }
        //二次推送第三方配送
        if(
                ((status.getText().toString().equals(OrderListDTO.StatusEnum.PAID.getCaption())
                        ||status.getText().toString().equals(OrderListDTO.StatusEnum.WAITSHIPPED.getCaption())
                        ||status.getText().toString().equals(OrderListDTO.StatusEnum.SHIPPED.getCaption()))
                        &&item.getShipmentType() == OrderListDTO.ShipmentTypeEnum.EXPRESS)
                        && !NewMerchantApplication.isAutoAcceptOrder ){
            holder.getView(R.id.root_refund_layout).setVisibility(View.VISIBLE);

            final TextView txt_pushThirdAgain = holder.getView(R.id.txt_pushThirdAgain);
            txt_pushThirdAgain.setVisibility(View.VISIBLE);
            txt_pushThirdAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expendClickListener.expandClick(txt_pushThirdAgain, position, item);
                }
            });
        }else {
            holder.getView(R.id.txt_pushThirdAgain).setVisibility(View.GONE);
        }
        final TextView assign_order = holder.getView(R.id.assign_order);
        final TextView claim_guide = holder.getView(R.id.claim_guide);

        // Guide actions appear only for finished self-pickup orders. Assigning also needs both the
        // guide id and guide name to be null; claiming needs only its permission. Either button
        // reopens the refund area rows.
        if( status.getText().toString().equals(OrderListDTO.StatusEnum.FINISHED.getCaption()) && item.getShipmentType() == OrderListDTO.ShipmentTypeEnum.SELF){
            if(Permissions.isHavePermissions("mall:order:assign_order")&&item.getGuideId()==null&&item.getGuideName()==null){
                assign_order.setVisibility(View.VISIBLE);
                holder.getView(R.id.root_refund_layout).setVisibility(View.VISIBLE);
                holder.getView(R.id.can_refund_layout) .setVisibility(View.VISIBLE);
            }else{
                assign_order.setVisibility(View.GONE);
            }
            if(Permissions.isHavePermissions("mall:order:claim_guide")){
                claim_guide.setVisibility(View.VISIBLE);
                holder.getView(R.id.root_refund_layout).setVisibility(View.VISIBLE);
                holder.getView(R.id.can_refund_layout) .setVisibility(View.VISIBLE);
            }else{
                claim_guide.setVisibility(View.GONE);
            }
        }else {
            assign_order.setVisibility(View.GONE);
            claim_guide.setVisibility(View.GONE);
        }
        // Both handlers are attached on every bind; while a button is GONE it cannot be tapped.
        assign_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expendClickListener.expandClick(assign_order, position, item);
            }
        });
        claim_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expendClickListener.expandClick(claim_guide, position, item);
            }
        });

        // The guide row appears whenever a guide name is set, independent of status.
        if( item.getGuideName()!=null ){
            holder.getView(R.id.layout_guides).setVisibility(View.VISIBLE);
            holder.setText(R.id.txt_guides, item.getGuideName());
        }else{
            holder.getView(R.id.layout_guides).setVisibility(View.GONE);
        }

    }
    //退款

    private void doRefund(BaseViewHolder baseViewHolder,final int position,final OrderListDTO item){
        // Shows the refund area by status: REJECTED and RETURNING show refund info behind the
        // refund-view permission, CANCELED and CREATED hide the area, and any other status shows
        // it. A null status also hides it.
        LinearLayout root_refund_layout =  baseViewHolder.getView(R.id.root_refund_layout);
        LinearLayout can_refund_layout =  baseViewHolder.getView(R.id.can_refund_layout);
        TextView all_return_cash =  baseViewHolder.getView(R.id.all_return_cash);
        LinearLayout refund_layout =  baseViewHolder.getView(R.id.refund_layout);
        LinearLayout do_option_refund =  baseViewHolder.getView(R.id.do_option_refund);
        TextView reject_refund =  baseViewHolder.getView(R.id.reject_refund);
        TextView pass_refund =  baseViewHolder.getView(R.id.pass_refund);
        TextView return_detail =  baseViewHolder.getView(R.id.return_detail);

        if (item.getStatus() == null) {
            root_refund_layout.setVisibility(View.GONE);
        } else switch (item.getStatus()) {
            // Rejected refunds show only the refund info row, without approve or reject controls.
            case REJECTED: {
                if(Permissions.isHavePermissions("mall:refund:view")) {
                    root_refund_layout.setVisibility(View.VISIBLE);
                    can_refund_layout.setVisibility(View.GONE);
                    all_return_cash.setVisibility(View.GONE);
                    refund_layout.setVisibility(View.VISIBLE);
                    do_option_refund.setVisibility(View.GONE);
                }else{
                    root_refund_layout.setVisibility(View.GONE);
                }
                break;
            }

            //退货中
            case RETURNING: {
                if(Permissions.isHavePermissions("mall:refund:view")) {
                    root_refund_layout.setVisibility(View.VISIBLE);
                    can_refund_layout.setVisibility(View.GONE);
                    all_return_cash.setVisibility(View.GONE);
                    refund_layout.setVisibility(View.VISIBLE);

                    // Approve and reject need the separate approve permission on top of view.
                    if(Permissions.isHavePermissions("mall:refund:approve")) {
                        do_option_refund.setVisibility(View.VISIBLE);
                    }else{
                        do_option_refund.setVisibility(View.GONE);
                    }
                }else{
                    root_refund_layout.setVisibility(View.GONE);
                }
                break;
            }

            //已取消或刚创建的订单不显示退款
            case CANCELED:
            case CREATED: {
                root_refund_layout.setVisibility(View.GONE);

                break;
            }

            // Other statuses always show the area; the full-refund button and its row need the
            // view, create and approve permissions together. Example: view and create without
            // approve hide both.
            default: {
                root_refund_layout.setVisibility(View.VISIBLE);
                if( Permissions.isHavePermissions("mall:refund:view")
                        &&Permissions.isHavePermissions("mall:refund:create")
                        &&Permissions.isHavePermissions("mall:refund:approve")
                ) {
                    can_refund_layout.setVisibility(View.VISIBLE);
                    all_return_cash.setVisibility(View.VISIBLE);
                }else{
                    can_refund_layout.setVisibility(View.GONE);
                    all_return_cash.setVisibility(View.GONE);
                }
                refund_layout.setVisibility(View.GONE);
                do_option_refund.setVisibility(View.GONE);
                break;
            }
        }

        //全额退款
        all_return_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expendClickListener.expandClick(all_return_cash, position, item);
            }
        });

        //拒绝
        reject_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expendClickListener.expandClick(reject_refund, position, item);
            }
        });

        //同意
        pass_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expendClickListener.expandClick(pass_refund, position, item);
            }
        });

        //退款详情
        return_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expendClickListener.expandClick(return_detail, position, item);
            }
        });

    }



    /**
     * Sums the payment list into points, stored balance, gift card and coupon amounts, then fills
     * the breakdown rows from those sums and from the details object's own amounts.
     */
    private void buttomCash(BaseViewHolder holder, OrderDetailsDTO orderDetailsDTO) {
        //支付方式
        StringBuffer stringBuffer = new StringBuffer();
        //积分抵现金
        BigDecimal score = new BigDecimal("0.00");
        //优惠券名称
        String couponActivityName = null;
        BigDecimal coupon = new BigDecimal("0.00");
        //储值余额
        BigDecimal stored_balance=new BigDecimal("0.00");
        //礼品卡
        BigDecimal scoreGiftCardPay=new BigDecimal("0.00");
        if(orderDetailsDTO.getPayments()!=null) {
            // Points, stored balance and gift card each keep the last non-null total seen for
            // their method, while coupon totals add up. Each payment's method caption is also
            // appended with a trailing comma.
            for (OrderPaymentDTO orderPaymentDTO : orderDetailsDTO.getPayments()) {
                if(orderPaymentDTO.getPayMethod()!=null) {
                    stringBuffer.append(orderPaymentDTO.getPayMethod().getCaption() + ",");
                    switch (orderPaymentDTO.getPayMethod()) {
                    //积分
                    case SCOREPAY:  {
                        if(orderPaymentDTO.getTotal()!=null){
                            score = orderPaymentDTO.getTotal();
                        }
                        break;
                    }
                    case CARDPAY:  {
                        if(orderPaymentDTO.getTotal()!=null){
                            stored_balance = orderPaymentDTO.getTotal();
                        }
                        break;
                    }
                    case GIFTCARDPAY:{
                        if(orderPaymentDTO.getTotal()!=null){
                            scoreGiftCardPay = orderPaymentDTO.getTotal();
                        }
                        break;
                    }
                    //优惠券
                    case COUPONPAY: {
                        // Free-shipping coupons add neither amount nor name. Example: coupons of
                        // 5.00 and 3.00 plus a free-shipping one give 8.00, and the name shown is
                        // that of the last named non-free-shipping coupon.
                        if(orderPaymentDTO.getTotal()!=null&&orderPaymentDTO.getCouponFunction()!= FunctionEnum.FREESHIP){
                            coupon =  coupon.add(orderPaymentDTO.getTotal());
                        }
                        if(orderPaymentDTO.getCouponActivityName()!=null&&orderPaymentDTO.getCouponFunction()!= FunctionEnum.FREESHIP){
                            couponActivityName = orderPaymentDTO.getCouponActivityName();
                        }
                        break;
                    }
                }
                }
            }
        }





        //金额明细
        TextView goods_total = holder.getView(R.id.goods_total);
        //运费
        TextView txt_tranport_name = holder.getView(R.id.txt_tranport_name);
        TextView tranport_fee = holder.getView(R.id.tranport_fee);

        //积分
        TextView integral_fee = holder.getView(R.id.integral_fee);

        //优惠券
        TextView txt_couponActivityName=holder.getView(R.id.txt_couponActivityName);
        TextView coupon_fee = holder.getView(R.id.coupon_fee);
        //营销优惠
        TextView promotionTotalFee = holder.getView(R.id.promotionTotalFee);

        //是否显示储值
        LinearLayout layout_stored_balance = holder.getView(R.id.layout_stored_balance);
        TextView stored_balance_fee = holder.getView(R.id.stored_balance_fee);
        // The stored-balance and gift-card rows are shown only for amounts above zero.
        if(stored_balance.doubleValue()>0.00){
            layout_stored_balance.setVisibility(View.VISIBLE);
            stored_balance_fee.setText("-￥" + BigDecimalUtils.forMate(stored_balance).toString());
        }else{
            layout_stored_balance.setVisibility(View.GONE);
        }

        LinearLayout layout_gift_card = holder.getView(R.id.layout_gift_card);
        TextView txt_gift_card = holder.getView(R.id.txt_gift_card);

        if(scoreGiftCardPay.doubleValue()>0.00){
            layout_gift_card.setVisibility(View.VISIBLE);
            txt_gift_card.setText( "-￥"+BigDecimalUtils.forMate(scoreGiftCardPay).toString());
        }else{
            layout_gift_card.setVisibility(View.GONE);
        }
        //商品
        if (orderDetailsDTO.getOrderAmount()!=null) {
            goods_total.setText("￥" + BigDecimalUtils.forMate(orderDetailsDTO.getOrderAmount()).toString());
        } else {
            goods_total.setText("￥0.00");
        }

        // The freight shown is the shipment amount minus the freight-coupon deduction, and the
        // label names the deduction. Example: 12.00 minus 10.00 passes 2.00 to forMate, with the
        // label noting 10.00 deducted. With a null shipment amount the fee shows zero and the
        // label text is not set.
        if (orderDetailsDTO.getShipmentAmount()!=null) {
            if(orderDetailsDTO.getDeductibleShipmentAmonut()!=null){
                tranport_fee.setText("+￥" + BigDecimalUtils.forMate(orderDetailsDTO.getShipmentAmount().subtract(orderDetailsDTO.getDeductibleShipmentAmonut())).toString());
                txt_tranport_name.setText("运费(运费券已减"+ BigDecimalUtils.forMate(orderDetailsDTO.getDeductibleShipmentAmonut()).toString()+"元)");

            }else{
                tranport_fee.setText("+￥" + BigDecimalUtils.forMate(orderDetailsDTO.getShipmentAmount()).toString());
                txt_tranport_name.setText("运费");
            }
        } else {
            tranport_fee.setText("+￥0.00");
        }
        // The points line is always filled, showing zero when there was no points payment.
        integral_fee.setText("-￥" + BigDecimalUtils.forMate(score).toString());
        if(StringUtils.isNotEmpty(couponActivityName)){
            txt_couponActivityName.setText("("+couponActivityName+")");
        }else{
            txt_couponActivityName.setText("");
        }
        // compareTo returning 1 means the coupon sum is above zero; the fee text is set whether or
        // not the row is visible.
        if(coupon.compareTo(BigDecimal.ZERO)==1) {
            holder.getView(R.id.layout_coupon).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.layout_coupon).setVisibility(View.GONE);
        }
        coupon_fee.setText("-￥" +BigDecimalUtils.forMate(coupon).toString());

        LinearLayout layout_cash_deduct_total = holder.getView(R.id.layout_cash_deduct_total);
        TextView cash_deduct_total = holder.getView(R.id.cash_deduct_total);
        // The cash-deduction row shows for any non-zero value, negative ones included.
        if(orderDetailsDTO.getCashDeductTotal()!=null&&orderDetailsDTO.getCashDeductTotal().doubleValue()!=0) {
            layout_cash_deduct_total.setVisibility(View.VISIBLE);
            cash_deduct_total.setText("-￥" + BigDecimalUtils.forMate(orderDetailsDTO.getCashDeductTotal()).toString());
        }else{
            layout_cash_deduct_total.setVisibility(View.GONE);
        }
        // Only a positive promotion total is shown as such; null, zero or negative totals display
        // zero.
        if(orderDetailsDTO.getPromotionTotalFee()!=null&&orderDetailsDTO.getPromotionTotalFee().compareTo(BigDecimal.ZERO)>0){
            promotionTotalFee.setText("-￥"+BigDecimalUtils.forMate(orderDetailsDTO.getPromotionTotalFee()).toString());
        }else{
            promotionTotalFee.setText("-￥0.00");
        }
    }

    /**
     * One callback for every row action and every expand that still needs data. The view argument
     * identifies which control was tapped, position is the layout position at bind time, and item
     * is the row's order.
     */
    public interface ExpendClickListener {
        void expandClick(View view, int position, OrderListDTO item);
    }
}
